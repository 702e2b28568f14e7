/*
 * Creates a team, or edits one when started with a team. The form holds the name, the city (picked
 * with CitySelectorActivity), the intro and two pictures: the logo and the banner. The two option
 * labels choose which of the two pictures the picture button sets; the picked file goes up with the
 * request. A new team is sent with createTeam (CreateTeamCallback), an edit with updateTeam and the
 * team id in the body (EditTeamCallback); both call onTeamSaved with the reply.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.activity.CitySelectorActivity;
import com.selvaren.yuezhan.models.Region;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class CreateTeamActivity extends YZBaseFragmentActivity {

    /** The team being edited; null when a new team is created. */
    Team team;
    EditText edtName;
    EditText edtIntro;
    TextView tvCity;
    SimpleDraweeView ivPicture;
    /** The logo and banner labels; selectedOption is the one the picture button fills. */
    TextView optionOne;
    TextView optionTwo;
    TextView selectedOption;
    File logoFile;
    File bannerFile;
    int provinceId;
    int cityId;

    /**
     * With a fragment the form is started for result from it (CREATE_COURT, answered with the new
     * team's int extra "teamId"); otherwise it is simply started. A team opens it in edit mode.
     */
    public static void startInstance(Context context, Fragment fragment, Team team) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        if (team != null) {
            intent.putExtra("team", team);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, Constants.RequestCode.CREATE_COURT.ordinal());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void bindParam(Bundle params) {
        if (params != null) {
            team = (Team) params.getSerializable("team");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        SystemUtil.setToolbar(this, team == null ? R.string.title_create_team : R.string.title_edit_team);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        edtName = (EditText) findViewById(R.id.edtTeamName);
        edtIntro = (EditText) findViewById(R.id.edtTeamIntro);
        tvCity = (TextView) findViewById(R.id.tvTeamCity);
        ivPicture = (SimpleDraweeView) findViewById(R.id.ivTeamPicture);
        optionOne = (TextView) findViewById(R.id.tvOptionLogo);
        optionTwo = (TextView) findViewById(R.id.tvOptionBanner);
        Button btnPicture = (Button) findViewById(R.id.btnTeamPicture);
        Button btnSave = (Button) findViewById(R.id.btnSaveTeam);

        tvCity.setOnClickListener(new CitySelectClickListener(this));
        optionOne.setOnClickListener(new TeamOptionOneClickListener(this));
        optionTwo.setOnClickListener(new TeamOptionTwoClickListener(this));
        btnPicture.setOnClickListener(new PickPictureClickListener(this));
        btnSave.setOnClickListener(new SaveTeamClickListener(this));

        if (team != null) {
            edtName.setText(team.getName());
            edtIntro.setText(team.getIntro());
            tvCity.setText(team.getCity());
            provinceId = team.getProvince_id();
            cityId = team.getCity_id();
        } else {
            // A new team starts in the city the user browses.
            provinceId = Pref.getInt("city.provinceId", mContext);
            cityId = Pref.getInt("city.cityId", mContext);
            tvCity.setText(cityId > 0 ? R.string.team_city_current : R.string.team_city_choose);
        }
        selectedOption = optionOne;
        updateSelectedOption();
    }

    /** Highlights the chosen picture label and shows that picture (picked file, or the team's own). */
    void updateSelectedOption() {
        int accent = getResources().getColor(R.color.actionbar_bg_color);
        optionOne.setTextColor(selectedOption == optionOne ? accent : Color.GRAY);
        optionTwo.setTextColor(selectedOption == optionTwo ? accent : Color.GRAY);
        File file = selectedOption == optionOne ? logoFile : bannerFile;
        String url = null;
        if (file != null) {
            url = Uri.fromFile(file).toString();
        } else if (team != null) {
            url = selectedOption == optionOne ? team.getLogo() : team.getBanner();
        }
        ivPicture.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    void pickPicture() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("show_camera", false);
        startActivityForResult(intent, Constants.RequestCode.REQUEST_IMAGE.ordinal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == Constants.RequestCode.SELECT_CITY.ordinal()) {
            Region province = (Region) data.getSerializableExtra(CitySelectorActivity.RESULT_EXTRA_PROVINCE);
            Region city = (Region) data.getSerializableExtra(CitySelectorActivity.RESULT_EXTRA_CITY);
            if (province != null) {
                provinceId = province.getRegion_id();
            }
            if (city != null) {
                cityId = city.getRegion_id();
                tvCity.setText(city.region_name);
            }
        } else if (requestCode == Constants.RequestCode.REQUEST_IMAGE.ordinal()) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                File file = new File(paths.get(0));
                if (selectedOption == optionOne) {
                    logoFile = file;
                } else {
                    bannerFile = file;
                }
                updateSelectedOption();
            }
        }
    }

    /** Checks the form and sends it: createTeam for a new team, updateTeam with the id for an edit. */
    void submit() {
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            SystemUtil.showToast(mContext, R.string.team_name_null);
            return;
        }
        if (cityId <= 0) {
            SystemUtil.showToast(mContext, R.string.team_city_null);
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("name", name);
            payload.put("intro", edtIntro.getText().toString().trim());
            payload.put("province_id", provinceId);
            payload.put("city_id", cityId);
            if (logoFile != null) {
                payload.put("logo", logoFile);
            }
            if (bannerFile != null) {
                payload.put("banner", bannerFile);
            }
            if (team != null) {
                payload.put("id", StringUtil.intValue(team.getTeam_id()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MaterialDialog progressDialog = SystemUtil.showMtrlProgress(mContext);
        if (team == null) {
            APITeamRequest.createTeam(mContext, payload, new CreateTeamCallback(this, progressDialog));
        } else {
            APITeamRequest.updateTeam(mContext, payload, new EditTeamCallback(this, progressDialog));
        }
    }

    /**
     * The reply holds the saved team. A new team joins the user's cached teams and is answered to
     * the caller with its id; an edit just closes the form (TEAM_CHANGED has been broadcast).
     */
    void onTeamSaved(Object body, boolean edited) {
        JSONObject teamJson = ((JSONObject) body).optJSONObject("team");
        Intent result = new Intent();
        if (teamJson != null) {
            Team saved = YZGson.getInstance().fromJson(teamJson.toString(), Team.class);
            result.putExtra("teamId", StringUtil.intValue(saved.getTeam_id()));
            LoginUser user = LoginUser.getInstance(mContext);
            if (user.teams == null) {
                user.teams = new ArrayList<>();
            }
            for (int i = user.teams.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(user.teams.get(i).getTeam_id(), saved.getTeam_id())) {
                    user.teams.remove(i);
                }
            }
            user.teams.add(saved);
            user.saveTeams(mContext);
        }
        SystemUtil.showToast(mContext, edited ? R.string.team_saved : R.string.team_created);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}

class PickPictureClickListener implements View.OnClickListener {
    final CreateTeamActivity activity;

    PickPictureClickListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickPicture();
    }
}

class SaveTeamClickListener implements View.OnClickListener {
    final CreateTeamActivity activity;

    SaveTeamClickListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
