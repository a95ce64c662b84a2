/*
 * Tapping the preview image opens a dialog offering camera or gallery. Each option starts an
 * activity for a result, and onActivityResult turns the returned image into a bitmap shown in the
 * preview and handed to the Global application object. The camera path decodes temp.jpg
 * synchronously, then scales and EXIF-rotates it; the gallery path passes the URI to Glide and
 * finishes asynchronously. The frames button opens FramesActivity only once imageSelected is true,
 * then shows whichever interstitial is ready: Facebook first, AdMob second, or a one-off AdMob ad.
 * A Facebook native ad with AdMob fallback fills the banner slot, and onDestroy frees the camera
 * bitmap.
 */
package com.bravalia.independenceday.frames;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.IOException;

/**
 * Picks a photo from the camera (request 111) or the gallery (request 222). The result goes to
 * Global via setSelectedBitmap and to the preview. imageSelected gates the move to FramesActivity.
 */
public class HomeScreen extends Activity {

    /**
     * Taken from getApplication() in onCreate; the cast needs the app's Application object to be a
     * Global.
     */
    Global globalApp;
    ImageView photoImageView;
    TextView gotoFramesView;
    NativeAd nativeAd;
    /**
     * On the camera path it first holds the external storage directory and becomes temp.jpg only
     * if the scan finds that name; the gallery path sets it from FileUtils.fromUri.
     */
    File imageFile;
    /**
     * Holds only the camera path's scaled, unrotated bitmap, which onDestroy recycles; the gallery
     * path's bitmap is a callback parameter that shadows this field.
     */
    Bitmap bitmap;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Set true only after a bitmap reaches both Global and the preview, and never reset, so a
     * later failed pick leaves the earlier image usable.
     */
    boolean imageSelected = false;
    /**
     * Built during field initialisation with this activity as context, before onCreate runs; its
     * listener is attached and its first load started in onCreate.
     */
    InterstitialAd facebookInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as the user cancelling, is ignored, and imageSelected and the
        // preview keep their previous values.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // Camera result: look for the captured temp.jpg in external storage
                imageFile = new File(Environment.getExternalStorageDirectory().toString());
                // Scans only the top level of external storage for the name passed as EXTRA_OUTPUT
                // in the camera intent. With no match, imageFile stays the directory, decodeFile
                // then returns null, and the getWidth() call throws into the catch below.
                for (File temp : imageFile.listFiles()) {

                    if (temp.getName().equals("temp.jpg")) {
                        imageFile = temp;
                        break;
                    }
                }
                try {
                    int inWidth = 400;

                    // Stays 0 for ORIENTATION_NORMAL, for the flip values, or when the EXIF read
                    // fails.
                    int rotateImageDegree = 0;
                    try {
                        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);


                        // postRotate turns clockwise, so a ROTATE_90 tag, for example, yields a 90
                        // degree turn that stands a sideways sensor image upright.
                        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            rotateImageDegree = 270;
                        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotateImageDegree = 180;
                        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotateImageDegree = 90;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

                    // Scale to a fixed width, keeping the aspect ratio
                    double widthScale = inWidth / (double) bitmap.getWidth();
                    // Example: a 3000x4000 photo gives widthScale 400/3000 = 0.1333 and
                    // targetHeight (int)(4000 × 0.1333) = 533, so 400x533. Scaling runs before
                    // rotation, so after a 90 or 270 degree turn the stored bitmap is 533x400.
                    int targetHeight = (int) (bitmap.getHeight() * widthScale);
                    bitmap = Bitmap.createScaledBitmap(bitmap, inWidth, targetHeight, true);

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotateImageDegree);

                    // Two separate rotated copies are made with the same matrix, so Global and the
                    // preview never share one bitmap object, and neither is the field that
                    // onDestroy recycles.
                    globalApp.setSelectedBitmap(Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                    photoImageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(), matrix, true));

                    imageSelected = true;


                } catch (Exception e) {
                    // Unlike the gallery path, a failure here is only logged; no toast is shown
                    // and imageSelected keeps its old value.
                    e.printStackTrace();

                }

            } else if (requestCode == 222) {

                // The picker returns the chosen image as a content URI in the result intent.
                Uri pickedImageUri = data.getData();
                try {

                    // Any exception from this conversion or from starting the Glide request lands
                    // in the catch below and shows a toast.
                    imageFile = FileUtils.fromUri(this, pickedImageUri);

                    // Glide decodes off the main thread with 400x400 as the requested size, so
                    // imageSelected turns true only later; a tap on the frames button before then
                    // still gets the warning toast. Load failures after this call do not reach the
                    // catch.
                    Glide.with(this)
                            .load(imageFile)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(400, 400) {
                                @Override
                                public void onResourceReady(Bitmap bitmap,
                                        GlideAnimation<? super Bitmap> glideAnimation) {

                                    globalApp.setSelectedBitmap(bitmap);
                                    photoImageView.setImageBitmap(bitmap);

                                    imageSelected = true;
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                }


            }
        }


    }

    /**
     * Only finishes this activity, with no confirm dialog, returning to whatever started it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_homescreen);

        // Unlike Home, this listener's onAdClosed() only reloads and does not navigate, because
        // FramesActivity is already started before any ad is shown.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });

        loadInterstitialAd();

        // Only onInterstitialDismissed acts: it reloads so that the next frames click can show the
        // Facebook ad again. Errors are ignored, so after a failed load isAdLoaded() stays false
        // and clicks fall through to AdMob.
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitialAd.loadAd();
            }
        });

        facebookInterstitialAd.loadAd();

        // Assigned here, before any result or click callback can run, since those arrive only
        // after onCreate returns.
        globalApp = (Global) getApplication();

        gotoFramesView = (TextView) findViewById(R.id.tv_goto_frames);
        // Same native-ad setup as Home, differing only in the button colour.
        nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdViewAttributes adViewAttributes;

                adViewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.parseColor("#DD2C00"))
                        .setTitleTextColor(Color.parseColor("#FFFFFF"))
                        .setDescriptionTextColor(Color.parseColor("#ffffff"))
                        .setButtonColor(Color.parseColor("#f101a6"))
                        .setButtonTextColor(Color.parseColor("#ffffff"));

                View adView = NativeAdView.render(HomeScreen.this, nativeAd, NativeAdView.Type.HEIGHT_120, adViewAttributes);

                // native_ad_container must be a RelativeLayout in activity_homescreen, or this
                // cast throws when the ad arrives.
                RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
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

        nativeAd.loadAd();

        photoImageView = (ImageView) findViewById(R.id.choose_photo);
        gotoFramesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selected image nothing starts and no ad is shown; only the toast below
                // appears.
                if (imageSelected) {

                    // FramesActivity starts first, and an ad may then show over it.
                    // facebookInterstitialAd's isAdLoaded() is checked before the AdMob
                    // isLoaded(), so the Facebook branch wins when both are true.
                    Intent i = new Intent(getApplicationContext(), FramesActivity.class);
                    startActivity(i);

                    if (facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        // Neither shared ad is ready: a one-off AdMob interstitial is built that
                        // shows itself over FramesActivity once loaded and is not reloaded
                        // afterwards.
                        final com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(HomeScreen.this);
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
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select An Image !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A fresh dialog is built on every tap; each option starts its activity and then
                // dismisses the dialog.
                final Dialog dialog = new Dialog(HomeScreen.this);
                dialog.setTitle("Select Image ");

                dialog.setContentView(R.layout.dialog_layout);
                LinearLayout cameraText = (LinearLayout) dialog.findViewById(R.id.camera_text);
                cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);


                        // The camera writes the full-size photo to temp.jpg at the top of external
                        // storage. The 111 branch of onActivityResult then looks for that exact
                        // name, so the two names must match.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                        "temp.jpg")));
                        startActivityForResult(intent, 111);
                        dialog.dismiss();
                    }
                });
                LinearLayout galleryText = (LinearLayout) dialog.findViewById(R.id.gallery_text);
                galleryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 222 routes the picked URI to the gallery branch of
                        // onActivityResult.
                        startActivityForResult(intent, 222);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Recycles only the field, the camera path's unrotated scaled bitmap; the rotated copies
        // in Global and the preview are separate objects and are left alone. System.gc() is only a
        // hint to the runtime.
        try {
            if (null != bitmap) {
                bitmap.recycle();
            }
            bitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }
}
