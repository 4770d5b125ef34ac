/*
 * initSdk reports here: success carries the init answer as text, failure passes null info.
 */
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String msg, String info);

    void initError(String msg, String info);
}
