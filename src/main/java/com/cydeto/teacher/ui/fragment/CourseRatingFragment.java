/*
 * Shows the ratings of one course in a list, with a placeholder shown instead when the server
 * returns none. getInstance puts the course id into the fragment arguments, and initView reads it
 * back and attaches an adapter over ratingList. lazyLoad fetches the ratings only once the
 * fragment is both prepared and visible, then refills the list and switches between the list and
 * the placeholder. onDestroyView cancels a pending request so its callback cannot run after the
 * view is gone.
 */
package com.cydeto.teacher.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.CourseDetailRating;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.CourseDetailRatingAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CourseRatingFragment extends BaseFragment {
    @BindView(R.id.rv_rating)
    RecyclerView rv_rating;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private int courseId;
    /**
     * This single list instance is given to the adapter and refilled in place.
     */
    private List<CourseDetailRating> ratingList = new ArrayList<>();
    private CourseDetailRatingAdapter ratingAdapter;
    /**
     * Holds the most recent rating request so onDestroyView can cancel it.
     */
    private Disposable ratingDisposable;

    /**
     * The course id is stored under "courseId" and read back in initView.
     */
    public static CourseRatingFragment getInstance(int courseId) {
        CourseRatingFragment fragment = new CourseRatingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // This expects arguments set by getInstance, because getArguments would otherwise return
        // null.
        courseId = getArguments().getInt("courseId");
        ratingAdapter = new CourseDetailRatingAdapter(ratingList);
        rv_rating.setLayoutManager(new LinearLayoutManager(context));
        rv_rating.setHasFixedSize(true);
        rv_rating.setAdapter(ratingAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_rating;
    }

    @Override
    protected void lazyLoad() {
        // The method does nothing unless both flags are true. Each call that passes this check
        // sends a new request.
        if (isPrepared && isVisible) {
            ratingDisposable = HttpRetrofit.getInstance().httpService
                    .getCourseDetailRating(UserManager.getInstance().getLoginToken(), courseId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // and leaves the current list unchanged, and a failed request shows a
                        // handled error message instead.
                        if (result.code == 200) {
                            ratingList.clear();
                            ratingList.addAll(result.data);
                            ratingAdapter.notifyDataSetChanged();

                            // For example, if the server returns an empty data list, the
                            // RecyclerView is hidden and ll_no_data is shown.
                            rv_rating.setVisibility(ratingList.isEmpty() ? View.GONE : View.VISIBLE);
                            ll_no_data.setVisibility(ratingList.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            showMessage(result.msg);
                        }
                    }, e -> showMessage(HttpExceptionHandle.handleException(e).message));
        }
    }

    @Override
    public void onDestroyView() {
        // Only a request that is still running is disposed, which keeps its result from updating
        // views.
        if (ratingDisposable != null && !ratingDisposable.isDisposed()) {
            ratingDisposable.dispose();
        }
        // The request is cancelled before the superclass tears down the view.
        super.onDestroyView();
    }
}
