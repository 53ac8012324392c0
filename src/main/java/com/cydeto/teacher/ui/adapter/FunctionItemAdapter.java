package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.HomeFunction;
import com.cydeto.teacher.utils.StringUtils;

import java.util.List;

public class FunctionItemAdapter extends RecyclerView.Adapter<FunctionItemAdapter.FunctionItemViewHolder> {

    private Context context;
    private List<HomeFunction> functionList;


    public FunctionItemAdapter(Context context, List<HomeFunction> functionList) {
        this.context = context;
        this.functionList = functionList;
    }

    @Override
    public FunctionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each tile is inflated from item_home_function without being attached, leaving the
        // RecyclerView to add it.
        return new FunctionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_function, parent, false));
    }

    @Override
    public void onBindViewHolder(FunctionItemViewHolder holder, int position) {
        holder.iv_fun_icon.setImageResource(StringUtils.getFunctionIcon(functionList.get(position).funCode));
        holder.tv_fun_text.setText(functionList.get(position).funName);
        // The code is read from the list at tap time, not at bind time, so the route follows
        // whatever entry sits at the captured position when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            String compareString = functionList.get(position).funCode;
            // A switch on a String throws NullPointerException when funCode is null; codes outside
            // the five cases match nothing, and the tap does nothing.
            switch (compareString) {
                case "KQ":
                    Routers.open(context, "cydeto_teacher://attendance_class_list");
                    break;
                case "JZ":
                    Routers.open(context, "cydeto_teacher://carry_over_rank");
                    break;
                case "YK":
                    Routers.open(context, "cydeto_teacher://exam");
                    break;
                case "BJSW":
                    Routers.open(context, "cydeto_teacher://class_transaction");
                    break;
                case "PJ":
                    Routers.open(context, "cydeto_teacher://rating");
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return functionList.size();
    }

    static class FunctionItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_fun_icon)
        ImageView iv_fun_icon;
        @BindView(R.id.tv_fun_text)
        TextView tv_fun_text;

        public FunctionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
