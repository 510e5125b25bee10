package com.lorlator.runner.applib.callback;

/**
 * Whatever shows that a list's own request is running: adapters call startLoading before an item
 * action's request and stopLoading when it ends.
 */
public interface LoadingView {

    void startLoading();

    /**
     * Call once for each startLoading, also when the request fails, or the indicator stays.
     */
    void stopLoading();
}
