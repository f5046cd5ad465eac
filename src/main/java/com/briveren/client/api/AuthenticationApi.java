package com.briveren.client.api;

import com.briveren.client.ApiClient;
import com.briveren.client.ApiException;
import com.briveren.client.model.Token;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * Các lời gọi xác thực
 */
public class AuthenticationApi {
    private final ApiClient apiClient;

    public AuthenticationApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Lấy token truy cập mới (POST /token, form grant_type)
     *
     * @param grantType kiểu cấp quyền, ví dụ client_credentials
     * @return token
     **/
    public Token publicCreateOrRefreshToken(String grantType) throws ApiException {
        return apiClient.execute("POST", "/token",
                new FormEncodingBuilder().add("grant_type", grantType).build(), Token.class);
    }
}
