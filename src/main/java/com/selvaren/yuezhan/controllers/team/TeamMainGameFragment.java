/*
 * Inflates fragment_team_main_game without attaching it to the container and returns it; the
 * fragment keeps no fields, arguments or data of its own.
 */
package com.selvaren.yuezhan.controllers.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;

/**
 * 球队表现Fragment
 */
public class TeamMainGameFragment extends YZBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_main_game, container, false);
        return view;
    }
}
