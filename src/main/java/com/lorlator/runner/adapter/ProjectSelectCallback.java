package com.lorlator.runner.adapter;

/**
 * Callback handed to ProjectSpinnerAdapter. The adapter only stores it; no caller shows what it
 * is told, so it declares nothing.
 */
public interface ProjectSelectCallback {
}
