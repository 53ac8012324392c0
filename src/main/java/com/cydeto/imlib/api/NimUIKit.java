package com.cydeto.imlib.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cydeto.imlib.api.model.ObserverList;
import com.cydeto.imlib.api.model.contact.ContactChangedObserver;
import com.cydeto.imlib.api.model.session.SessionCustomization;
import com.cydeto.imlib.api.model.team.TeamChangedObservable;
import com.cydeto.imlib.api.model.user.UserInfoObserver;
import com.cydeto.imlib.business.session.activity.P2PMessageActivity;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The IM kit's entry: set up once by the application, then login and the logged-in account.
 */
public class NimUIKit {

    private static Context context;
    private static String account;
    private static final ObserverList<ContactChangedObserver> contactChangedObservable = new ObserverList<>();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final ObserverList<UserInfoObserver> userInfoObservable = new ObserverList<>();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    public static void loginSuccess(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /** Opens the chat with one account. */
    public static void startP2PSession(Context context, String account) {
        startSession(context, account, SessionTypeEnum.P2P);
    }

    /** Opens a class's team chat. */
    public static void startTeamSession(Context context, String teamId) {
        startSession(context, teamId, SessionTypeEnum.Team);
    }

    /**
     * Opens the chat of a session; back from it returns to backToClass (when given). This kit's chat screen
     * takes no per-session customization and opens at the latest message (the callers pass no anchor).
     */
    public static void startChatting(Context context, String sessionId, SessionTypeEnum type, SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_BACK_TO_CLASS, backToClass);
        startSession(context, sessionId, type, intent);
    }

    /** The chat shows messages whose attachment is of this class (or a subclass) with this holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static ObserverList<ContactChangedObserver> getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static ObserverList<UserInfoObserver> getUserInfoObservable() {
        return userInfoObservable;
    }

    private static void startSession(Context context, String sessionId, SessionTypeEnum type) {
        startSession(context, sessionId, type, new Intent(context, P2PMessageActivity.class));
    }

    private static void startSession(Context context, String sessionId, SessionTypeEnum type, Intent intent) {
        intent.putExtra(P2PMessageActivity.EXTRA_SESSION_ID, sessionId);
        intent.putExtra(P2PMessageActivity.EXTRA_SESSION_TYPE, type);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
