// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The in-memory IM server and client state behind {@link NIMClient}: one message box per account. */
public final class NimStore implements AuthService, MsgService, MsgServiceObserve, TeamService, UserService {
    static final NimStore INSTANCE = new NimStore();

    private StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private long lastTime;
    private MsgAttachmentParser parser;
    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final Map<String, Team> teams = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<RecentContact>> deletedObservers = new ArrayList<>();

    private NimStore() {
        knowSchoolAccounts();
    }

    /** Messages and conversations of one account. */
    private static final class Box {
        final Map<String, Msg> messages = new LinkedHashMap<>();
        final Map<String, Recent> recents = new HashMap<>();
    }

    /** An outgoing message not yet sent; MessageBuilder's factory. */
    public static IMMessage outgoing(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        Msg m = new Msg(sessionId, type, msgType, content, attachment);
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        return m;
    }

    /** A message that is never sent: an anchor at the given time for queryMessageListEx; MessageBuilder's factory. */
    public static IMMessage empty(String sessionId, SessionTypeEnum type, long time) {
        Msg m = new Msg(sessionId, type, MsgTypeEnum.text, "", null);
        m.time = time;
        return m;
    }

    static IMMessage incoming(String from, String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content,
                              MsgAttachment attachment, String attachJson) {
        if (TextUtils.isEmpty(from)) {
            throw new IllegalArgumentException("fromAccount is empty");
        }
        Msg m = new Msg(sessionId == null && type == SessionTypeEnum.P2P ? from : sessionId, type, msgType, content, attachment);
        m.from = from;
        m.attachJson = attachJson;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        return m;
    }

    // ---- NIMClient side ----

    synchronized StatusCode status() {
        return status;
    }

    synchronized String account() {
        return status == StatusCode.LOGINED ? account : null;
    }

    /** Keeps the parser: the app registers it once, when it starts (before a test's reset). */
    synchronized void reset() {
        status = StatusCode.UNLOGIN;
        account = null;
        boxes.clear();
        users.clear();
        teams.clear();
        receiveObservers.clear();
        recentObservers.clear();
        statusObservers.clear();
        deletedObservers.clear();
        knowSchoolAccounts();
    }

    /**
     * The IM server knows the school's accounts, read from the school server stand-in's seed files
     * (-Dserver.seed, stubs/server/seed by default): each student under the id the app opens its chat
     * with, each class's team under the class's name, and the school's notification account (home.json).
     */
    private void knowSchoolAccounts() {
        String base = System.getProperty("cydeto.api.url", "");
        for (JsonElement e : seed("students", base).getAsJsonArray()) {
            JsonObject st = e.getAsJsonObject();
            String id = st.get("id").getAsString();
            users.put(id, new NimUserInfo(id, st.get("name").getAsString(), text(st, "headImg")));
        }
        for (JsonElement e : seed("classes", base).getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String teamId = text(c, "teamId");
            if (teamId != null) {
                teams.put(teamId, new Team(teamId, c.get("className").getAsString(), text(c, "classHeadImg")));
            }
        }
        JsonElement home = seed("home", base);
        if (home.isJsonObject() && home.getAsJsonObject().has("notificationAccount")) {
            JsonObject school = home.getAsJsonObject().getAsJsonObject("notificationAccount");
            String id = school.get("account").getAsString();
            users.put(id, new NimUserInfo(id, school.get("name").getAsString(), null));
        }
    }

    /** A seed file's JSON (comments allowed, ${base} the server's URL); an empty array when it is missing. */
    private static JsonElement seed(String name, String base) {
        File file = new File(System.getProperty("server.seed", "stubs/server/seed"), name + ".json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${base}", base));
        } catch (IOException e) {
            return new JsonArray();
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /**
     * The SDK has no such call, since its messages arrive from its server. Here a test pushes
     * them: an attachment is turned into its toJson(false) text and, while a parser is registered,
     * dropped, so the getAttachment call rebuilds it through the parser and the app sees what the
     * parser makes of the JSON, not the object the test passed.
     */
    void deliver(String to, IMMessage message) {
        Msg m = (Msg) message;
        Recent r;
        boolean live;
        synchronized (this) {
            if (m.attachment != null) {
                m.attachJson = m.attachment.toJson(false);
                if (parser != null) {
                    m.attachment = null;
                }
            }
            m.getAttachment();
            m.fromNick = nick(m.from);
            m.time = now();
            Box box = box(to);
            box.messages.put(m.uuid, m);
            r = touch(box, m);
            r.unread++;
            live = status == StatusCode.LOGINED && to.equals(account);
        }
        if (live) {
            List<IMMessage> received = new ArrayList<>();
            received.add(m);
            emit(receiveObservers, received);
            emit(recentObservers, one(r));
        }
    }

    // ---- AuthService ----

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new Done<>(ResponseCode.RES_EUIDPASS, null);
        }
        // Any non-empty account and token log in at once, without any token check and without
        // passing through a connecting or logging-in status; the SDK checks the pair with its
        // server and moves through those statuses first.
        synchronized (this) {
            account = info.getAccount();
            status = StatusCode.LOGINED;
            box(account);
        }
        return new Done<>(ResponseCode.RES_SUCCESS, info);
    }

    @Override
    public synchronized void logout() {
        status = StatusCode.UNLOGIN;
        account = null;
    }

    // ---- MsgService ----

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // Sending finishes at once in memory: the message is stored only in the sender's own box
        // and never reaches the other account's box. The SDK hands it to its server, which
        // delivers it.
        Msg m = (Msg) message;
        Recent r = null;
        synchronized (this) {
            if (status != StatusCode.LOGINED) {
                m.status = MsgStatusEnum.fail;
            } else {
                m.from = account;
                m.fromNick = nick(account);
                m.direct = MsgDirectionEnum.Out;
                m.time = now();
                m.attachJson = m.attachment == null ? null : m.attachment.toJson(false);
                m.status = MsgStatusEnum.success;
                Box box = box(account);
                box.messages.put(m.uuid, m);
                r = touch(box, m);
            }
        }
        emit(statusObservers, message);
        if (r == null) {
            return new Done<>(ResponseCode.RES_FORBIDDEN, null);
        }
        emit(recentObservers, one(r));
        return new Done<>(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Box box = current();
        if (box == null) {
            return new Done<>(ResponseCode.RES_FORBIDDEN, null);
        }
        List<RecentContact> list = new ArrayList<>(box.recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return new Done<>(ResponseCode.RES_SUCCESS, list);
    }

    @Override
    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        Box box = current();
        return box == null ? null : box.recents.get(key(contactId, sessionType));
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        Recent r = (Recent) queryRecentContact(contactId, sessionType);
        if (r != null && r.unread > 0) {
            r.unread = 0;
            emit(recentObservers, one(r));
        }
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        Recent removed;
        synchronized (this) {
            Box box = current();
            removed = box == null || recent == null ? null : box.recents.remove(key(recent.getContactId(), recent.getSessionType()));
        }
        if (removed != null) {
            emit(deletedObservers, removed);
        }
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> list = new ArrayList<>();
        Box box = current();
        if (box != null && uuids != null) {
            for (String uuid : uuids) {
                Msg m = box.messages.get(uuid);
                if (m != null) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        Box box = current();
        if (box == null) {
            return new Done<>(ResponseCode.RES_FORBIDDEN, null);
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> list = new ArrayList<>();
        for (Msg m : box.messages.values()) {
            if (m != anchor && m.sessionType == anchor.getSessionType() && m.sessionId.equals(anchor.getSessionId())
                    && (old ? m.time < anchor.getTime() : m.time > anchor.getTime())) {
                list.add(m);
            }
        }
        Collections.sort(list, (a, b) -> old ? Long.compare(b.getTime(), a.getTime()) : Long.compare(a.getTime(), b.getTime()));
        list = new ArrayList<>(list.subList(0, Math.max(0, Math.min(limit, list.size()))));
        Collections.sort(list, (a, b) -> asc ? Long.compare(a.getTime(), b.getTime()) : Long.compare(b.getTime(), a.getTime()));
        return new Done<>(ResponseCode.RES_SUCCESS, list);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(deletedObservers, observer, register);
    }

    // ---- TeamService / UserService ----

    @Override
    public synchronized InvocationFuture<Team> queryTeam(String teamId) {
        Team team = teams.get(teamId);
        return new Done<>(team == null ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_SUCCESS, team);
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /**
     * Only accounts found in the users built from the seed files come back, and unknown ones are
     * left out while the call still succeeds; the SDK fetches user info from its server.
     */
    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String a : accounts) {
            if (users.containsKey(a)) {
                list.add(users.get(a));
            }
        }
        return new Done<>(ResponseCode.RES_SUCCESS, list);
    }

    // ---- helpers ----

    private Box box(String owner) {
        Box box = boxes.get(owner);
        if (box == null) {
            box = new Box();
            boxes.put(owner, box);
        }
        return box;
    }

    private Box current() {
        return status == StatusCode.LOGINED ? box(account) : null;
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    private Recent touch(Box box, Msg m) {
        String k = key(m.sessionId, m.sessionType);
        Recent r = box.recents.get(k);
        if (r == null) {
            r = new Recent(m.sessionId, m.sessionType);
            box.recents.put(k, r);
        }
        r.msg = m;
        r.status = m.status;
        return r;
    }

    private String nick(String who) {
        NimUserInfo u = who == null ? null : users.get(who);
        return u != null && !TextUtils.isEmpty(u.getName()) ? u.getName() : who;
    }

    /**
     * Times come from the device clock, raised to at least 1 ms past the last one, so no two
     * messages here share a time and the strict before and after tests in queryMessageListEx never
     * tie. For example, two messages in the same millisecond t get t and t+1. The SDK stamps sent
     * messages with its server's time.
     */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static List<RecentContact> one(RecentContact r) {
        List<RecentContact> list = new ArrayList<>(1);
        list.add(r);
        return list;
    }

    private synchronized <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register && observer != null) {
            list.add(observer);
        }
    }

    /** Calls the observers on the main thread (at once when already there). */
    private <T> void emit(List<Observer<T>> list, T value) {
        List<Observer<T>> copy;
        synchronized (this) {
            copy = new ArrayList<>(list);
        }
        Runnable run = () -> {
            for (Observer<T> o : copy) {
                o.onEvent(value);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }

    /** A finished call; the callback is posted to the main looper. */
    private static final class Done<T> implements InvocationFuture<T> {
        private final int code;
        private final T value;

        Done(int code, T value) {
            this.code = code;
            this.value = value;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (code == ResponseCode.RES_SUCCESS) {
                        callback.onSuccess(value);
                    } else {
                        callback.onFailed(code);
                    }
                });
            }
        }
    }

    private static final class Msg implements IMMessage {
        final String uuid = UUID.randomUUID().toString();
        final String sessionId;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum msgType;
        final String content;
        MsgAttachment attachment;
        String attachJson;
        String from;
        String fromNick;
        long time = System.currentTimeMillis();
        MsgStatusEnum status;
        MsgDirectionEnum direct;

        Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content == null ? "" : content;
            this.attachment = attachment;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        /** A received payload is parsed by the registered parser on first read. */
        @Override
        public MsgAttachment getAttachment() {
            if (attachment == null && attachJson != null) {
                MsgAttachmentParser p;
                synchronized (INSTANCE) {
                    p = INSTANCE.parser;
                }
                attachment = p == null ? null : p.parse(attachJson);
            }
            return attachment;
        }

        @Override
        public String getFromAccount() {
            return from;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }
    }

    private static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        Msg msg;
        MsgStatusEnum status;
        int unread;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        /**
         * This stub stores no tag, so a recent contact always reports 0; the SDK's recent contact
         * returns the tag set on it.
         */
        @Override
        public long getTag() {
            return 0;
        }

        @Override
        public String getRecentMessageId() {
            return msg.uuid;
        }

        @Override
        public String getFromAccount() {
            return msg.from;
        }

        @Override
        public String getFromNick() {
            return msg.fromNick;
        }

        @Override
        public String getContent() {
            return msg.content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return msg.getAttachment();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msg.msgType;
        }

        @Override
        public long getTime() {
            return msg.time;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return status;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            this.status = status;
        }
    }
}
