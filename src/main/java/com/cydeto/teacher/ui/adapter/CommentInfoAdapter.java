/*
 * Lists CommentInfo items as rows that each show only the item's name, and reports row taps with
 * their position to an optional listener.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.model.CommentInfo;

import java.util.List;

public class CommentInfoAdapter extends RecyclerView.Adapter<CommentInfoAdapter.InfoViewHolder> {

    /**
     * Kept by reference, so changes to it need a matching notify call before RecyclerView shows
     * them.
     */
    private List<CommentInfo> commentInfoList;
    private OnClickListener clickListener;

    public CommentInfoAdapter(List<CommentInfo> commentInfoList) {
        this.commentInfoList = commentInfoList;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the item_teaching_school layout; passing false leaves attaching the view to
        // RecyclerView.
        return new InfoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teaching_school, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        holder.tv_school_name.setText(commentInfoList.get(position).name);
        // A new listener is set on each bind, so a tap reports the position this holder was last
        // bound to; with no clickListener set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentInfoList.size();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_school_name)
        TextView tv_school_name;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

}
