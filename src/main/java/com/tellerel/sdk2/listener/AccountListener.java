/*
 * Callback for an account result: a token and a uid on success, a message on failure.
 */
package com.tellerel.sdk2.listener;

public interface AccountListener {
    void success(String token, String uid);

    void error(String msg);
}
