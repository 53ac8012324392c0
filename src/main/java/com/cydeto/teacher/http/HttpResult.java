package com.cydeto.teacher.http;

/**
 * The school server's reply: code 200 means success, otherwise msg says why.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;
}
