/*
 * setRoleInfo calls exactly one of these once the server answers.
 */
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}
