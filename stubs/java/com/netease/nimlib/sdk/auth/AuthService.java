// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    /** Succeeds for any non-empty account and token (status LOGINED); fails with RES_EUIDPASS otherwise. */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    /** Sets UNLOGIN. */
    void logout();
}
