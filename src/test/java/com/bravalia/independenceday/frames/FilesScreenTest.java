/*
 * Checks FilesScreen as it is reached from Home's view-files button. First there is no folder, so
 * the grid is empty and the empty view shows. After two PNGs are written, both grid cells must
 * hold a decoded drawable. Native graphics mode lets real PNG encoding and decoding run.
 */
package com.bravalia.independenceday.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesScreenTest {

    private FilesScreen openFromHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.tv_view_files).performClick();
        // The intent Home actually started is fed into a new FilesScreen, so the screen is built
        // from the same intent the app sends.
        return Robolectric.buildActivity(FilesScreen.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void showsEverySavedPngOrSaysThereIsNone() throws Exception {
        FilesScreen empty = openFromHome();
        assertEquals(0, ((GridView) empty.findViewById(R.id.files_grid)).getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.files_empty).getVisibility());

        File folder = new File(Environment.getExternalStorageDirectory(), "Independence_Frames");
        for (String name : new String[] { "image1.png", "image2.png" }) {
            HomeScreenTest.writePicture(new File(folder, name), Bitmap.CompressFormat.PNG);
        }
        // A second screen is opened because the file list is read only in onCreate.
        FilesScreen files = openFromHome();
        GridView grid = (GridView) files.findViewById(R.id.files_grid);
        assertEquals(View.GONE, files.findViewById(R.id.files_empty).getVisibility());
        // getChildCount counts laid-out cells, so this also checks that setup laid out both.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) grid.getChildAt(i)).getDrawable());
        }
    }
}
