// Stand-in for AgentWeb 4.0.x (com.just.agentweb), which no registry serves: builds a real
// android.webkit.WebView inside the given parent, with a thin progress line on top, the app's
// clients and settings, and an error view for a failed main frame.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers only part of AgentWeb 4.x: the builder chain from with(activity) through
 * createAgentWeb(), the ready() and go() steps, a URL loader and a lifecycle. The real library's
 * other members, such as back(), handleKeyEvent and getJsInterfaceHolder(), are absent here. The
 * library's own indicator, web creator and settings implementation are replaced by a plain
 * android.webkit.WebView in a FrameLayout with a horizontal ProgressBar. As in the library, the
 * frame joins the parent as soon as the builder creates it, while settings and clients are applied
 * only once, by the first ready() or go().
 */
public class AgentWeb {
    /** STRICT_CHECK turns off file access from pages. */
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final CommonBuilder b;
    private View errorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(CommonBuilder b) {
        this.b = b;
        activity = b.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (b.indicatorColor != -1) {
                indicator.setProgressTintList(android.content.res.ColorStateList.valueOf(b.indicatorColor));
            }
            int h = Math.max(1, Math.round(b.indicatorHeightDp * activity.getResources().getDisplayMetrics().density));
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, h, Gravity.TOP));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        if (b.parentParams != null) b.parent.addView(frame, b.parentParams);
        else b.parent.addView(frame);
    }

    private void ready() {
        IAgentWebSettings settings = b.settings != null ? b.settings : new AbsAgentWebSettings() { };
        settings.toSetting(webView);
        if (b.security == SecurityType.STRICT_CHECK) {
            webView.getSettings().setAllowFileAccess(false);
        }
        webView.setWebViewClient(new DefaultWebClient(activity, b.webViewClient, b.ways, b.interceptUnknownUrl, this));
        webView.setWebChromeClient(new ProgressChromeClient(b.chromeClient, this));
    }

    void setProgress(int progress) {
        if (indicator == null) return;
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Covers the WebView with the error layout; a tap on its reload view (or anywhere) reloads. */
    void showErrorView() {
        if (errorView == null) {
            if (b.errorLayout != 0 && b.errorLayout != -1) {
                errorView = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
            } else {
                TextView t = new TextView(activity);
                t.setText("页面加载失败，点击重试");
                t.setGravity(Gravity.CENTER);
                t.setBackgroundColor(Color.WHITE);
                errorView = t;
            }
            View reload = b.errorClickId != 0 && b.errorClickId != -1 ? errorView.findViewById(b.errorClickId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                hideErrorView();
                webView.reload();
            });
            errorView.setClickable(true);
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                hideErrorView();
                webView.loadUrl(url);
            }

            @Override
            public void loadData(String data, String mimeType, String encoding) {
                hideErrorView();
                webView.loadData(data, mimeType, encoding);
            }

            @Override
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
                hideErrorView();
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }

            @Override
            public void reload() {
                hideErrorView();
                webView.reload();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
                frame.removeAllViews();
                webView.destroy();
            }
        };
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(activity, parent, params);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            common = new CommonBuilder(activity, parent, params);
        }

        /** color -1 keeps the theme's colour; height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            common.indicator = true;
            common.indicatorColor = color;
            common.indicatorHeightDp = heightDp;
            return common;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams parentParams;
        boolean indicator;
        int indicatorColor = -1;
        int indicatorHeightDp = 3;
        WebChromeClient chromeClient;
        WebViewClient webViewClient;
        IAgentWebSettings settings;
        int errorLayout = -1;
        int errorClickId = -1;
        SecurityType security = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays ways = DefaultWebClient.OpenOtherPageWays.ASK;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.parentParams = params;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            security = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.ways = ways;
            return this;
        }

        /** Links to other apps that no app on the device can open are swallowed. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!ready) {
                agentWeb.ready();
                ready = true;
            }
            return this;
        }

        /** Loads url (nothing for an empty one) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            ready();
            if (url != null && !url.isEmpty()) agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }
    }
}
