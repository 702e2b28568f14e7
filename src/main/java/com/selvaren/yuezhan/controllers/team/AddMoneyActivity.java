/*
 * Screen for recording a team finance entry for a set of members. bindParam supplies the member
 * list and team id. onCreate shows the checked members' names and wires the time and in/out
 * controls. The save menu action gathers the amount, the checked player ids, the remark, the time
 * and the type into one JSON body and sends it through APITeamRequest.addFinance with an
 * AddMoneyCallback.
 */
package com.selvaren.yuezhan.controllers.team;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.team.TeamMoney;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMoneyActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;

    @Bind(R.id.tvRemarkAddMoney)
    EditText mEdtRemark;

    @Bind(R.id.edtSetAddMoney)
    EditText mEdtSetMoney;

    @Bind(R.id.tvSetTimeAddMoney)
    TextView mTvSetTime;

    @Bind(R.id.tvSetOutOrInAddMoney)
    TextView mTvSetOutOrIn;

    @Bind(R.id.tvNameAddMoney)
    TextView mTvName;


    /**
     * Members passed in; only those whose isCheck is true are shown and submitted.
     */
    private ArrayList<TeamMoney> selectedItems;

    private int teamId;
    private final int typeOut=1;
    private final int typeIn=2;
    /**
     * Direction sent as "type": 1 for out, which is the default, and 2 for in.
     */
    int moneyType = typeOut;
    /**
     * Set by TimeSelectListener when a time is picked; while null the "time" key is left out of
     * the body, because put with a null value removes the key.
     */
    Long selectedTime;

    TimePickerView timePicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Needs selectedItems to be already set, which only bindParam does; a null list would
        // throw here.
        updateSelectedNames();
        setupStatusBar();
    }

    private void setupStatusBar() {
        mTvSetTime.setOnClickListener(new TimePickerClickListener(this));
        mTvSetOutOrIn.setOnClickListener(new AddMoneyTypeClickListener(this));
    }

    private void updateSelectedNames() {
        StringBuilder sb = new StringBuilder();
        int sz = 0;
        // Puts 、 only between names, so checked members A and B give "A、B"; with none checked the
        // label is empty.
        for (TeamMoney teamMember : selectedItems) {
            if (teamMember.isCheck()) {
                sz ++;
                if (sz == 1) {
                    sb.append(teamMember.getNickname());
                } else {
                    sb.append("、").append(teamMember.getNickname());
                }
            }
        }
        mTvName.setText(sb.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the amount field regains focus and the keyboard reopens each
        // time the screen returns.
        mEdtSetMoney.requestFocus();
        SystemUtil.showKeyboard(mContext, mEdtSetMoney);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        selectedItems = (ArrayList<TeamMoney>)bundle.getSerializable("itemList");
        teamId = bundle.getInt("teamId");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comment,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_save_comment:
                // An empty amount shows a prompt and skips the submit; any other text is sent as
                // typed, with no numeric check here.
                if(mEdtSetMoney.getText().toString().length()==0){
                    Snackbar.make(mEdtSetMoney,"请输入金额",Snackbar.LENGTH_LONG).show();
                    break;
                }
                submitAddMoney();
                break;
            default:
                break;
        }
        // Reached from every branch, so the base class always decides the returned result.
        return super.onOptionsItemSelected(item);
    }

    private void submitAddMoney() {
        JSONArray memberIds = new JSONArray();
        for (TeamMoney teamMember : selectedItems) {
            if (teamMember.isCheck()) {
                // Only the ids of checked members are sent, in list order.
                memberIds.put(teamMember.getPlayer_id());
            }
        }

        JSONObject jb = new JSONObject();
        try {
            jb.put("money",mEdtSetMoney.getText().toString());
            jb.put("players_ids",memberIds);
            jb.put("remark",mEdtRemark.getText().toString());
            jb.put("time",selectedTime);
            jb.put("type",moneyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        APITeamRequest.addFinance(mContext, teamId,jb,new AddMoneyCallback(this));
    }
}
