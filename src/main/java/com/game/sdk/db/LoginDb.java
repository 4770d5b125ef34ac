/*
 * One static login answer is shared by the login screen and HuosdkManager; it lives only in
 * memory, so it is gone when the process ends.
 */
package com.game.sdk.db;

import com.game.sdk.domain.LoginResultBean;

/** Keeps the last accepted login answer; null when nobody is logged in. */
public class LoginDb {
    private static LoginResultBean loginResult;

    public static LoginResultBean getLoginResult() {
        return loginResult;
    }

    public static void setLoginResult(LoginResultBean loginResult) {
        LoginDb.loginResult = loginResult;
    }
}
