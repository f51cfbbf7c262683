/*
 * Turns one web socket into a stream of SocketEvents that reconnects on its own. open wraps a
 * single OkHttp connection in which each listener callback becomes an event, a completion or an
 * error, and disposing closes the socket. connect repeats the attempt after a normal close and
 * retries it after a failure, both after the same delay.
 */
package com.peltario;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Keeps a web socket open as a stream of SocketEvents (see SocketObserver.dispatch): the opening,
 * each text and each binary message, and a closing event before every new attempt. A failed
 * or closed connection is tried again after the given delay until the subscriber disposes.
 */
public final class SocketClient {
    private static SocketClient instance;

    /**
     * Read when each attempt subscribes, so a replaced client takes effect from the next
     * reconnect.
     */
    private OkHttpClient client = new OkHttpClient();
    private boolean debug;
    private String tag = "SocketClient";

    private SocketClient() {
    }

    public static synchronized SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    public void setDebug(boolean debug, String tag) {
        this.debug = debug;
        this.tag = tag;
    }

    public void setOkHttpClient(OkHttpClient client) {
        this.client = client;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        // Builds a new client from the current one, so calling setOkHttpClient afterwards discards
        // this timeout.
        client = client.newBuilder().connectTimeout(timeout, unit).build();
    }

    public void setSslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
        client = client.newBuilder().sslSocketFactory(factory, trustManager).build();
    }

    public Observable<SocketEvent> connect(final String url, final long time, final TimeUnit unit) {
        return Observable.defer(() -> {
            // Made per subscriber by the outer defer, so it survives both repeats and retries:
            // only that subscriber's first attempt goes without a closing event.
            final boolean[] first = {true};
            // repeatWhen resubscribes after onClosed completes an attempt. An error from any
            // attempt passes through to retryWhen, which resubscribes the whole repeating chain.
            // Either way this defer runs again and opens a new socket.
            return Observable.defer(() -> {
                Observable<SocketEvent> attempt = open(url);
                if (first[0]) {
                    first[0] = false;
                    return attempt;
                }
                return attempt.startWith(SocketEvent.closingEvent());
            })
                    .repeatWhen(closed -> closed.delay(time, unit))
                    .retryWhen(failures -> failures.delay(time, unit));
        });
    }

    private Observable<SocketEvent> open(final String url) {
        return Observable.create(source -> {
            // OkHttp calls the listener on its own threads, so events go through a serialized
            // emitter.
            final ObservableEmitter<SocketEvent> emitter = source.serialize();
            Request request = new Request.Builder().url(url).build();
            final WebSocket webSocket = client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    log("open " + url);
                    emitter.onNext(new SocketEvent(webSocket, true));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    log("text " + text);
                    emitter.onNext(new SocketEvent(webSocket, text));
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    emitter.onNext(new SocketEvent(webSocket, bytes));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    // Answers the server's close with the same code so that the close handshake
                    // finishes and onClosed follows.
                    webSocket.close(code, reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    log("closed " + code);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    log("failure " + t);
                    // tryOnError keeps a failure that arrives after disposal from being raised as
                    // undeliverable.
                    emitter.tryOnError(t);
                }
            });
            // Runs on dispose and also after the attempt completes or fails, closing with the
            // normal code 1000.
            emitter.setCancellable(() -> webSocket.close(1000, null));
        });
    }

    private void log(String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
