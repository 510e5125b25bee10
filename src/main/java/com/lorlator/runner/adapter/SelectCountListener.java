package com.lorlator.runner.adapter;

/**
 * The top-level form of BranchDistrictAdapter.SelectCountListener that DistrictSelectActivity
 * implements: each new count of selected districts arrives at refreshCount.
 */
public abstract class SelectCountListener implements BranchDistrictAdapter.SelectCountListener {

    public abstract void refreshCount(int count);

    /**
     * Passes the count on unchanged, so subclasses implement only refreshCount.
     */
    @Override
    public void onSelectedCountChanged(int selectedCount) {
        refreshCount(selectedCount);
    }
}
