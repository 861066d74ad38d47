/*
 * Stand-in for the lightning web service that the fire client and 007's LightningRestClient talk
 * to (not in this repository). Everything it answers is computed by 007's pieces from the feeds that
 * $LANDETIA_LIGHTNING_CONFIG_DIR/iris-lightning-ws.properties names (Kafka, or implementation=simu):
 * lightning through LightningFactory ("lightning.realtime." and "lightning.historical." keys) into a
 * LightningCache, region status reports through RegionStatusFactory ("regionstatus." keys) into a
 * NetworkHealthCache, LTZ reports through LtzReportGroupedFactory ("ltz." keys) into an
 * LtzReportGroupedCache.
 * - WebSocket ws://HOST:PORT/iris/lightning/ws, the requests of the client's LightningWebSocket
 *   (JSON with an "id"): keep-alive (1, answered 2), server info (3, answered 4), real-time
 *   lightning on/off (5: the cache back startBackMillis/startBackCount, then each new batch, as
 *   LightningMessage 6 of source "rt"), real-time network status on/off (7: the last and each new
 *   report, as {"id":8,"report":NetworkHealth}), count bins (9: LightningHistogram over the cache,
 *   as 10 with TimeHistogram's fields), historical lightning (12: the historical producer, as
 *   LightningHistoricalMessage 13), network health report times (14: as
 *   {"id":15,"reportTimes":[ms..]}) and historical network health (16: as
 *   NetworkHealthHistoricalMessage 17, its startTime/endTime the asked milliseconds). Replies are
 *   written by 007's LightningUtils (Gson adapters).
 * - POST /focus-lightning/api/v1/image/{time-span,ltz,network-health} (LightningRestClient): the
 *   JSON image request drawn by 007's image tools, answered as image/png.
 * - GET with SERVICE=WMS&REQUEST=GetMap (what the client's WMS layers send through the fire
 *   server's /lightning proxy, lightning.wms.url): LAYERS time-span, ltz or network-health, drawn
 *   the same way for SRS, BBOX, WIDTH, HEIGHT and TIME.
 * Usage: java stubs.lightning.LightningWebServiceStandIn [port, default 34081]
 */
package stubs.lightning;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.Producer;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.datasrc.lightning.LightningCache;
import com.landetia.fire.datasrc.lightning.LightningFactory;
import com.landetia.fire.datasrc.lightning.LightningProtobufUtils;
import com.landetia.fire.datasrc.ltz.LtzReportGroupedMonitor;
import com.landetia.fire.datasrc.status.NetworkHealthCache;
import com.landetia.fire.datasrc.status.RegionStatusFactory;
import com.landetia.fire.datasrc.status.RegionStatusMonitor;
import com.landetia.fire.imageexport.ImmutableLtzImageRequest;
import com.landetia.fire.imageexport.ImmutableNetworkHealthImageRequest;
import com.landetia.fire.imageexport.ImmutableRasterShapeRequest;
import com.landetia.fire.imageexport.ImmutableTimeSpanImageRequest;
import com.landetia.fire.imageexport.LightningImageTool;
import com.landetia.fire.imageexport.LtzImageRequest;
import com.landetia.fire.imageexport.LtzImageTool;
import com.landetia.fire.imageexport.NetworkHealthImageRequest;
import com.landetia.fire.imageexport.NetworkHealthImageTool;
import com.landetia.fire.imageexport.RasterShapeRequest;
import com.landetia.fire.imageexport.TimeSpanImageRequest;
import com.landetia.fire.imageexport.TimeSpanImageTool;
import com.landetia.fire.lightning.ImmutableLightningEvent;
import com.landetia.fire.lightning.ImmutableLightningHistoricalMessage;
import com.landetia.fire.lightning.ImmutableNetworkHealthHistoricalMessage;
import com.landetia.fire.lightning.ImmutableTimeSpanQueryLimits;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.lightning.LightningHistogram;
import com.landetia.fire.lightning.LightningUtils;
import com.landetia.fire.lightning.NetworkHealth;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.fire.ltz.LtzReportGroupedCache;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.stats.DataSourceInfo;
import com.landetia.platform.projections.server.GeoCoordinateTransformerFactoryImpl;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionStatusReport;
import com.landetia.time.Nanoval;
import com.landetia.util.CacheForMany;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LightningWebServiceStandIn implements AutoCloseable {
    private static final Logger log = LoggerFactory.getLogger(LightningWebServiceStandIn.class);
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final long MILLIS_TO_NANOS = 1_000_000L;

    private final Properties cfg;
    private final LightningUtils utils = new LightningUtils();
    private final Date startTime = new Date();
    private final LightningCache lightning;
    private final NetworkHealthCache health = new NetworkHealthCache();
    private final LtzReportGroupedCache ltz = new LtzReportGroupedCache();
    private final RegionStatusMonitor statusMonitor;
    private final LtzReportGroupedMonitor ltzMonitor;
    private final long reconnectMillis;
    private Producer<LdOuterClass.LdList> realtime;
    private long realtimeOpen;
    private final Set<Client> clients = ConcurrentHashMap.newKeySet();
    private final ExecutorService queries = Executors.newCachedThreadPool();
    private final ScheduledExecutorService checks = Executors.newSingleThreadScheduledExecutor();
    private final Server server;

    public LightningWebServiceStandIn(Properties cfg, int port) throws Exception {
        this.cfg = cfg;
        lightning = new LightningCache(getInt("lightning.cache.buf.count", 500), getInt("lightning.cache.buf.size", 1_000));
        reconnectMillis = Long.parseLong(cfg.getProperty("lightning.realtime.reconnect", "10000"));
        loadHistory();

        statusMonitor = new RegionStatusMonitor(ValueLookup.fromProperties(cfg, "regionstatus.", true));
        statusMonitor.addListener(this::newRegionStatus);
        ltzMonitor = new LtzReportGroupedMonitor(ValueLookup.fromProperties(cfg, "ltz.", true));
        ltzMonitor.addListener(ltz);
        checks.scheduleWithFixedDelay(this::checkSources, 0, 1, TimeUnit.SECONDS);

        server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new WebSocketServlet() {
            @Override
            public void configure(WebSocketServletFactory factory) {
                factory.setCreator((request, response) -> new Client());
            }
        }), "/iris/lightning/ws");
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                postImage(req, resp);
            }

            @Override
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                getMap(req, resp);
            }
        }), "/*");
        server.setHandler(context);
        server.start();
    }

    public int port() {
        return ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @Override
    public void close() throws Exception {
        checks.shutdownNow();
        queries.shutdownNow();
        statusMonitor.interrupt();
        ltzMonitor.interrupt();
        if (realtime != null) {
            realtime.interrupt();
        }
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        String dir = System.getenv("LANDETIA_LIGHTNING_CONFIG_DIR");
        Properties cfg = new Properties();
        try (InputStream in = new FileInputStream(new java.io.File(dir == null ? "/etc/landetia/lightning" : dir,
                "iris-lightning-ws.properties"))) {
            cfg.load(in);
        }
        LightningWebServiceStandIn s = new LightningWebServiceStandIn(cfg, args.length > 0 ? Integer.parseInt(args[0]) : 34081);
        System.out.println("Lightning web service stand-in on port " + s.port() + " with " + s.lightning.size()
                + " cached lightning events: ws://127.0.0.1:" + s.port() + "/iris/lightning/ws");
    }

    private int getInt(String key, int defVal) {
        return Integer.parseInt(cfg.getProperty(key, Integer.toString(defVal)));
    }

    /** Fills the cache with the last cache.days.back days, as the service does at start. */
    private void loadHistory() {
        double daysBack = Double.parseDouble(cfg.getProperty("cache.days.back", "7"));
        if (daysBack <= 0) {
            return;
        }
        long end = Nanoval.nowMillis();
        TimeSpanQueryLimits limits = ImmutableTimeSpanQueryLimits.builder()
                .startTime(end - (long) (daysBack * 86_400_000L) * MILLIS_TO_NANOS).endTime(end)
                .limit(lightning.capacity()).build();
        Producer<LdOuterClass.LdList> fill = new LightningFactory(cfg, "lightning.historical.").createHistoricalProducer(limits);
        if (fill != null) {
            fill.addListener(this::newLightning);
            ProducerAdapter.run(fill);
        }
    }

    private void checkSources() {
        long now = System.currentTimeMillis();
        try {
            if ((realtime == null || !realtime.isAlive()) && now - realtimeOpen >= reconnectMillis) {
                realtimeOpen = now;
                realtime = new LightningFactory(cfg, "lightning.realtime.").createRealtimeProducer();
                if (realtime != null) {
                    realtime.addListener(this::newLightning);
                    realtime.start();
                }
            }
        } catch (RuntimeException e) {
            log.error("Failed to connect to real-time lightning data source", e);
        }
        statusMonitor.checkConnection();
        ltzMonitor.checkConnection();
    }

    private static List<LightningEvent> toEvents(LdOuterClass.LdList list) {
        List<LightningEvent> events = new ArrayList<>();
        for (LdOuterClass.Ld ld : list.getListList()) {
            events.add(LightningProtobufUtils.toLightningEvent(ImmutableLightningEvent.builder(), ld).build());
        }
        return events;
    }

    private boolean newLightning(LdOuterClass.LdList list) {
        List<LightningEvent> events = toEvents(list);
        synchronized (lightning) {
            lightning.process(events);
            String msg = utils.fromLightningMessage(events.iterator(), 6, "rt");
            clients.stream().filter(c -> c.realtime).forEach(c -> c.send(msg));
        }
        return true;
    }

    private boolean newRegionStatus(RegionStatusReport report) {
        synchronized (health) {
            NetworkHealth last = health.getLastReport();
            health.process(report);
            if (health.getLastReport() != last) {
                String msg = statusMessage();
                clients.stream().filter(c -> c.status).forEach(c -> c.send(msg));
            }
        }
        return true;
    }

    private String statusMessage() {
        return "{\"id\":8,\"report\":" + utils.fromNetworkHealth(health.getLastReport()) + "}";
    }

    private static List<LightningEvent> readAll(CacheForMany<LightningEvent>.Reader reader) {
        List<LightningEvent> events = new ArrayList<>();
        for (int n = reader.getMore(); n > 0; n = reader.getMore()) {
            reader.iterator().forEachRemaining(events::add);
        }
        return events;
    }

    /** One connected client of the WebSocket; its replies go out in order on its own thread. */
    private final class Client extends WebSocketAdapter {
        private final ExecutorService sender = Executors.newSingleThreadExecutor();
        private volatile boolean realtime;
        private volatile boolean status;

        @Override
        public void onWebSocketConnect(Session session) {
            super.onWebSocketConnect(session);
            clients.add(this);
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            clients.remove(this);
            sender.shutdown();
            super.onWebSocketClose(statusCode, reason);
        }

        void send(String msg) {
            sender.execute(() -> {
                try {
                    if (isConnected()) {
                        getRemote().sendString(msg);
                    }
                } catch (IOException e) {
                    log.warn("Failed to send to lightning client: {}", e.getMessage());
                }
            });
        }

        @Override
        public void onWebSocketText(String text) {
            JsonObject req = JsonParser.parseString(text).getAsJsonObject();
            switch (req.get("id").getAsInt()) {
                case 1:
                    send("{\"id\":2}");
                    break;
                case 3:
                    send(serverInfo());
                    break;
                case 5:
                    realtimeFeed(req);
                    break;
                case 7:
                    synchronized (health) {
                        status = req.get("enable").getAsBoolean();
                        if (status && health.getLastReport() != null) {
                            send(statusMessage());
                        }
                    }
                    break;
                case 9:
                    send(countBins(req));
                    break;
                case 12:
                    queries.execute(() -> send(historicalLightning(req)));
                    break;
                case 14:
                case 16:
                    queries.execute(() -> send(networkHealth(req)));
                    break;
                default:
                    log.warn("Unknown lightning request: {}", text);
            }
        }

        private void realtimeFeed(JsonObject req) {
            synchronized (lightning) {
                realtime = req.get("enable").getAsBoolean();
                if (!realtime) {
                    return;
                }
                // The newest startBackCount events, and none older than startBackMillis ago
                int back = lightning.size();
                if (req.has("startBackCount") && req.get("startBackCount").getAsLong() > 0) {
                    back = (int) Math.min(back, req.get("startBackCount").getAsLong());
                }
                if (req.has("startBackMillis")) {
                    back = Math.min(back, lightning.binarySearchForClosestTime(
                            (System.currentTimeMillis() - req.get("startBackMillis").getAsLong()) * MILLIS_TO_NANOS));
                }
                send(utils.fromLightningMessage(readAll(lightning.createReader(back)).iterator(), 6, "rt"));
            }
        }
    }

    private String serverInfo() {
        JsonObject resp = new JsonObject();
        resp.addProperty("id", 4);
        DataSourceInfo.addTimeStamp(resp, "startTime", startTime);
        synchronized (lightning) {
            int n = lightning.size();
            DataSourceInfo info = new DataSourceInfo(true, true, true);
            if (n > 0) {
                info = info.createUpdate(LightningUtils.getDate(lightning.getLightningFromOld(0).get(0)),
                        LightningUtils.getDate(lightning.getLightningFromNew(1).get(0)), n);
            }
            resp.add("lightning", info.toJsonObject());
        }
        resp.addProperty("runTimeMillis", System.currentTimeMillis() - startTime.getTime());
        return resp.toString();
    }

    private String countBins(JsonObject req) {
        long startMillis = req.get("startMillis").getAsLong();
        LightningHistogram histogram = new LightningHistogram(startMillis, req.get("binSize").getAsInt(),
                req.get("binCount").getAsInt());
        synchronized (lightning) {
            histogram.process(lightning.createReaderAndGet(
                    lightning.binarySearchForClosestTime(startMillis * MILLIS_TO_NANOS)));
        }
        JsonObject resp = new com.google.gson.Gson().toJsonTree(histogram.getTimeHistogram()).getAsJsonObject();
        resp.addProperty("id", 10);
        return resp.toString();
    }

    private String historicalLightning(JsonObject req) {
        long limit = req.get("limit").getAsLong();
        TimeSpanQueryLimits limits = ImmutableTimeSpanQueryLimits.builder()
                .startTime(req.get("startSecs").getAsLong() * 1_000_000_000L + req.get("startNanoOfSec").getAsLong())
                .endTime(req.get("endSecs").getAsLong() * 1_000_000_000L + req.get("endNanoOfSec").getAsLong())
                .limit(limit).build();
        List<LightningEvent> events = new ArrayList<>();
        Producer<LdOuterClass.LdList> producer = new LightningFactory(cfg, "lightning.historical.")
                .createHistoricalProducer(limits);
        if (producer != null) {
            producer.addListener(list -> events.addAll(toEvents(list)));
            ProducerAdapter.run(producer);
        }
        return utils.fromLightningHistoricalData(ImmutableLightningHistoricalMessage.builder().id(13)
                .source(req.get("source").getAsString()).events(events).count(events.size()).isDone(true).build());
    }

    /** The report times (request 14) or the reports (request 16) of region status between two times. */
    private String networkHealth(JsonObject req) {
        long startMillis = req.get("startTimeMillis").getAsLong();
        long endMillis = req.get("endTimeMillis").getAsLong();
        ImmutableTimeSpanQueryLimits.Builder limits = ImmutableTimeSpanQueryLimits.builder()
                .startTime(startMillis * MILLIS_TO_NANOS).endTime(endMillis * MILLIS_TO_NANOS);
        if (req.has("limit")) {
            limits.limit(req.get("limit").getAsLong());
        }
        List<RegionStatusReport> reports = new ArrayList<>();
        Producer<RegionStatusReport> producer = new RegionStatusFactory(ValueLookup.fromProperties(cfg, "regionstatus.", true))
                .createHistoricalProducer(limits.build());
        if (producer != null) {
            producer.addListener(reports::add);
            ProducerAdapter.run(producer);
        }
        if (req.get("id").getAsInt() == 14) {
            JsonArray times = new JsonArray();
            reports.forEach(report -> times.add(report.getTimeStamp().getTime()));
            JsonObject resp = new JsonObject();
            resp.addProperty("id", 15);
            resp.add("reportTimes", times);
            return resp.toString();
        }
        ImmutableNetworkHealthHistoricalMessage.Builder msg = ImmutableNetworkHealthHistoricalMessage.builder().id(17)
                .source(req.get("source").getAsString()).startTime(startMillis).endTime(endMillis)
                .limit(limits.build().getLimit()).count(reports.size()).isDone(true);
        reports.forEach(report -> msg.addReports(LightningUtils.convertToNetworkHealth(report)));
        return utils.fromNetworkHealthHistoricalMessage(msg.build());
    }

    private void postImage(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI();
        byte[] png;
        if (path.endsWith("/image/time-span")) {
            png = timeSpanPng(JSON.readValue(req.getInputStream(), TimeSpanImageRequest.class));
        } else if (path.endsWith("/image/ltz")) {
            png = ltzPng(JSON.readValue(req.getInputStream(), LtzImageRequest.class));
        } else if (path.endsWith("/image/network-health")) {
            png = networkHealthPng(JSON.readValue(req.getInputStream(), NetworkHealthImageRequest.class));
        } else {
            resp.sendError(404);
            return;
        }
        sendPng(resp, png);
    }

    /** WMS GetMap of the layers time-span, ltz and network-health. */
    private void getMap(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        TreeMap<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        req.getParameterMap().forEach((key, values) -> params.put(key, values[0]));
        if (!"WMS".equalsIgnoreCase(params.get("SERVICE")) || !"GetMap".equalsIgnoreCase(params.get("REQUEST"))) {
            resp.sendError(400, "Only WMS GetMap is served");
            return;
        }
        String[] bbox = params.get("BBOX").split(",");
        RasterShapeRequest raster = ImmutableRasterShapeRequest.builder()
                .width(Integer.parseInt(params.get("WIDTH"))).height(Integer.parseInt(params.get("HEIGHT")))
                .srs(params.containsKey("SRS") ? params.get("SRS") : params.get("CRS"))
                .lowerLeftX(Double.parseDouble(bbox[0])).lowerLeftY(Double.parseDouble(bbox[1]))
                .upperRightX(Double.parseDouble(bbox[2])).upperRightY(Double.parseDouble(bbox[3])).build();
        String time = params.getOrDefault("TIME", Instant.now().toString());
        switch (params.get("LAYERS")) {
            case "time-span":
                sendPng(resp, timeSpanPng(ImmutableTimeSpanImageRequest.builder().rasterShape(raster).endTime(time).build()));
                break;
            case "ltz":
                sendPng(resp, ltzPng(ImmutableLtzImageRequest.builder().rasterShape(raster).desiredTime(time).build()));
                break;
            case "network-health":
                sendPng(resp, networkHealthPng(ImmutableNetworkHealthImageRequest.builder().rasterShape(raster)
                        .desiredTime(time).build()));
                break;
            default:
                resp.sendError(404, "Unknown layer " + params.get("LAYERS"));
        }
    }

    private static void sendPng(HttpServletResponse resp, byte[] png) throws IOException {
        resp.setContentType("image/png");
        resp.setContentLength(png.length);
        resp.getOutputStream().write(png);
    }

    private static RasterShape shape(RasterShapeRequest request) {
        return RasterShapeRequest.getRasterShape(request);
    }

    private static com.landetia.platform.projections.shared.GeoCoordinateTransformer transformer(RasterShape shape) {
        return LightningImageTool.getTransformer(shape.getSrs(), new GeoCoordinateTransformerFactoryImpl());
    }

    private byte[] timeSpanPng(TimeSpanImageRequest request) throws IOException {
        RasterShape shape = shape(request.rasterShape());
        TimeSpanImageTool tool = new TimeSpanImageTool(shape, transformer(shape));
        long start = TimeSpanImageRequest.getStartTime(Nanoval.fromInstant(Instant.parse(request.endTime())),
                request.style().colorValueList());
        synchronized (lightning) {
            tool.plotLightning(lightning.createReader(lightning.binarySearchForClosestTime(start)), request, true);
        }
        return tool.toPng();
    }

    private byte[] ltzPng(LtzImageRequest request) throws IOException {
        RasterShape shape = shape(request.rasterShape());
        LtzImageTool tool = new LtzImageTool(shape, transformer(shape));
        long desired = Instant.parse(request.desiredTime()).toEpochMilli();
        long from = desired - request.searchMinutesBefore() * 60_000L;
        LtzImageTool.getClosestReport(ltz.createReader(ltz.binarySearchForClosestTime(from)), desired,
                desired + request.searchMinutesAfter() * 60_000L).ifPresent(report -> tool.plotLtz(report, request));
        return tool.toPng();
    }

    private byte[] networkHealthPng(NetworkHealthImageRequest request) throws IOException {
        RasterShape shape = shape(request.rasterShape());
        NetworkHealthImageTool tool = new NetworkHealthImageTool(shape, transformer(shape));
        long desired = Instant.parse(request.desiredTime()).toEpochMilli();
        long from = desired - request.searchMinutesBefore() * 60_000L;
        NetworkHealthImageTool.getClosestReport(health.createReader(health.binarySearchForClosestTime(from)), desired,
                desired + request.searchMinutesAfter() * 60_000L).ifPresent(report -> tool.plotNetworkHealth(report, request));
        return tool.toPng();
    }
}
