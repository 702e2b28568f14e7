/*
 * When PhotoFragment finishes a download, this stores the file's Uri in PhotoActivity's photoUri.
 * A failed download is ignored, so photoUri keeps its earlier value.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

class PhotoDownloadCallback implements PhotoFragment.PhotoDownloadListener {
    final PhotoActivity activity;

    PhotoDownloadCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(Uri file) {
        activity.photoUri = file;
    }

    @Override
    public void onDownloadError() {

    }
}
