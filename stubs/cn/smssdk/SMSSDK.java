/*
 * Stand-in for the SMSSDK verification-code service (not served by any Maven registry); not the
 * real library. getVerificationCode asks the stand-in server to issue a code for the phone number
 * (POST <server>stub/sms/send {"mobile": phone}); the server keeps the code where its sign-up and
 * password-reset checks look for it. No text message is sent.
 */
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import backend.StubHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class SMSSDK {

    private static final String TAG = "SMSSDK";

    private SMSSDK() {
    }

    /**
     * The real SDK registers the app's key here. The stand-in server needs no key, so there is
     * nothing to set up.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    /**
     * Requests a code for phone on a background thread. As with the real SDK the call itself
     * reports nothing back; a failure is only logged.
     *
     * @param country calling code without "+", e.g. "86"
     */
    public static void getVerificationCode(String country, String phone) {
        new Thread(new SendCodeTask(phone), "SMSSDK-send").start();
    }

    private static final class SendCodeTask implements Runnable {
        private final String phone;

        SendCodeTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void run() {
            try {
                JSONObject body = new JSONObject();
                body.put("mobile", phone);
                StubHttp.post("stub/sms/send", body);
            } catch (IOException | JSONException e) {
                Log.w(TAG, "verification code request failed: " + e.getMessage(), e);
            }
        }
    }
}
