/*
 * Confirms in the picture preview by finishing the preview activity with RESULT_OK and an Intent.
 * The Intent carries the index extra the activity was opened with, or -1 when none was given.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class PreviewConfirmListener implements DialogInterface.OnClickListener {

    final PicPreviewActivity.PreviewFragment fragment;

    PreviewConfirmListener(PicPreviewActivity.PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent();
        intent.putExtra("index", fragment.getActivity().getIntent().getIntExtra("index", -1));
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
