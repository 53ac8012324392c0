package com.cydeto.imlib.business.recent;

import android.text.TextUtils;

import com.cydeto.imlib.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Team messages that mention ("@name") the logged-in account, and the conversations that hold unread ones.
 */
public class TeamMemberAitHelper {

    private static final Map<String, Set<IMMessage>> aited = new HashMap<>();

    /** A team text message from someone else that mentions the logged-in account by its name or account. */
    public static boolean isAitMessage(IMMessage message) {
        String account = NimUIKit.getAccount();
        if (message == null || account == null || message.getSessionType() != SessionTypeEnum.Team
                || message.getMsgType() != MsgTypeEnum.text || account.equals(message.getFromAccount())) {
            return false;
        }
        NimUserInfo me = NIMClient.getService(UserService.class).getUserInfo(account);
        String content = message.getContent();
        return content.contains("@" + account)
                || (me != null && !TextUtils.isEmpty(me.getName()) && content.contains("@" + me.getName()));
    }

    /** Marks the conversation as holding these unread mentions. */
    public static synchronized void setRecentContactAited(RecentContact recent, Set<IMMessage> messages) {
        aited.put(recent.getSessionType() + "/" + recent.getContactId(), messages);
    }
}
