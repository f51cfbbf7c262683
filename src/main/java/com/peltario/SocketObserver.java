/*
 * Rx observer of `SocketEvent`s that sends each event to an overridable hook according to its
 * kind. It keeps the subscription's `Disposable` so that callers can cancel it. When the stream
 * completes it calls `onClosed` only if an open event was seen earlier. Every hook is a no-op by
 * default.
 */
package com.peltario;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.WebSocket;
import okio.ByteString;

public abstract class SocketObserver implements Observer<SocketEvent> {
    protected Disposable disposable;
    private boolean hasOpened;

    @Override
    public void onNext(SocketEvent event) {
       dispatch(event);
    }

    /**
     * Checks run in the order open, message, data, closing, and the first match wins; an event
     * that matches none of them is ignored.
     */
    public final void dispatch(SocketEvent event) {
        if (event.isOpen()) {
            hasOpened = true;
            onOpen(event.getWebSocket());
        } else if (event.getMessage() != null) {
            onMessage(event.getMessage());
        } else if (event.getData() != null) {
            onData(event.getData());
        } else if (event.isClosing()) {
            onClosing();
        }
    }

    @Override
    public final void onSubscribe(Disposable b) {
        this.disposable = b;
    }

    public final void dispose() {
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public final void onComplete() {
        // A stream that completes without ever opening does not produce `onClosed`.
        if (hasOpened)
            onClosed();
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed, and no close hook runs; subclasses override this to react.
        e.printStackTrace();
    }

    protected void onOpen(WebSocket webSocket) {

    }

    protected void onMessage(String text) {
    }

    protected void onData(ByteString data) {
    }

    protected void onClosing() {
    }

    protected void onClosed() {
    }
}
