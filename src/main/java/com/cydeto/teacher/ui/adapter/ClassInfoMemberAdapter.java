/*
 * Shows a preview grid of class members: up to six items made of student rows, optionally ending
 * in an invite tile. The type field decides the trailing item. getItemCount and getItemViewType
 * must agree with it, because onBindViewHolder chooses the branch by holder class and student rows
 * read the list by position. Taps on the invite tile are passed to the listener set with
 * setOnClickListener.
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
import com.cydeto.teacher.http.entity.resp.ClassMemberBean;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class ClassInfoMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // region variable
    private List<ClassMemberBean.Student> students;
    private RequestOptions options;
    /**
     * Zero until setType is called. Value 1 adds an invite slot after the students, and value 2
     * makes the last item a student row.
     */
    private int type;
    private OnClickListener onClickListener;
    // endregion

    // region override
    public ClassInfoMemberAdapter(List<ClassMemberBean.Student> students) {
        this.students = students;
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates a student row; any other value inflates the invite tile.
        if (viewType == 1) {
            return new StudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_info_member, parent,
                    false));
        } else {
            return new AddMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_info_add_member,
                    parent,
                    false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddMemberViewHolder) {
            // The listener is read at click time, so one set after binding still receives taps.
            holder.itemView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onInviteClick(v, position);
                }
            });
        } else {
            StudentViewHolder studentViewHolder = (StudentViewHolder) holder;
            // Reads the list by position, so the count and view type must never put a student row
            // past the list end.
            ClassMemberBean.Student student = students.get(position);
            Glide.with(studentViewHolder.iv_head).load(student.headImg).apply(options).into(studentViewHolder.iv_head);
            studentViewHolder.tv_name.setText(student.userName);
        }
    }

    @Override
    public int getItemCount() {
        int studentCount = students.size();
        // More than five students caps the grid at six items whatever the type, e.g. 8 students
        // give 6. With five or fewer students and type 1, 3 students give 4 items.
        if (studentCount > 5) {
            return 6;
        } else {
            return type == 1 ? studentCount + 1 : studentCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the invite tile. With type 1 and 3 students, position 3
        // gets type 2. With eight students, position 5 becomes the invite tile unless type is 2.
        if (position == getItemCount() - 1) {
            if (type == 2) {
                return 1;
            }
            return 2;
        } else {
            return 1;
        }
    }
    // endregion

    // region inner static class
    static class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AddMemberViewHolder extends RecyclerView.ViewHolder {
        public AddMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            // Has no annotated fields; the tile's click handler is attached in onBindViewHolder
            // instead.
            ButterKnife.bind(this, itemView);
        }
    }
    // endregion

    // region public api
    public void setType(int type) {
        this.type = type;
    }

    public interface OnClickListener {
        void onInviteClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    // endregion
}
