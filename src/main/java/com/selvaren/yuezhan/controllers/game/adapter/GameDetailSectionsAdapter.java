/*
 * Supplies the four game detail tabs to a pager by position 0 to 3: comments, presentation, goals
 * and assists, and player scores. Each new tab fragment gets the game id in its arguments, plus
 * the game info JSON as a string once it is known. setGameInfo stores the info for tabs made later
 * and pushes it straight into the three non-comment tab fragments already held by the fragment
 * manager.
 */
package com.selvaren.yuezhan.controllers.game.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvaren.yuezhan.controllers.game.detail.GameDetailCommentFragment;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailGoalAssistFragment;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailPlayerScoreFragment;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailPresentationFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class GameDetailSectionsAdapter extends FragmentPagerAdapter {
    CharSequence[] titles;
    int count;
    int gameId;
    /**
     * Null until setGameInfo runs; getItem only adds it to the arguments when it is set.
     */
    JSONObject gameInfo;

    FragmentManager fragmentManager;

    public GameDetailSectionsAdapter(FragmentManager fragmentManager, CharSequence[] titles, int count, int gameId) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.titles = titles;
        this.count = count;
        this.gameId = gameId;
    }

    public void setGameInfo(JSONObject gameInfo) {
        this.gameInfo = gameInfo;

        // Needed because the pager only calls getItem for pages it has not yet created, so
        // existing tabs never see new arguments.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof GameDetailPresentationFragment)
                ((GameDetailPresentationFragment)f).setGameInfo(gameInfo);

            if (f instanceof GameDetailGoalAssistFragment)
                ((GameDetailGoalAssistFragment)f).setGameInfo(gameInfo);

            if (f instanceof GameDetailPlayerScoreFragment)
                ((GameDetailPlayerScoreFragment)f).setGameInfo(gameInfo);

        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment sectionsFragment = null;
        switch (position) {
            case 0:
                sectionsFragment = new GameDetailCommentFragment();
                break;
            case 1:
                sectionsFragment = new GameDetailPresentationFragment();
                break;
            case 2:
                sectionsFragment = new GameDetailGoalAssistFragment();
                break;
            case 3:
                sectionsFragment = new GameDetailPlayerScoreFragment();
                break;
            default:
                break;
        }

        // Positions beyond 3 yield null and get no arguments.
        if (sectionsFragment != null) {
            Bundle args = new Bundle();
            args.putInt("gameId", gameId);
            if (gameInfo != null)
                args.putString("gameInfo", gameInfo.toString());

            sectionsFragment.setArguments(args);
        }

        return sectionsFragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least count entries, since each page position indexes it directly.
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;

        // Any fragment the manager holds reports POSITION_NONE, so notifyDataSetChanged makes the
        // pager treat that page as removed and instantiate it again.
        if (new ArrayList<>(fragmentManager.getFragments()).contains(fragment))
            return POSITION_NONE;
        return POSITION_UNCHANGED;
    }
}
