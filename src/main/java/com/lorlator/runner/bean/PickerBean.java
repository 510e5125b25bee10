package com.lorlator.runner.bean;

/**
 * An option of a multi-choice (checkbox grid) picker: its id, the text shown and whether it is
 * checked.
 */
public class PickerBean {
    private int id;
    private String text;
    private boolean checked;

    /**
     * Leaves id 0, text null and checked false.
     */
    public PickerBean() {
    }

    public PickerBean(int id, String text, boolean checked) {
        this.id = id;
        this.text = text;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this option; keeping a single choice, if wanted, is up to the picker.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
