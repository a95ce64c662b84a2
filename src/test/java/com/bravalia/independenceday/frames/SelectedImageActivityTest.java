/*
 * Opens the editor through a real FramesActivity with a 2x1 photo whose pixels give known results.
 * The opaque pixel has three distinct channels, and the half-transparent grey pixel checks alpha.
 * Tests cover the frame and effect panels, effects that land after a delay, the text dialog with
 * its colour picker, dragging, and saving and sharing to external storage. press finds toolbar
 * buttons by label and idles the main looper so posted work has run.
 */
package com.bravalia.independenceday.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The editor as the app opens it: a photo in Global, then frame3 tapped in FramesActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectedImageActivityTest {
    /**
     * The same Global the editor reads; the photo must be stored in it before the editor starts.
     */
    private final Global global = (Global) RuntimeEnvironment.getApplication();
    private final Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
    private Intent started;
    private SelectedImageActivity editor;

    @Before
    public void openEditorOnFrame3() {
        // Pixel (0,0) is opaque rgb(200, 100, 51). Pixel (1,0) is grey 100 with alpha 128, used to
        // check that effects keep alpha.
        photo.setPixel(0, 0, Color.rgb(200, 100, 51));
        photo.setPixel(1, 0, Color.argb(128, 100, 100, 100));
        global.setSelectedBitmap(photo);
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class).setup().get();
        // Clicking frame3 in FramesActivity makes the intent carry the resource id exactly as the
        // app sends it.
        frames.findViewById(R.id.frame3).performClick();
        started = shadowOf(frames).getNextStartedActivity();
        editor = Robolectric.buildActivity(SelectedImageActivity.class, started).setup().get();
    }

    /**
     * Clicks every button whose text matches. A label that matches nothing does nothing, so a
     * renamed button makes the click silently not happen.
     */
    private void press(String word) {
        ViewGroup bar = (ViewGroup) editor.findViewById(R.id.buttons);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((Button) bar.getChildAt(i)).getText().toString().equals(word)) {
                bar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageView view(int id) {
        return (ImageView) editor.findViewById(id);
    }

    private int frameColor() {
        // Only the frame bitmap's top-left pixel is sampled to tell frames apart.
        return ((BitmapDrawable) view(R.id.imageview_id).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private Bitmap shownPhoto() {
        return ((BitmapDrawable) view(R.id.iv_mov).getDrawable()).getBitmap();
    }

    private File savedFile() {
        // listFiles is null if the folder is missing, so with nothing saved this fails with an
        // exception rather than the assertion; exactly one file is required.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Independence_Frames")
                .listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void tappedFrameShowsOverThePhoto() {
        assertEquals(SelectedImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.id.frame3, started.getIntExtra("pos", 0));
        // The frame's top-left pixel identifies frame3's drawable. The photo view still holds the
        // very bitmap from Global, unfiltered.
        assertEquals(0xFF000080, frameColor());
        assertSame(photo, shownPhoto());
    }

    @Test
    public void panelsToggleAndAFrameTapSetsThatFrame() {
        View frames = editor.findViewById(R.id.frames_scroll);
        View effects = editor.findViewById(R.id.effects_scroll);
        // Effects and then Frames shows that opening one panel closes the other; a second Effects
        // press hides it, so each button toggles its own panel.
        press("Effects");
        press("Frames");
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(View.GONE, effects.getVisibility());
        press("Effects");
        assertEquals(View.GONE, frames.getVisibility());
        assertEquals(View.VISIBLE, effects.getVisibility());
        press("Effects");
        assertEquals(View.GONE, effects.getVisibility());
        press("Frames");
        // Tapping a frame in the panel swaps the frame and also hides the panel.
        view(R.id.frame7).performClick();
        assertEquals(0xFF00ACC1, frameColor());
        assertEquals(View.GONE, frames.getVisibility());
    }

    @Test
    public void effectsFollowTheirPixelRulesAfterOneSecond() {
        // From 200, 100, 51: effect4's row equals adding 80 with a cap at 255 (280 capped to 255,
        // 180, 131). Effect6's row equals rounding down to multiples of 64 (192, 64, 0). Effect5's
        // row keeps red only.
        int[][] cases = { // effect, then red, green, blue of the opaque pixel
                { R.id.effect1, 157, 137, 117 }, { R.id.effect4, 255, 180, 131 },
                { R.id.effect5, 200, 0, 0 }, { R.id.effect6, 192, 64, 0 } };
        for (int[] c : cases) {
            Bitmap before = shownPhoto();
            view(c[0]).performClick();
            // Right after the click the old bitmap is still shown; the new one appears only after
            // the one-second delay.
            assertSame(before, shownPhoto());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Bitmap shown = shownPhoto();
            assertEquals(Color.rgb(c[1], c[2], c[3]), shown.getPixel(0, 0));
            // Every checked effect except effect1 must keep the half-transparent pixel's alpha of
            // 128.
            if (c[0] != R.id.effect1) {
                assertEquals(128, Color.alpha(shown.getPixel(1, 0)));
            }
        }
        view(R.id.effect2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int gray = shownPhoto().getPixel(0, 0);
        // effect2 is checked only for equal channels, a grey of any level.
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));

        view(R.id.effect7).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // effect7 works through a colour filter on the view rather than a new bitmap.
        assertNotNull(view(R.id.iv_mov).getColorFilter());
        view(R.id.effect3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // effect3 clears the filter and brings back the original photo object.
        assertNull(view(R.id.iv_mov).getColorFilter());
        assertSame(photo, shownPhoto());
    }

    @Test
    public void textOkPutsTextFontAndColourAndCancelChangesNothing() {
        press("Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_view)).setText("  Jai Hind ");
        ((Spinner) dialog.findViewById(R.id.spinner_text_style)).setSelection(2);
        dialog.findViewById(R.id.ibtn_color_text).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The swatch GridLayout is the first child of the dialog's content frame, and swatches are
        // told apart by their GradientDrawable fill.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            if (((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor() == Color.BLUE) {
                swatch.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A swatch tap closes the picker and paints the text dialog's colour button with the
        // chosen colour.
        assertFalse(picker.isShowing());
        assertEquals(Color.BLUE, ((ColorDrawable) dialog.findViewById(R.id.ibtn_color_text).getBackground()).getColor());
        dialog.findViewById(R.id.btn_ok).performClick();

        TextView overlay = (TextView) ((ViewGroup) editor.findViewById(R.id.frame_txt)).getChildAt(0);
        assertEquals("Jai Hind", overlay.getText().toString());
        assertEquals(Color.BLUE, overlay.getCurrentTextColor());
        // Spinner position 2 is stored in Global as the font index, and a typeface is set on the
        // overlay.
        assertEquals(2, global.getFontIndex());
        assertNotNull(overlay.getTypeface());

        press("Text");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_view)).setText("Other");
        // Cancel must leave the earlier overlay text as it was.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals("Jai Hind", overlay.getText().toString());
    }

    @Test
    public void dragMovesThePhoto() {
        View photoView = view(R.id.iv_mov);
        float x = photoView.getX();
        float y = photoView.getY();
        long now = SystemClock.uptimeMillis();
        // Down at (10, 10), then move to (40, 50): the view must shift by the 30 and 40 pixel
        // difference, so a drag moves it by the finger's offset instead of jumping to the touch
        // point.
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 50, 0));
        assertEquals(x + 30, photoView.getX(), 0.01);
        assertEquals(y + 40, photoView.getY(), 0.01);
    }

    @Test
    public void saveWritesThePngAndAsksForARatingUntilOk() {
        press("Save");
        File saved = savedFile();
        assertTrue(saved.getName().matches("image\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        View rl = editor.findViewById(R.id.rl);
        // The PNG has the rl container's size, so the saved image is that container drawn as
        // shown.
        assertEquals(rl.getWidth(), png.getWidth());
        assertEquals(rl.getHeight(), png.getHeight());

        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // With checkActivities on, the rating button's store intent finds no activity and the
        // editor shows a toast instead.
        shadowOf(editor.getApplication()).checkActivities(true);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
        // Accepting stores rate_status "1" in Rate_Preferences. A later Save must show no further
        // dialog, checked by the unchanged count of shown dialogs.
        assertEquals("1", editor.getSharedPreferences("Rate_Preferences", 0).getString("rate_status", "0"));
        int shown = ShadowDialog.getShownDialogs().size();
        press("Save");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void shareSavesThenOffersTheFile() {
        press("Share");
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Share saves first, and the chooser's send intent points at that same file as a file Uri.
        assertEquals(Uri.fromFile(savedFile()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFailedWriteSaysSoAndSharesNothing() throws Exception {
        // A plain file where the folder should be makes the write fail. Share must then show a
        // toast, start nothing and show no rating dialog.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Independence_Frames")
                .createNewFile());
        press("Share");
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backButtonFinishes() {
        // Back only finishes the editor.
        press("Back");
        assertTrue(editor.isFinishing());
    }
}
