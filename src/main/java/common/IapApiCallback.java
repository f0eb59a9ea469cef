/*
 * Lets IAP helpers hand back either a typed result or the exception.
 */
package common;

/**
 * The answer of an IAP request, or its error.
 */
public interface IapApiCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
