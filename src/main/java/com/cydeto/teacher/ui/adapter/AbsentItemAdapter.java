/*
 * Feeds a RecyclerView with one row per HomeAbsentBean from the list given to the constructor.
 * onCreateViewHolder inflates the row and the holder binds its views. onBindViewHolder fills in
 * the name, class, avatar, a two-colored absence count and the latest time. It also makes the row
 * open a per-student detail route when tapped. The list is kept by reference, so the caller's
 * later changes to it appear once the caller notifies the adapter.
 */
package com.cydeto.teacher.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.HomeAbsentBean;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class AbsentItemAdapter extends RecyclerView.Adapter<AbsentItemAdapter.AbsentItemViewHolder> {
    private List<HomeAbsentBean> homeAbsentBeans;
    private RequestOptions options;

    public AbsentItemAdapter(List<HomeAbsentBean> homeAbsentBeans) {
        this.homeAbsentBeans = homeAbsentBeans;
        // One options object is built per adapter and applied to every avatar load. Each image
        // therefore shows the profile placeholder until Glide has the picture.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public AbsentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AbsentItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_absent, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AbsentItemViewHolder holder, int position) {
        HomeAbsentBean homeAbsentBean = homeAbsentBeans.get(position);
        holder.tv_name.setText(homeAbsentBean.studentName);
        Glide.with(holder.itemView).load(homeAbsentBean.studentHeadImg).apply(options).into(holder.iv_head);
        holder.tv_class_name.setText(homeAbsentBean.className);
        String string = "累计：" + homeAbsentBean.absentCount;
        SpannableString spannableString = new SpannableString(string);
        // The prefix is three characters long, so indices 0 to 1 get the dark color and index 2
        // keeps the view's default color. The blue span runs from index 3 to the end, which is the
        // count. For absentCount 12 the string has length 5, so indices 3 to 5 cover the two
        // digits.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_absent_count.setText(spannableString);
        holder.tv_last_absent_data_time.setText("最近:" + homeAbsentBean.lastTime);
        // The lambda captures the bean bound here, so a tap routes with that bean's studentId
        // until the holder is bound again.
        holder.itemView.setOnClickListener(v -> {
            String url = "cydeto_teacher://personage_absent_detail?studentId=" + homeAbsentBean.studentId;
            Routers.open(holder.itemView.getContext(), url);
        });
    }

    @Override
    public int getItemCount() {
        // Rows follow the list size directly; an empty list shows no rows and onBindViewHolder is
        // never called.
        return homeAbsentBeans.size();
    }

    static class AbsentItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_absent_count)
        TextView tv_absent_count;
        @BindView(R.id.tv_last_absent_data_time)
        TextView tv_last_absent_data_time;

        public AbsentItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
