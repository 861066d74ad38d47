package com.landetia.tlp.regstatd2;

import java.util.Map;

/**
 *  Encapsulates all relevant regstatd2 specific configuration values for import into a RegionReport object.
 */
public final class Regstatd2CfgXml
  {
  /////////////////////////////////////////////////////////////////////////////////////
  //
  //   Regstatd2 specific parameter specification constants
  //
  /////////////////////////////////////////////////////////////////////////////////////
  public static final String  LdIn_KEY    = "ldIn";
  /**
   * Each *_KEY is the lookup name in the configuration map, and the matching *_DEF is its default.
   * The setters below enforce the allowed range for each numeric default.
   */
  public static final String  LdIn_DEF    = "smq://lflocated";

  public static final String  minStrokesPerRegion_KEY = "minStrokesPerRegion";
  public static final Long    minStrokesPerRegion_DEF = Long.valueOf(100);

  public static final String  integrationTimeMinutes_KEY = "integrationTimeMinutes";
  /**
   * Accepted range is 360 to 43200 minutes, i.e. 6 hours to 30 days (60 * 24 * 30).
   */
  public static final Long    integrationTimeMinutes_DEF = Long.valueOf(10080); 		// 60 minutes/hour * 24 hours/day * 7 day/week

  public static final String  updateIntervalMinutes_KEY = "updateIntervalMinutes";
  public static final Long    updateIntervalMinutes_DEF = Long.valueOf(60);

  public static final String  timeoutIntervalMinutes_KEY = "timeoutIntervalMinutes";
  public static final Long    timeoutIntervalMinutes_DEF = Long.valueOf(60);

  public static final String  sensorUpdateHourUTC_KEY = "sensorUpdateHourUTC";
  public static final Long    sensorUpdateHourUTC_DEF = Long.valueOf(0);

  public static final String  DOFconfidenceMul_KEY = "DOFconfidenceMul";
  public static final Double  DOFconfidenceMul_DEF = Double.valueOf(0.75);

  public static final String  LAconfidenceMul_KEY = "LAconfidenceMul";
  public static final Double  LAconfidenceMul_DEF = Double.valueOf(1.5);

  public static final String reportPath_KEY = "ReportPath";
  public static final String reportPath_DEF = "/opt/vai/reports/region";

  /////////////////////////////////////////////////////////////////////////////////////
  //
  //   Internal parameter values...
  //
  /////////////////////////////////////////////////////////////////////////////////////
  private String  LdIn;
  /**
   * The fields start from the *_DEF values and are changed only through the range-checked setters.
   */
  private Long    minStrokesPerRegion;
  private Long    integrationTimeMinutes;
  private Long    updateIntervalMinutes;
  private Long    timeoutIntervalMinutes;
  private Long    sensorUpdateHourUTC;
  private Double  DOFconfidenceMul;
  private Double  LAconfidenceMul;
  private String  reportPath;

  /**
   * Defaults are applied at construction, so every getter returns a non-null value before any map
   * is loaded.
   */
  public Regstatd2CfgXml()
    {
    setDefaultValues();
    }

  @Override
  public String toString()
    {
    return( "Regstatd2CfgXml" );
    }

  public void setDefaultValues()
    {
    LdIn                   = LdIn_DEF;
    minStrokesPerRegion    = minStrokesPerRegion_DEF;
    integrationTimeMinutes = integrationTimeMinutes_DEF;
    updateIntervalMinutes  = updateIntervalMinutes_DEF;
    timeoutIntervalMinutes = timeoutIntervalMinutes_DEF;
    sensorUpdateHourUTC    = sensorUpdateHourUTC_DEF;
    DOFconfidenceMul       = DOFconfidenceMul_DEF;
    LAconfidenceMul        = LAconfidenceMul_DEF;
    reportPath             = reportPath_DEF;
    }

  /**
   * Obtains String configuration parameter to corresponding key from the supplied map.
   * Returns NULL if the key is not found in the map.
   */
  private static final String getString(final Map<String,String> cfg,
                                        final String             key)
    {
    return( cfg.get(key) );
    }

  /**
   * Obtains Double configuration parameter corresponding to key from the supplied map.
   * Returns NULL if the key is not found in the map, throws an exception if not
   * possible to convert the retrieved string to a floating point value.
   */
  private static final Double getDouble(final Map<String,String> cfg,
                                        final String             key)
            throws IllegalArgumentException
    {
    // Double.valueOf tolerates surrounding whitespace. An empty or non-numeric string becomes an
    // IllegalArgumentException naming the key.
    Double   val = null;

    final String   sval = cfg.get(key);

    if ( sval != null )
      {
      try
        {
        // Handles blank values, messed up decimal point, etc...
        val = Double.valueOf(sval);
        }
      catch (final Exception e)
        {
        throw( new IllegalArgumentException(key + " value of \"" + sval + "\" could not be converted to a numeric Double", e) );
        }
      }

    return( val );
    }

  /**
   * Obtains a Long (integer) configuration parameter corresponding to the key from the supplied map.
   * Returns NULL if the key is not found in the supplied map, attempts to convert the existing
   * string to an integer, throwing an exception on failure.
   */
  private static final Long getLong(final Map<String,String> cfg,
                                    final String             key)
            throws IllegalArgumentException
    {
    // Long.valueOf accepts no decimal point and no surrounding spaces, so "60.0" or " 60" is
    // rejected.
    Long   val = null;

    final String   sval = cfg.get(key);

    if ( sval != null )
      {
      try
        {
        // Handles blank values, messed up decimal point, etc...
        val = Long.valueOf(sval);
        }
      catch(final Exception e)
        {
        throw( new IllegalArgumentException(key + " value of \"" + sval + "\" could not be converted to a Long integer", e) );
        }
      }

    return( val );
    }

  /**
   *  Attempts to load configuration data from supplied string to string hash.
   *  NOTE: undefined/unspecified fields are left unmodified, while conversion problems throw an exception
   *        - consequently, (potential) fields other than those of interest to regstatd2 are simply ignored!
   */
  public void loadFromMap(final Map<String,String> cfg)
         throws IllegalArgumentException
    {
    // Keys are applied in this order, and there is no rollback. If a later key fails validation,
    // the settings already applied stay changed.
    setLdIn(                   getString(cfg, LdIn_KEY                   ));
    setMinStrokesPerRegion(    getLong(  cfg, minStrokesPerRegion_KEY    ));
    setIntegrationTimeMinutes( getLong(  cfg, integrationTimeMinutes_KEY ));
    setUpdateIntervalMinutes(  getLong(  cfg, updateIntervalMinutes_KEY  ));
    setTimeoutIntervalMinutes( getLong(  cfg, timeoutIntervalMinutes_KEY ));
    setSensorUpdateHourUTC(    getLong(  cfg, sensorUpdateHourUTC_KEY    ));
    setDOFconfidenceMul(       getDouble(cfg, DOFconfidenceMul_KEY       ));
    setLAconfidenceMul(        getDouble(cfg, LAconfidenceMul_KEY        ));
    setReportPath(             getString(cfg, reportPath_KEY             ));
    }

  public String getLdIn()
    {
    return( LdIn );
    }
  public void setLdIn( String val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = LdIn_DEF;
      }
    else
      {
      // Place other validity checks here
      LdIn = val ;
      }
    }

  public Long getMinStrokesPerRegion()
    {
    return( minStrokesPerRegion );
    }
  public void setMinStrokesPerRegion( Long val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = minStrokesPerRegion_DEF;
      }
    else
      {
      // Lower bound only: 50 is accepted, 49 throws.
      if ( val < 50 )
        {
        final String msg = "minimum value for minStrokesPerRegion is 50 (" + val + " was too small)";
        throw( new IllegalArgumentException(msg) );
        }

      // Place other validity checks here
      minStrokesPerRegion = val ;
      }
    }

  public Long getIntegrationTimeMinutes()
    {
    return( integrationTimeMinutes );
    }
  public void setIntegrationTimeMinutes( Long val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = integrationTimeMinutes_DEF;
      }
    else
      {
      // Both bounds are inclusive: 360 and 43200 are accepted, 359 and 43201 throw.
      if ( val < 360 )
        {
        final String msg = "minimum value for integrationTimeMinutes is 360 (" + val + " was too small)";
        throw( new IllegalArgumentException(msg) );
        }
      if ( val > 43200 )
        {
        final String msg = "maximum value for integrationTimeMinutes is 43200 (" + val + " was too large)";
        throw( new IllegalArgumentException(msg) );
        }
        // Place other validity checks here
      integrationTimeMinutes = val ;
      }
    }

  public Long getUpdateIntervalMinutes()
    {
    return( updateIntervalMinutes );
    }
  public void setUpdateIntervalMinutes( Long val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = updateIntervalMinutes_DEF;
      }
    else
      {
      // Accepted range is 2 to 10080 minutes, i.e. up to one week (60 * 24 * 7).
      if ( val < 2 )
        {
        final String msg = "minimum value for updateIntervalMinutes is 2 (" + val + " was too small)";
        throw( new IllegalArgumentException(msg) );
        }
      if ( val > 10080 )
        {
        final String msg = "maximum value for updateIntervalMinutes is 10080 (" + val + " was too large)";
        throw( new IllegalArgumentException(msg) );
        }
        // Place other validity checks here
      updateIntervalMinutes = val ;
      }
    }

  public Long getTimeoutIntervalMinutes()
    {
    return( timeoutIntervalMinutes );
    }
  public void setTimeoutIntervalMinutes( Long val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = timeoutIntervalMinutes_DEF;
      }
    else
      {
      // Accepted range is 1 to 1440 minutes, i.e. up to one day (60 * 24).
      if ( val < 1 )
        {
        final String msg = "minimum value for timeoutIntervalMinutes is 1 (" + val + " was too small)";
        throw( new IllegalArgumentException(msg) );
        }
      if ( val > 1440 )
        {
        final String msg = "maximum value for timeoutIntervalMinutes is 1440 (" + val + " was too large)";
        throw( new IllegalArgumentException(msg) );
        }
        // Place other validity checks here
      timeoutIntervalMinutes = val ;
      }
    }

  public Long getSensorUpdateHourUTC()
    {
    return( sensorUpdateHourUTC );
    }
  public void setSensorUpdateHourUTC( Long val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = sensorUpdateHourUTC_DEF;
      }
    else
      {
      // An hour of the day in UTC, 0 to 23 inclusive.
      if ( val < 0 )
        {
        final String msg = "minimum value for sensorUpdateHourUTC is 0 (" + val + " was too small)";
        throw( new IllegalArgumentException(msg) );
        }
      if ( val > 23 )
        {
        final String msg = "maximum value for sensorUpdateHourUTC is 23 (" + val + " was too large)";
        throw( new IllegalArgumentException(msg) );
        }
        // Place other validity checks here
      sensorUpdateHourUTC = val ;
      }
    }

  public Double getDOFconfidenceMul()
    {
    return( DOFconfidenceMul );
    }
  public void setDOFconfidenceMul( Double val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = DOFconfidenceMul_DEF;
      }
    else
      {
      // Both bounds are inclusive: 0.05 to 4.0.
      if ( val < 0.05 )
        {
        final String msg = "minimum value for DOFconfidenceMul is 0.05 (" + val + " was too small)";
        throw( new IllegalArgumentException(msg) );
        }
      if ( val > 4.00 )
        {
        final String msg = "maximum value for DOFconfidenceMul is 4.0 (" + val + " was too large)";
        throw( new IllegalArgumentException(msg) );
        }
        // Place other validity checks here
      DOFconfidenceMul = val ;
      }
    }

  public Double getLAconfidenceMul()
    {
    return( LAconfidenceMul );
    }
  public void setLAconfidenceMul( Double val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = LAconfidenceMul_DEF;
      }
    else
      {
      // Both bounds are inclusive: 0.25 to 10.0.
      if ( val < 0.25 )
        {
        final String msg = "minimum value for LAconfidenceMul is 0.25 (" + val + " was too small)";
        throw( new IllegalArgumentException(msg) );
        }
      if ( val > 10.0 )
        {
        final String msg = "maximum value for LAconfidenceMul is 10.0 (" + val + " was too large)";
        throw( new IllegalArgumentException(msg) );
        }
        // Place other validity checks here
      LAconfidenceMul = val ;
      }
    }

  public String getReportPath()
    {
    return( reportPath );
    }
  public void setReportPath( String val )
         throws IllegalArgumentException
    {
    if ( val == null )
      {
      val = reportPath_DEF;
      }
    else
      {
      // Place other validity checks here
      reportPath = val ;
      }
    }
  }
