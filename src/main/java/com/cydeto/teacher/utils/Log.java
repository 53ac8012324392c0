/*
 * Wraps android.util.Log so each message is prefixed with the calling code's source file, method
 * name and line number, and is written only while isDebug is true. Each public i/d/e/v method logs
 * under either the fixed TAG or a given tag, and builds its prefix through getSystemMsg, whose
 * getters each read the caller's frame from a fresh stack trace.
 */
package com.cydeto.teacher.utils;

public class Log {

    /**
     * Gate for every public method; while it is false, nothing is logged and no stack trace is
     * built.
     */
    private static boolean isDebug = false;
    private static final String TAG = "Log";
    /**
     * Frame index in a Throwable created inside a getter: 0 is the getter, 1 getSystemMsg, 2 the
     * public i/d/e/v method, 3 that method's caller. It only points at the caller when reached
     * through exactly this chain.
     */
    private static final int STACK_TRACE = 3;

    public static void i(String msg) {
        if (isDebug)
            android.util.Log.i(TAG, getSystemMsg() + ":" + msg);
    }

    public static void d(String msg) {
        if (isDebug)
            android.util.Log.d(TAG, getSystemMsg() + ":" + msg);
    }

    public static void e(String msg) {
        if (isDebug)
            android.util.Log.e(TAG, getSystemMsg() + ":" + msg);
    }

    public static void v(String msg) {
        if (isDebug)
            android.util.Log.v(TAG, getSystemMsg() + ":" + msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            android.util.Log.i(tag, getSystemMsg() + ":" + msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            android.util.Log.d(tag, getSystemMsg() + ":" + msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            android.util.Log.e(tag, getSystemMsg() + ":" + msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            android.util.Log.v(tag, getSystemMsg() + ":" + msg);
    }


    private static String getSystemMsg() {
        // Produces text such as "[MainActivity.java onCreate() 42]"; each getter takes its own
        // stack trace, so one message builds three.
        return new StringBuffer()
                .append("[")
                .append(getFileName())
                .append(" ")
                .append(getMethodName())
                .append("() ")
                .append(getLineNumber())
                .append("]")
                .toString();
    }

    private static String getLineNumber() {
        return String.valueOf(new Throwable().getStackTrace()[STACK_TRACE]
                .getLineNumber());
    }

    private static String getMethodName() {
        return new Throwable().getStackTrace()[STACK_TRACE].getMethodName();
    }

    @SuppressWarnings("unused")
    private static String getClassName() {
        return new Throwable().getStackTrace()[STACK_TRACE].getClassName();
    }

    private static String getFileName() {
        return new Throwable().getStackTrace()[STACK_TRACE].getFileName();
    }
}
