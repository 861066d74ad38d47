package com.landetia.fire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Main as the launcher jar of {@code mvn package} runs it: the war it unpacks from its own jar holds
 * the web application and the Jetty configuration that starts it, and no Jetty or launcher classes.
 */
class MainIT {

    @Test
    void extractsTheWebApplicationFromTheLauncherJar(@TempDir Path dir) throws Exception {
        File launcher = new File("target/fire-launcher.jar");
        assumeTrue(launcher.isFile(), "target/fire-launcher.jar is built by mvn package");

        try (URLClassLoader loader = new URLClassLoader(new URL[] { launcher.toURI().toURL() }, null)) {
            Class<?> main = loader.loadClass(Main.class.getName());
            var constructor = main.getDeclaredConstructor();
            Object instance = constructor.newInstance();
            String war = (String) main.getMethod("extractFromJar", String.class).invoke(instance, dir.toString());

            assertEquals(dir.resolve("frontend-app.war").toString(), war);
            try (JarFile jar = new JarFile(war)) {
                assertNotNull(jar.getEntry("WEB-INF/jetty-web.xml"));
                assertNotNull(jar.getEntry("WEB-INF/classes/com/landetia/fire/FireApplication.class"));
                assertNull(jar.getEntry("WEB-INF/classes/com/landetia/fire/Main.class"));
                assertNull(jar.stream().filter(e -> e.getName().startsWith("WEB-INF/lib/jetty-")).findAny().orElse(null));
            }
        }
    }
}
