/*
 * Binds WebViewActivity's webView field to the view with id webView, looked up by default in the
 * window's decor view, and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.webview.LollipopFixedWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Fails at bind time when the id is missing or the view is not a LollipopFixedWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
