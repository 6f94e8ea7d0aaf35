package com.ralretra.socialapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralretra.socialapp.R;

public class VisitFreeAppActivity extends AppCompatActivity {
    WebView wvFreeApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_free_app);
        addControls();
        addEvents();
    }

    private void addEvents() {
        // keep the page and its links inside the app
        wvFreeApp.setWebViewClient(new WebViewClient());
    }

    private void addControls() {
        setTitle(getIntent().getStringExtra("name"));
        wvFreeApp = (WebView) findViewById(R.id.wvFreeApp);
        wvFreeApp.getSettings().setJavaScriptEnabled(true);
        // The load starts before addEvents sets the WebViewClient; the client is in place once
        // onCreate returns, so later link taps stay in this WebView.
        wvFreeApp.loadUrl(getIntent().getStringExtra("link"));
    }
}
