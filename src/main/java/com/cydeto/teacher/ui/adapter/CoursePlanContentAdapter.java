/*
 * Displays a numbered list of plan contents, each row giving a running number, a book and a
 * chapter. Holders get their three fields from ButterKnife in their constructor, and
 * onBindViewHolder fills them from the PlanContent at that position.
 */
package com.cydeto.teacher.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.PlanContent;

import java.util.List;

public class CoursePlanContentAdapter extends RecyclerView.Adapter<CoursePlanContentAdapter.PlanContentViewHolder> {

    private List<PlanContent> planContents;

    public CoursePlanContentAdapter(List<PlanContent> planContents) {
        this.planContents = planContents;
    }

    @Override
    public PlanContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanContentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_content_plan_content, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanContentViewHolder holder, int position) {

        // Numbers start at 1: position 0 shows "1", position 4 shows "5".
        holder.tv_index.setText(String.valueOf(position + 1));

        PlanContent content = planContents.get(position);
        // Null or empty book and chapter are replaced by "" on the PlanContent object in the list
        // itself, so a missing chapter shows as the bare label instead of the label followed by
        // "null".
        content.book = TextUtils.isEmpty(content.book) ? "" : content.book;
        content.chapter = TextUtils.isEmpty(content.chapter) ? "" : content.chapter;
        holder.tv_book_name.setText("书籍:" + content.book);
        holder.tv_chapter_name.setText("章节:" + content.chapter);

   }

    @Override
    public int getItemCount() {
        return planContents.size();
    }

    static class PlanContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_index)
        TextView tv_index;

        @BindView(R.id.tv_book_name)
        TextView tv_book_name;

        @BindView(R.id.tv_chapter_name)
        TextView tv_chapter_name;

        public PlanContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
