/*
 * Loads the page from the extras into a WebView that keeps navigation inside itself, under a title
 * bar whose back control goes through ActionClickListener.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;

import app.ui.listeners.ActionClickListener;

/**
 * Shows the page of the "url" extra under the "title" extra; back closes it.
 */
public final class WebViewActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;

    public TextView titleView;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_web_view_activity);
        titleView = findViewById(R.id.start_title);
        titleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.start_back).setOnClickListener(new ActionClickListener(this, 3));
        webView = findViewById(R.id.start_web_view);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the view blank instead of loading anything.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
