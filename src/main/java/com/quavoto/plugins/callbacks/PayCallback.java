/*
 * Tells the game how a payment ended: success, failure with a message, or cancellation.
 */
package com.quavoto.plugins.callbacks;

/**
 * The result of a payment, by its payment index.
 */
public interface PayCallback {
    void success(int paymentId);

    void fail(int paymentId, String msg);

    void cancel(int paymentId);
}
