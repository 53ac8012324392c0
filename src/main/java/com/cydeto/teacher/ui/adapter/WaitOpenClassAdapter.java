/*
 * Shows a list of classes waiting to open, one row per element. Each row has a head image, a class
 * name with a language icon to its left, quarter, opening date, cycle, teaching base name, a state
 * label and a current/max student count. The adapter keeps the caller's list rather than a copy.
 * Tapping anywhere on a row passes that row's bound position to the listener from
 * setOnClickListener, if one is set.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.WaitOpenClassBean;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class WaitOpenClassAdapter extends RecyclerView.Adapter<WaitOpenClassAdapter.WaitOpenClassViewHolder> {

    private List<WaitOpenClassBean.WaitOpenClass> waitOpenClassList;
    private OnClickListener onClickListener;

    public WaitOpenClassAdapter(List<WaitOpenClassBean.WaitOpenClass> waitOpenClassList) {
        this.waitOpenClassList = waitOpenClassList;
    }

    @NonNull
    @Override
    public WaitOpenClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WaitOpenClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_open_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WaitOpenClassViewHolder holder, int position) {
        // position indexes straight into the shared list, so the list must not shrink without
        // notifying the adapter.
        WaitOpenClassBean.WaitOpenClass waitOpenClass = waitOpenClassList.get(position);

        Glide.with(holder.civ_class_head).load(waitOpenClass.classHeadImg).into(holder.civ_class_head);
        holder.tv_class_name.setText(waitOpenClass.className);

        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing unless
        // bounds are set, so the icon first gets bounds at its minimum size.
        Drawable languageDrawable = StringUtils.getLanguageIcon(waitOpenClass.language, holder.itemView.getContext());
        languageDrawable.setBounds(0, 0, languageDrawable.getMinimumWidth(), languageDrawable.getMinimumHeight());
        holder.tv_class_name.setCompoundDrawables(languageDrawable, null, null, null);
        // 5 dp is converted to pixels for the screen's density; for example, density 2 gives 10
        // px.
        holder.tv_class_name.setCompoundDrawablePadding(SizeUtils.dp2px(5));

        // The quarter value is shown after a fixed label and two spaces.
        holder.tv_quarter.setText("季度:  " + waitOpenClass.quarter);
        holder.tv_open_class_date.setText(waitOpenClass.openDate);
        holder.tv_course_cycle.setText(waitOpenClass.classCycle);
        holder.tv_address.setText(waitOpenClass.teachbaseName);

        // Only status 0 and 1 set a label; any other value leaves the text view's current text in
        // place.
        if (waitOpenClass.status == 0) {
            holder.tv_class_state.setText("待开班");
        } else if (waitOpenClass.status == 1) {
            holder.tv_class_state.setText("开班申请中");
        }

        // Joins the counts as current/max; for example, 12 and 20 give "12/20".
        holder.tv_student_count.setText(waitOpenClass.curStudents + "/" + waitOpenClass.maxStudents);

        // Set again on each bind, so a recycled row reports the position of the item it now shows.
        // The listener field is read at tap time.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call; an empty list shows no rows.
        return waitOpenClassList.size();
    }

    static class WaitOpenClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_class_head) CircleImageView civ_class_head;
        @BindView(R.id.tv_class_name) TextView tv_class_name;
        @BindView(R.id.tv_class_state) TextView tv_class_state;
        @BindView(R.id.tv_quarter) TextView tv_quarter;
        @BindView(R.id.tv_course_cycle) TextView tv_course_cycle;
        @BindView(R.id.tv_address) TextView tv_address;
        @BindView(R.id.tv_open_class_date) TextView tv_open_class_date;
        @BindView(R.id.tv_student_count) TextView tv_student_count;

        public WaitOpenClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for row taps, with the position the row was bound with.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }

}
