package com.briveren.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gửi các yêu cầu của các lớp API tới máy chủ và đọc câu trả lời JSON
 */
public class ApiClient {
    private String basePath;
    private OkHttpClient httpClient;
    private final Map<String, String> defaultHeaderMap = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    public ApiClient setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /**
     * Thêm header được gửi kèm mọi yêu cầu
     */
    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaderMap.put(key, value);
        return this;
    }

    /**
     * Gửi yêu cầu tới basePath + path và đọc câu trả lời JSON thành returnType
     */
    public <T> T execute(String method, String path, RequestBody body, Class<T> returnType) throws ApiException {
        Request.Builder builder = new Request.Builder().url(basePath + path).method(method, body);
        for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try {
            Response response = httpClient.newCall(builder.build()).execute();
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new ApiException(response.code() + " " + response.message() + ": " + text);
            }
            return gson.fromJson(text, returnType);
        } catch (IOException | JsonParseException e) {
            throw new ApiException(e);
        }
    }
}
