/*
 * Pairs a numeric item id with its title, with plain accessors and a toString for logging; an
 * unset id reads as 0 because the field is a primitive int.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class MemberProjectBean extends Bean {
    /**
     * itemId : 50
     * itemTitle : 项目1
     */

    private int itemId;
    private String itemTitle;

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemId(int itemId ) {
        this.itemId = itemId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @Override
    public String toString() {
        // The title is printed unquoted, so a null title appears as the word null.
        return "MemberProjectBean{" +
                "itemId=" + itemId +
                ", itemTitle=" + itemTitle +
                '}';
    }
}
