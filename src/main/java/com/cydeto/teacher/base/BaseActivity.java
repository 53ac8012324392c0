/*
 * Base for screens. onCreate sets the layout from getLayout, binds the ButterKnife fields, then
 * calls initView and getData in that order, so both already see bound views. It keeps one
 * reusable, non-cancelable progress dialog. When the screen is destroyed, it closes that dialog,
 * drops any EventBus registration and unbinds the views.
 */
package com.cydeto.teacher.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, then calls initView and getData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayout());
        // Binding has to come after setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        unbinder = ButterKnife.bind(this);
        initView();
        getData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void getData();

    public void showLoading() {
        // The dialog is skipped on a finishing screen, so no dialog is opened on a window that is
        // closing.
        if (isFinishing())
            return;
        // The dialog is made once and reused, so repeated showLoading calls never stack several
        // dialogs.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing())
            loading.dismiss();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dims the screen behind a pop-up window (1 = not dimmed).
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Subclasses may register themselves with EventBus. The check lets the unregistering be
        // done here for all of them, and skips the screens that never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
