/*
 * Shows PickBook items as checkable rows and flips an item's isSelect flag when its row is tapped.
 * The list is held by reference, so its owner (PickBookActivity or PickSellBookPopup) refills that
 * list and notifies, then reads isSelect from the same objects to build the selection.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cydeto.teacher.R;
import com.cydeto.teacher.model.PickBook;

import java.util.List;

public class PickBookAdapter extends RecyclerView.Adapter<PickBookAdapter.PickBookViewHolder> {
    private List<PickBook> books;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes by the owner show after
     * a notify.
     */
    public PickBookAdapter(List<PickBook> books) {
        this.books = books;
    }

    @NonNull
    @Override
    public PickBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickBookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PickBookViewHolder holder, int position) {
        PickBook book = books.get(position);
        // Glide shows img_default until the cover loads and ties the request to the row view.
        Glide.with(holder.itemView)
                .load(book.coverUrl).placeholder(R.drawable.img_default)
                .into(holder.iv_cover);

        holder.tv_book_name.setText(book.name);
        holder.tv_publishing_house.setText(book.libraryPressName);
        holder.tv_serial_number.setText(book.number);

        // Set from the model on every bind because a recycled row would otherwise keep the
        // previous item's check state.
        holder.check_box.setChecked(book.isSelect);

        // A tap anywhere on the row flips the flag on the captured item, then rebinds all rows so
        // the checkbox is redrawn from the model.
        holder.itemView.setOnClickListener(v -> {
            book.isSelect = !book.isSelect;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class PickBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;
        @BindView(R.id.tv_publishing_house)
        TextView tv_publishing_house;
        @BindView(R.id.tv_serial_number)
        TextView tv_serial_number;
        @BindView(R.id.check_box)
        CheckBox check_box;

        public PickBookViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
