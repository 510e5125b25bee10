package com.lorlator.runner.manager;

/**
 * Owner of the app's pending network requests, cancelled when a screen leaves the foreground.
 */
public class RequestManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * No request is registered here (HttpUtil and NetRequest keep no handles), so there is nothing
     * to cancel.
     */
    public void cancelAll() {
    }
}
