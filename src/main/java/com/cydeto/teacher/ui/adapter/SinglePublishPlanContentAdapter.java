/*
 * Shows a numbered list of plan contents, each row with a book area, a chapter area and a delete
 * area. onBindViewHolder fills the texts from the PlanContent at that position. It then attaches
 * click handlers that forward to the single OnClickListener given to setClickListener. Each
 * handler reads the listener field only when tapped, so the listener can be set before or after
 * rows are bound.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.PlanContent;

import java.util.List;

public class SinglePublishPlanContentAdapter extends RecyclerView.Adapter<SinglePublishPlanContentAdapter.PlanContentViewHolder> {
    /**
     * The caller's list is kept by reference. Changes the caller makes to it reach the screen only
     * once the adapter is notified.
     */
    private List<PlanContent> contents;
    private OnClickListener clickListener;

    public SinglePublishPlanContentAdapter(List<PlanContent> contents) {
        this.contents = contents;
    }

    @NonNull
    @Override
    public PlanContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PlanContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_single_publish_plan_content, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlanContentViewHolder planContentViewHolder, int i) {
        PlanContent bean = contents.get(i);
        // Numbers start at one, so position 0 shows 1 and position 4 shows 5.
        planContentViewHolder.tv_index.setText(String.valueOf(i + 1));
        planContentViewHolder.tv_book.setText(bean.book);
        planContentViewHolder.tv_chapter.setText(bean.chapter);

        // Each callback gets the tapped view and i, the position captured when this row was last
        // bound. With no listener set, taps do nothing.
        planContentViewHolder.rl_book.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickBook(v, i);
            }
        });
        planContentViewHolder.rl_chapter.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickChapter(v, i);
            }
        });
        planContentViewHolder.rl_delete.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickDelete(v, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read straight from contents, so that list must not be null when the adapter
        // is attached.
        return contents.size();
    }

    static class PlanContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.rl_book)
        RelativeLayout rl_book;
        @BindView(R.id.tv_book)
        TextView tv_book;
        @BindView(R.id.rl_chapter)
        RelativeLayout rl_chapter;
        @BindView(R.id.tv_chapter)
        TextView tv_chapter;
        @BindView(R.id.rl_delete)
        RelativeLayout rl_delete;

        public PlanContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the three tap targets of a row. Every method gets the tapped view and the row
     * position.
     */
    public interface OnClickListener {
        void onClickBook(View v, int position);

        void onClickChapter(View v, int position);

        void onClickDelete(View v, int position);
    }
}
