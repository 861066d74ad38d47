package com.landetia.wx.example;

import com.landetia.platform.sdk.stub.ObservationServiceStub;
import com.landetia.platform.sdk.stub.SourceGroupServiceStub;
import com.landetia.platform.sdk.stub.SourceServiceStub;
import com.landetia.platform.standin.PlatformServicesStandIn;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Server;

/**
 * The example that hosts the wx and platform libraries ({@link WxHost}), with the outside services
 * it runs against started here on 127.0.0.1: the Alert and Event service stand-ins, the SourceGroup,
 * Observation and Source service stand-ins of the platform SDK, and an LDAP directory (UnboundID
 * in-memory directory server, people of wx-example/directory.ldif). PostgreSQL is the one outside
 * server it needs ({@code datasource.url}).
 */
public final class WxHostExample implements AutoCloseable {

    public final Server platformServices;
    public final SourceGroupServiceStub sourceGroups = new SourceGroupServiceStub();
    public final ObservationServiceStub observations = new ObservationServiceStub();
    public final SourceServiceStub sources = new SourceServiceStub();
    public final InMemoryDirectoryServer directory;
    public final WxHost host;

    /** Starts everything with the settings of wx-example.properties, then the given ones, then system properties. */
    public WxHostExample(Map<String, Object> settings) throws Exception {
        Map<String, Object> all = WxHost.settings(settings);

        // Each port goes through port, so a system property with the same key wins over the file
        // and the map; a value that is not a number throws NumberFormatException.
        platformServices = PlatformServicesStandIn.start(port(all, "wx.example.platform-services.port"));
        sourceGroups.start(port(all, "wx.example.source-group-service.port"));
        observations.start(port(all, "wx.example.observation-service.port"));
        sources.start(port(all, "wx.example.source-service.port"));

        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // Lets the directory accept a bind with the ldap.system.* credentials besides the entries
        // of the LDIF file.
        config.addAdditionalBindCredentials(setting(all, "ldap.system.username"), setting(all, "ldap.system.password"));
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(),
                port(all, "wx.example.ldap.port"), null));
        directory = new InMemoryDirectoryServer(config);
        // importFromLDIF with true clears the directory before loading the people from the class
        // path file.
        try (InputStream people = WxHostExample.class.getResourceAsStream("/wx-example/directory.ldif")) {
            directory.importFromLDIF(true, new LDIFReader(people));
        }
        directory.startListening();

        // Starts from the caller's map and not from all: WxHost merges the properties file again
        // itself, and these entries override it with the live addresses.
        Map<String, Object> hostSettings = new HashMap<>(settings);
        hostSettings.put("wx.example.alert-service.url", PlatformServicesStandIn.url(platformServices) + "/alert-service/alerts");
        hostSettings.put("wx.example.event-service.url", PlatformServicesStandIn.url(platformServices) + "/event-service");
        hostSettings.put("wx.example.source-group-service.url", sourceGroups.url());
        hostSettings.put("wx.example.observation-service.url", observations.url());
        hostSettings.put("wx.example.source-service.url", sources.url());
        // getListenPort gives the port the directory actually bound.
        hostSettings.put("ldap.provider.url", "ldap://127.0.0.1:" + directory.getListenPort());
        host = new WxHost(port(all, "wx.example.port"), hostSettings).start();
    }

    private static String setting(Map<String, Object> settings, String key) {
        // The system property wins; when the map lacks the key, String.valueOf turns null into the
        // text null, which port then fails to parse.
        return System.getProperty(key, String.valueOf(settings.get(key)));
    }

    private static int port(Map<String, Object> settings, String key) {
        return Integer.parseInt(setting(settings, key));
    }

    public static void main(String[] args) throws Exception {
        // Only set when none was given, so a logback.configurationFile passed on the command line
        // keeps its logging setup.
        if (System.getProperty("logback.configurationFile") == null) {
            System.setProperty("logback.configurationFile", "wx-example/logback.xml");
        }
        WxHostExample example;
        try {
            example = new WxHostExample(new HashMap<>());
        } catch (Exception e) {
            e.printStackTrace();
            // the outside services started so far end with the program
            System.exit(1);
            // Never reached after System.exit, but the return keeps example definitely assigned on
            // the path below.
            return;
        }
        System.out.println("Host:                       " + example.host.url("/login") + " (table.html, desktop.html)");
        System.out.println("Alert service stand-in:     " + PlatformServicesStandIn.url(example.platformServices) + "/alert-service/alerts");
        System.out.println("Event service stand-in:     " + PlatformServicesStandIn.url(example.platformServices) + "/event-service/events");
        System.out.println("SourceGroup service stand-in: " + example.sourceGroups.url());
        System.out.println("Observation service stand-in: " + example.observations.url());
        System.out.println("Source service stand-in:    " + example.sources.url());
        System.out.println("LDAP directory:             ldap://127.0.0.1:" + example.directory.getListenPort());
        // Blocks the main thread until the Jetty server stops.
        example.host.join();
    }

    @Override
    public void close() throws Exception {
        // Stops in the reverse order of start: the host first, so its receiver and clients go
        // before the services they call.
        host.close();
        directory.shutDown(true);
        sources.close();
        observations.close();
        sourceGroups.close();
        platformServices.stop();
    }
}
