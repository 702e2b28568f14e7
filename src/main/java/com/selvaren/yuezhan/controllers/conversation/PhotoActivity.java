/*
 * Shows one picture of a conversation full screen (the Uri in the "photo" extra) through the IM kit's
 * PhotoFragment. When the picture has been fetched, PhotoDownloadCallback keeps its local file in
 * photoUri, and the "save" menu item copies that file into the app's pictures folder.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.rong.imkit.tools.PhotoFragment;

public class PhotoActivity extends YZBaseFragmentActivity {

    /** The picture to show. */
    private Uri photo;
    /** The local file of the picture once fetched (set by PhotoDownloadCallback), else null. */
    Uri photoUri;

    public static void startInstance(Context context, Uri photo) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("photo", photo);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        if (bundle != null) {
            photo = bundle.getParcelable("photo");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        SystemUtil.setToolbar(this, R.string.title_photo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        PhotoFragment fragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.photo_fragment);
        if (photo != null && fragment != null) {
            fragment.initPhoto(photo, new PhotoDownloadCallback(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.photo_save_action, Menu.NONE, R.string.photo_save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.photo_save_action) {
            savePhoto();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Copies the fetched picture into the app's pictures folder. */
    void savePhoto() {
        if (photoUri == null) {
            SystemUtil.showToast(mContext, R.string.photo_not_ready);
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        File target = new File(dir, "yuezhan_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = getContentResolver().openInputStream(photoUri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("cannot read " + photoUri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            SystemUtil.showToast(mContext, R.string.photo_saved);
        } catch (IOException e) {
            SystemUtil.showToast(mContext, R.string.photo_save_failed);
        }
    }
}
