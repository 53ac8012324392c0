package com.cydeto.imlib.business.session.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydeto.teacher.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The chat screen of one session (an account, or a class's team).
 */
public class P2PMessageActivity extends AppCompatActivity {

    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_SESSION_TYPE = "session_type";

    protected String sessionId;
    protected SessionTypeEnum sessionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);
        ((TextView) findViewById(R.id.tv_session_title)).setText(sessionId);
    }
}
