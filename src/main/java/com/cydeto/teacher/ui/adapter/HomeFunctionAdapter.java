/*
 * Renders the home-screen function entries as a nested four-column grid inside one delegate row.
 * The constructor passes the layout parameters to BaseDelegateAdapter and keeps the HomeFunction
 * list. Each bind wraps that list in a new FunctionItemAdapter and attaches it, together with a
 * GridLayoutManager, to the holder's inner RecyclerView.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.HomeFunction;

import java.util.List;

public class HomeFunctionAdapter extends BaseDelegateAdapter {

    private List<HomeFunction> functionList;

    public HomeFunctionAdapter(LayoutHelper layoutHelper, int itemViewType, int itemCount,
                               Context context, int layoutId, List<HomeFunction> functionList) {
        super(layoutHelper, itemViewType, itemCount, context, layoutId);
        this.functionList = functionList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is not used, so every bind fills the inner grid with the full functionList.
        FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
        FunctionItemAdapter functionAdapter = new FunctionItemAdapter(context, functionList);
        viewHolder.rv_function.setHasFixedSize(true);
        // This uses the adapter's stored context, while HomeCarryOverAdapter takes the context
        // from the item view. Four items fill each grid row.
        viewHolder.rv_function.setLayoutManager(new GridLayoutManager(context, 4));
        viewHolder.rv_function.setAdapter(functionAdapter);
    }

    static class FunctionViewHolder extends BaseViewHolder {

        @BindView(R.id.rv_function) RecyclerView rv_function;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
