/*
 * Shows opened classes as list rows: avatar, name with a language icon, a state label, student
 * count, quarter and three course durations. The constructor keeps the caller's list itself, so
 * getItemCount and each bind read its live contents and changes appear only after the adapter is
 * notified. Durations are divided by 60 and shown with one decimal as hours. Row taps go, with the
 * row position, to one optional listener set by setOnClickListener.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.Color;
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
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.OpenedClassBean;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class OpenedClassAdapter extends RecyclerView.Adapter<OpenedClassAdapter.OpenedClassViewHolder> {

    private List<OpenedClassBean.OpenedClass> classList;
    private RequestOptions options;
    private OnClickListener onClickListener;

    public OpenedClassAdapter(List<OpenedClassBean.OpenedClass> classList) {
        this.classList = classList;
        this.options = new RequestOptions();
        // Shared by every avatar load, showing img_login_profile while an image loads.
        this.options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public OpenedClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpenedClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opened_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OpenedClassViewHolder holder, int position) {
        OpenedClassBean.OpenedClass openedClass = classList.get(position);
        Glide.with(holder.civ_class_head).load(openedClass.classHeadImg).apply(options).into(holder.civ_class_head);
        holder.tv_class_name.setText(openedClass.className);
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // its minimum size first; without that the icon can be drawn with empty bounds and not
        // appear.
        Drawable drawable = StringUtils.getLanguageIcon(openedClass.language, holder.itemView.getContext());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tv_class_name.setCompoundDrawables(drawable, null, null, null);
        // dp2px turns 5 dp into pixels for the screen density, so the gap beside the icon keeps
        // its size across screens.
        holder.tv_class_name.setCompoundDrawablePadding(SizeUtils.dp2px(5));
        // Status 2 shows as in progress in blue, and 3 as ended in grey. Any other value clears
        // the label.
        if (openedClass.status == 2) {
            holder.tv_class_state.setText("学习中");
            holder.tv_class_state.setTextColor(Color.parseColor("#0080FF"));
        } else if (openedClass.status == 3) {
            holder.tv_class_state.setText("已结班");
            holder.tv_class_state.setTextColor(Color.parseColor("#999999"));
        } else {
            // Only the text is cleared; the colour stays as the recycled row left it, which is
            // fine because statuses 2 and 3 always set their own colour.
            holder.tv_class_state.setText("");
        }
        holder.tv_student_count.setText("学员:  " + openedClass.curStudents + "人");
        holder.tv_quarter.setText("季度:  " + openedClass.quarter);
        // The value is divided by 60 and formatted to one decimal, e.g. 90 gives "1.5" and 95
        // gives 1.583, shown as "1.6". String.format uses the default locale, so some locales
        // print a comma as separator.
        String publishedPeriod = String.format("%.1f", openedClass.alreadyClassTablePeriod / 60.0d);
        holder.tv_published_course_duration.setText(publishedPeriod + "小时");
        String finishedPeriod = String.format("%.1f", openedClass.curPeriod / 60.0d);
        holder.tv_finished_course_duration.setText(finishedPeriod + "小时");
        String totalPeriod = String.format("%.1f", openedClass.totalPeriod / 60.0d);
        holder.tv_total_course_duration.setText(totalPeriod + "小时");
        // The listener gets the position from this bind, so it stays correct only while rows are
        // rebound after list changes; with no listener set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view before any
     * bind reads them.
     */
    static class OpenedClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_class_head)
        CircleImageView civ_class_head;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_class_state)
        TextView tv_class_state;
        @BindView(R.id.tv_student_count)
        TextView tv_student_count;
        @BindView(R.id.tv_quarter)
        TextView tv_quarter;
        @BindView(R.id.tv_finished_course_duration)
        TextView tv_finished_course_duration;
        @BindView(R.id.tv_published_course_duration)
        TextView tv_published_course_duration;
        @BindView(R.id.tv_total_course_duration)
        TextView tv_total_course_duration;

        public OpenedClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {

        void onClick(View view, int position);
    }

}
