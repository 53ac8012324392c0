/*
 * Lists course options of one kind, such as classes, teachers, addresses, classrooms, books or
 * chapters, each wrapped in a SelectCourseElement. The element's type chooses which name field of
 * its value is shown. A tap on a row reports its position to an optional listener.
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
import com.cydeto.teacher.http.entity.resp.SelectAddress;
import com.cydeto.teacher.http.entity.resp.SelectBook;
import com.cydeto.teacher.http.entity.resp.SelectChapter;
import com.cydeto.teacher.http.entity.resp.SelectClass;
import com.cydeto.teacher.http.entity.resp.SelectClassroom;
import com.cydeto.teacher.http.entity.resp.SelectTeacher;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;

import java.util.List;

public class SelectCourseInfoAdapter extends RecyclerView.Adapter<SelectCourseInfoAdapter.InfoViewHolder> {

    /**
     * Backing list read on each bind. Its elements may hold different value types.
     */
    private List<SelectCourseElement> courseElements;
    private OnClickListener onClickListener;

    public SelectCourseInfoAdapter(List<SelectCourseElement> courseElements) {
        this.courseElements = courseElements;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_course_info, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        // The position must be within courseElements.
        SelectCourseElement element = courseElements.get(position);
        // elementType must match the runtime type of value, or the cast throws ClassCastException.
        // For example, a CHAPTER element must hold a SelectChapter, and its chapterName is shown.
        // A type matching no branch leaves whatever text the reused row had.
        if (element.elementType == SelectPopupCallback.CLASS) {
            SelectClass value = (SelectClass) element.value;
            holder.tv_name.setText(value.className);
        } else if (element.elementType == SelectPopupCallback.TEACHER) {
            SelectTeacher value = (SelectTeacher) element.value;
            holder.tv_name.setText(value.teacherName);
        } else if (element.elementType == SelectPopupCallback.ADDRESS) {
            SelectAddress value = (SelectAddress) element.value;
            holder.tv_name.setText(value.name);
        } else if (element.elementType == SelectPopupCallback.CLASSROOM) {
            SelectClassroom value = (SelectClassroom) element.value;
            holder.tv_name.setText(value.roomName);
        } else if (element.elementType == SelectPopupCallback.BOOK) {
            SelectBook value = (SelectBook) element.value;
            holder.tv_name.setText(value.longName);
        } else if (element.elementType == SelectPopupCallback.CHAPTER) {
            SelectChapter value = (SelectChapter) element.value;
            holder.tv_name.setText(value.chapterName);
        }

        // The listener is looked up when the row is tapped. Rows bound before setOnClickListener
        // still report taps.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseElements.size();
    }

    /**
     * Replaces any earlier listener. Null disables reporting.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds the single name view. ButterKnife fills it in the constructor.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row view and its position in courseElements.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
