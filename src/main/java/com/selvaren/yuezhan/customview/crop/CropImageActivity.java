/*
 * Builds the crop screen in code (image view, a centred progress spinner and a cancel/OK bar),
 * reads the crop shape from the intent, decodes the image and hands it to CropImage, which then
 * runs face detection through the Dispatcher. CropImage and the Dispatcher share one handler, so
 * background work and the progress messages both come back to the main thread. Saving also runs
 * through the Dispatcher; its result is posted back to the handler before the activity finishes.
 */
package com.selvaren.yuezhan.customview.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image given as the intent's data. Extras: "aspectX"/"aspectY" (crop shape, 1:1 by
 * default), "halfHeight" (crop half as high as wide), MediaStore.EXTRA_OUTPUT (where the JPEG is
 * written; a file in the cache directory otherwise). The result carries the written Uri as data.
 * Face detection places the first crop rectangle; the progress view shows while work runs.
 */
public class CropImageActivity extends Activity {

    public static final String EXTRA_ASPECT_X = "aspectX";
    public static final String EXTRA_ASPECT_Y = "aspectY";
    public static final String EXTRA_HALF_HEIGHT = "halfHeight";

    private static final String TAG = "CropImageActivity";
    /** Longest side the image is decoded at. */
    private static final int MAX_SIDE = 1024;

    /**
     * Shared by CropImage and the Dispatcher; main-thread callbacks for face detection, progress
     * and saving all arrive here.
     */
    final Handler handler = new ProgressHandler(this);
    View progressView;

    private CropImage cropImage;
    private CropImage.Dispatcher dispatcher;
    /**
     * True while a save is in flight, so a second tap on OK cannot start a second write.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        CropImageView imageView = new CropImageView(this);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(this);
        // Hidden until background work starts.
        progressView.setVisibility(View.INVISIBLE);
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> save());
        // Zero width with weight 1 gives each button half of the bar.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(save, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        cropImage = new CropImage(imageView, handler);
        dispatcher = new CropImage.Dispatcher(handler);

        Intent intent = getIntent();
        int aspectX = intent.getIntExtra(EXTRA_ASPECT_X, 1);
        int aspectY = intent.getIntExtra(EXTRA_ASPECT_Y, 1);
        // setAspect throws on a non-positive side, so bad extras are skipped here and the 1:1
        // default stays.
        if (aspectX > 0 && aspectY > 0) {
            cropImage.setAspect(aspectX, aspectY);
        }
        cropImage.setHalfHeightCrop(intent.getBooleanExtra(EXTRA_HALF_HEIGHT, false));

        // No data or an unreadable image ends the screen as cancelled before any detection starts.
        Bitmap bitmap = intent.getData() == null ? null : load(intent.getData());
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropImage.setImage(bitmap);
        cropImage.start(dispatcher);
    }

    /** Decodes uri scaled down to at most MAX_SIDE, in RGB_565 as the face detector needs; null if unreadable. */
    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size, so the full image is never decoded just to measure
            // it.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // A zero or negative size means the stream held no image the decoder understood.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            // Doubles until the longest side fits; e.g. 3000x2000 gives 3000, then 1500, then 750
            // at sampleSize 4.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    /** Writes the crop as JPEG in the background and finishes with its Uri. */
    private void save() {
        if (saving) {
            return;
        }
        final Bitmap cropped = cropImage.crop();
        // crop() is null until a rectangle is placed or picked among several faces, so OK does
        // nothing until then.
        if (cropped == null) {
            return;
        }
        // Set only after the crop exists, so a tap that returns early does not block later taps.
        saving = true;
        Uri requested = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        final Uri output = requested != null ? requested
                : Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        dispatcher.runInBackground(() -> {
            boolean written = false;
            // file Uris are written directly; any other scheme goes through the content resolver,
            // whose stream may be null.
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                // written stays false if there is no stream or the JPEG encoder reports failure.
                written = out != null && cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot write " + output, e);
            }
            final boolean ok = written;
            // Back on the main thread: the flag is cleared either way, and the screen stays open
            // on failure so the user can try OK again.
            handler.post(() -> {
                saving = false;
                if (ok) {
                    setResult(RESULT_OK, new Intent().setData(output));
                    finish();
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        // Drops queued progress messages and posted results so none runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
