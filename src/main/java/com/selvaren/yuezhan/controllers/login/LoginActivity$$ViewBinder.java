/*
 * Binds LoginActivity's seven view fields to layout ids and wires click listeners to the
 * forget-password and agreement views. Five fields are found and cast in one step. The two
 * clickable views are first found as plain Views, so the same View can be cast into its field and
 * also receive a listener. unbind nulls every field bound here.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.customview.YzViewPager;

public class LoginActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.login
        .LoginActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Field names differ from their ids, e.g. btnLoginOrRegister fills mBtnLoginRegister; the
        // description strings carry the field name for error messages.
        target.mBtnLoginRegister = finder.castView((View) finder.findRequiredView(source, R.id
                .btnLoginOrRegister, "field 'mBtnLoginRegister'"),
                R.id.btnLoginOrRegister, "field 'mBtnLoginRegister'");
        target.mVPager = finder.castView((View) finder.findRequiredView(source, R.id.vPager,
                "field 'mVPager'"),
                R.id.vPager, "field 'mVPager'");
        target.mTvRgOrLogin = finder.castView((View) finder.findRequiredView(source, R.id
                .tvRegisterAndLogin, "field 'mTvRgOrLogin'"), R.id.tvRegisterAndLogin,
                "field 'mTvRgOrLogin'");
        target.layoutRegister = finder.castView((View) finder.findRequiredView(source, R
                .id.layout_register_hint, "field 'layoutRegister'"), R.id
                .layout_register_hint, "field 'layoutRegister'");
        target.layoutLogin = finder.castView((View) finder.findRequiredView(source, R.id
                .layout_login_hint, "field 'layoutLogin'"), R.id.layout_login_hint,
                "field 'layoutLogin'");
        View view;
        // The message names both the field and the handler method, so a missing view reports which
        // click handler could not be attached.
        view = finder.findRequiredView(source, R.id.tv_forget_password,
                "field 'tvForgetPassword' and " +
                        "method 'onForgetPasswordClick'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password,
                "field 'tvForgetPassword'");
        // The listener gets this binder and the target activity, so the click is tied to the
        // activity that was bound.
        view.setOnClickListener(new LoginForgetPasswordListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_agreement,
                "field 'tvRegisterAgreement' and method "
                        + "'onRegisterAgreementClick'");
        target.tvRegisterAgreement = finder.castView(view, R.id.tv_agreement,
                "field 'tvRegisterAgreement'");
        view.setOnClickListener(new LoginRegisterAgreementListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mBtnLoginRegister = null;
        target.mVPager = null;
        target.mTvRgOrLogin = null;
        target.layoutRegister = null;
        target.layoutLogin = null;
        target.tvForgetPassword = null;
        target.tvRegisterAgreement = null;
    }
}
