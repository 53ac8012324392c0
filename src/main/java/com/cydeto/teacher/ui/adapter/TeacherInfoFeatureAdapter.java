/*
 * Shows a list of feature strings, one text view per row, in list order. The adapter keeps the
 * caller's list reference, so that list's size and contents define the rows until the caller
 * changes it and notifies the adapter.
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

import java.util.List;

public class TeacherInfoFeatureAdapter extends RecyclerView.Adapter<TeacherInfoFeatureAdapter.FeatureViewHolder> {
    private List<String> featureList;

    public TeacherInfoFeatureAdapter(List<String> featureList) {
        this.featureList = featureList;
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FeatureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_teacher_info_feature, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder featureViewHolder, int i) {
        // Only the text is set; these rows take no clicks, and the string at position i is shown
        // unchanged.
        featureViewHolder.tv_feature.setText(featureList.get(i));
    }

    @Override
    public int getItemCount() {
        return featureList.size();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feature)
        TextView tv_feature;

        public FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
