/*
 * Shows a web page in a WebView under a title bar, opening the url passed in the intent or a
 * bundled agreement page when none is given. initData looks up the views and calls setupWebView,
 * which installs clients that drive a loading dialog and record each finished page in history.
 * onKeyDown uses that list to step back a page when the back key is pressed, and the title bar's
 * back action closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    private CommonTitleBar titleBar;
    private WebView webView;

    /**
     * URLs of pages that finished loading, oldest first; every finished load appends one,
     * including reloads of earlier pages.
     */
    private List<String> history = new ArrayList<>();
    private String url = "";

    private void setupWebView() {
        if (getIntent() != null) {
            // The intent title shows only until the page reports its own title, which replaces it.
            titleBar.getCenterTextView().setText(getIntent().getStringExtra("title"));
            url = getIntent().getStringExtra("url");
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setInitialScale(150);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.getCenterTextView().setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ResponseDialog.closeLoading();
                history.add(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ResponseDialog.showLoading(WebViewActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ResponseDialog.closeLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // With a missing or empty url extra, the asset agreement page is loaded instead.
        if (CheckUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("file:///android_asset/agreement.html");
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && history.size() > 1) {
                // With history [A, B, C], B is read, then C and B are removed to leave [A], and B
                // is appended again when its reload finishes, giving [A, B]. Removing both entries
                // keeps B from being listed twice.
                String webHistory = history.get(history.size() - 2);
                history.remove(history.size() - 1);
                if (history.size() > 0) {
                    history.remove(history.size() - 1);
                }
                webView.loadUrl(webHistory);
                return true;
            }
        }

        // Any other key, or back with fewer than two recorded pages, falls through to the
        // activity's default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        webView = findViewById(R.id.webView);
        titleBar.setListener(this);
        setupWebView();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public me.jessyan.art.mvp.IPresenter createPresenter() {
        return null;
    }

}
