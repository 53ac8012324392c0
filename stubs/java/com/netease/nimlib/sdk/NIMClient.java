// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Entry point: login status and the services (AuthService, MsgService, MsgServiceObserve, TeamService,
 * UserService). The static methods after getService are the server side, for tests and the launcher:
 * push messages to an account. The users and teams come from the school's seed files (NimStore).
 */
public final class NIMClient {
    private NIMClient() {
    }

    public static StatusCode getStatus() {
        return NimStore.INSTANCE.status();
    }

    public static <T> T getService(Class<T> service) {
        if (!service.isInstance(NimStore.INSTANCE)) {
            throw new IllegalArgumentException("no IM service " + service.getName());
        }
        return service.cast(NimStore.INSTANCE);
    }

    /** A text message from fromAccount; for P2P a null sessionId means fromAccount. Pass it to deliver. */
    public static IMMessage incomingText(String fromAccount, String sessionId, SessionTypeEnum sessionType, String text) {
        return NimStore.incoming(fromAccount, sessionId, sessionType, MsgTypeEnum.text, text, null, null);
    }

    /** A custom message; on delivery its attachment travels as toJson(false) and comes back through the registered parser. */
    public static IMMessage incomingCustom(String fromAccount, String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return NimStore.incoming(fromAccount, sessionId, sessionType, MsgTypeEnum.custom, content, attachment, null);
    }

    /** A custom message whose payload is raw JSON, parsed by the registered parser when read. */
    public static IMMessage incomingCustomJson(String fromAccount, String sessionId, SessionTypeEnum sessionType, String content, String attachJson) {
        return NimStore.incoming(fromAccount, sessionId, sessionType, MsgTypeEnum.custom, content, null, attachJson);
    }

    /** Pushes the message to the logged-in account: stored, unread count raised, observers notified. */
    public static void deliver(IMMessage message) {
        String account = NimStore.INSTANCE.account();
        if (account == null) {
            throw new IllegalStateException("no account is logged in");
        }
        deliver(account, message);
    }

    /** Pushes the message to the given account; its observers are notified only while it is logged in. */
    public static void deliver(String toAccount, IMMessage message) {
        NimStore.INSTANCE.deliver(toAccount, message);
    }

    /** Back to the first state: logged out, no messages or observers, the school's users and teams (the app's parser stays registered). */
    public static void reset() {
        NimStore.INSTANCE.reset();
    }
}
