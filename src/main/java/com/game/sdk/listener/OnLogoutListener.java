/*
 * logoutSuccess gets code 1 from logout and 2 from switchAccount; logoutError gets -1.
 */
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int code, String msg, String info);

    void logoutError(int code, String msg, String info);
}
