/*
 * Shows one editable score per student and writes what the teacher types straight back into the
 * BatchScoreModel objects of the list passed in, so the caller reads the edited scores from that
 * same list. Each bind first detaches the holder's old TextWatcher, then fills the field from the
 * model, and only then attaches a new watcher tied to the current model.
 */
package com.cydeto.teacher.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.BatchScoreModel;

import java.util.List;

public class BatchScoreAdapter extends RecyclerView.Adapter<BatchScoreAdapter.ScoreViewHolder> {

    private List<BatchScoreModel> scoreModels;

    public BatchScoreAdapter(List<BatchScoreModel> scoreModels) {
        this.scoreModels = scoreModels;
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_batch_score, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int i) {
        BatchScoreModel scoreModel = scoreModels.get(i);
        holder.tv_student_name.setText(scoreModel.userName);
        // A recycled holder still carries the watcher of its previous item
        if (holder.scoreWatcher != null) {
            holder.et_score.removeTextChangedListener(holder.scoreWatcher);
        }
        float score = (float) scoreModel.scores;
        // The text is set before the new watcher is added, so filling the field does not write
        // back into the model. A score of 0 shows as an empty field, and 85 shows as 85.0, the
        // float form.
        holder.et_score.setText(score == 0 ? "" : String.valueOf(score));
        holder.scoreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns early, so clearing the field leaves the model's last score
                // unchanged.
                if (TextUtils.isEmpty(holder.et_score.getText().toString())) return;
                try {
                    scoreModel.scores = Double.parseDouble(holder.et_score.getText().toString());
                } catch (NumberFormatException e) {
                    // When the text does not parse, such as "8.5.", the model keeps its previous
                    // value and only a toast is shown.
                    Toast.makeText(holder.et_score.getContext(), "请输入正确的数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.et_score.addTextChangedListener(holder.scoreWatcher);
    }

    @Override
    public int getItemCount() {
        return scoreModels.size();
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;
        @BindView(R.id.et_score)
        EditText et_score;
        TextWatcher scoreWatcher;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
