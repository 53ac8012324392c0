/*
 * Shows exam participants in a RecyclerView, choosing each row's text and color from the member's
 * type, isMakeUp and state codes. Rows of type 1 show a masked phone number and a status or score.
 * Rows of type 2 show an English score line, an arrow icon and a score or status. Only type-2 rows
 * pass taps to the listener set through setClickListener, which receives the row position. The
 * list is held by reference, so changes to it reach the screen only when the owner notifies the
 * adapter.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.ExamDetailBean;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.utils.SundryUtils;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class ExamStudentAdapter extends RecyclerView.Adapter<ExamStudentAdapter.ExamStudentViewHolder> {

    private List<ExamDetailBean.ExamMember> examMembers;
    private OnClickListener clickListener;

    public ExamStudentAdapter(List<ExamDetailBean.ExamMember> examMembers) {
        this.examMembers = examMembers;
    }

    @Override
    public ExamStudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamStudentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exam_student, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamStudentViewHolder viewHolder, int position) {
        ExamDetailBean.ExamMember data = examMembers.get(position);
        // Glide shows the placeholder while headImg loads and ties the request to the avatar
        // view's lifecycle.
        Glide.with(viewHolder.iv_head).load(data.headImg).placeholder(R.drawable.img_login_profile).into(viewHolder.iv_head);
        viewHolder.tv_name.setText(data.userName);

        // Type codes other than 1 and 2 set none of the phone, score or state text, so those views
        // keep whatever the recycled row last showed.
        if (data.type == 1) {
            viewHolder.tv_phone_number.setText(StringUtils.hidePhoneNumber(data.mobile));
            // For make-up takers, state 1 is shown as absent, state 2 as in progress, and state 3
            // as a make-up label with the score in the state line, marked as not counted toward
            // the average.
            if (data.isMakeUp == 2) {// 补考
                if (data.state == 1) {// 缺考
                    viewHolder.tv_score.setText("缺考");
                    viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.cff0016));
                    viewHolder.tv_state.setText("");
                } else if (data.state == 2) {//进行中
                    viewHolder.tv_score.setText("进行中");
                    viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.c0080ff));
                    viewHolder.tv_state.setText("");
                } else if (data.state == 3) {// 已完成
                    viewHolder.tv_score.setText("补考");
                    viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.color_grey_999999));
                    viewHolder.tv_state.setText(SundryUtils.accuracy(data.scores) + "分（不计入平均分）");
                }
            } else {// 正常考
                // For regular takers, state 1 reads not started in grey, state 2 in progress, and
                // state 3 the formatted score in blue; any other state changes nothing.
                if (data.state == 1) {
                    viewHolder.tv_score.setText("未开始");
                    viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.color_grey_999999));
                    viewHolder.tv_state.setText("");
                } else if (data.state == 2) {
                    viewHolder.tv_score.setText("进行中");
                    viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.c0080ff));
                    viewHolder.tv_state.setText("");
                } else if (data.state == 3) {
                    viewHolder.tv_score.setText(SundryUtils.accuracy(data.scores) + "分");
                    viewHolder.tv_state.setText("");
                    viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.c0080ff));
                }
            }
        } else if (data.type == 2) {
            // An English score of exactly 0 is treated as not entered; any other value prints as a
            // float with a decimal, so 85 becomes "85.0".
            float englishScores = (float) data.englishScores;
            boolean isOra = englishScores == 0;
            String score = isOra ? "未录入" : String.valueOf(englishScores);
            viewHolder.tv_phone_number.setText("英语成绩:" + score);
            viewHolder.tv_phone_number.setTextColor(ColorUtils.getColor(R.color.color_grey_999999));
            // The arrow's bounds are set to its minimum size because setCompoundDrawables, unlike
            // the WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
            Drawable drawable = viewHolder.tv_score.getContext().getResources().getDrawable(R.drawable.icon_timetable_right_arrows);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tv_score.setCompoundDrawables(null, null, drawable, null);
            // For type 2, isMakeUp 2 shows the absent label in red whatever the state is; states 3
            // and 4 apply only otherwise.
            if (data.isMakeUp == 2) {
                viewHolder.tv_score.setText("缺考");
                viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.cff0016));
                viewHolder.tv_state.setText("");
            } else if (data.state == 3) {
                // The cast drops the fraction, so a score of 87.5 shows as 87分.
                viewHolder.tv_score.setText((int) data.scores + "分");
                viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.c0080ff));
            } else if (data.state == 4) {
                viewHolder.tv_score.setText("未录入");
                viewHolder.tv_score.setTextColor(ContextCompat.getColor(viewHolder.tv_score.getContext(), R.color.color_grey_999999));
                viewHolder.tv_state.setText("");
            }
        }
        // The listener captures this bind's data and position; a tap on a type-1 row, or a tap
        // with no listener set, does nothing.
        viewHolder.itemView.setOnClickListener(v -> {
            if (clickListener != null && data.type == 2) {
                clickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return examMembers.size();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ExamStudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone_number)
        TextView tv_phone_number;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.tv_state)
        TextView tv_state;

        public ExamStudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callback for taps on type-2 rows, given the tapped view and the adapter position it had at
     * bind time.
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }

}
