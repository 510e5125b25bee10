package com.lorlator.runner.utils;

import java.util.List;

/**
 * List helper under another name; the check is {@link DateUtils2#isEmpty(List)}.
 */
public class ListUtils {

    /**
     * @return true for a null or empty list
     */
    public static boolean isEmpty(List list) {
        return DateUtils2.isEmpty(list);
    }
}
