package com.cydeto.imlib.api.model.user;

import java.util.List;

/**
 * Told when the names or avatars of these accounts change.
 */
public interface UserInfoObserver {

    void onUserInfoChanged(List<String> accounts);
}
