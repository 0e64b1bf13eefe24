package kr.org.talnelix.data.network;

import kr.org.talnelix.data.AppDataCallback;

/**
 * Network callback: the server's timestamp arrives through onTimestamp just before onSuccess.
 */
public interface AppApiCallback<T> extends AppDataCallback<T> {
    /**
     * Arrives first, so keep it in a field to use in onSuccess.
     */
    void onTimestamp(long timestamp);
}
