package com.briveren.client;

/**
 * Lỗi của một lời gọi API: lời gọi không thực hiện được hoặc máy chủ trả về mã lỗi
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
