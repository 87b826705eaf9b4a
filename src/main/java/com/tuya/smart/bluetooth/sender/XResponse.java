/*
 * Completion callback for success, or for failure carrying the exception.
 */
package com.tuya.smart.bluetooth.sender;

public interface XResponse {

    void onSuccess();

    void onFailure(Exception e);
}
