// Stand-in for the school's server (stubs/): a refused request, answered as {"code":code,"msg":msg,"data":null}.
package com.cydeto.server;

public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
