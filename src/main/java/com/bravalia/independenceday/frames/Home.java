/*
 * Serves as the start screen: three text buttons lead to photo picking, the saved-files screen and
 * a store search, and the options menu opens the privacy policy. The two screen buttons share one
 * AdMob interstitial. A click stores its destination in afterAdScreen and shows the ad, and the
 * ad's onAdClosed() reloads it and opens that destination. When the shared ad is not ready, the
 * click navigates at once and starts a one-off interstitial that shows itself on load. A Facebook
 * native ad fills the banner slot with an AdMob native express view as fallback, and Back asks
 * before leaving the app.
 */
package com.bravalia.independenceday.frames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Home extends Activity {
    TextView choosePhotoView, viewFilesView, moreAppsView;
    /**
     * Created in onCreate before the first loadInterstitialAd() call; loadInterstitialAd()
     * dereferences it, so calling that method any earlier would throw NullPointerException.
     */
    InterstitialAd interstitialAd;
    SharedPreferences ratePreferences;
    SharedPreferences.Editor ratePreferencesEditor;
    NativeAd nativeAd;
    // The screen that the shared interstitial's onAdClosed() opens, set by the click that showed
    // the ad.
    Class<?> afterAdScreen = HomeScreen.class;

    /**
     * Each call builds a fresh request on the same InterstitialAd instance. The listener's
     * onAdClosed() calls this again, so the one instance is reused rather than recreated.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Replaces the default finish with a confirm dialog; setCancelable(true) lets Back or an
     * outside tap dismiss it with the same effect as Cancel.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do You Want to Exit  ?");
        alert.setCancelable(true);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Yes first brings the launcher's home screen forward as a new task, then ends
                // this app's whole process rather than just this activity, so every other open
                // screen of the app goes with it.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ratePreferences = getSharedPreferences("Rate_Preferences", Context.MODE_PRIVATE);
        ratePreferencesEditor = ratePreferences.edit();

        // When onAdLoaded() fires, it renders the ad into native_ad_container. The AdMob view
        // adView1 is loaded only from onError, so it stays empty while the native ad succeeds.
        nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdViewAttributes adViewAttributes;

                // Color.parseColor throws IllegalArgumentException on a malformed string, so each
                // value here must stay a valid hex colour.
                adViewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.parseColor("#DD2C00"))
                        .setTitleTextColor(Color.parseColor("#FFFFFF"))
                        .setDescriptionTextColor(Color.parseColor("#ffffff"))
                        .setButtonColor(Color.parseColor("#4CAF50"))
                        .setButtonTextColor(Color.parseColor("#ffffff"));

                View adView = NativeAdView.render(Home.this, nativeAd, NativeAdView.Type.HEIGHT_120, adViewAttributes);

                // The cast requires native_ad_container in activity_home to be a RelativeLayout;
                // otherwise a ClassCastException is thrown when the ad arrives.
                RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                // Each call to onAdLoaded() appends another view, and nothing here removes an
                // earlier one.
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the AdMob native express ad
                NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView1);
                adView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Loading starts only after the listener is attached, so neither the loaded nor the error
        // callback can be missed.
        nativeAd.loadAd();

        choosePhotoView = (TextView) findViewById(R.id.tv_choose_photo);
        viewFilesView = (TextView) findViewById(R.id.tv_view_files);
        moreAppsView = (TextView) findViewById(R.id.tv_more_apps);

        interstitialAd = new InterstitialAd(this);
        // The same inter_id resource is used by the one-off interstitials built in the click
        // handlers, so all of them request the same ad unit.
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));

        interstitialAd.setAdListener(new AdListener() {

            // Both overrides only call super, and a failed load is not retried here; isLoaded()
            // then stays false, so clicks take the else branches below.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            // Reloads the shared interstitial before opening afterAdScreen, so an instance is
            // loading again for the next click.
            @Override
            public void onAdClosed() {
                loadInterstitialAd();

                // afterAdScreen is read when the ad closes, so the destination is whichever click
                // last called show().
                Intent i = new Intent(getApplicationContext(), afterAdScreen);
                startActivity(i);
                super.onAdClosed();
            }
        });

        // First load of the shared ad; until it completes, isLoaded() is false and both buttons
        // navigate directly.
        loadInterstitialAd();

        choosePhotoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If isLoaded() is true, show() is called on the shared instance and the
                // listener's onAdClosed() takes care of opening HomeScreen. Otherwise HomeScreen
                // opens at once.
                if (interstitialAd.isLoaded()) {
                    afterAdScreen = HomeScreen.class;
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(getApplicationContext(), HomeScreen.class);
                    startActivity(i);

                    // A separate one-off InterstitialAd rather than the shared one. Its listener
                    // shows it over HomeScreen as soon as it loads, and with no onAdClosed()
                    // override, closing it neither navigates nor reloads. Each such click creates
                    // another instance.
                    final InterstitialAd interstitial = new InterstitialAd(Home.this);
                    interstitial.setAdUnitId(getResources().getString(R.string.inter_id));

                    interstitial.setAdListener(new AdListener() {


                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            interstitial.show();
                        }
                    });
                    // Begin loading your interstitial.
                    interstitial.loadAd(new AdRequest.Builder().build());
                }
            }
        });

        viewFilesView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (interstitialAd.isLoaded()) {
                    // Same flow as the photo button, but the stored destination is FilesScreen,
                    // which the shared listener's onAdClosed() then opens.
                    afterAdScreen = FilesScreen.class;
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(getApplicationContext(), FilesScreen.class);
                    startActivity(i);

                    // One-off fallback as in the photo button, shown over FilesScreen once it
                    // loads.
                    final InterstitialAd interstitial = new InterstitialAd(Home.this);
                    interstitial.setAdUnitId(getResources().getString(R.string.inter_id));

                    interstitial.setAdListener(new AdListener() {


                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            interstitial.show();
                        }
                    });
                    // Begin loading your interstitial.
                    interstitial.loadAd(new AdRequest.Builder().build());
                }
            }
        });

        moreAppsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent goToMarket;
                // With no installed app that handles market: URIs, a toast says so.
                goToMarket = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://search?q=pub:SampleDeveloper"));

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Home.this, "No app store found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // ret is true only for newmenu, which opens PivacyPolicy; every other id defers to the
        // superclass result.
        boolean ret = false;

        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.newmenu:
                Intent i = new Intent(getApplicationContext(), PivacyPolicy.class);
                startActivity(i);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }
}
