package com.peltario;

import a.a.s;

import okhttp3.WebSocket;

public abstract class SocketObserver implements s<SocketEvent> {
    protected a.a.b.b_2 disposable;
    private boolean hasOpened;

    @Override
    public void onNext(SocketEvent event) {
       dispatch(event);
    }

    public final void dispatch(SocketEvent event) {
        if (event.isClosing()) {
            hasOpened = true;
            onOpen(event.getWebSocket());
        } else if (event.getMessage() != null) {
            onMessage(event.getMessage());
        } else if (event.getData() != null) {
            onData(event.getData());
        } else if (event.isOpen()) {
            onClosing();
        }
    }

    @Override
    public final void onSubscribe(a.a.b.b_2 b) {
        this.disposable = b;
    }

    public final void dispose() {
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public final void onComplete() {
        if (hasOpened)
            onClosed();
    }

    @Override
    public void onError(Throwable e) {
        com.google.a.a.a.a.a.a_2.a(e);
    }

    protected void onOpen(WebSocket webSocket) {

    }

    protected void onMessage(String text) {
    }

    protected void onData(c.f data) {
    }

    protected void onClosing() {
    }

    protected void onClosed() {
    }
}
