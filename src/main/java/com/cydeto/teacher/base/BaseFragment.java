/*
 * Base for pages that load their data lazily. onCreateView inflates getLayout, binds the views and
 * calls initView. lazyLoad is then called from onViewCreated, and again whenever the page becomes
 * visible, either through setUserVisibleHint (pager pages) or through onHiddenChanged (shown or
 * hidden pages). lazyLoad can run several times and before the views exist, so it has to check
 * isPrepared and isVisible itself.
 */
package com.cydeto.teacher.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates and binds the layout, calls initView, and calls lazyLoad whenever the page is both
 * prepared (its views exist) and visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected boolean isVisible;
    protected boolean isPrepared;
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        // The page counts as visible only if the hint is true and it is not hidden. An off-screen
        // pager page therefore has isVisible false here, but lazyLoad is still called and should
        // return early.
        isVisible = getUserVisibleHint() && !isHidden();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, so the lazyLoad call below may see isPrepared
        // still false.
        isVisible = isVisibleToUser;
        if (isVisibleToUser)
            lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden)
            lazyLoad();
    }

    protected abstract int getLayout();

    protected void initView(View view) {
    }

    protected abstract void lazyLoad();

    public void showLoading() {
        if (getActivity() == null)
            return;
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing())
            loading.dismiss();
    }

    public void showMessage(String message) {
        if (context != null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // isPrepared is cleared once the views are gone, so a later visibility change can tell
        // through lazyLoad that no views are bound.
        isPrepared = false;
        hideLoading();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering happens in onDestroy, not onDestroyView, so an EventBus subscription
        // outlives a destroyed view and lasts as long as the fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
