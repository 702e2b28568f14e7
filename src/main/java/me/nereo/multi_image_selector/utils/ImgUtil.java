/*
 * Image helpers that shrink photos before use. getCompreImgPath decodes a file with a sample size
 * chosen from its dimensions, re-encodes it as JPEG until it is small enough, and writes the
 * result into an app cache folder, returning that path. getImageUri picks the folder, on external
 * storage when it is mounted and under the app's files directory otherwise, and names each file by
 * a timestamp. decodeSampledBitmapFromFd separately decodes with a power-of-two sample size and
 * then stretches the result to an exact size.
 */
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImgUtil {
    /**
     * Folder name and file-name suffix for cached images; each saved file is named as milliseconds
     * plus the suffix, e.g. 12345tempFile.jpg.
     */
    public static final String APP_CACHE_FILE_NAME = "ImageCache";
    public static final String PICTURE_CUT_NAME = "tempFile.jpg";

    public static String getCompreImgPath(Context context, String filePath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight; no pixels are loaded, so the
        // returned bitmap is null.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // Images at most 1080 pixels wide are decoded at full size; only wider ones are
        // subsampled.
        int hh = 1080;
        if (w > hh) {
            // Divides the height by the integer width ratio; e.g. 4000 by 3000 gives 4000/1080 = 3
            // and ww = 1000. Width is above 1080 here, so the divisor is at least 1.
            int ww = h / (w / hh);
            int sampleSize = 1;
            newOpts.inJustDecodeBounds = false;
            // Landscape images divide the width by 1080 (4000 gives 3), portrait images divide the
            // height by ww, and square images keep 1; Android's decoder may round the sample size
            // down to a power of two.
            if (newOpts.outWidth > newOpts.outHeight && newOpts.outWidth > hh) {
                sampleSize = newOpts.outWidth / hh;
            } else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > ww) {
                sampleSize = newOpts.outHeight / ww;
            }
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            newOpts.inSampleSize = sampleSize;
            newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newOpts.inPurgeable = true;
            newOpts.inInputShareable = true;
            bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        } else {
            bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        }
        // A file that cannot be decoded yields null, and nothing is written.
        if (bitmap == null) {
            return null;
        }
        Bitmap operatorBitmap = compressImage(bitmap);
        String cachePath = saveToLocal(context, operatorBitmap);
        bitmap.recycle();
        return cachePath;
    }

    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes while the output is above 100 KB and quality is above 30. The first pass
        // inside the loop reuses 80 before stepping down, so the qualities tried are 80, 80, 70,
        // 60, 50 and 40, and the result can still exceed 100 KB.
        int quality = 80;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while ((baos.toByteArray().length / 1024) > 100 && quality > 30) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        // The last encoding is decoded back into a new Bitmap, so the caller receives pixels that
        // carry the JPEG loss rather than the encoded bytes.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    public static String saveToLocal(Context context, Bitmap bitmap) {
        String savedPath = null;
        // The current time in milliseconds becomes part of the file name.
        Uri uri = ImgUtil.getImageUri(context, System.currentTimeMillis());
        if (uri != null) {
            String path = uri.getPath();
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(path);
                // The bitmap is encoded again at quality 60 for the file; savedPath is set only
                // after the stream closes, so any exception returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                savedPath = path;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return savedPath;
    }

    public static Uri getImageUri(Context context, Long timeMillis) {
        Uri uri = null;
        // Both branches build <base>/<package name>/ImageCache and differ only in the base: the
        // external storage root when mounted, otherwise the app's internal files directory. If the
        // folder neither exists nor can be created, null is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalStorageDir = Environment.getExternalStorageDirectory();
            String path = String.format(Locale.getDefault(), "%s/%s", externalStorageDir.getPath(), context.getPackageName());
            File rootDir = new File(path, APP_CACHE_FILE_NAME);
            if (rootDir.exists() || rootDir.mkdirs()) {
                try {
                    // An empty .nomedia file tells media scanners to skip the folder, keeping
                    // cached images out of galleries; failing to create it is only logged and does
                    // not stop the URI from being returned.
                    File noMediaFile = new File(rootDir, ".nomedia");
                    if (!noMediaFile.exists()) {
                        if (!noMediaFile.createNewFile()) {
                            Log.e("ImgUtil", "create nomedia file failed");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uri = Uri.fromFile(new File(rootDir, timeMillis + PICTURE_CUT_NAME));
            }
        } else {
            String outFilePath = context.getFilesDir().getPath();
            String path = String.format(Locale.getDefault(), "%s/%s", outFilePath, context.getPackageName());
            File rootDir = new File(path, APP_CACHE_FILE_NAME);
            if (rootDir.exists() || rootDir.mkdirs()) {
                try {
                    File noMediaFile = new File(rootDir, ".nomedia");
                    if (!noMediaFile.exists()) {
                        if (!noMediaFile.createNewFile()) {
                            Log.e("ImgUtil", "create nomedia file failed");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uri = Uri.fromFile(new File(rootDir, timeMillis + PICTURE_CUT_NAME));
            }
        }
        return uri;
    }

    public static Bitmap decodeSampledBitmapFromFd(String path, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Reads the bounds first, then decodes at the computed sample size, then scales to exactly
        // width by height, which ignores the aspect ratio.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return createScaleBitmap(BitmapFactory.decodeFile(path, options), width, height);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Doubles the sample size while both halved dimensions, divided by it, still exceed the
        // request, so the decode stays at least the requested size; e.g. 4000 by 3000 for 500 by
        // 500 goes to 2, then 4, and stops because 1500/4 = 375 is not above 500, decoding about
        // 1000 by 750.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap createScaleBitmap(Bitmap src, int reqWidth, int reqHeight) {
        // createScaledBitmap can return the source itself when no scaling is needed, so the source
        // is recycled only when a new bitmap was made; otherwise the returned bitmap would be
        // recycled too.
        Bitmap dst = Bitmap.createScaledBitmap(src, reqWidth, reqHeight, false);
        if (src != dst) {
            src.recycle();
        }
        return dst;
    }
}
