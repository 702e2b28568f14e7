/*
 * Click handler for the add-court row of the court picker list; it opens the court creation
 * screen, started from the adapter's list activity.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;

import com.selvaren.yuezhan.controllers.court.CourtCreateActivity;

class AddCourtClickListener implements View.OnClickListener {

  final CourtAdapter adapter;

  AddCourtClickListener(CourtAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    CourtCreateActivity.startInstance(adapter.activity);
  }
}
