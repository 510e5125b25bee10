package com.lorlator.runner.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Name: 处理日期格式的工具类
 */
public class DateUtils2 {
    /**
     * 根据输入的毫秒值, 格式化时间戳
     * @param timeStamp
     * @return 输出的格式: yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(long timeStamp) {
        // Uses the default locale and time zone. A new formatter per call keeps this usable from
        // any thread, as SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return formatter.format(new Date(timeStamp));
    }

    /**
     * 判断List 是否为空
     * @return true 代表为空, false 不为空
     */
    public static boolean isEmpty(List list) {
        // A null list counts as empty.
        return list == null || list.size() <= 0;
    }

    /**
     * 根据输入的毫秒值, 格式化时间戳
     * @param timeStamp
     * @return 输出的格式: yyyy-MM-dd
     */
    public static String formatDate(long timeStamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(new Date(timeStamp));
    }
}
