/*
 * Stand-in for the IM SDK's UI-kit photo viewer io.rong.imkit.tools.PhotoFragment (SDK not served by any
 * Maven registry); not the real library. Own code written from the app's callers (PhotoActivity and its
 * PhotoDownloadCallback): shows one picture. A local picture (file: or content:) is shown as it is; a
 * remote one (http: on the stand-in server) is first downloaded into the app's cache, and the listener
 * hears the local file's Uri, or that the download failed. The view is built in code.
 */
package io.rong.imkit.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoFragment extends Fragment {

    /** Hears how fetching the picture ended. */
    public interface PhotoDownloadListener {
        /** The picture is in the local file. */
        void onDownloaded(Uri file);

        void onDownloadError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageView imageView;
    private Uri uri;
    private PhotoDownloadListener listener;
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    /** Shows the picture at uri; listener (may be null) hears where it was stored locally. */
    public void initPhoto(Uri uri, PhotoDownloadListener listener) {
        this.uri = uri;
        this.listener = listener;
        Context context = getContext() != null ? getContext().getApplicationContext() : null;
        new Thread(new Fetch(uri, context), "PhotoFragment-fetch").start();
    }

    public Uri getUri() {
        return uri;
    }

    private void shown(final Uri requested, final Uri file, final Bitmap picture) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (requested != uri) {
                    return;
                }
                if (picture == null) {
                    if (listener != null) {
                        listener.onDownloadError();
                    }
                    return;
                }
                bitmap = picture;
                if (imageView != null) {
                    imageView.setImageBitmap(picture);
                }
                if (listener != null) {
                    listener.onDownloaded(file);
                }
            }
        });
    }

    /** Gets the picture into a local file and decodes it. */
    private final class Fetch implements Runnable {
        private final Uri requested;
        private final Context context;

        Fetch(Uri requested, Context context) {
            this.requested = requested;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                Uri file = requested;
                String scheme = requested == null ? null : requested.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    file = Uri.fromFile(download(requested));
                }
                Bitmap picture = decode(file);
                shown(requested, picture == null ? null : file, picture);
            } catch (IOException | RuntimeException e) {
                shown(requested, null, null);
            }
        }

        private File download(Uri remote) throws IOException {
            File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            File target = new File(dir, "photo_" + Integer.toHexString(remote.toString().hashCode()) + ".img");
            HttpURLConnection connection = (HttpURLConnection) new URL(remote.toString()).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                connection.disconnect();
            }
            return target;
        }

        private Bitmap decode(Uri file) throws IOException {
            if (file == null) {
                return null;
            }
            if ("file".equals(file.getScheme())) {
                return BitmapFactory.decodeFile(file.getPath());
            }
            if (context == null) {
                return null;
            }
            try (InputStream in = context.getContentResolver().openInputStream(file)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        }
    }
}
