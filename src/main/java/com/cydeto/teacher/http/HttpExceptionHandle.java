/*
 * Maps a failed request to a code and a Chinese message for the user. HTTP errors keep their
 * status code, JSON parse errors get 1001, network I/O errors get 1002 and anything else gets
 * 1000.
 */
package com.cydeto.teacher.http;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the message the user sees.
 */
public class HttpExceptionHandle {

    public int code;
    public String message;

    private HttpExceptionHandle(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static HttpExceptionHandle handleException(Throwable e) {
        if (e instanceof HttpException) {
            // For example, a 404 reply gives code 404 and the message "服务器异常(404)".
            return new HttpExceptionHandle(((HttpException) e).code(), "服务器异常(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException) {
            return new HttpExceptionHandle(1001, "数据解析错误");
        } else if (e instanceof IOException) {
            return new HttpExceptionHandle(1002, "网络连接失败，请检查网络");
        }
        return new HttpExceptionHandle(1000, "未知错误");
    }
}
