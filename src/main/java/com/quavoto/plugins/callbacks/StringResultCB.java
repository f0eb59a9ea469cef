/*
 * Answers an asynchronous call with one string result.
 */
package com.quavoto.plugins.callbacks;

public interface StringResultCB {
    void OnResult(String ret);
}
