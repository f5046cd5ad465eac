/*
 * Uploads files as multipart form POSTs with OkHttp and returns the response body as a string.
 * uploadFile sends one file with a token supplied by the caller. uploadFileTest first obtains a
 * client-credentials token through AuthenticationApi, using the Basic credential from
 * convertBase64, then posts one or two files with that bearer token and a crop_params header. Both
 * calls block until the response arrives, so on Android they must run off the main thread.
 */
package com.telviren.idg.sdk.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.briveren.client.ApiClient;
import com.briveren.client.ApiException;
import com.briveren.client.api.AuthenticationApi;
import com.briveren.client.model.Token;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class MultipartUtil {

    /**
     * Returns the body on a successful status and null otherwise; an IOException reaches the
     * caller.
     */
    public static String uploadFile(String url, String token, File file) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // Every file is labelled video/mp4, whatever its real content is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        RequestBody postBodyImage = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("liveness", "true")
                .addFormDataPart("photo",file.getName(),requestBody)
                .build();
        Request request = new Request.Builder()
                .header("Authorization", "Token " + token)
                .url(url)
                .post(postBodyImage)
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) return null;
        else {
            // string() reads the whole body into memory and closes it.
            return response.body().string();

        }
  }


    /**
     * The file goes in a single file part when fileBackSide is null, or in front_side and
     * back_side parts when it is not. This method returns a string in every handled case, so the
     * caller cannot use null alone to spot an error.
     */
    public static String uploadFileTest(final String url, final String type, final String cropParams, final File file, final File fileBackSide) throws IOException {

        // Use the platform's default trust managers
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new java.security.SecureRandom());
            // Create an ssl socket factory with the default trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient client = new OkHttpClient();
            client.setSslSocketFactory(sslSocketFactory);
            ApiClient apiClient = new ApiClient();
            apiClient.setHttpClient(client);
            apiClient.setBasePath(AppCode.AUTH_BASE_URL);
            apiClient.addDefaultHeader("Authorization", "Basic " + convertBase64());
            AuthenticationApi authenticationApi = new AuthenticationApi(apiClient);
            // The token request runs on the same client before the timeouts below are set, so it
            // uses the client's default timeouts; the 60-second limits apply only to the upload.
            Token token = authenticationApi.publicCreateOrRefreshToken("client_credentials");

            client.setConnectTimeout(60, TimeUnit.SECONDS);
            client.setWriteTimeout(60, TimeUnit.SECONDS);
            client.setReadTimeout(60, TimeUnit.SECONDS);

            RequestBody requestBodyFile = RequestBody.create(MediaType.parse("video/mp4"), file);
            RequestBody postBodyImage;
            if (fileBackSide == null) {
                postBodyImage = new MultipartBuilder()
                        .type(MultipartBuilder.FORM)
                        .addFormDataPart("liveness", "true")
                        .addFormDataPart("type", type)
                        .addFormDataPart("file", file.getName(), requestBodyFile)
                        .build();

            } else {
                RequestBody requestBodyBackSide = RequestBody.create(MediaType.parse("video/mp4"), fileBackSide);
                postBodyImage = new MultipartBuilder()
                        .type(MultipartBuilder.FORM)
                        .addFormDataPart("liveness", "true")
                        .addFormDataPart("type", type)
                        .addFormDataPart("front_side", file.getName(), requestBodyFile)
                        .addFormDataPart("back_side", fileBackSide.getName(), requestBodyBackSide)
                        .build();
            }
            Request request = new Request.Builder()
                    .header("Authorization", "Bearer " + token.getAccessToken())
                    .addHeader("crop_params", cropParams)
                    .url(url)
                    .post(postBodyImage)
                    .build();

            Response response = client.newCall(request).execute();
            // On failure this returns the HTTP reason phrase instead of a body, so success and
            // error both come back as strings.
            if (response.isSuccessful()) return response.body().string();
            else if (response.message() != null) {
                return response.message();
            } else return null;
        } catch (NoSuchAlgorithmException | KeyManagementException | ApiException e) {
            e.printStackTrace();
            return e.getMessage();
        }

    }

    /**
     * Builds the Basic credential as Base64 of id:secret. The DEFAULT flag wraps lines at 76
     * characters and adds a trailing newline, and replace strips them so the header value stays on
     * one line.
     */
    public static String convertBase64() {
        String original = "YOUR_CLIENT_ID" + ":" + "YOUR_CLIENT_SECRET";
        String converted = android.util.Base64.encodeToString(original.getBytes(), android.util.Base64.DEFAULT);
        converted = converted.replace("\n", "");
        return converted;
    }


}
