/*
 * News detail screen that fetches one article by the "code" intent extra and shows its title, date
 * and HTML body. initData issues the request and builds an AgentWeb view inside R.id.container
 * with an empty first page; handleMessage what 0 then fills the title and date and loads the body,
 * after fitImagesToWidth rewrites image sizes. The WebViewClient opens and closes the loading
 * dialog around page loads and refuses pages with certificate errors. onPause, onResume and
 * onDestroy pass the lifecycle on to AgentWeb.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.presenter.HomeFragmentPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CustomSettings;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.jsoup.nodes.Element;

/**
 * @ Describe : 新闻详情页
 */

public class NewsDetailActivity extends BaseActivity<HomeFragmentPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Article code read from the intent; passed to the presenter as is, even when null.
     */
    private String newsCode;

    /**
     * Created at the end of initData; handleMessage and the lifecycle methods all use it, so the
     * article reply must come after initData has finished.
     */
    protected AgentWeb agentWeb;

    /**
     * 设置图片的最大宽度：
     *
     * @param htmlString 需要解析的html
     * @return 返回img宽度为100%的html
     */
    public static String fitImagesToWidth(String htmlString) {
        // Jsoup builds a whole document, so the result includes html, head and body wrappers; for
        // example "<p><img src=a></p>" comes back as a full page whose img has width="100%" and
        // height="auto".
        Element doc = org.jsoup.Jsoup.parse(htmlString);
        for (Element img : doc.select("img")) {
            img.attr("width", "100%");
            img.attr("height", "auto");
        }
        return doc.toString();
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    /**
     * Each dialog call is wrapped in try/catch so a dialog failure is printed and never escapes
     * the web callbacks.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                ResponseDialog.closeLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                ResponseDialog.showLoading(NewsDetailActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {
                ResponseDialog.closeLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the page from loading at all when its certificate fails.
            handler.cancel();// 证书无效时不加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    };


    /**
     * The request is sent before the web view exists; only the reply handler touches agentWeb.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            newsCode = getIntent().getStringExtra("code");
        }

        LinearLayout mLinearLayout = this.findViewById(R.id.container);
        mPresenter.getNewsDetail(Message.obtain(this), newsCode);
        // The web view fills the container (-1 is MATCH_PARENT for both sides) and uses AgentWeb's
        // default progress indicator.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this).setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator(-1, 3);
        builder.setWebChromeClient(chromeClient);
        builder.setWebViewClient(webViewClient);
        builder.setAgentWebWebSettings(new CustomSettings());
        builder.setMainFrameErrorView(R.layout.agentweb_error_page, -1);
        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);
        // AgentWeb is told to intercept URLs it cannot handle, and to ask the user before opening
        // other pages.
        builder.interceptUnkownUrl();
        AgentWeb.PreAgentWeb agentWebs = builder.createAgentWeb();
        agentWebs.ready();
        // An empty URL starts a blank page; the article content is loaded into it later with
        // loadData.
        agentWeb = agentWebs.go("");
    }


    @Override
    public void showMessage(@NonNull String message) {
    }


    @Override
    public void handleMessage(@NonNull Message message) {

        switch (message.what) {
            case 0:
                // The cast assumes obj is a NewsDetailDto; empty title or date leaves the layout's
                // text in place.
                NewsDetailDto detailDto = (NewsDetailDto) message.obj;
                if (CheckUtils.isNotEmpty(detailDto.getTitle())) {
                    tvTitle.setText(detailDto.getTitle());
                }
                if (CheckUtils.isNotEmpty(detailDto.getPubDate())) {
                    tvTime.setText(detailDto.getPubDate());
                }
                // The body goes through fitImagesToWidth so images fit the screen, and is loaded
                // as UTF-8 HTML with no history URL.
                agentWeb.getUrlLoader().loadData(fitImagesToWidth(detailDto.getContent()), "text/html; charset=UTF-8", null);
                break;
        }

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_news_detai;
    }

    @Override
    public void onClicked(View view, int position, String tag) {
        if (position == 2) {//点击左边按钮
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String result = "onResult:" + requestCode + " onResult:" + resultCode;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases AgentWeb's WebView after the activity is destroyed.
        agentWeb.getWebLifeCycle().onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before super.onPause and resumed before super.onResume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


}
