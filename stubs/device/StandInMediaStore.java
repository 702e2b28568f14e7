/*
 * Stand-in for the device's media store (the system's MediaStore provider, part of the device, not
 * rebuilt here). It indexes the files it is asked to scan (as Android does for a file URI that an app
 * of an older target hands to the camera in EXTRA_OUTPUT: the intent then carries the file's content
 * URI) and opens an indexed file for reading or writing; queries find nothing. The host
 * (TestYuezhanApplication) registers it under the media store's authority.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class StandInMediaStore extends ContentProvider {

    private static final Uri FILES = MediaStore.Files.getContentUri("external");

    /** The scanned files' paths; a file's content URI ends with its index + 1. */
    private final List<String> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            if (!files.contains(arg)) {
                files.add(arg);
            }
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(FILES, files.indexOf(arg) + 1));
        }
        return out;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index < 0 || index >= files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(files.get(index)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
