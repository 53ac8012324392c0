/*
 * Shows a chat's messages in a RecyclerView, each through the holder class that
 * MsgViewHolderFactory picks for it. getItemViewType records each holder class the first time it
 * is seen and returns its index in holderTypes. onCreateViewHolder turns that index back into the
 * class and builds it by reflection. onBindViewHolder hands the message at the position to the
 * wrapped holder.
 */
package com.cydeto.imlib.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's messages, each shown by the holder registered for its kind (one view type per holder class).
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemViewHolder> {

    private final List<IMMessage> data;
    /**
     * The index of a class in this list is its view type. Entries are only added, never removed,
     * so a type number means the same class for the adapter's whole life.
     */
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    /** Held by reference: who changes the list notifies the adapter. */
    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = MsgViewHolderFactory.getViewHolderByType(data.get(position));
        if (!holderTypes.contains(type)) {
            holderTypes.add(type);
        }
        // Example: if the first message needs holder A and the second needs B, they get types 0
        // and 1, and a later message that needs A gets 0 again.
        return holderTypes.indexOf(type);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // getConstructor finds only a public constructor taking this adapter. A holder class
            // without one, or whose constructor throws, ends in the IllegalStateException below.
            MsgViewHolderBase holder = holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new ItemViewHolder(holder.inflate(parent), holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holderTypes.get(viewType), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        ItemViewHolder(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
