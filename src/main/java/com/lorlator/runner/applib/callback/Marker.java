package com.lorlator.runner.applib.callback;

/**
 * Marks the owner of a list (MyOrderFragment) when handed to MyOrderAdapter.setListRefreshAction;
 * it declares nothing.
 */
public interface Marker {
}
