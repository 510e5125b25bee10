package com.lorlator.runner.bean;

/**
 * A wheel-picker option with a numeric id (ids start at 1).
 */
public class IdAndLabelLabelBean extends PickerLabelBean {
    /**
     * Ids start at 1, so 0 here means no option was set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
