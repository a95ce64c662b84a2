/*
 * Starts Home and checks each button by the intent it fires or the toast it shows. It also checks
 * both outcomes of the exit dialog, the interstitial ad's close before the files screen opens, and
 * the options menu route to the privacy page. Store and process effects are only recorded by
 * Robolectric shadows, not carried out.
 */
package com.bravalia.independenceday.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as the manifest does: Global, then the launcher activity Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup runs create, start, resume and visible, so the layout is attached and isShown can be
     * true.
     */
    private Home startHome() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    @Test
    public void startsWithGlobalAndFallsBackToTheAdMobView() {
        Home home = startHome();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        assertTrue(home.findViewById(R.id.tv_choose_photo).isShown());
        assertTrue(home.findViewById(R.id.tv_view_files).isShown());
        assertTrue(home.findViewById(R.id.tv_more_apps).isShown());
        assertTrue(home.findViewById(R.id.adView1) instanceof NativeExpressAdView);
        // Zero children means no native ad was inserted into the container; the layout's own ad
        // view is what remains.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void choosePhotoOpensHomeScreen() {
        Home home = startHome();
        home.findViewById(R.id.tv_choose_photo).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void moreAppsStartsTheMarketSearch() {
        Home home = startHome();
        home.findViewById(R.id.tv_more_apps).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("market://search?q=pub:SampleDeveloper"), next.getData());

        // With checkActivities on, startActivity throws when no activity matches the intent, as on
        // a device without a store; Home must catch that and toast.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.tv_more_apps).performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewFilesOpensFilesScreenOnceTheLoadedAdCloses() {
        Home home = startHome();
        // Reads the listener Home gave its interstitial through the library's private field named
        // listener. It then puts in an InterstitialAd subclass that reports loaded and calls
        // onAdClosed from show, so the click path through the ad's close callback is what is
        // tested. A rename of that library field breaks this test.
        final AdListener listener = ReflectionHelpers.getField(home.interstitialAd, "listener");
        home.interstitialAd = new InterstitialAd(home) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                listener.onAdClosed();
            }
        };
        home.findViewById(R.id.tv_view_files).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FilesScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExit() {
        Home home = startHome();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You Want to Exit  ?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses: the dialog closes, the activity stays and nothing is
        // started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal posted to the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button sends the user to the home screen with ACTION_MAIN and CATEGORY_HOME
        // and then kills the process, which the shadow only records.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void menuOpensThePrivacyPolicyAndUpFinishesIt() {
        Home home = startHome();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(home).clickMenuItem(R.id.newmenu));
        Intent next = shadowOf(home).getNextStartedActivity();
        PivacyPolicy policy = Robolectric.buildActivity(PivacyPolicy.class, next).setup().get();
        assertEquals("Privacy Policy", policy.getActionBar().getTitle().toString());
        WebView webView = (WebView) policy.findViewById(R.id.privacy);
        assertEquals("http://policy.example/privacy-policy-and-disclaimer.html",
                shadowOf(webView).getLastLoadedUrl());
        // android.R.id.home is the action bar's up item, and handling it finishes the policy page.
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
