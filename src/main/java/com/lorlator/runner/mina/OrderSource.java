/*
 * Declares no methods; OrderNotificationHandler only checks an instance for null.
 */
package com.lorlator.runner.mina;

public interface OrderSource {
}
