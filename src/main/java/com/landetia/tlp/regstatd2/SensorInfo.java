package com.landetia.tlp.regstatd2;

/**
 * Sensor status and information storage
 */
public class SensorInfo
  {
  /**
   * Boxed fields are always assigned from primitives in the constructor, so the unboxing getters
   * never see null.
   */
  private Integer   sid;
  private Integer   modelId;
  private Double    lat;
  private Double    lon;
  private String    model;

  /**
   * Flag indicating whether regstatd2 determines the sensor up or down during the current report interval
   */
  private Boolean   up;

  /**
   * Constructor
   * @param sid
   * @param lat
   * @param lon
   * @param model
   * @param modelName
   */
  public SensorInfo(
                    final int    sid
                   ,final double lat
                   ,final double lon
                   ,final int    model
                   ,final String modelName
                   )
    {
    // The model name is rejected explicitly because it is the only reference-typed argument.
    if ( modelName == null )
      {
      throw( new NullPointerException("model name was null") );
      }

    this.sid     = sid;
    this.modelId = model;
    this.lat     = lat;
    this.lon     = lon;
    this.model   = modelName;
    // Sensors start as down until setState marks them up.
    this.up      = Boolean.FALSE;
    }

  public final int getSid()
    {
    return sid;
    }

  public final double getLatDeg()
    {
    return lat;
    }

  public final double getLonDeg()
    {
    return lon;
    }

  public final int getModelId()
    {
    return modelId;
    }

  public final String getModelName()
    {
    return model;
    }

  // ************* Dynamic cached state variables ********************************************

  /**
   * Returns flag indicating whether regstatd2 determines the sensor to be operational
   * during the current report interval.
   */
  public final boolean isUp()
    {
    // setState only accepts a primitive, so up stays non-null and unboxing here cannot throw.
    return( up );
    }

  public final void setState( final boolean isUp )
    {
    this.up = isUp;
    }

  }
