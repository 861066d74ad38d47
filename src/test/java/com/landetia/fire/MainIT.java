package com.landetia.fire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.Socket;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Main as the launcher jar of {@code mvn package} runs it (its own port 34080): the web application of the
 * war it unpacks logs the administrator in over the client's GWT RPC, whose serialization policies the war's
 * servlet context must hold.
 */
class MainIT {

    @Test
    void administratorLogsInOverTheUserLoginRpc() throws Exception {
        try (FireTestServer setup = new FireTestServer("fire_main_" + ProcessHandle.current().pid())) {
            Path log = setup.dir.resolve("main.log");
            ProcessBuilder builder = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-Duser.home=" + setup.dir, "-jar", "target/fire-launcher.jar");
            builder.environment().put("LANDETIA_RADARSW_CONFIG_DIR", setup.config.toString());
            builder.environment().put("LANDETIA_LIGHTNING_CONFIG_DIR",
                    Paths.get("src/main/config/lightning").toAbsolutePath().toString());
            Process main = builder.redirectErrorStream(true).redirectOutput(log.toFile()).start();
            try {
                // Jetty opens its port once the web application has started.
                long deadline = System.currentTimeMillis() + 180_000;
                while (true) {
                    try (Socket port = new Socket("127.0.0.1", MainCommon.PORT)) {
                        break;
                    } catch (IOException e) {
                        if (!main.isAlive() || System.currentTimeMillis() > deadline) {
                            throw new IllegalStateException("Main did not start:\n" + Files.readString(log));
                        }
                        Thread.sleep(500);
                    }
                }
                HttpResponse<String> response = FireTestServer.userLoginRpc(HttpClient.newHttpClient(),
                        "http://127.0.0.1:" + MainCommon.PORT, "admin", "admin-pass");
                assertEquals(200, response.statusCode(), Files.readString(log));
                assertTrue(response.body().startsWith("//OK"), response.body());
                assertTrue(response.body().contains("\"administrator\""), response.body());
            } finally {
                main.destroy();
                main.waitFor();
            }
        }
    }
}
