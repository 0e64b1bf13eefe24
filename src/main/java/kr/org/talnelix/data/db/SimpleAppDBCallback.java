/*
 * Gives empty bodies for every callback event, so a subclass overrides only the events it needs.
 */
package kr.org.talnelix.data.db;

public abstract class SimpleAppDBCallback<T> implements AppDBCallback<T> {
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
