/*
 * A team's finances: one row per player account (members and virtual players) with its balance,
 * GET team/{id}/finance. The owner and admins can create a virtual player (dialog, POST
 * virtual_player), delete one by long press, tap a row to add a record for that player, or switch
 * to select mode, tick several players and add one record for all of them (AddMoneyActivity,
 * ADD_FINANCE). Everyone can open a player's bill through the row's detail label.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.team.TeamMoney;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

/**
 * All state is held in package-visible fields, so the listener and callback classes built with
 * this activity (or its adapter) can read and change it directly.
 */
public class TeamMoneyActivity extends YZBaseFragmentActivity implements View.OnClickListener {

    /**
     * Read from the "teamId" extra; it stays 0 when no bundle is passed, and that 0 is then sent
     * with every request.
     */
    int teamId;
    /** Owner: may manage the accounts. */
    boolean canManage;
    /** Admin: may add records and virtual players too. */
    boolean canAdd;
    /** While true the rows show check boxes and a tap ticks the row. */
    boolean isSelectMode;
    /**
     * Always recomputed by refreshList from the ticks in moneyList; resetSelection also zeroes it.
     */
    int selectedCount;
    /**
     * Rows come from this list in order, and each tick is stored on its TeamMoney entry, so
     * counting and clearing the selection both walk this list.
     */
    ArrayList<TeamMoney> moneyList = new ArrayList<>();
    ListView mListView;
    /** The bottom button that opens the add-record screen for the ticked players. */
    TextView mTvAddDataAll;
    /**
     * The select and cancel buttons swap visibility with mTvAddDataAll as select mode changes.
     */
    TextView mTvSelect;
    TextView mTvCancel;
    /**
     * onClick reads edtNameCreatePlayer and edtMoneyCreatePlayer when a view with id
     * tvSubmitCreatePlayer is clicked, so they must refer to that dialog's fields by then.
     */
    Dialog createPlayerDialog;
    TextView tvSubmitCreatePlayer;
    TextView edtNameCreatePlayer;
    TextView edtMoneyCreatePlayer;
    TeamMoneyListAdapter adapter;

    /**
     * The extra keys must match bindParam: isOwner becomes canManage and isAdmin becomes canAdd.
     */
    public static void startInstance(Context context, int teamId, boolean isOwner, boolean isAdmin) {
        Intent intent = new Intent(context, TeamMoneyActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isOwner", isOwner);
        intent.putExtra("isAdmin", isAdmin);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle params) {
        // Without a bundle every field keeps its default: teamId 0, and both flags false, which
        // hides the bar and the create row.
        if (params != null) {
            teamId = params.getInt("teamId");
            canManage = params.getBoolean("isOwner");
            canAdd = params.getBoolean("isAdmin");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_money);
        SystemUtil.setToolbar(this, R.string.title_team_money);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mListView = (ListView) findViewById(R.id.lvTeamMoney);
        mTvAddDataAll = (TextView) findViewById(R.id.tvAddDataAll);
        mTvSelect = (TextView) findViewById(R.id.tvSelectTeamMoney);
        mTvCancel = (TextView) findViewById(R.id.tvCancelTeamMoney);
        // The adapter must exist before refreshList runs, because refreshList calls
        // notifyDataSetChanged on it.
        adapter = new TeamMoneyListAdapter();
        mListView.setAdapter(adapter);
        mTvAddDataAll.setOnClickListener(new AddFinanceClickListener(this));
        mTvCancel.setOnClickListener(new ReloadClickListener(this));
        mTvSelect.setOnClickListener(this);
        // The same owner-or-admin test as hasCreateRow, so the bar and the create row appear
        // together.
        findViewById(R.id.lyTeamMoneyBar).setVisibility(canManage || canAdd ? View.VISIBLE : View.GONE);
        // Runs before any data arrives so the buttons start in normal mode: select shown, add and
        // cancel hidden, and the count reads 0.
        refreshList();
        fetchFinances();
    }

    void fetchFinances() {
        // The reply goes to FinancesCallback, which is given this activity.
        APITeamRequest.getTeamMoneyList(mContext, teamId, new FinancesCallback(this));
    }

    /** Redraws the rows and the bottom bar for the current mode and selection. */
    void refreshList() {
        // Counting from scratch keeps the label right however the ticks changed; for example, four
        // entries with two ticked put 2 into team_money_add_pattern.
        selectedCount = 0;
        for (TeamMoney money : moneyList) {
            if (money.isCheck()) {
                selectedCount++;
            }
        }
        // In select mode the add and cancel buttons show and select hides; outside it the reverse.
        mTvSelect.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        mTvAddDataAll.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        mTvCancel.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        mTvAddDataAll.setText(getString(R.string.team_money_add_pattern, selectedCount));
        // Redrawing every row is what shows or hides the check boxes when the mode changes.
        adapter.notifyDataSetChanged();
    }

    /** Leaves select mode with nothing ticked. */
    void resetSelection() {
        // Nothing is redrawn here, so each caller follows with refreshList.
        isSelectMode = false;
        selectedCount = 0;
        for (TeamMoney money : moneyList) {
            money.setIsCheck(false);
        }
    }

    void deleteVirtualPlayer(int playerId) {
        // The result goes to DeleteAccountCallback with this activity.
        APITeamRequest.deleteVirtualPlayer(mContext, teamId, playerId, new DeleteAccountCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSelectTeamMoney) {
            // Clears any earlier ticks first (resetSelection also sets the mode false), so select
            // mode always starts at 0 selected.
            resetSelection();
            isSelectMode = true;
            refreshList();
        } else if (id == R.id.tvSubmitCreatePlayer) {
            // Both inputs are trimmed, so a name or amount of only spaces counts as empty; the
            // name is checked before the amount.
            String name = edtNameCreatePlayer.getText().toString().trim();
            String balance = edtMoneyCreatePlayer.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Snackbar.make(mListView, R.string.team_money_name_null, Snackbar.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(balance)) {
                Snackbar.make(mListView, R.string.team_money_amount_null, Snackbar.LENGTH_LONG).show();
                return;
            }
            // The amount goes as the trimmed text; no number check happens here.
            APITeamRequest.createPlayerID(mContext, teamId, name, balance, new CreateMoneyCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a saved record: clear the ticks, redraw, then fetch the new balances.
        if (requestCode == Constants.RequestCode.ADD_FINANCE.ordinal() && resultCode == RESULT_OK) {
            resetSelection();
            refreshList();
            fetchFinances();
        } else if (requestCode == Constants.RequestCode.ADD_FINANCE.ordinal()) {
            // A row tap ticks its player for the add screen; coming back without saving unticks it.
            if (!isSelectMode) {
                // In select mode nothing happens, so the ticks stay as they were.
                resetSelection();
                refreshList();
            }
        }
    }

    /** The accounts, then (for the owner and admins) a row that creates a virtual player. */
    class TeamMoneyListAdapter extends BaseAdapter {
        final TeamMoneyActivity activity = TeamMoneyActivity.this;

        /**
         * Only the owner or an admin gets the extra row.
         */
        boolean hasCreateRow() {
            return canManage || canAdd;
        }

        @Override
        public int getCount() {
            // For example, five accounts seen by the owner give 6 rows, the last being the create
            // row.
            return moneyList.size() + (hasCreateRow() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The create row has no item, so callers get null for it.
            return position < moneyList.size() ? moneyList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make the ListView recycle create rows only into create rows and
            // account rows only into account rows, so the getTag cast below never sees a create
            // row.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Position equal to moneyList.size() is the create row (type 1).
            return position < moneyList.size() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 1) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(mContext).inflate(R.layout.list_item_team_money_create, parent, false);
                // Set again on every bind, including recycled rows.
                row.setOnClickListener(new CreatePlayerClickListener(this));
                return row;
            }
            ViewHolder holder;
            if (convertView == null) {
                // A new row gets its holder once; recycled rows reuse it through the tag.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_team_money, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TeamMoney money = moneyList.get(position);
            // Virtual players show their nickname inside team_money_virtual_pattern.
            holder.tvName.setText(money.is_virtual
                    ? getString(R.string.team_money_virtual_pattern, money.getNickname()) : money.getNickname());
            holder.tvBalance.setText(money.getBalance());
            holder.checkBox.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(money.isCheck());
            // All listeners are rebuilt on each bind with this position's entry, so a recycled row
            // never acts on the player it showed before.
            holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, money, holder));
            holder.tvDetail.setOnClickListener(new PlayerMoneyClickListener(this, money));
            convertView.setOnClickListener(new MoneyItemClickListener(this, holder, money));
            convertView.setOnLongClickListener(new VirtualPlayerLongClickListener(this, money));
            return convertView;
        }

        /** Keeps the player's tick as the box shows it and recounts the selection. */
        void updateCheck(TeamMoney money, CheckBox checkBox) {
            // The box's state is copied onto the entry, then refreshList recounts and redraws the
            // whole list.
            money.setIsCheck(checkBox.isChecked());
            refreshList();
        }

        /**
         * Looks up the four child views once per inflated row.
         */
        class ViewHolder {
            final CheckBox checkBox;
            final TextView tvName;
            final TextView tvBalance;
            final TextView tvDetail;

            ViewHolder(View view) {
                checkBox = (CheckBox) view.findViewById(R.id.cbTeamMoney);
                tvName = (TextView) view.findViewById(R.id.tvNameTeamMoney);
                tvBalance = (TextView) view.findViewById(R.id.tvBalanceTeamMoney);
                tvDetail = (TextView) view.findViewById(R.id.tvDetailTeamMoney);
            }
        }
    }
}
