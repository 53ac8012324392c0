/*
 * Gives one vlayout block a fixed layout helper, row count and view type, all set once by the
 * constructor. Subclasses create the rows' views and fill them; this class binds nothing.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One block of the home page's vlayout list: count rows of one view type, laid out by its
 * LayoutHelper from the layout layoutResId.
 */
public abstract class BaseDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    /**
     * getItemCount returns this as is; 0 makes the block take no rows.
     */
    protected int count;
    protected int layoutResId;
    protected Context context;
    protected int viewType;

    public BaseDelegateAdapter(LayoutHelper layoutHelper, int count, int layoutResId, Context context, int viewType) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutResId = layoutResId;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Left empty so blocks with fixed content need no binding; subclasses override it to fill
     * their rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Every position in the block reports the same type.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
