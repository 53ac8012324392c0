/*
 * Holds a list of InviteStudent entries and creates RecyclerView rows from the item_invite_student
 * layout. Each row is wrapped in a holder that runs ButterKnife.bind on the row view.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.InviteStudent;

import java.util.List;

public class StudentSearchResultAdapter extends RecyclerView.Adapter<StudentSearchResultAdapter.SearchResultViewHolder> {
    /**
     * Kept by reference exactly as passed to the constructor.
     */
    private List<InviteStudent> inviteStudents;

    public StudentSearchResultAdapter(List<InviteStudent> inviteStudents) {
        this.inviteStudents = inviteStudents;
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SearchResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_student, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder searchResultViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder declares no @BindView fields, so this call has no views to attach.
            ButterKnife.bind(this, itemView);
        }
    }
}
