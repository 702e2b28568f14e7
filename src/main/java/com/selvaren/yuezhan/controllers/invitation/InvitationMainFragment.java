/*
 * Hosts a tabbed pager in which tab 0 shows InvitationListFragment and tab 1 shows
 * GameListFragment, with titles taken from string resources. onCreateView inflates the layout,
 * builds the titles, sets up the pager and tabs (which also starts a region sync) and requests a
 * Rong user token through RongTokenCallback. The region sync sends the update time of the newest
 * stored Region. openLastPushIntent is reachable within the package and opens the data of the last
 * push message kept by the application.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.activeandroid.query.Select;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.YuezhanApplication;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.game.GameListFragment;
import com.selvaren.yuezhan.customview.SlidingTabLayout;
import com.selvaren.yuezhan.models.Region;
import com.selvaren.yuezhan.service.APIPublicRequest;
import com.selvaren.yuezhan.utils.LogTagFactory;

import timber.log.Timber;

public class InvitationMainFragment extends YZBaseFragment implements TabHost.OnTabChangeListener {
    public static String TAG = LogTagFactory.tagName(InvitationMainFragment.class);

    View rootView;
    /**
     * Filled in onCreateView before setupViewPager, which needs it non-null; its length sets the
     * pager's page count.
     */
    CharSequence[] tabTitles = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu; the action bar is titled here as well
        // as in onTabChanged.
        setHasOptionsMenu(true);
        ActionBar actionBar = ((YZBaseFragmentActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.tab_title_invitation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_main, container, false);
        tabTitles = new CharSequence[]{getString(R.string.yueZhan), getString(R.string.competition)};
        setupViewPager();
        loadRongToken();
        reservedStep();
        return rootView;
    }

    private void loadRongToken() {
        APIPublicRequest.getRongUserToken(mContext, new RongTokenCallback(this));
    }

    final void openLastPushIntent() {
        Uri lastData = ((YuezhanApplication) getActivity().getApplicationContext()).getLastPushMessageIntentData();
        // Nothing happens when the application holds no push data; otherwise an intent carrying
        // only that data is started, so the system resolves the target from the data alone.
        if (lastData != null) {
            Timber.e("Home fragment, last uri = %s", lastData.getPath());
            Intent intent = new Intent();
            intent.setData(lastData);
            startActivity(intent);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Only the tab whose id equals the invitation title string rebuilds the menu and retitles
        // the action bar; other ids are ignored.
        if (tabId.equals(getString(R.string.tab_title_invitation))) {
            getActivity().invalidateOptionsMenu();
            ActionBar actionBar = ((YZBaseFragmentActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.tab_title_invitation);
            }
        }
    }

    private void loadRegions() {
        // Picks the stored region with the latest update_time; with an empty table 0 is sent, so a
        // first launch requests with updateTime 0.
        Region region = new Select().from(Region.class).orderBy("update_time DESC").executeSingle();
        long updateTime = region == null ? 0 : region.getUpdate_time();
        APIPublicRequest.regions(getActivity(), updateTime, new RegionSyncCallback(this));
    }

    private void setupViewPager() {
        loadRegions();
        // The pages belong to this fragment's child manager, and the page count comes from the title
        // array, so two titles give two pages.
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), tabTitles, tabTitles.length);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        final SlidingTabLayout tabs = (SlidingTabLayout) rootView.findViewById(R.id.tab_layout);
        tabs.setDistributeEvenly(true);

        // 监听页面切换
        tabs.setOnPageChangeListener(new InvitationPageChangeListener(this));

        // 为选中 Tab 上色
        tabs.setCustomTabColorizer(new InvitationTabColorizer(this));
        // The pager is attached only after the page listener and the colorizer are set.
        tabs.setViewPager(pager);
    }

    private void reservedStep() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Being a FragmentStatePagerAdapter, it creates pages on demand through getItem and keeps only
     * their saved state once they are destroyed.
     */
    public class HomePagerAdapter extends FragmentStatePagerAdapter {

        CharSequence titles[];
        int pageCount;

        public HomePagerAdapter(FragmentManager fm, CharSequence titles[], int numberOfTabs) {
            super(fm);
            this.titles = titles;
            this.pageCount = numberOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            YZBaseFragment fragment = null;

            if (position == 0) {
                fragment = new InvitationListFragment();
            } else if (position == 1) {
                fragment = new GameListFragment();
            }
            // Positions other than 0 and 1 return null, so pageCount must not exceed 2.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the array passed in; positions stay below pageCount, which equals
            // titles.length as built in setupViewPager.
            return titles[position];
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
