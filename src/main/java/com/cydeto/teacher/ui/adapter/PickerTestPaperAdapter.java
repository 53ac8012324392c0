/*
 * Lists exam test papers to pick from. Each title carries a state suffix, and only state-4 rows
 * are enabled. onBindViewHolder reads testPapers at the bound position, sets the text and enabled
 * flags, and attaches a click listener. That listener looks up the OnClickListener from
 * setOnClickListener when the click happens, so one left unset simply ignores clicks.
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
import com.cydeto.teacher.http.entity.resp.ExamTestPaper;

import java.util.List;

public class PickerTestPaperAdapter extends RecyclerView.Adapter<PickerTestPaperAdapter.TestPaperViewHolder> {
    private List<ExamTestPaper> testPapers;
    private OnClickListener onClickListener;

    public PickerTestPaperAdapter(List<ExamTestPaper> testPapers) {
        this.testPapers = testPapers;
    }

    @NonNull
    @Override
    public TestPaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TestPaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_picker_test_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TestPaperViewHolder holder, int position) {
        ExamTestPaper testPaper = testPapers.get(position);
        String state;
        // State 1 reads "(待发布)", awaiting publication, unlike the exam class picker's "(已发布)". For
        // example, "P" with state 3 shows "P(已考试)". State 4 and unknown values add no suffix.
        switch (testPaper.state){
            case 1:
                state = "(待发布)";
                break;
            case 2:
                state = "(进行中)";
                break;
            case 3:
                state = "(已考试)";
                break;
            case 4:
            default:
                state = "";
                break;
        }
        holder.tv_test_paper_name.setText(testPaper.testPaperName+state);
        // Both the text and the row are enabled only for state 4, so disabled rows do not perform
        // clicks even though a listener is attached.
        holder.tv_test_paper_name.setEnabled(testPaper.state==4);
        holder.itemView.setEnabled(testPaper.state==4);
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                // Reports the position captured at bind time as an index into testPapers.
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return testPapers.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class TestPaperViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_test_paper_name)
        TextView tv_test_paper_name;

        public TestPaperViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        /**
         * position is the index of the clicked paper in the list given to the constructor.
         */
        void onClick(View v, int position);
    }
}
