package com.talvalio.sdk.callback;

/** Stand-in for the channel aggregator's splash callback; the plugin calls nothing on it. */
public interface OnSplashFinishListener {
}
