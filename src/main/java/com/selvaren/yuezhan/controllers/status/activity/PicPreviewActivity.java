package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * One chosen picture full screen, with a remove action: confirming it finishes with RESULT_OK and
 * the picture's "index" (PreviewConfirmListener), so the caller drops that picture.
 */
public class PicPreviewActivity extends YZBaseFragmentActivity {
    static final String EXTRA_URI = "uri";
    static final String EXTRA_INDEX = "index";

    /**
     * uri: the picture to show; index: handed back when the user removes it.
     */
    public static void startInstance(Activity activity, String uri, int index, int requestCode) {
        Intent intent = new Intent(activity, PicPreviewActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindParam(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_preview);
        SystemUtil.setToolbar(this, R.string.title_pic_preview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.pic_preview_container, new PreviewFragment())
                    .commit();
        }
    }

    public static class PreviewFragment extends Fragment {

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            SimpleDraweeView view = (SimpleDraweeView) inflater.inflate(R.layout.fragment_pic_preview, container, false);
            String uri = getActivity().getIntent().getStringExtra(EXTRA_URI);
            if (uri != null) {
                view.setImageURI(Uri.parse(uri));
            }
            return view;
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.pic_preview, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.action_remove_pic) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.remove_pic_confirm)
                        .setNegativeButton(R.string.button_cancel, null)
                        .setPositiveButton(R.string.remove_pic, new PreviewConfirmListener(this))
                        .show();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }
}
