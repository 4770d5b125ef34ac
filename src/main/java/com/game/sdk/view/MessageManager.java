/*
 * Hands out one shared instance created on the first call; synchronized so two threads cannot
 * create two.
 */
package com.game.sdk.view;

import android.content.Context;

public class MessageManager {
    private static MessageManager instance;

    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }
}
