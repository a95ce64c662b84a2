/*
 * Lets the user compose a picture from the photo held in Global, one of fourteen frame drawables,
 * a color effect and a movable text overlay, then save or share the result as a PNG. onCreate
 * connects the frame and effect thumbnails to onClick and picks the starting frame from the "pos"
 * extra. selectframe and selecteffect toggle two panels, and the paired flags keep at most one
 * panel open. Effects one to six replace the shown bitmap with one computed from Global's selected
 * bitmap, so they do not stack, while effect7 filters whatever is shown. share and save both go
 * through saveImage, which renders the rl layout and may then ask for a rating.
 */
package com.bravalia.independenceday.frames;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gesture.touch.ImageTouchListener;
import com.squareup.picasso.Picasso;
import com.bravalia.independenceday.frames.ui.colorpicker.ColorPickerDialog;
import com.bravalia.independenceday.frames.ui.colorpicker.ColorPickerDialog.OnColorChangedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class SelectedImageActivity extends Activity implements View.OnClickListener {
	FrameLayout textFrame;
	TextOverlayView textOverlay;
	ImageView frame_image;
	ImageView frame1, frame2, frame3, frame4, frame5, frame6, frame7,
			frame8, frame9, frame10, frame11, frame12, frame13, frame14;
	ImageView effect1, effect2, effect3, effect4, effect5,effect6,effect7,img_mov;
	/**
	 * show_frames and show_effects mirror whether frames_scroll and effects_scroll are visible;
	 * selectframe, selecteffect and onClick always change a flag together with its panel.
	 */
	boolean show_frames = false;
	ProgressDialog progressDialog;
	GalleryAdapter ga;
	ScrollView frames_scroll, effects_scroll;
	Global application;
	boolean show_effects = false;
	Spinner spinner;
	ImageButton ib;
	EditText et;
	/**
	 * Asset font names. A spinner position and Global's font index both index this array, so they
	 * must stay within 0..7.
	 */
	String[] font_files = { "1.ttf", "2.ttf", "3.ttf", "4.ttf", "5.ttf",
			"6.ttf", "7.ttf", "8.ttf" };
	/**
	 * Fourteen frame drawables in the same order as frame1..frame14; GalleryAdapter shows one
	 * thumbnail per entry.
	 */
	Integer[] mImageIds = { R.drawable.frame1, R.drawable.frame2,
			R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
			R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
			R.drawable.frame9, R.drawable.frame10, R.drawable.frame11,
			R.drawable.frame12, R.drawable.frame13, R.drawable.frame14 };
	int index = 0;
	int text_size = 25;
	ImageFilters imgf = new ImageFilters();

	/**
	 * Spinner adapter whose rows all show the same sample text, each in the font at its position,
	 * so fonts are picked by look. The collapsed view and the drop-down rows come from the same
	 * method.
	 */
	public class FontSpinnerAdapter extends ArrayAdapter<String> {
		public FontSpinnerAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getFontRowView(position, convertView, parent);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getFontRowView(position, convertView, parent);
		}

		/**
		 * A fresh row is inflated and the Typeface loaded from assets on every call, with
		 * convertView ignored, so each shown row costs one asset load.
		 */
		public View getFontRowView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater
					.inflate(R.layout.spinner_row, parent, false);
			TextView tv = (TextView) row.findViewById(R.id.textView1);
			tv.setText("Independence Day");
			Typeface font = Typeface.createFromAsset(getAssets(),
					font_files[position]);
			tv.setTypeface(font);
			return row;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_selected_image);
		frames_scroll = (ScrollView) findViewById(R.id.frames_scroll);
		effects_scroll = (ScrollView) findViewById(R.id.effects_scroll);
		// Both panels start hidden, which matches the two flags starting false.
		frames_scroll.setVisibility(View.GONE);
		effects_scroll.setVisibility(View.GONE);
		frame1 = (ImageView) findViewById(R.id.frame1);
		frame2 = (ImageView) findViewById(R.id.frame2);
		frame3 = (ImageView) findViewById(R.id.frame3);
		frame4 = (ImageView) findViewById(R.id.frame4);
		frame5 = (ImageView) findViewById(R.id.frame5);
		frame6 = (ImageView) findViewById(R.id.frame6);
		frame7 = (ImageView) findViewById(R.id.frame7);
		frame8 = (ImageView) findViewById(R.id.frame8);
		frame9 = (ImageView) findViewById(R.id.frame9);
		frame10 = (ImageView) findViewById(R.id.frame10);
		frame11 = (ImageView) findViewById(R.id.frame11);
		frame12 = (ImageView) findViewById(R.id.frame12);
		frame13 = (ImageView) findViewById(R.id.frame13);
		frame14 = (ImageView) findViewById(R.id.frame14);

		frame1.setOnClickListener(this);
		frame2.setOnClickListener(this);
		frame3.setOnClickListener(this);
		frame4.setOnClickListener(this);
		frame5.setOnClickListener(this);
		frame6.setOnClickListener(this);
		frame7.setOnClickListener(this);
		frame8.setOnClickListener(this);
		frame9.setOnClickListener(this);
		frame10.setOnClickListener(this);
		frame11.setOnClickListener(this);
		frame12.setOnClickListener(this);
		frame13.setOnClickListener(this);
		frame14.setOnClickListener(this);

		effect1 = (ImageView) findViewById(R.id.effect1);
		effect2 = (ImageView) findViewById(R.id.effect2);
		effect3 = (ImageView) findViewById(R.id.effect3);
		effect4 = (ImageView) findViewById(R.id.effect4);
		effect5 = (ImageView) findViewById(R.id.effect5);
		effect6 = (ImageView) findViewById(R.id.effect6);
		effect7 = (ImageView) findViewById(R.id.effect7);


		effect1.setOnClickListener(this);
		effect2.setOnClickListener(this);
		effect3.setOnClickListener(this);
		effect4.setOnClickListener(this);
		effect5.setOnClickListener(this);
		effect6.setOnClickListener(this);
		effect7.setOnClickListener(this);


		ga = new GalleryAdapter(this);
		textOverlay = new TextOverlayView(getApplicationContext());
		textFrame = (FrameLayout) findViewById(R.id.frame_txt);
		textFrame.addView(textOverlay);
		frame_image = (ImageView) findViewById(R.id.imageview_id);
		img_mov = (ImageView) findViewById(R.id.iv_mov);
		application = (Global) getApplication();
		// The photo starts as Global's selected bitmap. applyEffect later replaces what is shown
		// but reads back this same source bitmap each time.
		img_mov.setImageBitmap(application.getSelectedBitmap());

		img_mov.setOnTouchListener(new ImageTouchListener());

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes raw pixels, not density-scaled units, so the photo's starting position
		// differs across screen densities.
		layoutParams.setMargins(50, 100, 500, 100);

		img_mov.setLayoutParams(layoutParams);
		// "pos" is expected to hold a frame view id, not an index. The default 0 matches no case,
		// so frame_image then keeps whatever the layout set.
		int pos = getIntent().getIntExtra("pos", 0);

		// Same id-to-drawable mapping as in onClick, so a new frame has to be added to both
		// switches and to mImageIds.
		switch (pos) {
		case R.id.frame1:
			frame_image.setImageResource(R.drawable.frame1);
			break;
		case R.id.frame2:
			frame_image.setImageResource(R.drawable.frame2);
			break;
		case R.id.frame3:
			frame_image.setImageResource(R.drawable.frame3);
			break;
		case R.id.frame4:
			frame_image.setImageResource(R.drawable.frame4);
			break;
		case R.id.frame5:
			frame_image.setImageResource(R.drawable.frame5);
			break;
		case R.id.frame6:
			frame_image.setImageResource(R.drawable.frame6);
			break; case R.id.frame7:
			frame_image.setImageResource(R.drawable.frame7);
			break;
		case R.id.frame8:
			frame_image.setImageResource(R.drawable.frame8);
			break;
		case R.id.frame9:
			frame_image.setImageResource(R.drawable.frame9);
			break;
		case R.id.frame10:
			frame_image.setImageResource(R.drawable.frame10);
			break; case R.id.frame11:
			frame_image.setImageResource(R.drawable.frame11);
			break;
		case R.id.frame12:
			frame_image.setImageResource(R.drawable.frame12);
			break;
		case R.id.frame13:
			frame_image.setImageResource(R.drawable.frame13);
			break;
		case R.id.frame14:
			frame_image.setImageResource(R.drawable.frame14);
			break;
		}

	}

	/**
	 * Captures the R.id.rl layout as drawn, with frame, photo and text overlay, and writes it as a
	 * PNG under Independence_Frames on external storage. It must run after layout. A zero width or
	 * height makes createBitmap throw. Returns null when the file can't be written.
	 */
	private File saveImage() {
		final Calendar c = Calendar.getInstance();
		RelativeLayout frame_layout = (RelativeLayout) findViewById(R.id.rl);
		// ARGB_8888 takes four bytes per pixel. For example, a 1080 by 1500 layout needs about 6.5
		// MB before compression.
		Bitmap bitmap = Bitmap.createBitmap(frame_layout.getWidth(),
				frame_layout.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		// Drawing the layout reproduces its current state, including where the photo was moved and
		// any color filter on img_mov.
		frame_layout.draw(canvas);
		File sdcard = Environment.getExternalStorageDirectory();
		File dest = new File(sdcard.getAbsolutePath() + "/Independence_Frames/");
		// mkdirs returns false both when the folder already exists and when it cannot be made. A
		// missing folder then makes the FileOutputStream constructor throw into the catch below.
		dest.mkdirs();
		// Names come from the millisecond clock, so two saves in the same millisecond share a name
		// and the later write replaces the earlier file.
		String fileName = "image" + c.getTimeInMillis() + ".png";
		File f = new File(dest, fileName);
		OutputStream fout = null;

		// A failed write shows its own toast and returns null, with no scan and no rating dialog.
		try {
			fout = new FileOutputStream(f);
			// compress reports failure by returning false rather than throwing, so it is turned
			// into an exception to reach the same toast and null return.
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
				throw new IOException("PNG not written: " + f);
			}
			fout.flush();
			fout.close();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Image could not be saved",
					Toast.LENGTH_SHORT).show();
			return null;
		} finally {
			// The finally block also runs after a failure, which closes a stream that the try
			// block left open.
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The scan is asked for once the file is written, so the gallery indexes the PNG.
		MediaScannerConnection.scanFile(SelectedImageActivity.this,
				new String[] { f.getPath() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});
		Toast.makeText(this, "Image Saved to SD Card",
				Toast.LENGTH_SHORT).show();
		SharedPreferences rateSettings = getSharedPreferences(
				"Rate_Preferences", Context.MODE_PRIVATE);

		// Ask for a rating until the user has accepted once
		String rateStatus = rateSettings.getString("rate_status", "0");
		if (rateStatus == "0") {

			AlertDialog.Builder dialog = new AlertDialog.Builder(this)

					.setTitle("Rate This App")
					.setMessage("Love this App...?   Please rate 5 Stars.")
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {

							SharedPreferences rateSettings = getSharedPreferences(
									"Rate_Preferences",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor rateEdit = rateSettings.edit();
							// After "1" is written, later reads return the stored value instead of
							// the "0" default, so the prompt stops after Ok. Cancel writes
							// nothing, so the prompt returns on the next save.
							rateEdit.putString("rate_status", "1");
							rateEdit.commit();
							// Opening a market: URI needs an installed app that handles it.
							// Without one, a toast says so.
							try {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id="
												+ getPackageName())));
							} catch (ActivityNotFoundException e) {
								Toast.makeText(SelectedImageActivity.this,
										"No app store found", Toast.LENGTH_SHORT).show();
							}

						}

					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});

			dialog.create().show();
		}
		return f;
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	/**
	 * Adapter over mImageIds that shows each frame as a 200 by 200 pixel thumbnail loaded by
	 * Picasso. getItem and getItemId return fixed placeholders, so callers must work by position.
	 */
	public class GalleryAdapter extends BaseAdapter {
		private ImageView galeriImage;
		private ThumbHolder holder;
		private Activity context;
		int galleryItemBackground;

		public GalleryAdapter(Activity localContext) {
			context = localContext;

			// Reads the theme's galleryItemBackground through the Gallery1 styleable, falling back
			// to 1 when it is absent. After recycle the TypedArray must not be used.
			TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
			galleryItemBackground = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 1);
			a.recycle();
		}

		public int getCount() {
			return mImageIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View cloneView,
				ViewGroup parent) {
			// A new ImageView is made only when no recycled view is passed in. Its ThumbHolder is
			// stored as the tag so a recycled view hands its ImageView back. The holder field is
			// overwritten on every call.
			if (cloneView == null) {
				holder = new ThumbHolder();

				galeriImage = new ImageView(context);
				galeriImage.setPadding(3, 3, 3, 3);

				cloneView = galeriImage;
				holder.image = galeriImage;
				cloneView.setTag(holder);

			} else {
				holder = (ThumbHolder) cloneView.getTag();
			}
			// Picasso loads in the background. A new request into the same ImageView replaces a
			// pending one, so a recycled cell does not end up with the previous frame.
			Picasso.with(context).load(mImageIds[position])
			.into(holder.image);
			// Scale, size and background are set again on every call, so recycled and new cells
			// look the same.
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.image.setLayoutParams(new Gallery.LayoutParams(200, 200));
			holder.image.setBackgroundResource(galleryItemBackground);

			return cloneView;
		}

		private class ThumbHolder {
			ImageView image;
		}
	}

	public Bitmap applySepia(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		Bitmap sepia = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(sepia);  
		final Paint paint = new Paint();    
		final ColorMatrix scm = new ColorMatrix();    
		scm.setScale(0.3f, 0.3f, 0.3f, 1);    
		paint.setColorFilter(new ColorMatrixColorFilter(scm));    
		canvas.drawBitmap(src, 0, 0, paint);

		// Tint each pixel's gray level by lifting red and green
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int pixel = src.getPixel(x, y);
				// Example: (100, 150, 200) gives gray 150, so the new pixel is (190, 170, 150).
				// White gives gray 255, and red 295 and green 275 are both clamped to 255.
				// Color.rgb makes every result pixel opaque, so source transparency is lost.
				int gray = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
				int red_new = gray + 40;

				int green_new = gray + 20;

				if (red_new > 255)
					red_new = 255;
				if (green_new > 255)
					green_new = 255;

				sepia.setPixel(x, y, Color.rgb(red_new, green_new, gray));
			}
		}
		return sepia;
	}

	/**
	 * Toggles the frame panel. Opening it hides the effects panel and clears show_effects.
	 */
	public void selectframe(View view) {
		if (show_frames) {
			show_frames = false;
			frames_scroll.setVisibility(View.GONE);
		} else {
			show_frames = true;
			effects_scroll.setVisibility(View.GONE);
			show_effects = false;
			frames_scroll.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Opens a text dialog prefilled with the overlay's current text. Because the dialog is not
	 * cancelable, only its Cancel and Ok buttons close it. Font and color choices go to Global as
	 * soon as they are made and stay there after Cancel, while the overlay itself changes only on
	 * Ok.
	 */
	public void addtxt(View vi) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.text_custom_dialog);
		dialog.setCancelable(false);
		et = (EditText) dialog.findViewById(R.id.et_view);
		et.setText(textOverlay.getText().toString().trim());
		dialog.setTitle("Text Appearance");
		dialog.show();
		spinner = (Spinner) dialog.findViewById(R.id.spinner_text_style);
		ib = (ImageButton) dialog.findViewById(R.id.ibtn_color_text);

		FontSpinnerAdapter apdapter = new FontSpinnerAdapter(this,
				R.layout.spinner_row, font_files);
		spinner.setAdapter(apdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner position is stored through setFontIndex and read back at Ok as an
				// index into font_files. It must stay within 0..7.
				application.setFontIndex(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The button shows Global's stored color, the same value that pickTextColor updates and Ok
		// applies.
		ib.setBackgroundColor(application.getColor());
		ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pickTextColor();
			}
		});

		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no spinner selection happened, Ok uses whatever font index and color Global
				// already holds.
				textOverlay.setTextColor(application.getColor());

				Typeface font = Typeface.createFromAsset(getAssets(),
						font_files[application.getFontIndex()]);
				textOverlay.setTypeface(font);
				// Trimmed text is applied as is, so an empty field leaves an empty overlay.
				String text = et.getText().toString().trim();
				textOverlay.setText(text);
				dialog.dismiss();
			}
		});

		// These two calls run each time the dialog opens, before Ok or Cancel is pressed, so the
		// size becomes 58 and a new touch listener replaces the previous one on every call.
		textOverlay.setTextSize(58);
		textOverlay.setOnTouchListener(new ImageTouchListener());
	}

	/**
	 * Starts the picker at Global's color. Each change updates both the dialog's color button and
	 * Global. The method uses ib, which addtxt sets, so it must only run while the text dialog
	 * exists.
	 */
	public void pickTextColor() {
		int color_text = application.getColor();
		ColorPickerDialog dialog = new ColorPickerDialog(SelectedImageActivity.this,color_text, new OnColorChangedListener() {
			@Override
			public void onColorChanged(int color) {
				ib.setBackgroundColor(color);
				application.setColor(color);

			}
		});
		dialog.show();
	}

	/**
	 * Draws the source through a zero-saturation matrix into a new bitmap of the same size. The
	 * source stays unchanged, and unlike applySepia the alpha carries over.
	 */
	public Bitmap applyGrayscale(Bitmap mBitmap) {
		int height = mBitmap.getHeight();
		int width = mBitmap.getWidth();

		Bitmap bmpGrayscale = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		canvas.drawBitmap(mBitmap, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * value must be one of the effect1..effect7 ids; any other value only closes the progress
	 * dialog after the delay. clearColorFilter runs first so a filter left by effect7 does not sit
	 * on top of the next result.
	 */
	void applyEffect(final int value) {
		img_mov.clearColorFilter();
		progressDialog = new ProgressDialog(SelectedImageActivity.this);
		progressDialog.setTitle("Applying Effect");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		// This runs from a click handler, so the Handler is bound to the main looper and the work
		// already runs on the main thread. The 1000 ms delay lets the progress dialog appear
		// before the blocking work starts.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						switch (value) {
						case R.id.effect1:
							img_mov.setImageBitmap(applySepia(application.getSelectedBitmap()));
							break;
						case R.id.effect2:
							img_mov.setImageBitmap(applyGrayscale(application.getSelectedBitmap()));
							break;
						case R.id.effect3:
							  // effect3 restores the unmodified selected bitmap.
							  img_mov.setImageBitmap(application.getSelectedBitmap());
							break;
						case R.id.effect4:
							img_mov.setImageBitmap(imgf.applyIntensityEffect(application.getSelectedBitmap(), 80));
							break;
						case R.id.effect5:
							img_mov.setImageBitmap(imgf.applyTintEffect(application.getSelectedBitmap(), 255.0, 0.0, 0.0));
							break;
						case R.id.effect6:
							img_mov.setImageBitmap(imgf.applyLevelsEffect(application.getSelectedBitmap(), 64));
							break;
						case R.id.effect7:
							// effect7 keeps the current bitmap and filters the view instead. After
							// effect1, for example, it grays the sepia image, not the original.
							ColorMatrix matrix = new ColorMatrix();
						    matrix.setSaturation(0);
						    ColorMatrixColorFilter filter = new
						                ColorMatrixColorFilter(matrix);
						            img_mov.setColorFilter(filter);
							break;
						}
						progressDialog.cancel();
					}
				});
			}
		}, 1000);

	}

	/**
	 * Sharing always saves first, so every shared image also exists as a file on storage. When
	 * the save fails, nothing is shared.
	 */
	public void share(View v) {
		File img_file = saveImage();
		if (img_file == null) {
			return;
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		// The URI points at the PNG that saveImage just wrote, so the receiving app reads that
		// file.
		Uri imageUri = Uri.fromFile(img_file);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(share,
				"Share image using"));
	}

	/**
	 * The returned File is dropped because saveImage already shows a toast for both success and
	 * failure.
	 */
	public void save(View view) {

		saveImage();
	}
	public void back(View view) {
		onBackPressed();
	}
	/**
	 * Receives clicks only from the frame and effect thumbnails registered in onCreate. Frame ids
	 * swap the frame drawable, and effect ids pass the id to applyEffect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame1:
			frame_image.setImageResource(R.drawable.frame1);
			break;
		case R.id.frame2:
			frame_image.setImageResource(R.drawable.frame2);
			break;
		case R.id.frame3:
			frame_image.setImageResource(R.drawable.frame3);
			break;
		case R.id.frame4:
			frame_image.setImageResource(R.drawable.frame4);
			break;
		case R.id.frame5:
			frame_image.setImageResource(R.drawable.frame5);
			break;
		case R.id.frame6:
			frame_image.setImageResource(R.drawable.frame6);
			break; case R.id.frame7:
			frame_image.setImageResource(R.drawable.frame7);
			break;
		case R.id.frame8:
			frame_image.setImageResource(R.drawable.frame8);
			break;
		case R.id.frame9:
			frame_image.setImageResource(R.drawable.frame9);
			break;
		case R.id.frame10:
			frame_image.setImageResource(R.drawable.frame10);
			break; case R.id.frame11:
			frame_image.setImageResource(R.drawable.frame11);
			break;
		case R.id.frame12:
			frame_image.setImageResource(R.drawable.frame12);
			break;
		case R.id.frame13:
			frame_image.setImageResource(R.drawable.frame13);
			break;
		case R.id.frame14:
			frame_image.setImageResource(R.drawable.frame14);
			break;
		case R.id.effect1:
			applyEffect(v.getId());
			break;
		case R.id.effect2:
			applyEffect(v.getId());
			break;

		case R.id.effect3:
			applyEffect(v.getId());
			break;
		case R.id.effect4:
			applyEffect(v.getId());
			break;
		case R.id.effect5:
			applyEffect(v.getId());
			break;
		case R.id.effect6:
			applyEffect(v.getId());
			break;
		case R.id.effect7:
			applyEffect(v.getId());
			break;

		}

		// After any choice, whichever panel is open is closed, so the result is visible at once.
		if (show_frames) {
			show_frames = false;
			frames_scroll.setVisibility(View.GONE);

		}
		if (show_effects) {
			show_effects = false;
			effects_scroll.setVisibility(View.GONE);
		}

	}

	/**
	 * Mirrors selectframe: opening the effects panel closes the frames panel and clears
	 * show_frames, so at most one panel is open.
	 */
	public void selecteffect(View view) {
		if (show_effects) {
			effects_scroll.setVisibility(View.GONE);
			show_effects = false;

		} else {
			effects_scroll.setVisibility(View.VISIBLE);
			frames_scroll.setVisibility(View.GONE);
			show_frames = false;
			show_effects = true;

		}

	}

}
