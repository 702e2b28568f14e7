package com.selvaren.yuezhan.controllers.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 编辑资料: the signed-in player's avatar and nickname. A tap on the avatar opens the picture
 * picker; saving sends the nickname, and the new avatar when one was picked, to user/update.
 * NicknameSaveCallback stores them and finishes with RESULT_OK, which makes the player page reload.
 */
public class EditUserInfoActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.ivAvatarEditUser)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.edtNicknameEditUser)
    EditText edtNickname;
    @Bind(R.id.tvSaveEditUser)
    View tvSave;

    /**
     * The picture picked for the new avatar; null keeps the current one.
     */
    File avatarFile;

    /**
     * The result comes back to the starting activity under requestCode (EDIT_PLAYER).
     */
    public static void startInstance(Context context, int requestCode) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void bindParam(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_edit_user_info);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LoginUser loginUser = LoginUser.getInstance(mContext);
        if (!TextUtils.isEmpty(loginUser.head)) {
            ivAvatar.setImageURI(Uri.parse(loginUser.head));
        }
        edtNickname.setText(loginUser.nickname);
        ivAvatar.setOnClickListener(new AvatarPickClickListener(this));
        tvSave.setOnClickListener(new EditUserInfoClickListener(this));
    }

    final void pickAvatar() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, Constants.RequestCode.REQUEST_IMAGE.ordinal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RequestCode.REQUEST_IMAGE.ordinal() && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                avatarFile = new File(paths.get(0));
                ivAvatar.setImageURI(Uri.fromFile(avatarFile));
            }
        }
    }

    /**
     * An empty nickname is refused here; otherwise the nickname and the picked avatar are saved.
     */
    final void submitUserInfo() {
        String nickname = edtNickname.getText().toString().trim();
        if (nickname.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), R.string.error_nickname_empty, Snackbar.LENGTH_LONG).show();
            return;
        }
        MaterialDialog dialog = SystemUtil.showMtrlProgress(mContext);
        APIUserRequest.editUserInfo(mContext, avatarFile, nickname, new NicknameSaveCallback(this, dialog, nickname));
    }
}
