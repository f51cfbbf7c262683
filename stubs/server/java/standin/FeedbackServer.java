// Stand-in for the log feedback server (it can't be had here): takes the uploaded LogFeedBack on
// 127.0.0.1:9002 and stores the log zip it carries in a folder.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class FeedbackServer extends Dispatcher {
    public static final int PORT = 9002;
    static final String PATH = "/cy7server/dbi/feedback/uploadlogfeedback";

    private final File dir;
    private final MockWebServer server = new MockWebServer();

    /** @param dir where each upload's log zip is stored */
    public FeedbackServer(File dir) {
        this.dir = dir;
        server.setDispatcher(this);
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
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
