/*
 * Shows the option analysis for one task. initView reads the "taskid" extra and asks the presenter
 * for the data. The presenter hands the result back through update, which fills the task name and
 * time labels and renders the HTML that came with it in the WebView. The WebView is set up only
 * once data arrives, and onDestroy tears it down before the base class's own cleanup.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.ClassRankBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.ClassRankContract;
import com.qualavik.teacher.mvp.presenterimpl.ClassRankPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * （作业统计中）选项分析解析activity
 */

public class QuesRatioActivity extends BaseMvpActivity<ClassRankContract.ClassRankView,ClassRankContract.ClassRankPresenter> implements ClassRankContract.ClassRankView {

    /**
     * Filled in by the companion binding class. onDestroy destroys this view and sets the field to
     * null, so any later code must check it first.
     */
    @BindView(R.id.webview_quesratio)
    WebView mWebView;
    @BindView(R.id.text_taskname)
    TextView tvTaskName;
    @BindView(R.id.text_tasktime)
    TextView tvTaskTime;

    /**
     * Read from the "taskid" intent extra in initView and used only to build the request
     * parameters.
     */
    private String taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ques_ratio;
    }

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        taskId = getIntent().getStringExtra("taskid");
        // The request is started here and not in loadData, which is empty. Its result comes back
        // through update.
        getPresenter().getClassRankData(CommonServiceMapParams.getQuesRatioParams(taskId));
    }

    @Override
    protected ClassRankContract.ClassRankPresenter createPresenter() {
        return new ClassRankPresenterImpl();
    }

    @Override
    protected ClassRankContract.ClassRankView getIView() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void update(ClassRankBean bean) {
        // A null result leaves the labels and the WebView as they were.
        if (bean ==null){
            return;
        }
        tvTaskName.setText(bean.getTaskname());
        tvTaskTime.setText(bean.getTime());
        initWebView(mWebView,bean.getHtml());
    }

    @Override
    public void hideLoading() {
    }

    private void initWebView(WebView wvWebView, String html) {
        WebSettings webSettings = wvWebView.getSettings();
        // A fixed text zoom of 100 keeps the HTML at its own font sizes whatever the system font
        // scale is.
        webSettings.setTextZoom(100);
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        wvWebView.requestFocus();
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });

        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link opens inside this same WebView. Returning true marks the navigation
                // as handled here, so no outside browser is launched.
                wvWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        // Timers are resumed before loading because onDestroy pauses them, and pauseTimers acts on
        // every WebView in the process, not just this one.
        wvWebView.resumeTimers();
        // With a null base URL and a null history URL, the HTML string is loaded directly as UTF-8
        // text/html.
        wvWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // The teardown order is: stop loading, drop the cache and history, pause the timers,
        // detach the children, then destroy. The field is then nulled so nothing can reach the
        // destroyed view.
        if (mWebView!= null) {
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.pauseTimers();  // 小心这个！！！暂停整个 WebView 所有布局、解析、JS。
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView =null;
        }
        super.onDestroy();
    }

}
