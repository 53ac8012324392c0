/*
 * Shows drafts in an expandable list grouped under date headers. Each DraftDate parent row shows
 * its date. Each Draft child row shows the title, a language icon, a type icon and the last update
 * time inside a swipeable container that reveals a delete action. Open swipe rows are tracked in
 * swipeItemLayoutList, so starting a swipe, confirming a delete or tapping content can close them
 * all first. Delete takes two taps: the delete icon reveals a confirm area, and tapping that area
 * reports the group and child positions.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.Draft;
import com.cydeto.teacher.http.entity.resp.DraftDate;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class DraftsAdapter extends ExpandableRecyclerAdapter<DraftDate, Draft, DraftsAdapter.DraftDateViewHolder, DraftsAdapter.DraftViewHolder> {

    private OnClickListener clickListener;
    /**
     * Swipe rows currently open. The delegate's opened callback adds to it, its closed callback
     * removes from it, and closeAllMenu empties it.
     */
    private List<SwipeItemLayout> swipeItemLayoutList = new ArrayList<>();
    /**
     * When true, child rows are made non-swipeable on every bind.
     */
    private boolean isSearch;

    public DraftsAdapter(@NonNull List<DraftDate> parentItemList, boolean isSearch) {
        super(parentItemList);
        this.isSearch = isSearch;
    }

    @NonNull
    @Override
    public DraftDateViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        return new DraftDateViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.item_draft_date, parentViewGroup, false));
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        return new DraftViewHolder(LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_draft, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(@NonNull DraftDateViewHolder holder, int parentPosition, @NonNull DraftDate parent) {
        // Clears the date row's click listener on every bind, so a tap on a header runs no handler
        // set by this row.
        holder.itemView.setOnClickListener(null);
        holder.tv_date.setText(parent.date);
    }

    @Override
    public void onBindChildViewHolder(@NonNull DraftViewHolder childViewHolder, int groupPosition, int childPosition, @NonNull Draft draft) {
        // Set on every bind because holders are reused across rows.
        childViewHolder.swipe_layout.setSwipeAble(!isSearch);
        childViewHolder.tv_title.setText(draft.title);
        childViewHolder.iv_language.setImageResource(StringUtils.getHomeworkLanguageIcon(draft.language));
        childViewHolder.iv_homework_type.setImageResource(StringUtils.getHomeworkTypeIcon(draft.type));
        // The label reads "最后更新时间:" followed by lastUpdateTime exactly as the Draft holds it.
        childViewHolder.tv_publish_time.setText("最后更新时间:" + draft.lastUpdateTime);
        // First delete stage: hides the icon and shows the confirm area in its place. The second
        // stage is the confirm area's own listener below.
        childViewHolder.iv_delete.setOnClickListener(view -> {
            view.setVisibility(View.INVISIBLE);
            childViewHolder.rl_confirm_delete.setVisibility(View.VISIBLE);
        });

        childViewHolder.swipe_layout.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
            @Override
            public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                // Records the row as open so later taps and swipes can close it.
                swipeItemLayoutList.add(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                // Rows closed by the user leave the list, so a later content tap is no longer
                // swallowed.
                swipeItemLayoutList.remove(swipeItemLayout);

            }

            @Override
            public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                // As a swipe begins, the row goes back to showing the delete icon instead of the
                // confirm area, and every row recorded as open is closed.
                childViewHolder.rl_confirm_delete.setVisibility(View.INVISIBLE);
                childViewHolder.iv_delete.setVisibility(View.VISIBLE);
                closeAllMenu();
            }
        });

        // Confirming closes the open rows before reporting. It passes the group and child
        // positions captured when this row was bound.
        childViewHolder.rl_confirm_delete.setOnClickListener(view -> {
            closeAllMenu();
            if (clickListener != null) {
                clickListener.onClickDelete(view, groupPosition, childPosition);
            }
        });
        childViewHolder.rl_content.setOnClickListener(view -> {
            if (clickListener != null) {
                // A content tap while any row is open only closes the open rows; onClick runs only
                // when none is open. With no listener set, the tap does nothing, not even close
                // rows.
                if (!swipeItemLayoutList.isEmpty()) {
                    closeAllMenu();
                } else {
                    clickListener.onClick(view, groupPosition, childPosition);
                }
            }
        });
    }

    /**
     * Closes every recorded row and then empties the list, so the next content tap counts as
     * having no open row.
     */
    private void closeAllMenu() {
        for (SwipeItemLayout swipeItemLayout : swipeItemLayoutList) {
            swipeItemLayout.close();
        }
        swipeItemLayoutList.clear();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class DraftDateViewHolder extends ParentViewHolder<DraftDate, Draft> {

        @BindView(R.id.tv_date)
        TextView tv_date;


        public DraftDateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class DraftViewHolder extends ChildViewHolder<Draft> {

        @BindView(R.id.rl_content)
        RelativeLayout rl_content;

        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipe_layout;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        @BindView(R.id.rl_confirm_delete)
        RelativeLayout rl_confirm_delete;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.iv_language)
        ImageView iv_language;

        @BindView(R.id.iv_homework_type)
        ImageView iv_homework_type;

        @BindView(R.id.tv_publish_time)
        TextView tv_publish_time;

        @BindView(R.id.tv_end_time)
        TextView tv_end_time;

        public DraftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks get the tapped view, the date group index and the child index within that
     * group, as captured at bind time.
     */
    public interface OnClickListener {
        void onClickDelete(View view, int groupPosition, int childPosition);

        void onClick(View view, int groupPosition, int childPosition);
    }


}
