/*
 * Shows students as list rows with an avatar, name, phone and college, plus an invite control that
 * becomes a waiting label once the student's isInvite flag is set. The constructor keeps the
 * caller's list itself, so getItemCount and every bind read its current contents, and changes
 * appear only after the adapter is notified. Row taps and invite taps are forwarded with the row
 * position to one optional listener given through setOnClickListener.
 */
package com.cydeto.teacher.ui.adapter;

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
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.InviteStudent;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class InviteStudentAdapter extends RecyclerView.Adapter<InviteStudentAdapter.StudentViewHolder> {

    private List<InviteStudent> inviteStudents;
    private RequestOptions options;
    private OnClickListener onClickListener;

    public InviteStudentAdapter(List<InviteStudent> inviteStudents) {
        this.inviteStudents = inviteStudents;
        // Built once and reused by every avatar load, so each row shows img_login_profile until
        // its image arrives.
        this.options = new RequestOptions();
        this.options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_student, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        holder.tv_invite.setVisibility(View.VISIBLE);
        holder.tv_wait_agree.setVisibility(View.GONE);
        // Rows are recycled, so every view is set again here; nothing from the previous student
        // may be left on screen.
        InviteStudent student = inviteStudents.get(position);
        Glide.with(holder.civ_head).load(student.headImg).apply(options).into(holder.civ_head);
        holder.tv_name.setText(student.userName);
        holder.tv_phone.setText(student.mobile);
        holder.tv_address.setText(student.college);
        // Exactly one of the two views is visible: isInvite true hides tv_invite and shows
        // tv_wait_agree, false does the reverse.
        holder.tv_invite.setVisibility(student.isInvite ? View.GONE : View.VISIBLE);
        holder.tv_wait_agree.setVisibility(student.isInvite ? View.VISIBLE : View.GONE);
        // The lambda keeps the position from this bind, so it matches the list only while the
        // adapter is rebound after each insert, removal or move.
        holder.tv_invite.setOnClickListener(v -> {
            // Taps made before a listener is set, or after it is set to null, are dropped.
            if (onClickListener != null) {
                onClickListener.onClickInvite(v, position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return inviteStudents.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The constructor calls ButterKnife.bind, which fills the annotated fields from the row view
     * before any bind uses them.
     */
    static class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_invite)
        TextView tv_invite;
        @BindView(R.id.tv_wait_agree)
        TextView tv_wait_agree;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onClick reports taps on the whole row, onClickInvite taps on the invite text; both carry the
     * position of the row.
     */
    public interface OnClickListener {

        void onClick(View view, int position);

        void onClickInvite(View v, int position);
    }

}
