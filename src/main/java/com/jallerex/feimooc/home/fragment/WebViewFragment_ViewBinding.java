/*
 * Connects WebViewFragment's progress bar and WebView fields to views in its layout. The
 * constructor looks each view up by id, and unbind clears them.
 */
package com.jallerex.feimooc.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class WebViewFragment_ViewBinding implements Unbinder {

    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;
        // Throws if the id is absent or the view has a different class, and the quoted field name
        // appears in the message.
        target.webViewPb = Utils.findRequiredViewAsType(source, R.id.webView_pb, "field 'webViewPb'", ProgressBar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    /**
     * Single use, because target is nulled on the first call and a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.webViewPb = null;
            target.webview = null;
        }
    }
}
