package com.cydeto.teacher.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.cydeto.imlib.common.ui.drop.DropFake;
import com.cydeto.imlib.common.ui.drop.DropManager;
import com.cydeto.imlib.common.util.sys.TimeUtil;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.ExpiresVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;
import com.cydeto.teacher.nimex.attachment.MonthExamAttachment;
import com.cydeto.teacher.nimex.attachment.RatingAttachment;
import com.cydeto.teacher.nimex.attachment.RatingVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.ReadHomeworkRemindAttachment;
import com.cydeto.teacher.nimex.attachment.SendVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.SignAttachment;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows recent conversations: avatar and name, a last-message preview, the time, and a draggable
 * unread badge.
 */
public class MessageConversationAdapter extends RecyclerView.Adapter<MessageConversationAdapter.ConversationViewHolder> {

    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * itself.
     */
    private List<RecentContact> recentContactList;
    private RequestOptions options;

    public MessageConversationAdapter(List<RecentContact> recentContactList) {
        this.recentContactList = recentContactList;
        this.options = new RequestOptions();
        this.options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ConversationViewHolder holder, int position) {
        final RecentContact contact = recentContactList.get(position);
        // Drags on the unread badge go through the shared DropManager. On touch down this contact
        // is set as the current id, so the drop is tied to this conversation.
        holder.drag_unread.setTouchListener(new DropFake.ITouchListener() {
            @Override
            public void onDown() {
                DropManager.getInstance().setCurrentId(contact);
                DropManager.getInstance().down(holder.drag_unread, holder.drag_unread.getText());
            }

            @Override
            public void onMove(float x, float y) {
                DropManager.getInstance().move(x, y);
            }

            @Override
            public void onUp() {
                DropManager.getInstance().up();
            }
        });
        // One-to-one chats take the avatar and name from the cached user info and fetch from the
        // server only when the cache has none. Team chats always query the team.
        if (contact.getSessionType() == SessionTypeEnum.P2P) {
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
            if (userInfo == null) {
                List<String> list = new ArrayList<>(1);
                list.add(contact.getContactId());
                NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        // Code 200 means success. An empty result or any other code falls back to
                        // the default avatar, with the raw contact id shown as the name.
                        if (code == 200 && !result.isEmpty()) {
                            Glide.with(holder.civ_head).load(result.get(0).getAvatar()).apply(options).into(holder.civ_head);
                            holder.tv_friend_name.setText(result.get(0).getName());
                        } else {
                            Glide.with(holder.civ_head).load(R.drawable.img_login_profile).apply(options).into(holder.civ_head);
                            holder.tv_friend_name.setText(contact.getContactId());
                        }
                    }
                });
            } else {
                Glide.with(holder.civ_head).load(userInfo.getAvatar()).apply(options).into(holder.civ_head);
                holder.tv_friend_name.setText(userInfo.getName());
            }
        } else if (contact.getSessionType() == SessionTypeEnum.Team) {
            NIMClient.getService(TeamService.class).queryTeam(contact.getContactId()).setCallback(new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team result, Throwable exception) {
                    // On any code other than 200, the contact id stands in for the team name.
                    if (code == 200) {
                        Glide.with(holder.civ_head).load(result.getIcon()).into(holder.civ_head);
                        holder.tv_friend_name.setText(result.getName());
                    } else {
                        Glide.with(holder.civ_head).load(R.drawable.img_login_profile).into(holder.civ_head);
                        holder.tv_friend_name.setText(contact.getContactId());
                    }
                }
            });
        }
        // In team chats the preview is prefixed with the sender's nickname and a colon, for
        // example "Tom:" followed by the content. The prefix is skipped when the nickname is
        // empty.
        StringBuilder builder = new StringBuilder();
        if (contact.getSessionType() == SessionTypeEnum.Team && !TextUtils.isEmpty(contact.getFromNick())) {
            builder.append(contact.getFromNick());
            builder.append(":");
        }
        // Known custom attachments show a fixed bracketed label instead of their content. The
        // three voice-homework kinds share one label.
        if (contact.getAttachment() instanceof InviteStudentAttachment) {
            builder.append("[邀请入班]");
        } else if (contact.getAttachment() instanceof ReadHomeworkRemindAttachment) {
            builder.append("[批阅提醒]");
        } else if (contact.getAttachment() instanceof SendVoiceHomeworkAttachment
                || contact.getAttachment() instanceof RatingVoiceHomeworkAttachment
                || contact.getAttachment() instanceof ExpiresVoiceHomeworkAttachment) {
            builder.append("[作业提醒]");
        } else if (contact.getAttachment() instanceof SignAttachment) {
            builder.append("[签到提醒]");
        } else if (contact.getAttachment() instanceof RatingAttachment) {
            builder.append("[评价提醒]");
        } else if (contact.getAttachment() instanceof MonthExamAttachment) {
            builder.append("[月考提醒]");
        } else {
            // 其他消息显示消息内容
            builder.append(contact.getContent());
        }
        holder.tv_last_message.setText(builder.toString());
        String timeShowString = TimeUtil.getTimeShowString(contact.getTime(), true);
        holder.tv_time.setText(timeShowString);
        // The count text is set even when it is 0, and the badge is then hidden.
        holder.drag_unread.setText(String.valueOf(contact.getUnreadCount()));
        holder.drag_unread.setVisibility(contact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return recentContactList.size();
    }

    static class ConversationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_friend_name)
        TextView tv_friend_name;
        @BindView(R.id.drag_unread)
        DropFake drag_unread;
        @BindView(R.id.tv_last_message)
        TextView tv_last_message;

        public ConversationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
