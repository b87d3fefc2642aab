/*
 * Shows the privacy policy page in a WebView, with a back handler for a View click.
 */
package com.renraro.sax.video.player.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.renraro.sax.video.player.R;

public class PrivacyWebActivity extends AppCompatActivity {

    public WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);

        web = (WebView) findViewById(R.id.web);
        web.loadUrl("https://privacy.example/privacy-policy");

    }

    /**
     * Has the View-argument form of a click handler and delegates to onBackPressed.
     */
    public void back(View v) {

        this.onBackPressed();

    }
}
