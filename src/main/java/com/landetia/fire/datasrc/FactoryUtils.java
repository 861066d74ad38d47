/*
 * Static helpers for implementation factories: they read a properties file whose path comes from
 * the "config" value of a ValueLookup, build a socket address from prefixed "port" and "address"
 * properties, and convert milliseconds to nanoseconds. Bad or missing settings are reported as
 * IllegalArgumentException, with an IOException kept as the cause. The only shared state is the
 * logger.
 */
package com.landetia.fire.datasrc;

import com.landetia.config.ValueLookup;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Properties;

/**
 * A collection of helpers for the implementation factories.
 */
public final class FactoryUtils {
   private FactoryUtils() { }

   private static final Logger logger = LoggerFactory.getLogger(FactoryUtils.class);
   public static final String IMPLEMENTATION_KEY = "implementation";
   private static final String CONFIG_KEY = "config";
   /**
    * 0xFFFF is 65535, the highest TCP/UDP port number.
    */
   public static final int PORT_MAX = 0XFFFF;
   /**
    * One millisecond is 1,000,000 nanoseconds.
    */
   public static final long MILLIS_TO_NANOS = 1_000_000L;

   public static long millisToNanos(long millis) {
      // For example, 1500 ms gives 1,500,000,000 ns.
      return MILLIS_TO_NANOS * millis;
   }

   public static Properties loadProperties(ValueLookup cfg, String logLabel) {
      String cfgKey = CONFIG_KEY;
      Properties implCfg = new Properties();
      // Because the default is null, a missing key reaches checkMissingConfig, so the stream below
      // is never opened on a null path.
      String implCfgFile = cfg.getString(cfgKey, null);
      checkMissingConfig(implCfgFile, logLabel);

      // try-with-resources closes the stream even when load fails.
      try(FileInputStream reader = new FileInputStream(implCfgFile)) {
         implCfg.load(reader);
         logger.info("Loaded \"{}\" {} properties file: {}", cfgKey, logLabel, implCfgFile);
      } catch(IOException err) {
         throw new IllegalArgumentException(
               "Failed to load \"" + cfgKey + "\" " + logLabel
               + " properties file: " + implCfgFile, err
         );
      }
      return implCfg;
   }

   public static InetSocketAddress
   getAddress(Properties config, String prefix, String defAddr, int defPort) {
      String portKey = prefix + "port";
      // With prefix "http." this reads "http.port"; a missing key falls back to defPort, and a
      // non-numeric value throws NumberFormatException from parseInt.
      int port = Integer.parseInt(config.getProperty(portKey, Integer.toString(defPort)));
      // Only 1 to 65535 passes.
      if(port <= 0 || port > PORT_MAX) {
         throw new IllegalArgumentException(
               "Bad/missing \"" + portKey + "\" setting (" + port + ") - value needs to be in the range of 0 - "
               + PORT_MAX
         );
      }

      String hostKey = prefix + "address";
      String bindAddr = config.getProperty(hostKey, defAddr);
      // "any", in any letter case, selects the wildcard address, so no host lookup happens.
      boolean bindAll = "any".equalsIgnoreCase(bindAddr);
      InetSocketAddress addr;
      if(bindAll) {
         addr = new InetSocketAddress(port);
      } else {
         // This constructor tries to resolve the host at once; isUnresolved reports a failed
         // lookup.
         addr = new InetSocketAddress(bindAddr, port);
         if(addr.isUnresolved()) {
            throw new IllegalArgumentException(
                  "Bad/missing \"" + hostKey + "\" setting - failed to resolve \"" + bindAddr
                  + "\" to an IP address unable to bind to port " + port
            );
         }
      }
      return addr;
   }

   private static void checkMissingConfig(String cfgFile, String logLabel) {
      // An empty path is rejected the same way as an absent one.
      if(cfgFile == null || cfgFile.length() == 0) {
         throw new IllegalArgumentException(
               "Missing or bad " + logLabel + " configuration file - check \"" + CONFIG_KEY + "\" setting"
         );
      }
   }
}
