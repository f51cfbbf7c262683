/*
 * Static front for the `SocketClient` singleton. `configure` copies each setting from a
 * `ClientConfig` into it, and `connect` passes a URL with a time and unit to it and returns the
 * resulting `SocketEvent` stream.
 */
package com.peltario;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class WebSocketUtils {
    public static void configure(ClientConfig config) {
        SocketClient client = SocketClient.getInstance();
        client.setDebug(config.debug, config.tag);
        client.setOkHttpClient(config.client);
        client.setTimeout(config.timeout, config.timeUnit);
        // SSL is set only when both the factory and the trust manager are present; otherwise the
        // client's SSL setup is left unchanged.
        if (config.sslSocketFactory != null && config.trustManager != null) {
            client.setSslSocketFactory(config.sslSocketFactory, config.trustManager);
        }
    }

    public static Observable<SocketEvent> connect(String url, long time, TimeUnit unit) {
        return SocketClient.getInstance().connect(url, time, unit);
    }
}
