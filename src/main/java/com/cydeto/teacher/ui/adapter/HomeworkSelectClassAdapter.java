/*
 * Lists classes with a checkbox each and remembers which ones the user ticked. The selection lives
 * in a SparseBooleanArray keyed by adapter position. Row taps in onBindViewHolder write to it, and
 * getChooseClassIds reads it back to turn ticked positions into class ids.
 */
package com.cydeto.teacher.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.HomeworkClass;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSelectClassAdapter extends RecyclerView.Adapter<HomeworkSelectClassAdapter.HomeworkClassViewHolder> {

    private List<HomeworkClass> classes;
    /**
     * Maps a list position to its checked state. Positions never tapped are absent and read as
     * false.
     */
    private SparseBooleanArray chooseArray;

    public HomeworkSelectClassAdapter(List<HomeworkClass> classes) {
        this.classes = classes;
        this.chooseArray = new SparseBooleanArray();
    }

    @Override
    public HomeworkClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeworkClassViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_class,
                        parent, false)
        );
    }

    @Override
    public void onBindViewHolder(HomeworkClassViewHolder holder, int position) {
        holder.tv_name.setText(classes.get(position).className);
        // Restores the stored state so a recycled row does not keep the previous item's tick.
        holder.check_box.setChecked(chooseArray.get(position));
        holder.itemView.setOnClickListener(v -> {
            // A row tap toggles the checkbox first, then stores the resulting state for this
            // position.
            holder.check_box.toggle();
            chooseArray.put(position, holder.check_box.isChecked());
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    /**
     * Walks the stored entries in key order and keeps those still true, so each position appears
     * at most once. For example, taps on positions 0, 2 and 2 leave {0:true, 2:false}, and only
     * classes.get(0).classId is returned.
     */
    public List<Integer> getChooseClassIds() {
        List<Integer> classIds = new ArrayList<>();
        for (int i=0; i<chooseArray.size(); i++) {
            if (chooseArray.valueAt(i)) {
                classIds.add(classes.get(chooseArray.keyAt(i)).classId);
            }
        }
        return classIds;
    }

    static class HomeworkClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_box) CheckBox check_box;
        @BindView(R.id.tv_name) TextView tv_name;

        public HomeworkClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
