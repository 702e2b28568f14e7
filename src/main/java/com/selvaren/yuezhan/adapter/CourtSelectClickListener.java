/*
 * Row click handler in the court picker. It returns the chosen court to the caller under the extra
 * key "Place" with RESULT_OK, then closes the list activity.
 */
package com.selvaren.yuezhan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.models.Court;

class CourtSelectClickListener implements View.OnClickListener {

  final CourtAdapter adapter;
  final Court court;

  CourtSelectClickListener(CourtAdapter adapter, Court court) {
    this.adapter = adapter;
    this.court = court;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.putExtra("Place", court);
    adapter.activity.setResult(Activity.RESULT_OK, intent);
    adapter.activity.finish();
  }
}
