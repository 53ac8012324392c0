// Stand-in for the OkGo library (stubs/): only what the app calls; downloads through okhttp.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(int code) {
        super("HTTP " + code);
    }
}
