package com.lorlator.runner.applib.callback;

/**
 * Marks a host whose list an adapter may ask to reload; it declares no methods.
 */
public interface Marker {
}
