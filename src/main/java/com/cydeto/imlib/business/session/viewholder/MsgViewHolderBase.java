package com.cydeto.imlib.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * One row of the chat: the sender's avatar on its side (left for received, right for sent), the sender's name in
 * a team, the message's status, and the content that the subclass inflates (getContentResId) and binds.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected ImageView avatarLeft;
    protected ImageView avatarRight;
    protected TextView nameText;
    protected TextView statusText;
    protected FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the row; called once per holder. */
    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        nameText = view.findViewById(R.id.message_item_nickname);
        statusText = view.findViewById(R.id.message_item_status);
        contentContainer = view.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(v -> onItemClick());
        inflateContentView();
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        avatarLeft.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
        NimUserInfo sender = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
        Glide.with(view).load(sender == null ? null : sender.getAvatar()).placeholder(R.drawable.img_login_profile)
                .into(received ? avatarLeft : avatarRight);
        boolean showName = received && message.getSessionType() == SessionTypeEnum.Team;
        nameText.setVisibility(showName ? View.VISIBLE : View.GONE);
        nameText.setText(TextUtils.isEmpty(message.getFromNick()) ? message.getFromAccount() : message.getFromNick());
        ((LinearLayout) view.findViewById(R.id.message_item_body)).setGravity(received ? Gravity.START : Gravity.END);
        contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        if (message.getStatus() == MsgStatusEnum.fail) {
            statusText.setText(R.string.nim_message_send_failed);
        } else if (!received && message.getStatus() == MsgStatusEnum.read && shouldDisplayReceipt()) {
            statusText.setText(R.string.nim_message_read);
        } else {
            statusText.setText("");
        }
        bindContentView();
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** A tap on the content. */
    protected void onItemClick() {
    }

    /** The content's background in a received message. */
    protected int leftBackground() {
        return R.drawable.nim_message_left_bg;
    }

    /** The content's background in a sent message. */
    protected int rightBackground() {
        return R.drawable.nim_message_right_bg;
    }

    /** Whether a sent message that the other side has read says so. */
    protected boolean shouldDisplayReceipt() {
        return true;
    }
}
