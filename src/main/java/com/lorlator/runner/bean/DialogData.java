package com.lorlator.runner.bean;

import android.databinding.g;

public class DialogData {
    /**
     * All three holders start as empty strings, so bound views never receive null at the start.
     */
    public final g<String> title = new g<>("");
    public final g<String> content = new g<>("");
    public final g<String> btnText = new g<>("");
}
