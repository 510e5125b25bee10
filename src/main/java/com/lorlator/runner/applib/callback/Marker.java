package com.lorlator.runner.applib.callback;

/**
 * Marks a list host that an adapter may keep as its refresh target; it declares nothing.
 */
public interface Marker {
}
