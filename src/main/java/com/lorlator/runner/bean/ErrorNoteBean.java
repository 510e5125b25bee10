/*
 * Bindable record of a reported delivery problem: two type codes, a label, a free-text note and
 * whether note input is required. Each setter stores its value and then calls notifyChange, which
 * refreshes every binding on this object rather than a single property; getters fire nothing. It
 * is also Serializable, so it can be carried between screens in an Intent or Bundle.
 */
package com.lorlator.runner.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * 配送异常信息
 */
public class ErrorNoteBean extends BaseObservable implements Serializable {


    private int errorType;
    private int pickedType;
    private String errorLabel;
    private String errorNote;
    private boolean needNoteInput;

    public String getErrorLabel() {
        return errorLabel;
    }

    public String getErrorNote() {
        return errorNote;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getPickedType() {
        return pickedType;
    }

    public boolean isNeedNoteInput() {
        return needNoteInput;
    }

    public void setErrorLabel(String errorLabel) {
        this.errorLabel = errorLabel;
        notifyChange();
    }

    public void setErrorNote(String errorNote) {
        this.errorNote = errorNote;
        notifyChange();
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
        notifyChange();
    }

    public void setNeedNoteInput(boolean needNoteInput) {
        this.needNoteInput = needNoteInput;
        notifyChange();
    }

    public void setPickedType(int pickedType) {
        this.pickedType = pickedType;
        notifyChange();
    }
}
