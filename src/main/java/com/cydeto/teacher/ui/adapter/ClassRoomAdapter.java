/*
 * Lists classrooms by name, one row per ClassRoom in the list held by reference, and reports row
 * taps with their position to an optional listener. The listener can be set or replaced at any
 * time, since each click reads the field when it fires.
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
import com.cydeto.teacher.http.entity.resp.ClassRoom;

import java.util.List;

public class ClassRoomAdapter extends RecyclerView.Adapter<ClassRoomAdapter.ClassRoomViewHolder> {

    private List<ClassRoom> classRoomList;
    private OnClickListener onClickListener;

    public ClassRoomAdapter(List<ClassRoom> classRoomList) {
        this.classRoomList = classRoomList;
    }

    @NonNull
    @Override
    public ClassRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teaching_school, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassRoomViewHolder holder, int position) {
        holder.tv_school_name.setText(classRoomList.get(position).roomName);
        // Reattached on every bind so a recycled holder reports its current position rather than
        // an old one.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so changes to it show only after the adapter is notified.
        return classRoomList.size();
    }

    static class ClassRoomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_school_name)
        TextView tv_school_name;

        public ClassRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
