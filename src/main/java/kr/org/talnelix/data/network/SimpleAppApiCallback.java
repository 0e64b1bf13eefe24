/*
 * Gives every AppApiCallback method an empty body, so a caller overrides only the events it needs,
 * as MappingMapActivity does with onTimestamp, onSuccess and onFailure.
 */
package kr.org.talnelix.data.network;

public abstract class SimpleAppApiCallback<T> implements AppApiCallback<T> {
    @Override
    public void onTimestamp(long timestamp) {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onSucceeded() {

    }

    @Override
    public void onSuccess(T data) {

    }
}
