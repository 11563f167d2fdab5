/*
 * Single-screen web view: show starts it with a title, initView loads the URL held in Constant at
 * that moment, and back presses walk the page history before closing.
 */
package com.dalbevex.esferp.wapview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * Web page screen: shows Constant's URL under the given title; links open in the same view and
 * back goes back in its history first.
 */
public class WapMainActivity extends BaseBackActivity {

    private static final String EXTRA_TITLE = "title";

    private WebView mWebView;

    public static void show(Context context, String title) {
        Intent intent = new Intent(context, WapMainActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a non-Activity context needs the new task flag.
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        return mWebView;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Uses the mWebView built in getContentView; a null URL leaves the page blank.
        if (Constant.getUrlBase() != null)
            mWebView.loadUrl(Constant.getUrlBase());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onLeftButtonClick() {
        // The title bar's back button follows the same history rule.
        onBackPressed();
    }
}
