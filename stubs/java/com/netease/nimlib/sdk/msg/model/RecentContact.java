// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One conversation as the list shows it: the last message and the unread count. */
public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    int getUnreadCount();

    long getTag();

    String getRecentMessageId();

    String getFromAccount();

    String getFromNick();

    String getContent();

    MsgAttachment getAttachment();

    MsgTypeEnum getMsgType();

    long getTime();

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum status);
}
