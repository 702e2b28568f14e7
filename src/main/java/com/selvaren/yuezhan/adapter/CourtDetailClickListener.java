/*
 * Click handler for a court row's address icon. It opens the detail screen for the court captured
 * at bind time, using the adapter's context.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;

import com.selvaren.yuezhan.controllers.court.CourtDetailActivity;
import com.selvaren.yuezhan.models.Court;

class CourtDetailClickListener implements View.OnClickListener {

  final CourtAdapter adapter;
  final Court court;

  CourtDetailClickListener(CourtAdapter adapter, Court court) {
    this.adapter = adapter;
    this.court = court;
  }

  @Override
  public void onClick(View v) {
    CourtDetailActivity.startInstance(adapter.context, court);
  }
}
