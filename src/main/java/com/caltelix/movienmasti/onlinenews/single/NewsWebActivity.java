/*
 * Shows a news article's web page in a WebView, under a toolbar titled with the upper-cased vendor
 * name. Callers go through start, which puts the URL and vendor into intent extras that onCreate
 * reads back under the same keys. The progress bar is hidden when a page finishes and shown again
 * whenever the user follows a link inside the page.
 */
package com.caltelix.movienmasti.onlinenews.single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;

public class NewsWebActivity extends AppCompatActivity {


    /**
     * Only the toolbar id comes from com.dordevex.R. The other two come from the app's R class.
     */
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * The extra keys "url" and "vendor" must match the ones read in onCreate.
     */
    public static void start(Context context, String newsUrl, String vendor) {
        Intent starter = new Intent(context, NewsWebActivity.class);
        starter.putExtra("url", newsUrl);
        starter.putExtra("vendor", vendor);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_web_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        String url = getIntent().getStringExtra("url");
        String vendor = getIntent().getStringExtra("vendor");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // If the intent has no vendor extra, getStringExtra gives null and toUpperCase throws.
        getSupportActionBar().setTitle(vendor.toUpperCase());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page load, including the pages reached through links caught
                // below.
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressBar.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }
}
