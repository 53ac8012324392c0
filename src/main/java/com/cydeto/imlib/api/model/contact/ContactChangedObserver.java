package com.cydeto.imlib.api.model.contact;

import java.util.List;

/**
 * Told when friends are added, updated or deleted, or moved in or out of the blacklist.
 */
public interface ContactChangedObserver {

    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> accounts);

    void onRemoveUserFromBlackList(List<String> accounts);
}
