package kr.org.talnelix.data;

/**
 * Result contract shared by the database and network helpers: a call reports onStarted, then either
 * onSucceeded (no data) or onSuccess (data), or onFailure / onCancelled.
 */
public interface AppDataCallback<T> {
    void onStarted();

    /**
     * Reported instead of onSuccess when a call completes without returning data.
     */
    void onSucceeded();

    void onSuccess(T data);

    void onFailure(Throwable throwable);

    void onCancelled();
}
