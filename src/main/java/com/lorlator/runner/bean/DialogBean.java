/*
 * Holds a dialog's title and body; content is a CharSequence rather than a String so styled text
 * such as a Spanned can be passed through unchanged.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class DialogBean extends Bean {
    private String title;
    private CharSequence content;

    public CharSequence getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
