/*
 * Opens the page named in the "url" extra inside this screen, with JavaScript on and the "title"
 * extra as the title. Back steps through the page history before it leaves the screen.
 */
package com.dravitro.library.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;

/** An in-app web page: the "title" extra as the title, the "url" extra shown in a WebView. */
public class AgentWebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links load in this WebView instead of being handed
        // to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the activity only once there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
