package com.peltario;

import okhttp3.WebSocket;
import okio.ByteString;

public class SocketEvent {
    private WebSocket webSocket;
    private String message;
    private ByteString data;
    private boolean closing;
    private boolean opened;

    private SocketEvent() {

    }

    SocketEvent(WebSocket webSocket, boolean closing) {
        this.webSocket = webSocket;
        this.closing = closing;
    }

    SocketEvent(WebSocket webSocket, String message) {
        this.webSocket = webSocket;
        this.message = message;
    }

    SocketEvent(WebSocket webSocket, ByteString data) {
        this.webSocket = webSocket;
        this.data = data;
    }

    static SocketEvent openEvent() {
        SocketEvent event = new SocketEvent();
        event.opened = true;
        return event;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String getMessage() {
        return message;
    }

    public ByteString getData() {
        return data;
    }

    public boolean isClosing() {
        return closing;
    }

    public boolean isOpen() {
        return opened;
    }
}
