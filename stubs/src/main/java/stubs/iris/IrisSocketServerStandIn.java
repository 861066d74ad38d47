/*
 * Stand-in for the IRIS socket server (TCP, port 30735): the part the GeoServer configuration
 * tool's get_centers command uses. Frames are a 9-character space-padded size, then the command,
 * '|' and an ASCII query string (sSite=..&sPType=..); answers are framed the same way and begin
 * with "Ack|" (or "Nak|" and a message). It answers Ack, SITE_USEDSITEFULLLIST (sites as
 * id=name, '!'-separated), POM_TYPELIST (the site's product types, space-separated) and
 * POM_USEDFULLLIST (the site's products of a type, '!'-separated), from a sites file of lines
 *   site ID NAME
 *   product ID TYPE productName=..,dataType=..,radarRange=..,radarLocation=LON|LAT,bbox=..,isCompositeProduct=..
 * It also answers the commands IrisRadarDataService uses beyond that: POM_USEDLIST (the site's
 * product names of a type, space-separated), POM_TIMELIST (a product's times, newest first, at most
 * iSendMax, ','-separated, as "HH:MM:SS DD MON YYYY Z  +000"), WIN_LOADWITHOUTPUTOPTIONS (the image
 * of a product at time sYmds, scaled to width x height and sent as PNG after an "Ak2|imageSize|
 * metadataSize|" header of 24 bytes, followed by the metadata built from the product's line),
 * SITE_VERSION and WIN_BINARY (the data of the same image at its own size: its rows from the bottom
 * up, each pixel's value as a little-endian 16-bit number, zlib-compressed, after the same header;
 * the metadata adds img.size.fX/fY, the size less one, and dataByteSize=2). The metadata carries the
 * product's range in sPsiText ("Range:250.0 km") and its data type name in productSpecificParams
 * ("DataTypeName:NAME:UNIT", the product-specific info the client shows under the colour scale): from
 * a product field dataTypeName=NAME:UNIT, else the name of the data type the server gives the
 * product's dataType (2 is Reflectivity).
 * Product images come from lines (each pixel's ARGB value is a data value)
 *   image SITE TYPE NAME YYYY-MM-DDTHH:MM:SSZ PNG_FILE   (a relative file is read beside the sites file)
 * Other commands get a Nak.
 * Usage: java stubs.iris.IrisSocketServerStandIn SITES_FILE [port, default 30735]
 */
package stubs.iris;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IrisSocketServerStandIn implements AutoCloseable {
    private static final int SIZE_LENGTH = 9;

    /** Site id to name. */
    private final Map<String, String> sites = new LinkedHashMap<>();
    /** Site id to product type to product descriptions. */
    private final Map<String, Map<String, List<String>>> products = new LinkedHashMap<>();
    private final ServerSocket serverSocket;
    /** "site type name" to time to image file. */
    private final Map<String, java.util.TreeMap<java.time.Instant, Path>> images = new LinkedHashMap<>();

    public IrisSocketServerStandIn(Path sitesFile, int port) throws IOException {
        this(sitesFile, InetAddress.getLoopbackAddress(), port);
    }

    /** On another address of this machine (such as 127.0.0.2) when the server's fixed port is taken on the first. */
    public IrisSocketServerStandIn(Path sitesFile, InetAddress address, int port) throws IOException {
        for (String line : Files.readAllLines(sitesFile, StandardCharsets.US_ASCII)) {
            String[] fields = line.trim().split("\\s+", 4);
            if (fields[0].equals("site") && fields.length >= 3) {
                sites.put(fields[1], line.trim().split("\\s+", 3)[2]);
            } else if (fields[0].equals("product") && fields.length == 4) {
                products.computeIfAbsent(fields[1], k -> new LinkedHashMap<>())
                        .computeIfAbsent(fields[2], k -> new ArrayList<>()).add(fields[3]);
            } else if (fields[0].equals("image")) {
                String[] image = line.trim().split("\\s+", 6);
                Path file = sitesFile.toAbsolutePath().getParent().resolve(image[5]);
                images.computeIfAbsent(image[1] + " " + image[2] + " " + image[3], k -> new java.util.TreeMap<>())
                        .put(java.time.Instant.parse(image[4]), file);
            }
        }
        serverSocket = new ServerSocket(port, 50, address);
    }

    public static void main(String[] args) throws IOException {
        IrisSocketServerStandIn server = new IrisSocketServerStandIn(Paths.get(args[0]),
                args.length > 1 ? Integer.parseInt(args[1]) : 30735);
        System.out.println("IRIS socket server stand-in on port " + server.getPort());
        server.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void start() {
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread session = new Thread(() -> serve(socket), "iris-stand-in-session");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    if (!serverSocket.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "iris-stand-in");
        acceptor.start();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] size = new byte[SIZE_LENGTH];
            while (true) {
                try {
                    in.readFully(size);
                } catch (IOException e) {
                    return;
                }
                byte[] message = new byte[Integer.parseInt(new String(size, StandardCharsets.US_ASCII).trim())];
                in.readFully(message);
                String request = new String(message, StandardCharsets.US_ASCII);
                int bar = request.indexOf('|');
                String command = bar < 0 ? request : request.substring(0, bar);
                Map<String, String> query = parseQuery(bar < 0 ? "" : request.substring(bar + 1));
                System.out.println("IRIS stand-in: " + request);
                byte[] answer = "WIN_LOADWITHOUTPUTOPTIONS".equals(command) || "WIN_BINARY".equals(command)
                        ? image(query, "WIN_BINARY".equals(command))
                        : answer(command, query).getBytes(StandardCharsets.US_ASCII);
                byte[] frame = new byte[SIZE_LENGTH + answer.length];
                byte[] length = String.format("%-" + SIZE_LENGTH + "d", answer.length).getBytes(StandardCharsets.US_ASCII);
                System.arraycopy(length, 0, frame, 0, SIZE_LENGTH);
                System.arraycopy(answer, 0, frame, SIZE_LENGTH, answer.length);
                out.write(frame);
                out.flush();
            }
        } catch (SocketException e) {
            // client went away
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private String answer(String command, Map<String, String> query) {
        switch (command) {
        case "Ack":
            return "Ack|";
        case "SITE_USEDSITEFULLLIST":
            List<String> siteList = new ArrayList<>();
            sites.forEach((id, name) -> siteList.add(id + "=" + name));
            return "Ack|" + String.join("!", siteList);
        case "POM_TYPELIST":
            return "Ack|" + String.join(" ", products.getOrDefault(query.get("sSite"), Map.of()).keySet());
        case "POM_USEDFULLLIST":
            return "Ack|" + String.join("!", products.getOrDefault(query.get("sSite"), Map.of())
                    .getOrDefault(query.get("sPType"), List.of()));
        case "POM_USEDLIST":
            List<String> names = new ArrayList<>();
            for (String product : products.getOrDefault(query.get("sSite"), Map.of())
                    .getOrDefault(query.get("sPType"), List.of())) {
                names.add(field(product, "productName"));
            }
            return "Ack|" + String.join(" ", names);
        case "POM_TIMELIST":
            List<String> times = new ArrayList<>();
            int max = Integer.parseInt(query.getOrDefault("iSendMax", "1000"));
            for (java.time.Instant time : images.getOrDefault(imageKey(query), new java.util.TreeMap<>())
                    .descendingKeySet()) {
                if (times.size() < max) {
                    times.add(IRIS_TIME.format(time).toUpperCase(java.util.Locale.ENGLISH));
                }
            }
            return "Ack|" + String.join(",", times);
        case "SITE_VERSION":
            return "Ack|version=stand-in-1.0,build=0";
        default:
            return "Nak|Unsupported command " + command;
        }
    }

    private static final java.time.format.DateTimeFormatter IRIS_TIME = java.time.format.DateTimeFormatter
            .ofPattern("HH:mm:ss ppd MMM yyyy 'Z  +000'", java.util.Locale.ENGLISH)
            .withZone(java.time.ZoneOffset.UTC);
    private static final java.time.format.DateTimeFormatter INGEST_TIME = java.time.format.DateTimeFormatter
            .ofPattern("yyyy MM dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC);

    private static String imageKey(Map<String, String> query) {
        return query.get("sSite") + " " + query.get("sPType") + " " + query.get("sPName");
    }

    /** The value of one name=value field of a product line, or null. */
    private static String field(String product, String name) {
        for (String pair : product.split(",")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /**
     * Answers WIN_LOADWITHOUTPUTOPTIONS (header, PNG scaled to the asked size, metadata) and, when
     * binary, WIN_BINARY (header, the data of the image at its own size, metadata with that size).
     */
    private byte[] image(Map<String, String> query, boolean binary) throws IOException {
        String[] ymds = query.getOrDefault("sYmds", "").replace('_', ' ').trim().split("\\s+");
        java.util.TreeMap<java.time.Instant, Path> times = images.get(imageKey(query));
        String description = null;
        for (String product : products.getOrDefault(query.get("sSite"), Map.of())
                .getOrDefault(query.get("sPType"), List.of())) {
            if (query.get("sPName") != null && query.get("sPName").equals(field(product, "productName"))) {
                description = product;
            }
        }
        Path file = null;
        java.time.Instant time = null;
        if (times != null && ymds.length == 4) {
            for (Map.Entry<java.time.Instant, Path> e : times.entrySet()) {
                String[] t = IRIS_TIME.format(e.getKey()).toUpperCase(java.util.Locale.ENGLISH).split("\\s+");
                if (t[0].equals(ymds[0]) && t[1].equals(ymds[1]) && t[2].equals(ymds[2]) && t[3].equals(ymds[3])) {
                    time = e.getKey();
                    file = e.getValue();
                }
            }
        }
        if (file == null || description == null) {
            return "Nak|Requested product not found".getBytes(StandardCharsets.US_ASCII);
        }
        java.awt.image.BufferedImage source = javax.imageio.ImageIO.read(file.toFile());
        int width = binary ? source.getWidth() : Integer.parseInt(query.getOrDefault("width", "480"));
        int height = binary ? source.getHeight() : Integer.parseInt(query.getOrDefault("height", "480"));
        java.awt.image.BufferedImage scaled = new java.awt.image.BufferedImage(width, height,
                java.awt.image.BufferedImage.TYPE_INT_ARGB);
        // Nearest pixel, copied as is: the server reads each pixel's ARGB value as the data value.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                scaled.setRGB(x, y, source.getRGB(x * source.getWidth() / width, y * source.getHeight() / height));
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        if (binary) {
            // Rows from the bottom up, each value as two bytes little-endian, zlib-compressed.
            try (java.util.zip.DeflaterOutputStream data = new java.util.zip.DeflaterOutputStream(png)) {
                for (int y = height - 1; y >= 0; y--) {
                    for (int x = 0; x < width; x++) {
                        int value = scaled.getRGB(x, y);
                        data.write(value & 0xff);
                        data.write((value >> 8) & 0xff);
                    }
                }
            }
        } else {
            javax.imageio.ImageIO.write(scaled, "png", png);
        }

        String[] location = field(description, "radarLocation").split("\\|");
        String dataTypeName = field(description, "dataTypeName");
        if (dataTypeName == null) {
            String type = com.landetia.fire.shared.util.IrisDataType
                    .forNumber(Integer.parseInt(field(description, "dataType"))).getDataType().name();
            dataTypeName = type.charAt(0) + type.substring(1).toLowerCase(java.util.Locale.ENGLISH);
        }
        double range = Double.parseDouble(field(description, "radarRange"));
        String metadata = "pHead.iDataType=" + field(description, "dataType")
                + ",pHead.iPType=" + query.get("sPType")
                + ",pHead.sPName=" + query.get("sPName")
                + ",radar.fLon=" + Math.toRadians(Double.parseDouble(location[0]))
                + ",radar.fLat=" + Math.toRadians(Double.parseDouble(location[1]))
                + ",sPsiText=Range:" + (range / 1000.0) + " km"
                + ",productSpecificParams=DataTypeName:" + dataTypeName
                + ",sIngYmds=" + INGEST_TIME.format(time)
                + ",bbox=" + field(description, "bbox")
                + ",proj.iType=0,proj.ref.fLon=" + Math.toRadians(Double.parseDouble(location[0]))
                + ",proj.ref.fLat=" + Math.toRadians(Double.parseDouble(location[1]))
                + ",isCompositeProduct=" + field(description, "isCompositeProduct")
                + (binary ? ",img.size.fX=" + (width - 1) + ",img.size.fY=" + (height - 1) + ",dataByteSize=2" : "");
        byte[] meta = metadata.getBytes(StandardCharsets.US_ASCII);
        byte[] header = String.format("%-24s", "Ak2|" + png.size() + "|" + meta.length + "|")
                .getBytes(StandardCharsets.US_ASCII);
        java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
        answer.write(header, 0, 24);
        answer.write(png.toByteArray());
        answer.write(meta);
        return answer.toByteArray();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return result;
    }
}
