// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** The seeded user, or null. */
    NimUserInfo getUserInfo(String account);

    /** The seeded users among the accounts (possibly none), with RES_SUCCESS. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
