package com.lorlator.runner.utils;

import android.content.Context;

import java.io.File;

/**
 * Cache directories under the older name; both are {@link FileUtils#getDiskCacheDir}.
 */
public class CacheDirUtils {

    public static File getDiskCacheDir(Context context, String uniqueName) {
        return FileUtils.getDiskCacheDir(context, uniqueName);
    }

    /**
     * Despite the name, this is not Context.getCacheDir: it returns the same directory as
     * getDiskCacheDir.
     */
    public static File getCacheDir(Context context, String uniqueName) {
        return FileUtils.getDiskCacheDir(context, uniqueName);
    }
}
