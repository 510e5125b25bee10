package com.lorlator.stubs.server;

/**
 * One endpoint of the API stand-in: turns a request and the server's state into a reply.
 * Handlers run one at a time (the server holds the state's lock), so they read and change the
 * state freely.
 */
public interface ApiHandler {

    ApiReply handle(ApiRequest request, ApiState state);

    /** An endpoint that needs a logged-in user: it gets the user of the request's ticket. */
    interface UserHandler {
        ApiReply handle(ApiRequest request, ApiState state, User user);
    }

    /** Wraps a {@link UserHandler}: without a valid ticket the reply is code "401". */
    static ApiHandler loggedIn(final UserHandler handler) {
        return (request, state) -> {
            User user = state.userByTicket(request.ticket());
            return user == null ? ApiReply.notLoggedIn() : handler.handle(request, state, user);
        };
    }
}
