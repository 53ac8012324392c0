/*
 * Base for RecyclerView adapters over BaseContact rows that carry a letter. It owns the list and
 * the item count, and it answers three questions: which letter a row has, where a letter first
 * appears, and where the next letter group starts. Subclasses supply the holders and the binding.
 */
package com.cydeto.teacher.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.model.BaseContact;

import java.util.List;

public abstract class StickyBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<BaseContact<T>> dataList;

    public StickyBaseAdapter(List<BaseContact<T>> dataList) {
        this.dataList = dataList;
    }

    public List<BaseContact<T>> getDataList() {
        return dataList;
    }

    public void setDataList(List<BaseContact<T>> dataList) {
        this.dataList = dataList;
    }

    public String getSortLetters(int position) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        return dataList.get(position).getLetter();
    }

    /**
     * Does a linear scan and returns the first index whose letter equals letters. It returns -1
     * when no row matches or the list is empty.
     */
    public int getSortLettersFirstPosition(String letters) {
        if (dataList == null || dataList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getLetter().equals(letters)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans forward from position + 1 for the first row whose letter differs from the row at
     * position. For letters A, A, B and position 0 it returns 2. It returns -1 when position is
     * the last row or every later row shares its letter.
     */
    public int getNextSortLetterPosition(int position) {
        if (dataList == null || dataList.isEmpty() || dataList.size() <= position + 1) {
            return -1;
        }
        for (int i = position + 1; i < dataList.size(); i++) {
            if (!dataList.get(position).getLetter().equals(dataList.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
