package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token truy cập do máy chủ xác thực cấp
 */
public class Token {
    @SerializedName("access_token")
    public String accessToken = null;

    /**
     * Token truy cập
     *
     * @return accessToken
     **/
    public String getAccessToken() {
        return accessToken;
    }
}
