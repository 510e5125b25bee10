package com.lorlator.runner.adapter;

/**
 * Given to {@link ProjectSpinnerAdapter} by the screen that picks a project; the adapter only
 * keeps it (nothing in the code calls it).
 */
public interface ProjectSelectCallback {
}
