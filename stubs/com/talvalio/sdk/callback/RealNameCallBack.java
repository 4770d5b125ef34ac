/*
 * Has a single method, so a lambda fits.
 */
package com.talvalio.sdk.callback;

/** Stand-in for the channel aggregator's real-name answer. */
public interface RealNameCallBack {
    void onResult(int code, String msg);
}
