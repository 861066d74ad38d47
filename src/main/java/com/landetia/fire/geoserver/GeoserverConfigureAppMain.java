/*
 * Entry point that first checks the configuration, then dispatches on the first argument to one of
 * three command-line apps. The remaining arguments go to that app, and the process exits with its
 * return code. Exit code 2 means the configuration check failed, and 1 means a missing or unknown
 * command.
 */
package com.landetia.fire.geoserver;

import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.fire.util.ImproperlyConfiguredException;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Provides main execution entry point for the {@code GeoserverConfigureApp}
 */
public final class GeoserverConfigureAppMain {

    private GeoserverConfigureAppMain() {
        throw new AssertionError("Main class");
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            // The check runs before anything else. If it fails, the process exits with code 2
            // before configure is called.
            ConfigurationUtils.ensureConfigurationPropertySet();
        } catch (ImproperlyConfiguredException e) {

            System.exit(2);
        }
        ConfigurationUtils.configure(false);
        System.clearProperty("logback.configurationFile");

        if (args.length == 0) {
            errorExit();
        }

        // Returns a new array without the command name. For example, ["configure", "-url", "x"]
        // becomes ["-url", "x"].
        String[] rest = ArrayUtils.remove(args, 0);
        switch (args[0]) {
        case "get_centers":
            System.exit(new RadarCenterReaderApp().main(rest));
            break;
        case "configure":
            System.exit(new GeoserverConfigureApp().main(rest));
            break;
        case "add_layer":
            System.exit(new AddLayerApp().main(rest));
            break;
        default:
            errorExit();
        }
    }

    private static void errorExit() {
        System.err.println("Usage: <command> [<args>]");
        System.err.println();
        System.err.println("Commands are:");
        System.err.println("  get_centers\n    " + RadarCenterReaderApp.getDescription());
        System.err.println();
        System.err.println("  configure\n    " + GeoserverConfigureApp.getDescription());
        System.err.println();
        System.err.println("  add_layer\n    " + AddLayerApp.getDescription());
        // errorExit never returns, so main does not reach args[0] when no arguments are given.
        System.exit(1);
    }

}
