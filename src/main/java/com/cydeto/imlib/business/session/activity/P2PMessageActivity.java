package com.cydeto.imlib.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen of one session (an account, or a class's team): its latest messages (text, and the custom
 * cards through their registered holders), the ones that arrive while it is open, and an input that sends text.
 * The session counts as read while it shows.
 */
public class P2PMessageActivity extends AppCompatActivity {

    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_SESSION_TYPE = "session_type";
    public static final String EXTRA_BACK_TO_CLASS = "back_to_class";

    /** How many of the latest messages the chat loads. */
    private static final int MESSAGE_LIMIT = 100;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    private Class<?> backToClass;
    private final List<IMMessage> messages = new ArrayList<>();
    private BaseMultiItemFetchLoadAdapter adapter;
    private RecyclerView messageList;
    private EditText messageInput;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);
        backToClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_BACK_TO_CLASS);
        ((TextView) findViewById(R.id.tv_session_title)).setText(sessionId);
        showTitle();

        adapter = new BaseMultiItemFetchLoadAdapter(messages);
        messageList = findViewById(R.id.rv_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        messageInput = findViewById(R.id.et_message);
        findViewById(R.id.tv_send).setOnClickListener(v -> sendText());

        loadMessages();
        registerObservers(true);
    }

    /** The other account's name, or the team's name; the session id until known. */
    private void showTitle() {
        TextView title = findViewById(R.id.tv_session_title);
        if (sessionType == SessionTypeEnum.Team) {
            NIMClient.getService(TeamService.class).queryTeam(sessionId).setCallback(new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team team, Throwable exception) {
                    if (code == ResponseCode.RES_SUCCESS && team != null && !TextUtils.isEmpty(team.getName())) {
                        title.setText(team.getName());
                    }
                }
            });
        } else {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(sessionId);
            if (user != null && !TextUtils.isEmpty(user.getName())) {
                title.setText(user.getName());
            }
        }
    }

    private void loadMessages() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, MESSAGE_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            messages.addAll(0, result);
                            adapter.notifyDataSetChanged();
                            scrollToLast();
                        }
                    }
                });
    }

    private void sendText() {
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        messageInput.setText("");
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        scrollToLast();
    }

    private void scrollToLast() {
        if (!messages.isEmpty()) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    private boolean inThisSession(IMMessage message) {
        return message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId);
    }

    private final Observer<List<IMMessage>> receiveObserver = received -> {
        boolean any = false;
        for (IMMessage message : received) {
            if (inThisSession(message)) {
                messages.add(message);
                any = true;
            }
        }
        if (any) {
            adapter.notifyDataSetChanged();
            scrollToLast();
            if (resumed) {
                NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
            }
        }
    };

    private final Observer<IMMessage> statusObserver = message -> {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), message.getUuid())) {
                adapter.notifyItemChanged(i);
            }
        }
    };

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(receiveObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    @Override
    public void onBackPressed() {
        if (backToClass != null) {
            startActivity(new Intent(this, backToClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }
}
