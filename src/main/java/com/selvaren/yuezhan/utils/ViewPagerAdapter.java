/*
 * A recycling pager adapter that shows one center-cropped SimpleDraweeView per image URL, taken
 * from either a JSONArray or an ArrayList. Only the list constructor also takes the
 * AutoScrollViewPager, which the click listener needs to open a preview at the current page. With
 * the JSON form, images show but clicks do nothing.
 */
package com.selvaren.yuezhan.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.salvage.RecyclingPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public class ViewPagerAdapter extends RecyclingPagerAdapter {

    private JSONArray jsonUrls;
    ArrayList<String> urlList;
    Context context;
    AutoScrollViewPager viewPager;

    public ViewPagerAdapter(Context context, JSONArray jsonUrls) {
        this.context = context;
        this.jsonUrls = jsonUrls;
    }

    public ViewPagerAdapter(Context context, ArrayList<String> urlList, AutoScrollViewPager pager) {
        this.context = context;
        this.urlList = urlList;
        this.viewPager = pager;
    }

    @Override
    public int getCount() {
        // Returns zero when neither source is set, and otherwise jsonUrls takes precedence, so
        // three JSON entries give three pages.
        return (jsonUrls == null & urlList == null) ? 0 : jsonUrls != null ? jsonUrls.length(): urlList.size();
    }


    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A new view gets its holder and click listener once. A recycled view returns its holder
        // from the tag, so only the image URI changes per position.
        if (view == null) {
            holder = new ViewHolder();
            view = new SimpleDraweeView(context);
            holder.imageView = (SimpleDraweeView) view;
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setOnClickListener(new ImagePreviewClickListener(this));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if(jsonUrls!=null) {
            // Each JSON entry must be a String, or the cast throws.
            holder.imageView.setImageURI(Uri.parse((String) jsonUrls.opt(position)));
        }else if(urlList!=null){
            holder.imageView.setImageURI(Uri.parse(urlList.get(position)));
        }
        return view;
    }

    private class ViewHolder {
        SimpleDraweeView imageView;
    }
}
