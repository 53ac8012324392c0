// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Wrong account or token. */
    int RES_EUIDPASS = 302;
    /** Not logged in. */
    int RES_FORBIDDEN = 403;
    /** No such team, user or message. */
    int RES_ENONEXIST = 404;
    int RES_EXCEPTION = 1000;
}
