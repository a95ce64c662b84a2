/*
 * Shows the app's privacy policy page in a WebView under an action bar whose up arrow closes the
 * screen.
 */
package com.bravalia.independenceday.frames;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PivacyPolicy extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so the action bar is requested and
        // configured first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Privacy Policy");

        setContentView(R.layout.privacy);


        webView = (WebView) findViewById(R.id.privacy);
        // With a plain WebViewClient set, links tapped in the page load inside this WebView
        // instead of opening an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl("http://policy.example/privacy-policy-and-disclaimer.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        int itemId = item.getItemId();
        switch (itemId) {

            // The action bar's up arrow finishes this activity and returns to the screen that
            // opened it.
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;

    }
}
