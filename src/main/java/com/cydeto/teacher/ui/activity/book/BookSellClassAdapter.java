/*
 * Shows each class as a row with a checkbox mirror, a name that toggles selection, and an
 * expandable two-column grid of its students. It edits the isChecked and isExpand flags directly
 * on the shared SellBookClass objects, then refreshes the whole list. checkData in the activity
 * reads those same objects when the batch is submitted.
 */
package com.cydeto.teacher.ui.activity.book;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.SellBookClass;

import java.util.List;

public class BookSellClassAdapter extends RecyclerView.Adapter<BookSellClassAdapter.ClassViewHolder> {

    private Context context;
    private List<SellBookClass> classes;

    public BookSellClassAdapter(Context context, List<SellBookClass> classes) {
        this.context = context;
        this.classes = classes;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sell_book_class, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        SellBookClass book = classes.get(position);
        holder.tv_class_name.setText(book.className);
        holder.check_box.setChecked(book.isChecked);
        // A new grid manager and student adapter are built on every bind, so each full refresh
        // rebuilds the student grids of the visible rows from the current model.
        holder.rv_student.setLayoutManager(new GridLayoutManager(context, 2));
        BookSellStudentAdapter adapter = new BookSellStudentAdapter(book.students);
        holder.rv_student.setAdapter(adapter);
        // Expansion lives on the model rather than the holder, so it survives view recycling and
        // scrolling.
        if (book.isExpand) {
            holder.rv_student.setVisibility(View.VISIBLE);
            holder.tv_expand.setText("收起");
        } else {
            holder.rv_student.setVisibility(View.GONE);
            holder.tv_expand.setText("展开");
        }
        // Tapping the class name flips the class flag and copies the new value onto every student,
        // so turning a class on checks all its students and turning it off clears them. The
        // checkbox only mirrors the flag at bind time.
        holder.tv_class_name.setOnClickListener(view -> {
            book.isChecked = !book.isChecked;
            for (int i = 0; i < book.students.size(); i++) {
                book.students.get(i).isChecked = book.isChecked;
            }
            BookSellClassAdapter.this.notifyDataSetChanged();
        });
        holder.tv_expand.setOnClickListener(view -> {
            // The flag is toggled on the model, and the refresh redraws the grid's visibility and
            // the expand/collapse text from it.
            book.isExpand = !book.isExpand;
            BookSellClassAdapter.this.notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_expand)
        TextView tv_expand;
        @BindView(R.id.check_box)
        CheckBox check_box;
        @BindView(R.id.rv_student)
        RecyclerView rv_student;

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
