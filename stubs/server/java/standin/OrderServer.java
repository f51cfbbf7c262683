// Stand-in for the restaurant order server that the app talks to (it can't be had here): the
// order-calling API under /cy7/canyin/ordererreceive/androidcallorder/, the push web socket and
// the prompt files, on 127.0.0.1:7001, working on the orders it is given.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class OrderServer extends Dispatcher {
    public static final int PORT = 7001;
    static final String API = "/cy7/canyin/ordererreceive/androidcallorder/";
    static final String SOCKET = "/cy7/websocket/androidcallorderwebsocketserver";
    static final String VOICE = "/cy7/voice/";

    private final JsonObject data;
    private final File voiceDir;
    private final MockWebServer server = new MockWebServer();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<String> devices = new CopyOnWriteArrayList<>();
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * @param data     shopName, kds (the KDS list) and orders (each with bsId, bsIdWithoutShopId,
     *                 orderCode or callCode, saleTypeId, deFrom, deFromName, modifyTime, kdsId,
     *                 items and, for an order already called, called: true)
     *                 callandfinish finishes an order: it leaves both lists and is pushed to
     *                 the screens, which keep showing it for their display time
     * @param voiceDir the prompt files served under /cy7/voice/
     */
    public OrderServer(JsonObject data, File voiceDir) {
        this.data = data;
        this.voiceDir = voiceDir;
        server.setDispatcher(this);
    }

    public static JsonObject load(File json) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
    }

    public void stop() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1001, "shutdown");
        }
        server.shutdown();
    }

    /** Each request as "path body", in the order they came. */
    public List<String> heard() {
        return heard;
    }

    public List<String> devices() {
        return devices;
    }

    public int connectedSockets() {
        return sockets.size();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        String body = request.getBody().readUtf8();
        heard.add(path + " " + body);
        if (path.startsWith(SOCKET)) {
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    sockets.add(webSocket);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    sockets.remove(webSocket);
                    webSocket.close(code, null);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    sockets.remove(webSocket);
                }
            });
        }
        if (path.startsWith(VOICE)) {
            return voiceFile(path.substring(VOICE.length()));
        }
        if (!path.startsWith(API) || !"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        synchronized (data) {
            switch (path.substring(API.length())) {
                case "regdev":
                    return regDev(req);
                case "getkdsinfo":
                    JsonObject kds = new JsonObject();
                    kds.add("kdsInfoList", data.get("kds"));
                    return reply(kds, "成功");
                case "getcallorderinfo":
                    return callOrderInfo(string(req, "kdsId"));
                case "callandfinish":
                    return callAndFinish(string(req, "bsId"));
                case "querybill":
                    return queryBill(string(req, "bsId"));
                case "ordercodedisappear":
                    JsonObject gone = find(string(req, "bsId"));
                    if (gone == null) {
                        return error("订单不存在");
                    }
                    gone.addProperty("gone", true);
                    return reply(null, "成功");
                default:
                    return new MockResponse().setResponseCode(404);
            }
        }
    }

    private MockResponse regDev(JsonObject req) {
        String devId = string(req, "devId");
        if (devId == null || devId.isEmpty()) {
            return error("设备ID为空");
        }
        if (!devices.contains(devId)) {
            devices.add(devId);
        }
        JsonObject reg = new JsonObject();
        reg.addProperty("protocolVersion", "1.1.3.5");
        reg.addProperty("shopName", string(data, "shopName"));
        reg.addProperty("voiceFileUrl", VOICE);
        reg.addProperty("isBGY", false);
        return reply(reg, "注册成功");
    }

    private MockResponse callOrderInfo(String kdsId) {
        JsonArray make = new JsonArray();
        JsonArray called = new JsonArray();
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            if (flag(order, "gone") || flag(order, "finished") || (kdsId != null && !kdsId.equals(string(order, "kdsId")))) {
                continue;
            }
            (flag(order, "called") ? called : make).add(order);
        }
        JsonObject info = new JsonObject();
        info.add("makeList", make);
        info.add("calledList", called);
        return reply(info, "成功");
    }

    private MockResponse callAndFinish(String bsId) {
        JsonObject order = find(bsId);
        if (order == null) {
            return error("订单不存在");
        }
        order.addProperty("called", true);
        order.addProperty("finished", true);
        order.addProperty("modifyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject push = new JsonObject();
        push.addProperty("callBsId", order.get("bsId").getAsLong());
        push.addProperty("callAndFinish", true);
        push.addProperty("kdsId", string(order, "kdsId"));
        JsonObject message = new JsonObject();
        message.addProperty("pushAction", "refresh");
        message.add("data", push);
        push(new Gson().toJson(message));
        return reply(null, "叫号成功");
    }

    /** Sends a push message to every connected screen. */
    public void push(String text) {
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    private MockResponse queryBill(String bsId) {
        JsonObject order = find(bsId);
        if (order == null) {
            return error("订单不存在");
        }
        JsonObject bill = new JsonObject();
        for (String key : new String[]{"bsIdWithoutShopId", "deFrom", "orderCode", "callCode", "saleTypeId"}) {
            if (order.has(key)) {
                bill.add(key, order.get(key));
            }
        }
        bill.add("itemList", order.has("items") ? order.get("items") : new JsonArray());
        return reply(bill, "成功");
    }

    private MockResponse voiceFile(String name) {
        File file = new File(voiceDir, name);
        if (name.contains("/") || !file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** The order whose bsId or bsIdWithoutShopId is the given id. */
    private JsonObject find(String id) {
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            if (id != null && (id.equals(string(order, "bsId")) || id.equals(string(order, "bsIdWithoutShopId")))) {
                return order;
            }
        }
        return null;
    }

    private JsonArray orders() {
        return data.getAsJsonArray("orders");
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean flag(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }

    private static MockResponse reply(JsonElement result, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("result", 1);
        body.addProperty("msg", msg);
        if (result != null) {
            body.add("data", result);
        }
        return json(body);
    }

    private static MockResponse error(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("result", 0);
        body.addProperty("msg", msg);
        return json(body);
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
