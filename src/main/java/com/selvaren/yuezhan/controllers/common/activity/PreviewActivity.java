/*
 * Shows images full screen in a pager and closes on a tap. bindParam picks one of three modes from
 * the launch intent. A single url gives one page. A list of urls gives a start position and
 * optional thumbnail and large-image suffixes. With neither extra, the first entry of a byte-array
 * list read from bmpList.dat is decoded into a bitmap. The adapter takes its image source from
 * whichever mode's fields are set. The page indicator is attached only for more than one url.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.FileUtil;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class PreviewActivity extends YZBaseFragmentActivity {
    /**
     * bindParam sets at most one of url, urls and bitmap, and that choice decides the mode.
     */
    private String url;
    private ArrayList<String> urls;
    private byte[] imageData;
    /**
     * The page opened first: -1 when the urls extra lacks it, and 0 by default in the other modes.
     */
    private int initPosition;
    private AutoScrollViewPager viewPager;
    private CircleIndicator indicator;
    private Bitmap bitmap;

    /**
     * Suffixes appended to each url for the low-res and full image requests; null outside list
     * mode or when not passed.
     */
    String thumbnailPattern;
    String bigPattern;

    /**
     * Single-image mode, in which no suffix patterns apply.
     */
    public static void startInstance(Context context, String url) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * List mode, opening at initPosition; a null pattern means that suffix is not appended.
     */
    public static void startInstance(Context context, ArrayList<String> urls, int initPosition, String thumbnailPattern, String bigPattern) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("initPosition", initPosition);
        intent.putExtra("thumbnailPattern", thumbnailPattern);
        intent.putExtra("bigPattern", bigPattern);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        // Reads the launch intent rather than the bundle argument; url takes priority over urls,
        // and the file is read only when neither extra is present.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("url") != null) {
                url = intent.getStringExtra("url");
            } else if (intent.getStringArrayListExtra("urls") != null) {
                urls = intent.getStringArrayListExtra("urls");
                initPosition = intent.getIntExtra("initPosition", -1);
                thumbnailPattern = intent.getStringExtra("thumbnailPattern");
                bigPattern = intent.getStringExtra("bigPattern");
            } else {
                // The stored object is cast to a list of byte arrays and only its first entry is
                // decoded; if the file yields null, bitmap stays null.
                Object obj = FileUtil.getFileObj("bmpList.dat");
                if (obj != null) {
                    ArrayList<byte[]> imgSelectedList = (ArrayList) obj;
                    imageData = imgSelectedList.get(0);
                    bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_preview);
        viewPager = (AutoScrollViewPager) findViewById(R.id.previewViewPager);
        indicator = (CircleIndicator) findViewById(R.id.previewIndicator);
        initPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the bitmap decoded in bindParam, if there is one.
        if (bitmap != null) bitmap.recycle();
    }

    private void initPager() {
        // The first call installs the adapter; a later call only refreshes it.
        if (viewPager.getAdapter() == null) viewPager.setAdapter(new PreviewPagerAdapter());
        else viewPager.getAdapter().notifyDataSetChanged();
        // Bound only when there are two or more urls, so the single-page modes leave the indicator
        // unattached.
        if (urls != null && urls.size() > 1)
            indicator.setViewPager(viewPager);
        // With initPosition at -1 or 0 the pager stays on the first page.
        viewPager.setCurrentItem(initPosition);
    }

    /**
     * One page per url, or a single page in the other modes; page views are reused through a
     * holder kept in the view's tag.
     */
    class PreviewPagerAdapter extends RecyclingPagerAdapter {
        // 供点击监听器访问所属的Activity
        final PreviewActivity activity = PreviewActivity.this;

        private PreviewPagerAdapter() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            PreviewHolder holder;
            if (convertView == null) {
                holder = new PreviewHolder();
                // Inflated without a parent, so the image's width and height are set to
                // match_parent below.
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_preview, null);
                holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
                ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.imageView.setLayoutParams(params);
                convertView.setTag(holder);
            } else {
                holder = (PreviewHolder) convertView.getTag();
            }
            String url;
            // Uses the same precedence as bindParam: the single url first, then the url at this
            // position.
            if (PreviewActivity.this.url != null) {
                url = PreviewActivity.this.url;
            } else if (PreviewActivity.this.urls != null) {
                url = urls.get(position);
            } else {
                // In bitmap mode the empty url builds no image request.
                url = "";
            }
            // The thumbnail request shows while the large image loads; each is url plus its
            // pattern suffix. Without patterns (one url) the url itself is loaded.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(thumbnailPattern == null ? null : ImageRequest.fromUri(url + thumbnailPattern))
                    .setImageRequest(ImageRequest.fromUri(bigPattern == null ? url : url + bigPattern))
                    .setOldController(holder.imageView.getController()).build();

            // Passing the old controller lets Fresco reuse it when a recycled view is bound again.
            holder.imageView.setController(controller);
            // In bitmap mode the decoded bitmap is set straight on the view after the controller.
            if (PreviewActivity.this.url == null && PreviewActivity.this.urls == null)
                holder.imageView.setImageBitmap(bitmap);
            // Any tap on the image closes the preview.
            holder.imageView.setOnClickListener(new FinishClickListener(this));
            return convertView;
        }

        @Override
        public int getCount() {
            // A single page in url and bitmap modes.
            return urls != null ? urls.size() : 1;
        }

        private class PreviewHolder {
            SimpleDraweeView imageView;
        }
    }
}
