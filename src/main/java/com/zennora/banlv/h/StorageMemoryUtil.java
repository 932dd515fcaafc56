package com.zennora.banlv.h;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * Used and available memory and storage, as {used, available} sizes for display, or null where
 * the figures cannot be read.
 */
public final class StorageMemoryUtil {

    public static String[] getMemoryUsage(Context context)
    {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return usage(context, info.totalMem, info.availMem);
    }

    /**
     * Volume 0 is the internal data partition, any other the external storage.
     */
    public static String[] getStorageUsage(Context context, int volume)
    {
        File path = volume == 0 ? Environment.getDataDirectory() : Environment.getExternalStorageDirectory();
        try
        {
            StatFs statFs = new StatFs(path.getPath());
            return usage(context, statFs.getTotalBytes(), statFs.getAvailableBytes());
        } catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    private static String[] usage(Context context, long total, long available)
    {
        if (total <= 0)
        {
            return null;
        }
        return new String[]{Formatter.formatFileSize(context, total - available), Formatter.formatFileSize(context, available)};
    }
}
