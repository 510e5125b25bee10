/*
 * File and storage helpers: they choose a cache directory on external storage or in the app's
 * files dir, open local files, turn a content or file Uri into a path, and read a file into bytes
 * and then Base64. readFileToBase64 chains getFileInputStream and toByteArray, and a null from
 * either step passes through as a null result. closeQuietly is the shared close helper.
 */
package com.lorlator.runner.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * FileUtils Class Define
 */
public final class FileUtils {

    /**
     * Computed once when the class loads, so it holds the external root as it was at that moment.
     */
    private static String sdRoot = Environment.getExternalStorageDirectory()
            + "/lorlator/";


    /**
     * Get a usable directory (external if available, internal otherwise).
     *
     * @param context    The context to use
     * @param uniqueName A unique directory name to append to the base dir
     * @return The directory
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Check if external storage is mounted and readable, if so, use the external dir
        // otherwise use the internal files dir

        File file;
        // External storage is used only when mounted read-write; otherwise the directory goes
        // under the app's internal files dir, so uniqueName "img" gives sdRoot/img or
        // files/lorlator/img.
        if (isExternalStorageMounted() && isExternalStorageReadable()) {
            file = new File(sdRoot, uniqueName);
        } else {
            file = new File(context.getApplicationContext().getFilesDir(), "/lorlator/" + uniqueName);
        }

        if (!file.exists()) {
            // Missing parents are created too; the result of mkdirs is not checked, so the
            // returned File is not guaranteed to exist.
            file.mkdirs();
        }

        return file;
    }

    /**
     * 判断外部存储是否可读
     *
     * @return
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only media counts as readable here, unlike in isExternalStorageMounted.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
    /**
     * 判断SD卡是否ok
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 根据传入的本地文件路径，获得文件输入流
     *
     * @param localPathname
     * @return
     */
    public static InputStream getFileInputStream(String localPathname) {
        InputStream is = null;
        try {
            is = new FileInputStream(localPathname);
        } catch (FileNotFoundException filenotfoundexception) {
            filenotfoundexception.printStackTrace();
            Logger.logError(filenotfoundexception.toString());
        }
        return is;
    }

    /**
     * 获取文件的路径
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePath(Context context, Uri uri) {
        String path = null;
        if (context == null) {
            throw new NullPointerException("context cannot be null.");
        }
        if(!TextUtils.isEmpty(uri.getAuthority())){
            String[] proj = {MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if(cursor == null){
               Logger.logError("getPathFrom uri, cursor is null.");
               return path;
            }
            try {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // An empty result, or a provider without the DATA column, leaves path null.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }else{
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 关闭对象
     *
     * @param closeable
     */
    public static void closeQuietly(Closeable... closeable) {

        //参数检查
        if (closeable == null || closeable.length <= 0) {

            return;
        }

        // Null entries are skipped; an IOException is rethrown as RuntimeException, so the later
        // entries in the array are not closed.
        for (Closeable io : closeable) {
            if (io != null) {
                try {
                    io.close();
                } catch (IOException e) {
                    throw new RuntimeException(FileUtils.class.getClass()
                            .getName(), e);
                }
            }
        }
    }

    /**
     * 从InputStream读取数据，并将其转换成byte[]
     *
     * @param in
     * @return
     */
    public static final byte[] toByteArray(InputStream in) {

        byte[] bytes = null;
        if (in != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] by = new byte[100];
            try {
                int len = 0;
                // Reads in 100-byte chunks until read returns -1, so 250 bytes take reads of 100,
                // 100 and 50. An empty stream yields an empty array, while an IOException leaves
                // the result null.
                while ((len = in.read(by, 0, by.length)) > 0) {
                    bos.write(by, 0, len);
                }
                bytes = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(bos);
            }

        }

        return bytes;

    }
    /**
     * 读取本地文件并转换成base64数据
     *
     * @return
     */
    public static String readFileToBase64(String cachePath) {
        // A missing file gives a null stream, which toByteArray turns into null, so this returns
        // null.
        byte[] data = FileUtils.toByteArray(getFileInputStream(cachePath));
        String photoByteStr;
        if (data == null)
            photoByteStr = null;
        else
            photoByteStr = Base64.encodeToString(data, Base64.DEFAULT);
        return photoByteStr;
    }

}
