/*
 * Lists classes to pick from for ratings, showing each class's name and avatar image. A row tap
 * sends the position to an optional listener. The list is stored by reference, so changes need a
 * notify call from the caller.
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
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.RatingClass;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class SelectRatingClassAdapter extends RecyclerView.Adapter<SelectRatingClassAdapter.ClassViewHolder> {

    /**
     * Source of rows, read by index in every bind.
     */
    private List<RatingClass> ratingClasses;
    private OnClickListener clickListener;

    public SelectRatingClassAdapter(List<RatingClass> ratingClasses) {
        this.ratingClasses = ratingClasses;
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_rating_class, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {
        // Name and avatar come from the same RatingClass at this position.
        holder.tv_class_name.setText(ratingClasses.get(position).className);
        // No placeholder is set, so a reused row may show the previous avatar until the new image
        // loads.
        Glide.with(holder.civ_class_head).load(ratingClasses.get(position).classHeadImg).into(holder.civ_class_head);
        // The position is captured at bind time, and the listener is read at tap time.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratingClasses.size();
    }

    /**
     * Set or replace the row tap listener. Null silences taps.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_class_head)
        CircleImageView civ_class_head;

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Called with the tapped row and its index in ratingClasses.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
