package com.lorlator.runner.bean;

import android.databinding.g;

public class AuditTipsData {
    /**
     * Each holder starts with an empty string, so views bound to it show blank instead of null.
     */
    public final g<String> tipsContent = new g<>("");
    public final g<String> buttonText = new g<>("");
    /**
     * Starts as null. Whatever reads it must handle a holder that has never been set.
     */
    public final g<Object> action = new g<>(null);
}
