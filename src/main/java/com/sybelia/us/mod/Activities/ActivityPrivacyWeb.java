/*
 * Shows a hosted privacy policy page in a WebView, with a progress bar and a back button that
 * finishes the activity. onCreate inflates the layout and binds webView and progressBar before it
 * calls loadPolicy, which uses both fields.
 */
package com.sybelia.us.mod.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.sybelia.us.mod.R;

public class ActivityPrivacyWeb extends AppCompatActivity {
    public WebView webView;
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadPolicy(){
        webView.getSettings().setJavaScriptEnabled(true);
        String url = "https://policy.example/PrivacyPolicy.html";
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible again on every progress event, so a later link load
                // shows it again until progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its host, loads in this same WebView. Returning true tells
                // WebView the load was handled here, so no outside app is chosen.
                view.loadUrl(url);
                return true;
            }
        });
    }
    public ProgressBar progressBar;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);

        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progressBar);
        loadPolicy();
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view){
        finish();
    }
}
