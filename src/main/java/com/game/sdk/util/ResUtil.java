/*
 * Looks up resource ids by type and name in the context's own package.
 */
package com.game.sdk.util;

import android.content.Context;

public class ResUtil {
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** name as "R.type.name" */
    public static int getResId(Context context, String name) {
        // "R.id.x" splits into id and x; a name with fewer than three parts throws.
        String[] parts = name.split("\\.");
        return getResId(context, parts[1], parts[2]);
    }
}
