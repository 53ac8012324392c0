package com.cydeto.imlib.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What a list of recent conversations tells its host, and the digests the host gives it.
 */
public interface RecentContactsCallback {

    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    String getDigestOfTipMsg(RecentContact recent);

    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);
}
