/*
 * Shows absent courses in a RecyclerView, with one item_personage_absent_detail row for each
 * AbsentCourse. The adapter keeps a reference to the caller's list, so getItemCount and every bind
 * read that list directly. Edits the caller makes to it reach the screen only after the usual
 * RecyclerView notify calls. Each view holder gets its TextViews filled by ButterKnife when it is
 * created.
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

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.AbsentDetailsBean;

import java.util.List;

public class PersonageAbsentDetailAdapter extends
        RecyclerView.Adapter<PersonageAbsentDetailAdapter.PersonageAbsentDetailViewHolder> {
    private List<AbsentDetailsBean.AbsentCourse> courseList;

    public PersonageAbsentDetailAdapter(List<AbsentDetailsBean.AbsentCourse> courseList) {
        this.courseList = courseList;
    }

    @NonNull
    @Override
    public PersonageAbsentDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonageAbsentDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_personage_absent_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonageAbsentDetailViewHolder holder, int position) {
        AbsentDetailsBean.AbsentCourse course = courseList.get(position);
        holder.tv_class_name.setText(course.className);
        // The date and time are separated by two spaces, followed by a start-end range; for
        // example, beginDate D, beginTime 08:00 and endTime 09:30 give "D  08:00-09:30".
        holder.tv_data_time.setText(String.format("%s  %s-%s", course.beginDate, course.beginTime, course.endTime));
        // A fixed "地点:" (location) prefix comes before the base name; a null teachBaseName prints
        // as "null" through String.format.
        holder.tv_address.setText(String.format("地点:%s", course.teachBaseName));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list passed to the constructor makes this call
        // throw.
        return courseList.size();
    }

    static class PersonageAbsentDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_data_time)
        TextView tv_data_time;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_sign_state)
        TextView tv_sign_state;

        public PersonageAbsentDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
