/*
 * Shows a grid or list of homework images and reports taps to one optional listener. Each item is
 * turned into a string, given a resize suffix and loaded into the row's ImageView with Glide.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;

import java.util.List;

public class ReadHomeworkImageAdapter extends RecyclerView.Adapter<ReadHomeworkImageAdapter.ImageViewHolder> {

    /**
     * Items are typed as Object, because only their string form is used when loading.
     */
    private List<Object> images;
    private OnClickListener clickListener;

    public ReadHomeworkImageAdapter(List<Object> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_homework_image, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Appends the resize suffix constant to the item's string form. For example, the URL u is
        // loaded as u followed by that suffix, at original size.
        Glide.with(holder.iv_image)
                .load(images.get(position) + Constants.AliImageResize200x200)
                .override(Target.SIZE_ORIGINAL)
                .into(holder.iv_image);
        // The listener is read at tap time, so setClickListener works even after rows are bound.
        // The position is the one captured at bind time.
        holder.iv_image.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Pass null to stop reporting taps.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped view and its row position.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
