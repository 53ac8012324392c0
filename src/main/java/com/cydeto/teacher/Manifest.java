/*
 * Holds custom Android permission name strings as constants, grouped in a nested class so other
 * code can refer to each permission by field rather than by repeating the literal.
 */
package com.cydeto.teacher;

/**
 * @Description: AndroidManifest定义常量
 */
public final class Manifest {

    public static final class permission {
        /**
         * 自定义权限：Push消息
         */
        public static final String PROCESS_PUSH_MSG = "com.cydeto.teacher.permission.PROCESS_PUSH_MSG";

        /**
         * 自定义权限：小米Push消息
         */
        public static final String MIPUSH_RECEIVE = "com.cydeto.teacher.permission.MIPUSH_RECEIVE";
    }


}
