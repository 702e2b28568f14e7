/*
 * Stand-in for the Salvage library's RecyclingPagerAdapter (not served by any Maven registry); not
 * the real library. A PagerAdapter whose pages are plain views made by getView, like a ListView
 * adapter's: views of pages that the ViewPager drops are kept and handed back to getView as
 * convertView for the next page it needs.
 */
package com.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** At most this many spare views are kept; a subclass that ignores convertView can't pile them up. */
    private static final int MAX_SCRAP = 4;

    /** Views of destroyed pages, ready for reuse. */
    private final List<View> scrap = new ArrayList<>();

    /**
     * The view of page position. convertView is a view of an earlier page to reuse, or null;
     * container is the ViewPager. The returned view is added to container by this class.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View view = getView(position, convertView, container);
        if (view != convertView && convertView != null) {
            // Not reused after all: keep it for a later page.
            keep(convertView);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        keep(view);
    }

    private void keep(View view) {
        if (scrap.size() < MAX_SCRAP) {
            scrap.add(view);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
