/*
 * Shows feature strings, each with a delete icon, plus a trailing add row while fewer than six
 * features exist. getItemCount and getItemViewType decide whether that add row is present.
 * onCreateViewHolder then picks a layout from the view type, and onBindViewHolder routes delete
 * and add taps to the one optional listener.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;

import java.util.List;

public class TeachingFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> featureList;
    private OnClickListener onClickListener;

    public TeachingFeatureAdapter(List<String> features) {
        this.featureList = features;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Here i is the view type from getItemViewType, not a position. Type 0 gets a feature row
        // and any other value gets the add row.
        if (i == 0) {
            return new TeachingFeatureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_teaching_feature, viewGroup, false));
        } else {
            return new AddFeatureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_teaching_feature, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Branching on the holder class keeps featureList.get away from the add row, whose
        // position equals the list size.
        if (holder instanceof TeachingFeatureViewHolder) {
            TeachingFeatureViewHolder teachingFeatureViewHolder = (TeachingFeatureViewHolder) holder;
            teachingFeatureViewHolder.tv_feature.setText(featureList.get(i));

            teachingFeatureViewHolder.iv_delete.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClickDelete(v, i);
                }
            });
        } else {
            AddFeatureViewHolder addFeatureViewHolder = (AddFeatureViewHolder) holder;
            addFeatureViewHolder.rl_add.setOnClickListener(v -> {
                if (onClickListener != null) {
                    // onClickAdd receives the add row's position, which was featureList.size()
                    // when the row was bound.
                    onClickListener.onClickAdd(v, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Below six features, one extra slot holds the add row. For example, 3 features give 4
        // items, while 6 or more give exactly their own count.
        if (featureList.size() < 6) {
            return featureList.size() + 1;
        } else {
            return featureList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot is the add row, and only when one was counted. With 3 features,
        // position 3 gets type 1 and positions 0 to 2 get type 0; with 6 features every position
        // gets 0.
        if (featureList.size() < 6 && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    static class TeachingFeatureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feature)
        TextView tv_feature;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        TeachingFeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AddFeatureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_add)
        RelativeLayout rl_add;

        AddFeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Both callbacks report the tapped view and the position captured when the row was bound.
     */
    public interface OnClickListener {
        void onClickDelete(View v, int position);

        void onClickAdd(View v, int position);
    }
}
