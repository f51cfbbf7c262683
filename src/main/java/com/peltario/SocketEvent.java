/*
 * Event that carries one WebSocket happening: an open, a text message, binary data or a closing.
 * Each constructor sets one payload, so a consumer tells the kind apart by which field is set. The
 * constructors are package-private, so only code in this package creates events.
 */
package com.peltario;

import okhttp3.WebSocket;
import okio.ByteString;

public class SocketEvent {
    private WebSocket webSocket;
    private String message;
    private ByteString data;
    private boolean closing;
    private boolean opened;

    /**
     * Used only by `closingEvent`, which leaves the socket and all payloads null.
     */
    private SocketEvent() {

    }

    SocketEvent(WebSocket webSocket, boolean opened) {
        this.webSocket = webSocket;
        this.opened = opened;
    }

    SocketEvent(WebSocket webSocket, String message) {
        this.webSocket = webSocket;
        this.message = message;
    }

    SocketEvent(WebSocket webSocket, ByteString data) {
        this.webSocket = webSocket;
        this.data = data;
    }

    static SocketEvent closingEvent() {
        SocketEvent event = new SocketEvent();
        event.closing = true;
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
