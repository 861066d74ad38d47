/*
 * Stand-in for the turbulence-algorithm REST service that TurbulenceRestClientImpl calls
 * (POST {url}/turbAlgo with a JSON TurbulenceInput: start_time, end_time, site_name, window_size,
 * step_size, scan_name, disable_window_check). It splits [start, end] into windows of window_size
 * seconds every step_size seconds and answers one value per window: as JSON (Accept
 * application/json, a "$landetia.focus.turbulence1" product) or as a NetCDF-3 file (Accept
 * application/netcdf, written with the UCAR netCDF library). Unless disable_window_check is set,
 * more than 1000 windows are refused with 400.
 * This is NOT the real turbulence algorithm: it works a plain figure out of the volumes the Data
 * Manager holds (their times and mean values, as GET {dm}volumes/times lists them). A window's
 * volumes are those of site_name whose task is scan_name and that start in the window; its
 * availability is the share of the window their scans (start to finish) cover, at most 1, and its
 * turbulence the mean of their mean echo in dBZ ((VOLUME_INTENSITY - 32768) * 0.01, the raw2pb
 * stand-in's scale), not below 0; a window without volumes has availability 0 and no turbulence
 * (null in JSON, NaN in NetCDF). The range list is empty.
 * Usage: java stubs.turbulence.TurbulenceAlgoStandIn [port, default 31500] [Data Manager API URL,
 * default http://127.0.0.1:31000/focus-dm/api/v2/]; then the API URL is http://127.0.0.1:PORT/
 */
package stubs.turbulence;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Instant;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ucar.ma2.Array;
import ucar.ma2.DataType;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFileWriter;
import ucar.nc2.Variable;

public class TurbulenceAlgoStandIn implements AutoCloseable {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final int MAX_WINDOWS = 1000;

    private final HttpServer server;
    private final String dataManagerUrl;

    public TurbulenceAlgoStandIn(int port, String dataManagerUrl) throws IOException {
        this.dataManagerUrl = dataManagerUrl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        TurbulenceAlgoStandIn s = new TurbulenceAlgoStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 31500,
                args.length > 1 ? args[1] : "http://127.0.0.1:31000/focus-dm/api/v2/");
        System.out.println("Turbulence algorithm stand-in at " + s.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/turbAlgo")) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonNode input = JSON.readTree(exchange.getRequestBody());
            long start = seconds(input.get("start_time").asText());
            long end = seconds(input.get("end_time").asText());
            int window = input.get("window_size").asInt();
            int step = input.get("step_size").asInt();
            if (window <= 0 || step <= 0 || end < start) {
                send(exchange, 400, "text/plain", "Bad window, step or time range".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<long[]> windows = new ArrayList<>();
            for (long t = start; t + window <= end; t += step) {
                windows.add(new long[] {t, t + window});
            }
            if (windows.size() > MAX_WINDOWS && !input.path("disable_window_check").asBoolean()) {
                send(exchange, 400, "text/plain", ("Too many windows: " + windows.size()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            double[][] values = values(windows, input.get("site_name").asText(), input.get("scan_name").asText(),
                    start, end);
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            if (accept != null && accept.contains("application/netcdf")) {
                send(exchange, 200, "application/netcdf", netcdf(windows, values));
            } else {
                send(exchange, 200, "application/json", JSON.writeValueAsBytes(product(windows, values)));
            }
        } catch (RuntimeException | InterruptedException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static long seconds(String time) {
        return JxDateTimeBuilder.fromString(time).toDate().getTime() / 1000L;
    }

    /** Availability and turbulence (NaN for none) of each window, from the Data Manager's volumes. */
    private double[][] values(List<long[]> windows, String site, String scan, long start, long end)
            throws IOException, InterruptedException {
        String url = dataManagerUrl + "volumes/times?sourceId=" + URLEncoder.encode(site, StandardCharsets.UTF_8)
                + "&start=" + Instant.ofEpochSecond(start) + "&end=" + Instant.ofEpochSecond(end);
        HttpResponse<byte[]> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        if (response.statusCode() != 200) {
            throw new IOException("Data Manager answered " + response.statusCode() + " to " + url);
        }
        JsonNode volumes = JSON.readTree(response.body());
        double[][] values = new double[windows.size()][];
        for (int i = 0; i < values.length; i++) {
            long[] w = windows.get(i);
            double covered = 0;
            double echo = 0;
            int count = 0;
            for (JsonNode volume : volumes) {
                long time = Instant.parse(volume.get("time").asText()).getEpochSecond();
                if (scan.equals(volume.path("taskName").asText()) && time >= w[0] && time < w[1]) {
                    covered += Math.min(Instant.parse(volume.get("finished").asText()).getEpochSecond(), w[1]) - time;
                    echo += (volume.path("attributes").path("VOLUME_INTENSITY").asDouble() - 32768) * 0.01;
                    count++;
                }
            }
            values[i] = new double[] {Math.min(1.0, covered / (w[1] - w[0])),
                    count == 0 ? Double.NaN : Math.max(0.0, echo / count)};
        }
        return values;
    }

    private static ObjectNode product(List<long[]> windows, double[][] values) {
        ObjectNode product = JSON.createObjectNode();
        product.put("$landetia.focus.turbulence1", 1);
        ArrayNode availabilities = product.putArray("availabilities");
        product.putArray("ranges");
        ArrayNode ends = product.putArray("end_times");
        ArrayNode starts = product.putArray("start_times");
        ArrayNode turbulence = product.putArray("turbulence");
        for (int i = 0; i < windows.size(); i++) {
            starts.add(windows.get(i)[0]);
            ends.add(windows.get(i)[1]);
            availabilities.add(values[i][0]);
            if (Double.isNaN(values[i][1])) {
                turbulence.addNull();
            } else {
                turbulence.add(values[i][1]);
            }
        }
        return product;
    }

    private static byte[] netcdf(List<long[]> windows, double[][] values) throws IOException {
        File file = File.createTempFile("turbulence", ".nc");
        try {
            NetcdfFileWriter writer = NetcdfFileWriter.createNew(NetcdfFileWriter.Version.netcdf3, file.getPath());
            Dimension dim = writer.addDimension(null, "window", windows.size());
            List<Dimension> dims = new ArrayList<>();
            dims.add(dim);
            Variable start = writer.addVariable(null, "start_time", DataType.DOUBLE, dims);
            Variable end = writer.addVariable(null, "end_time", DataType.DOUBLE, dims);
            Variable availability = writer.addVariable(null, "availability", DataType.DOUBLE, dims);
            Variable turbulence = writer.addVariable(null, "turbulence", DataType.DOUBLE, dims);
            writer.create();
            double[] s = new double[windows.size()];
            double[] e = new double[windows.size()];
            double[] a = new double[windows.size()];
            double[] t = new double[windows.size()];
            for (int i = 0; i < s.length; i++) {
                s[i] = windows.get(i)[0];
                e[i] = windows.get(i)[1];
                a[i] = values[i][0];
                t[i] = values[i][1];
            }
            int[] shape = {s.length};
            writer.write(start, Array.factory(DataType.DOUBLE, shape, s));
            writer.write(end, Array.factory(DataType.DOUBLE, shape, e));
            writer.write(availability, Array.factory(DataType.DOUBLE, shape, a));
            writer.write(turbulence, Array.factory(DataType.DOUBLE, shape, t));
            writer.close();
            return Files.readAllBytes(file.toPath());
        } catch (ucar.ma2.InvalidRangeException ex) {
            throw new IOException(ex);
        } finally {
            file.delete();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
