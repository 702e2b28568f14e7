/*
 * Shows the team's QR code from the server reply. Success and failure both first dismiss the
 * progress dialog if one was passed in. A reply with content loads the QR image from the returned
 * URL and shows the expiry time in a label that is then made visible; a failure shows no message.
 */
package com.selvaren.yuezhan.controllers.team;

import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;

import org.json.JSONObject;

class QrCodeCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final MaterialDialog dialog;
    final TeamQrCodeActivity activity;

    QrCodeCallback(TeamQrCodeActivity teamQrCodeActivity, MaterialDialog materialDialog) {
        this.activity = teamQrCodeActivity;
        this.dialog = materialDialog;
    }

    public void onSuccess(Object tag, Object response) {
        if(dialog != null) {
            dialog.dismiss();
        }
        if (StringUtil.responseHasText(response)) {
            JSONObject result = (JSONObject) response;
            String strExpireTime = result.optString("expired_time");
            String urlPath = result.optString("url_qrcode");
            activity.ivQrCode.setImageURI(Uri.parse(urlPath));
            // The expiry text is inserted into the qrcode_expired_pattern resource through
            // String.format, so that pattern needs one string placeholder.
            activity.tvTime.setText(String.format(activity.getString(R.string.qrcode_expired_pattern), strExpireTime));
            activity.tvTime.setVisibility(View.VISIBLE);
        }
    }

    public void onFailure(Object tag, Object errorMsg) {
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
