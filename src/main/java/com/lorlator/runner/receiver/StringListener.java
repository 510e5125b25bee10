/*
 * Single-method callback that receives one String, named msgId, as its result.
 */
package com.lorlator.runner.receiver;

public interface StringListener {


    void onResult(String msgId);
}
