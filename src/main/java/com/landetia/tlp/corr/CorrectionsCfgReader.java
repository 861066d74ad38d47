package com.landetia.tlp.corr;

import com.landetia.config.TlpConfig;
import com.landetia.config.ValueLookup;

import java.io.IOException;
import java.util.Map;

/**
 * Helper class to read in and verify values for the configuration file
 * of type 'corrections.cfg'.
 */
public class CorrectionsCfgReader {
  /**
   * Default name for config file, used when no name is given.
   */
  public static final String DEFAULT_CONFIG = "corrections.cfg";
  /**
   * Read a corrections.cfg file using the standard TlpConfig system.
   * Once read, the {@link CorrectionsCfg} class will be populated using its
   * {@link CorrectionsCfg#loadFromMap(java.util.Map)} method; any values missing
   * from the file keep the defaults specified in that class.
   * <br />
   * @param confName the path/filename to use for the config read. If null is given
   * the {@value #DEFAULT_CONFIG} is used.
   * @return a populated {@link CorrectionsCfg} instance given the above criteria.
   * @throws IOException if the config could not be read
   * @throws IllegalArgumentException if any values don't fit given constraints
   */
  public static CorrectionsCfg readConfig(String confName)
  throws IOException, IllegalArgumentException {
    CorrectionsCfg cfg = new CorrectionsCfg();
    TlpConfig tc = new TlpConfig();
    tc.readTlpConfig( confName==null ? DEFAULT_CONFIG : confName);
    Map<String,String> map = ValueLookup.getMap( tc.getValueLookup() );
    // Range and number errors from loadFromMap surface here, before the blank check and before any
    // directory is created.
    cfg.loadFromMap(map);
    /*
     * Here we verify that RawSearchDirs isnt an empty or all whitespace String;
     * if it isnt found at all in the config it keeps its default (RawSearchDirs_DEF).
     */
    if( cfg.getRawSearchDirs().trim().length() == 0 )
      throw new IllegalArgumentException("RawSearchDirs value can not be an empty or all whitespace");
    // ensure directories are valid and exist (or can be made)
    TlpConfig.verifyOrCreateDirectory(CorrectionsCfg.LdDir_KEY, cfg.getLdDir());
    // LdDir is checked first, so a failure there leaves the results directory unchecked and
    // uncreated.
    TlpConfig.verifyOrCreateDirectory(CorrectionsCfg.CorrectionResultsDir_KEY, cfg.getCorrectionResultsDir());
    
    // The returned configuration has passed the range checks, has a non-blank RawSearchDirs and
    // has both directories verified.
    return cfg;
  }
}
