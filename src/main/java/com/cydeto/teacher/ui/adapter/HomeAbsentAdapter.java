/*
 * Builds the home screen's absence card as one section of a vlayout delegate adapter, set up with
 * the LayoutHelper, layout id, view type, context and count passed to BaseDelegateAdapter. Binding
 * fills a nested vertical list with the stored absence entries and wires the check-more link to
 * the absent_student_list route.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.HomeAbsentBean;

import java.util.List;

public class HomeAbsentAdapter extends BaseDelegateAdapter {

    private List<HomeAbsentBean> absentBeanList;

    public HomeAbsentAdapter(LayoutHelper layoutHelper, int layoutResId, int viewTypeItem, Context context, int count, List<HomeAbsentBean> absentBeanList) {
        super(layoutHelper, layoutResId, viewTypeItem, context, count);
        this.absentBeanList = absentBeanList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates home_item_absent directly, so the layoutResId handed to the superclass plays no
        // part in this card's view.
        return new HomeAbsentViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_absent, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeAbsentViewHolder viewHolder = (HomeAbsentViewHolder) holder;
        // Every bind builds a fresh AbsentItemAdapter and layout manager over the same list, so
        // rebinding the card replaces the nested adapter and shows the list's current contents.
        AbsentItemAdapter adapter = new AbsentItemAdapter(absentBeanList);
        // Fixed size tells the nested RecyclerView that changes to its content do not resize it.
        viewHolder.rv_absent.setHasFixedSize(true);
        viewHolder.rv_absent.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        viewHolder.rv_absent.setAdapter(adapter);
        viewHolder.tv_check_more.setOnClickListener(v -> {
            Routers.open(context, "cydeto_teacher://absent_student_list");
        });
    }

    static class HomeAbsentViewHolder extends BaseViewHolder {

        @BindView(R.id.rv_absent)
        RecyclerView rv_absent;
        @BindView(R.id.tv_check_more)
        TextView tv_check_more;

        public HomeAbsentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
