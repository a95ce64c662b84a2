/*
 * Puts one click listener on fourteen frame views and starts the editor. The value sent on is a
 * layout resource id, not an index 0 to 13, so the receiver has to compare it against R.id values.
 */
package com.bravalia.independenceday.frames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the 14 frames. A tap opens SelectedImageActivity with the tapped view's id as "pos".
 */
public class FramesActivity extends Activity implements View.OnClickListener {
    /**
     * Every id here must exist in activity_frames, since onCreate calls setOnClickListener on each
     * findViewById result without a null check.
     */
    int[] frameIds = { R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5,
            R.id.frame6, R.id.frame7, R.id.frame8, R.id.frame9, R.id.frame10, R.id.frame11,
            R.id.frame12, R.id.frame13, R.id.frame14 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        for (int id : frameIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(getApplicationContext(), SelectedImageActivity.class);
        i.putExtra("pos", v.getId());
        startActivity(i);
    }
}
