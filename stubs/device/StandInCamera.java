/*
 * Stand-in for the device's camera app (a device, not rebuilt here); not a real camera. It answers
 * MediaStore.ACTION_IMAGE_CAPTURE: the scene in front of the lens is the newest picture in the
 * device's pictures folder (Environment DIRECTORY_PICTURES, which the start's /picture fills). The
 * shutter (拍照) writes that picture to the intent's EXTRA_OUTPUT (a file, or the media store's
 * content URI for it) and finishes with RESULT_OK; Back finishes with RESULT_CANCELED, as on a
 * phone. The app's manifest doesn't name it: the host (TestYuezhanApplication) registers it as the
 * device's camera.
 */
package device;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class StandInCamera extends Activity {

    private File scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && (scene == null || f.lastModified() > scene.lastModified())) {
                scene = f;
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView lens = new ImageView(this);
        if (scene != null) {
            lens.setImageBitmap(BitmapFactory.decodeFile(scene.getPath()));
        }
        root.addView(lens, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> shoot());
        root.addView(shutter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Writes the scene into EXTRA_OUTPUT and answers RESULT_OK; a toast when there is nothing to take. */
    void shoot() {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (scene == null) {
                throw new IOException("no picture");
            }
            Files.copy(scene.toPath(), out);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
