/*
 * Reports the outcome of a join request as a success flag with a message.
 */
package com.braterex.tv88.etc.callback;

public interface JoinCallback {
    void responseCallback(boolean success, String message);
}
