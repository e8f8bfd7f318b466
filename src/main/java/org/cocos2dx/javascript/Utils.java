package org.cocos2dx.javascript;

import android.content.Context;

public class Utils {
    /**
     * Splits a JS argument on "|", the separator nativeCallJs joins with. Empty fields are kept.
     */
    public static String[] formatParams(String sParams) {
        if (sParams == null) return null;
        return sParams.split("\\|", -1);
    }

    /**
     * The element at index, or null for a null array or past its end.
     */
    public static String getStr(String[] pParams, int index) {
        if (pParams == null || index >= pParams.length) return null;
        return pParams[index];
    }

    public static void setValue(Context context, String sKey, String sValue) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(sKey, sValue).apply();
    }
}
