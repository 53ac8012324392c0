/*
 * Shows a list of image sources with one row each, where Glide loads the image and a delete icon
 * sits beside it. The adapter holds the caller's list, not a copy, so whatever handles a delete
 * must change that list and notify the adapter itself. Clicks reach the listener only after one is
 * set through setOnClickListener.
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
import com.cydeto.teacher.R;

import java.util.List;

public class VoiceHomeworkImageAdapter extends RecyclerView.Adapter<VoiceHomeworkImageAdapter.ImageViewHolder> {

    private List<String> images;
    private OnClickListener onClickListener;

    public VoiceHomeworkImageAdapter(List<String> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_homework_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Each string goes to Glide unchanged, so entries can be any string form Glide can load,
        // such as a file path or URL.
        Glide.with(holder.iv_image).load(images.get(position)).into(holder.iv_image);
        // Only the delete icon reports clicks, with the holder's current position. Nothing is
        // removed here; the listener must do that.
        holder.iv_delete.setOnClickListener(view -> {
            // Read at click time rather than captured from position, so the index stays right
            // after earlier rows were removed. NO_POSITION means the row is leaving the list, and
            // the click is dropped.
            int current = holder.getAdapterPosition();
            if (onClickListener != null && current != RecyclerView.NO_POSITION) {
                onClickListener.onClickDelete(view, current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the shared list at the time of the call.
        return images.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image) ImageView iv_image;
        @BindView(R.id.iv_delete) ImageView iv_delete;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickDelete(View view, int position);
    }

}
