package com.lorlator.runner.adapter;

/**
 * this file is a place holder.
 */
public class AdapterPlaceholder {
}
