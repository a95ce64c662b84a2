/*
 * Drives HomeScreen's photo choice under Robolectric with native graphics. Each test picks camera
 * or gallery from the source dialog and writes a known picture where the request points. It then
 * delivers the result and inspects the bitmap kept in Global and shown in choose_photo. The red
 * top-left quarter from writePicture shows any rotation by where the red lands.
 */
package com.bravalia.independenceday.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    /**
     * JUnit makes a new instance per test method, so every test starts with a fresh activity.
     */
    private final HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
    /**
     * The same Global object that HomeScreen writes the chosen bitmap into.
     */
    private final Global global = (Global) screen.getApplication();

    /** An 800x600 picture, red in its top-left quarter and blue elsewhere. */
    static void writePicture(File file, Bitmap.CompressFormat format) throws Exception {
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Covers x 0..400 and y 0..300, exactly the top-left quarter of 800x600.
        new Canvas(picture).drawRect(0, 0, 400, 300, red);
        // Parent folders are created, so callers may target a folder that does not exist yet, as
        // FilesScreenTest does.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 keeps the JPEG close to the source colours; PNG ignores the quality value.
        picture.compress(format, 100, out);
        out.close();
    }

    /**
     * Taps the preview to open the source dialog, taps the given option in it, and returns the
     * for-result request HomeScreen then started.
     */
    private IntentForResult chooseFrom(int option) {
        screen.findViewById(R.id.choose_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /**
     * The device's media provider, as far as the camera intent needs it: Android turns the file:
     * EXTRA_OUTPUT of an app that targets SDK 22 into the Uri this returns: the file's own.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private IntentForResult takePhoto(int orientation) throws Exception {
        // The provider must be registered before the camera option is tapped, because that tap
        // builds the request that goes through it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        IntentForResult request = chooseFrom(R.id.camera_text);
        // The picture is written exactly where the request's EXTRA_OUTPUT points, doing the camera
        // app's part.
        File photo = new File(((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(photo, Bitmap.CompressFormat.JPEG);
        // The orientation tag is set on the saved JPEG, and saveAttributes writes it into the file
        // before the result is delivered.
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // The result carries no data intent, so the picture can reach HomeScreen only through the
        // file at EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        return request;
    }

    private void pickFromGallery() throws Exception {
        IntentForResult request = chooseFrom(R.id.gallery_text);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(222, request.requestCode);
        // The picture is kept in app-private files and handed over as a file Uri, so the gallery
        // path needs no provider.
        File picture = new File(screen.getFilesDir(), "gallery.png");
        writePicture(picture, Bitmap.CompressFormat.PNG);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Glide decodes on its own threads and hands the bitmap over on the main looper.
        for (int wait = 0; wait < 500 && global.getSelectedBitmap() == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Bitmap shownPhoto() {
        // The preview must hold a BitmapDrawable, or this cast fails the test.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.choose_photo)).getDrawable())
                .getBitmap();
    }

    @Test
    public void cameraPhotoIsScaledToWidth400AndTurned() throws Exception {
        // 800x600 scaled to width 400 gives 400x300, and a 90-degree turn swaps that to 300x400.
        IntentForResult request = takePhoto(ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        assertEquals(111, request.requestCode);
        // The request names temp.jpg; takePhoto has already written the picture there.
        assertEquals("temp.jpg", ((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))
                .getLastPathSegment());
        for (Bitmap photo : new Bitmap[] { global.getSelectedBitmap(), shownPhoto() }) {
            assertEquals(300, photo.getWidth());
            assertEquals(400, photo.getHeight());
        }
    }

    /** Where the red quarter lands for each EXIF orientation; a cancelled result changes nothing. */
    @Test
    public void exifOrientationTurnsThePhotoAndCancelKeepsIt() throws Exception {
        // Each point is the centre of where the red quarter must land. Upright, it sits at (100,
        // 75) of 400x300. Turned 90 degrees clockwise, the top-left quarter becomes x 150..300, y
        // 0..200 of 300x400, centre (225, 100). At 180 degrees it becomes the bottom-right, centre
        // (300, 225). At 270 degrees it becomes x 0..150, y 200..400, centre (75, 300).
        int[][] cases = { // orientation, width, height, x and y of the red quarter
                { ExifInterface.ORIENTATION_NORMAL, 400, 300, 100, 75 },
                { ExifInterface.ORIENTATION_ROTATE_90, 300, 400, 225, 100 },
                { ExifInterface.ORIENTATION_ROTATE_180, 400, 300, 300, 225 },
                { ExifInterface.ORIENTATION_ROTATE_270, 300, 400, 75, 300 } };
        for (int[] c : cases) {
            takePhoto(c[0]);
            Bitmap photo = global.getSelectedBitmap();
            assertEquals(c[1], photo.getWidth());
            assertEquals(c[2], photo.getHeight());
            int pixel = photo.getPixel(c[3], c[4]);
            // Thresholds instead of exact values allow for JPEG loss and scaling blur.
            assertTrue("orientation " + c[0], Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
        Bitmap kept = global.getSelectedBitmap();
        // The provider from the earlier takePhoto calls is still registered, so the camera request
        // can be built again here.
        IntentForResult request = chooseFrom(R.id.camera_text);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // Checked by identity: a cancelled result must leave the very same bitmap object in
        // Global.
        assertSame(kept, global.getSelectedBitmap());
    }

    @Test
    public void galleryPhotoGoesToGlobalAndThePreview() throws Exception {
        pickFromGallery();
        Bitmap photo = global.getSelectedBitmap();
        // Identity, not equality: one bitmap object must go both to Global and to the preview.
        assertSame(photo, shownPhoto());
        // Glide keeps a picture that is no more than twice the 400x400 target whole.
        assertEquals(800, photo.getWidth());
        // (100, 75) lies inside the red quarter, and PNG is lossless, so the exact colour can be
        // expected.
        assertEquals(Color.RED, photo.getPixel(100, 75));
    }

    @Test
    public void goToFramesNeedsAPhoto() throws Exception {
        // Without a photo the button only shows a toast and starts nothing.
        screen.findViewById(R.id.tv_goto_frames).performClick();
        assertEquals("Please Select An Image !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        pickFromGallery();
        screen.findViewById(R.id.tv_goto_frames).performClick();
        assertEquals(FramesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishes() {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
