/*
 * A full-screen WebView with JavaScript enabled loads "urllink". The plain WebViewClient keeps
 * followed links inside this view rather than passing them to another app.
 */
package com.alvavia.WandD;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the web page "urllink" under the title "title". */
public class wandd extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        setTitle(getIntent().getStringExtra("title"));
        web.loadUrl(getIntent().getStringExtra("urllink"));
    }
}
