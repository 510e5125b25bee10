/*
 * Opens a file from the app's assets; any failure is logged and null is returned, so callers must
 * null-check and close the stream.
 */
package com.lorlator.runner.utils;

import android.content.Context;

import java.io.InputStream;

/**
 * Asset文件相关的工具类
 */
public class AssetUtils {

    public static InputStream openAsset(Context context, String assetPath) {
        InputStream is = null;
        try {
            is = context.getAssets().open(assetPath);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return is;
    }
}
