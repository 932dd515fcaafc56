/*
 * Static readers for the screen size in pixels and the density in dpi, taken from the context's
 * display metrics, plus the Android release string. At 360x640 dp in xxhdpi they give 1080, 1920
 * and 480.
 */
package com.zennora.banlv.h;

import android.content.Context;
import android.os.Build;

public final class DisplayInfoUtil {

    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDensity(Context context)
    {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getSystemVersion()
    {
        return Build.VERSION.RELEASE;
    }
}
