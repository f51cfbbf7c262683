// Stand-in for the log feedback server (it can't be had here): takes the uploaded LogFeedBack on
// 127.0.0.1:9002 over HTTPS and stores the log zip it carries in a folder. Its certificate for
// feedback.example is made here, once a run, and put in this machine's trust store (a device
// setting, like stubs/hosts).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class FeedbackServer extends Dispatcher {
    public static final int PORT = 9002;
    static final String PATH = "/cy7server/dbi/feedback/uploadlogfeedback";
    private static final HeldCertificate CERTIFICATE = new HeldCertificate.Builder()
            .addSubjectAlternativeName("feedback.example")
            .build();

    private final File dir;
    private final MockWebServer server = new MockWebServer();

    /** @param dir where each upload's log zip is stored */
    public FeedbackServer(File dir) {
        this.dir = dir;
        server.setDispatcher(this);
    }

    public void start() throws IOException {
        trustCertificate(new File("target/feedback-truststore.p12"));
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build().sslSocketFactory(), false);
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
    }

    /** Makes the machine's default trust store the one that holds the certificate. */
    private static void trustCertificate(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("feedback", CERTIFICATE.certificate());
            store.store(out, "changeit".toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!PATH.equals(request.getPath()) || !"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(404);
        }
        String feedback = null;
        for (String pair : request.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "logFeedBack".equals(pair.substring(0, eq))) {
                feedback = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        if (feedback == null) {
            return new MockResponse().setResponseCode(400).setBody("logFeedBack missing");
        }
        JsonObject record = JsonParser.parseString(feedback).getAsJsonObject();
        byte[] zip = new Gson().fromJson(record.get("errorLog"), byte[].class);
        try {
            dir.mkdirs();
            File out = new File(dir, record.get("workCode").getAsString() + "-" + System.nanoTime() + ".zip");
            Files.write(out.toPath(), zip == null ? new byte[0] : zip);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(e.toString());
        }
        return new MockResponse().setBody("ok");
    }
}
