/*
 * Holds the settings that `WebSocketUtils.configure` copies into the socket client: a timeout (1
 * second by default), a debug flag with its log tag, an OkHttp client, and an optional SSL factory
 * and trust manager. Instances can only be made through `Builder`, and `build` returns the same
 * object the builder changes, so setter calls made after `build` still affect it.
 */
package com.peltario;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class ClientConfig {
    protected long timeout = 1;
    protected TimeUnit timeUnit = TimeUnit.SECONDS;
    protected boolean debug = false;
    protected String tag = "PeltaRio";
    protected OkHttpClient client;
    /**
     * `configure` applies this pair only when both it and `trustManager` are non-null.
     */
    protected SSLSocketFactory sslSocketFactory;
    protected X509TrustManager trustManager;

    private ClientConfig() {
        client = new OkHttpClient();
    }

    public static final class Builder {
        private ClientConfig config;

        public Builder() {
            config = new ClientConfig();
        }

        public Builder setTimeout(long timeout, TimeUnit timeUnit) {
            config.timeout = timeout;
            config.timeUnit = timeUnit;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public ClientConfig build() {
            return config;
        }
    }
}
