/*
 * Stand-in for the IRIS socket server (TCP, port 30735): the part the GeoServer configuration
 * tool's get_centers command uses. Frames are a 9-character space-padded size, then the command,
 * '|' and an ASCII query string (sSite=..&sPType=..); answers are framed the same way and begin
 * with "Ack|" (or "Nak|" and a message). It answers Ack, SITE_USEDSITEFULLLIST (sites as
 * id=name, '!'-separated), POM_TYPELIST (the site's product types, space-separated) and
 * POM_USEDFULLLIST (the site's products of a type, '!'-separated), from a sites file of lines
 *   site ID NAME
 *   product ID TYPE productName=..,dataType=..,radarRange=..,radarLocation=LON|LAT,bbox=..,isCompositeProduct=..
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

    public IrisSocketServerStandIn(Path sitesFile, int port) throws IOException {
        for (String line : Files.readAllLines(sitesFile, StandardCharsets.US_ASCII)) {
            String[] fields = line.trim().split("\\s+", 4);
            if (fields[0].equals("site") && fields.length >= 3) {
                sites.put(fields[1], line.trim().split("\\s+", 3)[2]);
            } else if (fields[0].equals("product") && fields.length == 4) {
                products.computeIfAbsent(fields[1], k -> new LinkedHashMap<>())
                        .computeIfAbsent(fields[2], k -> new ArrayList<>()).add(fields[3]);
            }
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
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
                byte[] answer = answer(command, query).getBytes(StandardCharsets.US_ASCII);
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
        default:
            return "Nak|Unsupported command " + command;
        }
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
