/*
 * Picks any number of the city's courts (the invitation subscription's courts): rows toggle a check
 * mark, and the submit menu item ends the screen with the checked courts as a JSON list under
 * EXTRA_COURTS. Started with the courts already picked, as the same JSON.
 */
package com.selvaren.yuezhan.controllers.court;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.APICourtRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class CourtMultiSelectorActivity extends YZBaseFragmentActivity {
    /** Request code the caller's onActivityResult gets the picked courts under. */
    public static final int REQUEST_CODE = 1002;
    public static final String EXTRA_COURTS = "courts";

    RecyclerView recyclerView;
    TextView tvEmpty;
    List<Court> courts = new ArrayList<Court>();
    List<Court> selectedCourts = new ArrayList<Court>();

    /** context must be an Activity: it gets the result. */
    public static void startInstance(Context context, List<Court> selected) {
        Intent intent = new Intent(context, CourtMultiSelectorActivity.class);
        intent.putExtra(EXTRA_COURTS, YZGson.getInstance().toJson(selected, new CourtListTypeToken(context).getType()));
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getString(EXTRA_COURTS) != null) {
            List<Court> selected = YZGson.getInstance().fromJson(savedInstanceState.getString(EXTRA_COURTS),
                    new CourtListTypeToken(this).getType());
            selectedCourts.addAll(selected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_list);
        SystemUtil.setToolbar(this, R.string.title_court_multi_selector);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.court_list_empty_city);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CourtCheckAdapter());
        loadCourts(true);
    }

    final void loadCourts(boolean reset) {
        APICourtRequest.getCourts(mContext, reset ? 0 : courts.size(), new CourtChoicesCallback(this, reset));
    }

    final void refreshList() {
        tvEmpty.setVisibility(courts.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Checks an unchecked court, unchecks a checked one. */
    final void toggle(Court court) {
        if (!selectedCourts.remove(court)) {
            selectedCourts.add(court);
        }
        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COURTS, YZGson.getInstance().toJson(selectedCourts, new CourtListTypeToken(this).getType()));
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class CourtCheckAdapter extends RecyclerView.Adapter<CourtCheckViewHolder> {
        @Override
        public CourtCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourtCheckViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_court_check, parent, false));
        }

        @Override
        public void onBindViewHolder(CourtCheckViewHolder holder, int position) {
            Court court = courts.get(position);
            holder.tvTitle.setText(court.getName());
            holder.tvSubtitle.setText(court.getShort_address());
            holder.ivSelected.setVisibility(selectedCourts.contains(court) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new CourtCheckClickListener(CourtMultiSelectorActivity.this, court));
        }

        @Override
        public int getItemCount() {
            return courts.size();
        }
    }

    static class CourtCheckViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvSubtitle;
        final ImageView ivSelected;

        CourtCheckViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}
