/*
 * Starts from MainTabActivity with no session and walks each sign-in path through to the screen it
 * opens, using follow() to build the next activity from the intent each screen starts. Users are
 * registered on the backend beforehand. SMS codes are read back from the server object that the
 * tests reach. The stored user, city preference and dialog text are then checked. loginScreen()
 * goes through entryScreen() and the phone-login button, so each test begins on the login form.
 */
package com.selvaren.yuezhan.controllers.login;

import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.dialogText;
import static com.selvaren.yuezhan.AppTestSupport.follow;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.server;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.common.activity.CitySelectorActivity;
import com.selvaren.yuezhan.controllers.common.activity.WebViewActivity;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.utils.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in jobs, from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * With nobody signed in, the launcher finishes at once and starts the entry screen; follow()
     * builds that screen from the started intent.
     */
    private WeiXinLoginActivity entryScreen() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(main.isFinishing());
        return follow(main, WeiXinLoginActivity.class);
    }

    private LoginActivity loginScreen() {
        WeiXinLoginActivity entry = entryScreen();
        // The phone-login option leads to LoginActivity.
        click(entry.tvDefaultLogin);
        return follow(entry, LoginActivity.class);
    }

    @Test
    public void launcherOpensTheSignedOutEntryScreen() {
        WeiXinLoginActivity entry = entryScreen();
        assertEquals("微信登录", entry.tvWeChatLogin.getText().toString());
        assertEquals("手机号登录", entry.tvDefaultLogin.getText().toString());
        assertTrue(entry.tvVersion.getText().toString().startsWith("v"));
    }

    /** Login with no city yet: the city picker (regions downloaded on first run), then the main screen. */
    @Test
    public void phoneLoginPicksACityThenOpensTheMainScreen() throws Exception {
        // The account exists only on the backend; the app holds no session until the login below.
        registerUser("13900000001", "pw-one", "Bob");
        LoginActivity login = loginScreen();
        login.loginHolder.edtPhone.setText("13900000001");
        login.loginHolder.edtPw.setText("pw-one");
        click(login.mBtnLoginRegister);
        // No city has been saved, so a successful login goes to the city picker.
        CitySelectorActivity picker = follow(login, CitySelectorActivity.class);
        assertTrue(LoginUser.getInstance(login).userId > 0);
        // The password preference stays empty after login.
        assertEquals("", Pref.getString("member.password", login));     // the session is kept, not the password

        RecyclerView provinces = (RecyclerView) picker.findViewById(R.id.lvProvince);
        RecyclerView cities = (RecyclerView) picker.findViewById(R.id.lvCity);
        waitUntil("provinces", () -> provinces.getAdapter().getItemCount() > 0);
        // Lays out the province list so its first row exists to be clicked.
        provinces.measure(0, 0);
        provinces.layout(0, 0, 300, 2000);
        // Choosing a province fills the city list, which is then laid out to create its rows.
        click(provinces.getChildAt(0));
        cities.layout(0, 0, 300, 2000);
        assertTrue(cities.getAdapter().getItemCount() > 0);
        click(cities.getChildAt(0));          // selects
        assertTrue(!picker.isFinishing());
        cities.layout(0, 0, 300, 2000);
        // A second tap on the already selected city confirms it: the picker stores the city and
        // finishes.
        click(cities.getChildAt(0));          // confirms
        assertTrue(picker.isFinishing());
        assertTrue(Pref.getInt("city.cityId", picker) > 0);

        // The picker's result is handed back to login by hand, which then opens the main screen.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        follow(login, MainTabActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersDetail() throws Exception {
        registerUser("13900000002", "right", "Carol");
        LoginActivity login = loginScreen();
        login.loginHolder.edtPhone.setText("13900000002");
        login.loginHolder.edtPw.setText("wrong");
        click(login.mBtnLoginRegister);
        // The dialog shows the server's error text; the login screen starts nothing.
        waitUntil("error dialog", () -> dialogText() != null && dialogText().contains("手机号或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeAnyRequest() {
        LoginActivity login = loginScreen();
        // Seven digits, refused on the device: no dialog appears.
        login.loginHolder.edtPhone.setText("1390000");
        login.loginHolder.edtPw.setText("x");
        click(login.mBtnLoginRegister);
        assertNull(dialogText());
        // userId stays -1, so no user was signed in.
        assertEquals(-1, LoginUser.getInstance(login).userId);
    }

    /** Register with the code the stand-in printed; a wrong code first shows the server's detail. */
    @Test
    public void registerWithTheSmsCodeOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        // Switches the form to registration; registerHolder holds its fields.
        click(login.mTvRgOrLogin);
        LoginActivity.AdAdapter.RegisterHolder reg = login.registerHolder;
        reg.edtPhone.setText("13900000003");
        click(reg.tvGetSms);
        // The code is read from the server once it has recorded one for this number.
        waitUntil("sms code", () -> server().lastSmsCode("13900000003") != null);
        reg.edtPw.setText("pw-three");
        reg.etNickname.setText("Dan");
        // Picks a code that surely differs from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        reg.edtQrCode.setText("0000".equals(server().lastSmsCode("13900000003")) ? "1111" : "0000");
        click(login.mBtnLoginRegister);
        waitUntil("error dialog", () -> dialogText() != null && dialogText().contains("验证码错误"));
        // The error dialog is closed before trying again with the real code.
        dialogDismiss();

        reg.edtQrCode.setText(server().lastSmsCode("13900000003"));
        click(login.mBtnLoginRegister);
        follow(login, MainTabActivity.class);
        // Registration signs the user in with the nickname typed into the form.
        assertEquals("Dan", LoginUser.getInstance(login).nickname);
    }

    @Test
    public void weChatSignInCreatesTheUserAndGoesOn() {
        // Saving a city first lets the WeChat path go straight to the main screen, without the
        // picker.
        Pref.saveInt("city.cityId", 3, RuntimeEnvironment.getApplication());
        WeiXinLoginActivity entry = entryScreen();
        click(entry.tvWeChatLogin);
        follow(entry, MainTabActivity.class);
        // The stored user records source 2 after this path.
        assertEquals(2, LoginUser.getInstance(entry).source);
    }

    /** SMS code, verify, new password; the new password then signs in. */
    @Test
    public void forgottenPasswordIsResetAndTheNewOneWorks() throws Exception {
        registerUser("13900000004", "old-pw", "Eve");
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tv_forget_password));
        ForgetPasActivity forget = follow(login, ForgetPasActivity.class);
        forget.edtMobile.setText("13900000004");
        // The code left from registration is remembered, so the wait can tell when the reset code
        // has arrived.
        String registrationCode = server().lastSmsCode("13900000004");
        click(forget.tvGetSmsCode);
        waitUntil("new sms code", () -> !registrationCode.equals(server().lastSmsCode("13900000004")));
        forget.edtSmsCode.setText(server().lastSmsCode("13900000004"));
        // The correct code moves on to the new-password screen.
        click(forget.tvNext);
        PasswordChangeActivity change = follow(forget, PasswordChangeActivity.class);
        change.edtPassword.setText("new-pw");
        change.edtPassword2.setText("new-pw");
        click(change.tvNext);
        // The reset screen finishes once the server accepts the new password.
        waitUntil("reset done", change::isFinishing);

        // The login screen is still open underneath; logging in there with the new password
        // succeeds and leads to the city picker, since no city is saved.
        login.loginHolder.edtPhone.setText("13900000004");
        login.loginHolder.edtPw.setText("new-pw");
        click(login.mBtnLoginRegister);
        follow(login, CitySelectorActivity.class);
    }

    @Test
    public void agreementOpensInTheWebView() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tv_agreement));
        WebViewActivity web = follow(login, WebViewActivity.class);
        // The web view receives the agreement address in its "url" extra.
        assertEquals(Constants.App.URL_AGREEMENT, web.getIntent().getStringExtra("url"));
    }

    /**
     * Closes the most recent dialog so that the error does not stay on screen for the next
     * attempt.
     */
    private static void dialogDismiss() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    }
}
