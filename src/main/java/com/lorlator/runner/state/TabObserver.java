/*
 * Declares an empty interface for tab observers, with no methods.
 */
package com.lorlator.runner.state;

public interface TabObserver{
}
