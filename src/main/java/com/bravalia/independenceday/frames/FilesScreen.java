/*
 * Reads the folder's .png files once in onCreate, sorts them, and backs a grid adapter with that
 * array for the whole life of the activity, so files saved later appear only when the screen is
 * opened again. Each cell decodes its file into an ImageView of fixed 300-pixel height.
 */
package com.bravalia.independenceday.frames;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * Shows the PNGs that SelectedImageActivity saved under Independence_Frames on external storage.
 * With no folder or no file the grid is empty and says so.
 */
public class FilesScreen extends Activity {
    File[] savedFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);

        File dest = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Independence_Frames/");
        // listFiles returns null when the folder is missing or is not a directory; the null branch
        // below turns that into an empty array so a first run shows the empty view.
        savedFiles = dest.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Only the lower-case suffix matches, so a file ending in .PNG is left out.
                return name.endsWith(".png");
            }
        });
        if (savedFiles == null) {
            savedFiles = new File[0];
        }
        // File sorts by path name, not by number: image10.png comes before image2.png.
        Arrays.sort(savedFiles);

        GridView grid = (GridView) findViewById(R.id.files_grid);
        // GridView shows this view only while the adapter's getCount is 0 and hides it otherwise.
        grid.setEmptyView(findViewById(R.id.files_empty));
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return savedFiles.length;
            }

            public Object getItem(int position) {
                return savedFiles[position];
            }

            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is; layout params and scale type are set again
                // anyway, so new and reused cells look alike.
                ImageView image = convertView == null ? new ImageView(FilesScreen.this)
                        : (ImageView) convertView;
                image.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // decodeFile runs each time a cell is bound and returns null for an unreadable
                // file, which leaves that cell blank.
                image.setImageBitmap(BitmapFactory.decodeFile(savedFiles[position].getPath()));
                return image;
            }
        });
    }
}
