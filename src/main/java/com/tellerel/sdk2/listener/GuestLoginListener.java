/*
 * Callback for a guest login: no data on success, a message on failure.
 */
package com.tellerel.sdk2.listener;

public interface GuestLoginListener {
    void success();

    void error(String msg);
}
