/*
 * One activity swaps its content between pages. onCreate shows the login form, login posts the
 * account and password, and the answer, stored in LoginDb, decides between the message page and
 * the done page. The done page tells every listener registered on HuosdkManager and the plugin
 * delegate, then finishes. Backing out at any point reports a cancelled login.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.game.sdk.HuosdkManager;
import com.game.sdk.db.LoginDb;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.http.HttpUtil;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.plugin.PluginBridge;
import com.game.sdk.util.ResUtil;
import com.game.sdk.view.SdkMessageView;

import org.json.JSONObject;

/** The login screen: the login page, the message page and, on page 7, the login handed to the game. */
public class HuoLoginActivity extends Activity {
    public static final int PAGE_LOGIN = 1;
    public static final int PAGE_MESSAGE = 6;
    public static final int PAGE_LOGIN_DONE = 7;

    private EditText accountView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(PAGE_LOGIN, null, null, null);
    }

    /**
     * loginResult may be null only for the login page; account and password prefill the form and
     * are null on first open.
     */
    public void showPage(int page, LoginResultBean loginResult, String account, String password) {
        if (page == PAGE_LOGIN_DONE) {
            // Listeners hear first; then the delegate gets the member id and, only when reg is
            // true, a registration.
            for (OnLoginListener listener : HuosdkManager.getInstance().getLoginListeners()) {
                listener.loginSuccess(new LogincallBack(loginResult.mem_id, loginResult.user_token));
            }
            PluginBridge.getDelegate().setUserUniqueId(loginResult.mem_id);
            if (loginResult.reg) {
                PluginBridge.getDelegate().setRegister("account", true);
            }
            finish();
        } else if (page == PAGE_MESSAGE) {
            SdkMessageView messageView = new SdkMessageView(this);
            setContentView(messageView);
            // msg is non-null here, because login picks this page only when it is.
            messageView.setData(loginResult.msg);
        } else {
            setContentView(ResUtil.getResId(this, "layout", "huo_sdk_activity_login"));
            // The one-argument ResUtil form looks "R.id.huo_sdk_et_account" up as type id, name
            // huo_sdk_et_account.
            accountView = findViewById(ResUtil.getResId(this, "R.id.huo_sdk_et_account"));
            passwordView = findViewById(ResUtil.getResId(this, "R.id.huo_sdk_et_password"));
            accountView.setText(account);
            passwordView.setText(password);
            findViewById(ResUtil.getResId(this, "R.id.huo_sdk_btn_login")).setOnClickListener(v -> login());
        }
    }

    private void login() {
        // The account is trimmed, but the password is sent exactly as typed.
        final String account = accountView.getText().toString().trim();
        final String password = passwordView.getText().toString();
        HttpUtil.post("login", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                LoginResultBean loginResult = new LoginResultBean(data);
                LoginDb.setLoginResult(loginResult);
                // The answer is stored before the page changes, so LoginDb reports a login while
                // the message page is up.
                showPage(loginResult.msg == null ? PAGE_LOGIN_DONE : PAGE_MESSAGE, loginResult, account, password);
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(HuoLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, "account", account, "password", password);
    }

    @Override
    public void onBackPressed() {
        // Back reports -2 to every listener on any page, the message page included.
        for (OnLoginListener listener : HuosdkManager.getInstance().getLoginListeners()) {
            listener.loginError(new LoginErrorMsg(-2, "login cancelled"));
        }
        finish();
    }
}
