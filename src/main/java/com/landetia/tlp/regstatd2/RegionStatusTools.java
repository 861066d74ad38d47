package com.landetia.tlp.regstatd2;

import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.StringValue;
import com.landetia.protobuf.ltg.regstatd2.RegionHealthOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionInfoOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusConfigOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.protobuf.ltg.regstatd2.SensorInfoOuterClass;
import com.landetia.protobuf.ltg.units.Time;
import com.landetia.util.ValueOf;

import java.util.Date;
import java.util.Map;

@SuppressWarnings("CheckReturnValue")
public final class RegionStatusTools
  {
  //
  //  Convert Region Status Report data to associated protobuf objects...  This method defaults to always including all regions.
  //
  public static RegionStatusReportOuterClass.RegionStatusReport toProtobuf(final com.landetia.tlp.regstatd2.RegionStatusReport r)
    {
    return toProtobuf(r, true);
    }

  // If includeAll is true, all regions are output as protobufs; otherwise only covered regions are included.
  public static RegionStatusReportOuterClass.RegionStatusReport toProtobuf(final com.landetia.tlp.regstatd2.RegionStatusReport r, final boolean includeAll)
    {
    final RegionStatusReportOuterClass.RegionStatusReport.Builder   builder = RegionStatusReportOuterClass.RegionStatusReport.newBuilder();

    Date                               date    = null;
    Long                               lval    = null;

    // Set report version
    builder.setVersion(r.getVersion());

    // Set specified report times...
    final Time.TimeMillis.Builder   timeMillis = Time.TimeMillis.newBuilder();

    // Each setter takes a snapshot of the reused builder, so one builder can fill all four time
    // fields with different values.
    if ( ( date = r.getTimeStamp() ) != null ) builder.setTimeStamp( timeMillis.setTime(date.getTime()) );
    if ( ( date = r.getStartTime() ) != null ) builder.setStartTime( timeMillis.setTime(date.getTime()) );
    if ( ( date = r.getEndTime()   ) != null ) builder.setEndTime(   timeMillis.setTime(date.getTime()) );

    if ( ( date = r.getLastSensorStatusBasedModelTime() ) != null )
      {
      builder.setLastSensorStatusBasedModelTime( timeMillis.setTime( date.getTime() ));
      }

    // Get accumulated strike/flash count
    if ( ( lval = r.getEventCnt() ) != null ) builder.setEventCnt(lval);

    // Get the report's regstatd2 configuration parameters, if any
    final Regstatd2CfgXml   cfg = r.getConfig();
    // setConfig builds the returned config builder at this point, so later changes to that builder
    // do not reach the report.
    if ( cfg != null ) builder.setConfig( toProtobuf(cfg) );

    // Get any fixed settings
    final Map<String,String>   fixed = r.getFixedSettings();
    if ( fixed != null ) builder.putAllFixedSettings( fixed );

    // Update the sensor status list...
    final int   nSensors = r.getSensorCount();

    // Sensors keep the report's index order.
    for (int ipp=0; ipp<nSensors; ipp++)
      {
      final SensorInfo sinfo = r.getSensorInfo(ipp) ;
      builder.addSensors( toProtobuf(sinfo) );
      }

    // Update the region status list...
    final RegionStatusReportOuterClass.RegionList.Builder   regionList = RegionStatusReportOuterClass.RegionList.newBuilder();

    final int   regionRows = r.getRegionRows();

    // Rows are emitted in report order, and each row keeps its column order, so the protobuf grid
    // matches the report's row/column layout.
    for (int ipp=0; ipp<regionRows; ipp++)
      {
      final int   regionCols = r.getRegionCols(ipp);

      // The row builder is reused, so it must be cleared. Without this, each row would also carry
      // every region of the rows before it.
      regionList.clear();

      for (int kpp=0; kpp<regionCols; kpp++)
        {
        final RegionInfo  rinfo = r.getRegion(ipp,kpp) ;

        // Only include regions of interest...
        if (    ( includeAll == true )
             || ( ValueOf.booleanValue(rinfo.isCovered(), false) == true ) )
          {
          regionList.addRegions(toProtobuf(rinfo));
          }
        }

      // A row is added even when no region passed the filter. Empty rows keep the row index
      // aligned with the report's rows.
      builder.addRows( regionList.build() );
      }

    // Build and return the report object
    return( builder.build() );
    }

  /** Generate a protobuf object corresponding to the report configuration data */
  public static RegionStatusConfigOuterClass.RegionStatusConfig.Builder toProtobuf(final Regstatd2CfgXml cfg)
    {
    // Each value is copied only when it is non-null, so absent settings stay unset in the protobuf
    // rather than becoming zero.
    RegionStatusConfigOuterClass.RegionStatusConfig.Builder   cbuilder = RegionStatusConfigOuterClass.RegionStatusConfig.newBuilder();
    Double                       dval     = null;
    Long                         lval     = null;
    String                       sval     = null;
    // The wrapper builders are shared across fields; each setter snapshots the current value, so
    // reuse does not leak values between fields.
    FloatValue.Builder           fb       = FloatValue.newBuilder();
    Int32Value.Builder           i32      = Int32Value.newBuilder();

    /* Model configuration settings */
    if ( ( dval = cfg.getDOFconfidenceMul() ) != null ) cbuilder.setDofConfidenceMul(fb.setValue(dval.floatValue()) );
    if ( ( dval = cfg.getLAconfidenceMul()  ) != null ) cbuilder.setLaConfidenceMul( fb.setValue(dval.floatValue()) );

    /* Report generator specific configuration settings */
    if ( ( lval = cfg.getIntegrationTimeMinutes()  ) != null ) cbuilder.setIntegrationTimeMinutes(  i32.setValue(lval.intValue()) );
    // The int narrowing cannot truncate values accepted by the setters: the largest allowed value
    // is 43200 minutes.
    if ( ( lval = cfg.getMinStrokesPerRegion()     ) != null ) cbuilder.setMinStrokesPerRegion(     i32.setValue(lval.intValue()) );
    if ( ( sval = cfg.getReportPath()              ) != null ) cbuilder.setReportPath( StringValue.newBuilder().setValue(sval) );
    if ( ( lval = cfg.getSensorUpdateHourUTC()     ) != null ) cbuilder.setSensorUpdateHourUtc(     i32.setValue(lval.intValue()) );
    if ( ( lval = cfg.getTimeoutIntervalMinutes()  ) != null ) cbuilder.setTimeoutIntervalMinutes(  i32.setValue(lval.intValue()) );
    if ( ( lval = cfg.getUpdateIntervalMinutes()   ) != null ) cbuilder.setUpdateIntervalMinutes(   i32.setValue(lval.intValue()) );

    return( cbuilder );
    }

  /** Generate a protobuf representing the region status */
  public static RegionInfoOuterClass.RegionInfo.Builder toProtobuf(final RegionInfo r)
    {
    // Every nullable statistic is copied only when present, so an unset protobuf field means the
    // region had no value. Doubles are narrowed to float.
    final RegionInfoOuterClass.RegionInfo.Builder   builder = RegionInfoOuterClass.RegionInfo.newBuilder();

    // Setting state
    {
    final RegionInfo.STATE   state = r.getStatus();

    // Any state other than GOOD is reported as BAD. A null state leaves health unset rather than
    // BAD.
    if ( state != null)
      {
      if ( state == RegionInfo.STATE.GOOD ) builder.setHealth( RegionHealthOuterClass.RegionHealth.REGION_HEALTH_GOOD );
      else                                  builder.setHealth( RegionHealthOuterClass.RegionHealth.REGION_HEALTH_BAD  );
      }
    }

    // Flag indicating coverage
    {
    final Boolean   bval = r.isCovered();

    // Coverage is only set when known; a null flag leaves the field at its protobuf default.
    if ( bval != null ) builder.setCoverage( bval );
    }

    // Covered region limits
    builder.setLatMin( (float)r.getMinLatitudeDeg()  );
    // Bounds are primitive doubles, so they are always written, narrowed to float precision.
    builder.setLatMax( (float)r.getMaxLatitudeDeg()  );
    builder.setLonMin( (float)r.getMinLongitudeDeg() );
    builder.setLonMax( (float)r.getMaxLongitudeDeg() );

    // Covering sensors
    {
    final int   sids[] = r.getCoveringSensorIDs();

    // A null ID array adds no sensor IDs; an empty array has the same effect.
    if ( sids != null )
      {
      for( int id : r.getCoveringSensorIDs() ) builder.addSids( id );
      }
    }

    // Multiplicity values from sensors only
    {
    Double   dval;

    if ( ( dval = r.getIdealAverageDOF() ) != null ) builder.setDofIdealAvg( dval.floatValue() );
    if ( ( dval = r.getIdealMedianLA()   ) != null ) builder.setLaIdealMdn(  dval.floatValue() );

    // Detection efficiency (for sensor data alone)
    if ( ( dval = r.getIdealDE() ) != null ) builder.setDeIdeal( dval.floatValue() );
    }

    // Historical stroke count and whether actual values were determined by lightning
    {
    Long      lval;
    Boolean   bval;

    if ( ( lval = r.getLdCount()  ) != null ) builder.setLdCnt(    lval.longValue () );
    if ( ( bval = r.actualDeterminedByLightning() ) != null ) builder.setByLightning( bval.booleanValue() );
    }

    // Multiplicity values from sensor and lightning data
    {
    Double   dval;

    // Multiplicity values
    if ( ( dval = r.getActualAverageDOF() ) != null ) builder.setDofCurrentAvg( dval.floatValue() );
    if ( ( dval = r.getActualMedianLA()   ) != null ) builder.setLaCurrentMdn( dval.floatValue() );

    // Detection efficiency
    if ( ( dval = r.getActualDE() ) != null ) builder.setDeCurrent( dval.floatValue() );

    // Chi squared error values
    if ( ( dval = r.getActualAverageChi() ) != null ) builder.setChiCurrentAvg( dval.floatValue() );
    if ( ( dval = r.getActualHighChiRatio() ) != null ) builder.setChiCurrentHighRatio( dval.floatValue() );
    }

    // Values from historical data
    {
    // Unlike the report-level times, the historical time is written as raw epoch milliseconds, not
    // wrapped in a TimeMillis message.
    Date     date;
    Double   dval;

    // Average multiplicity and median offset
    if ( ( dval = r.getLdAverageDOF() ) != null ) builder.setDofHistoricalAvg( dval.floatValue() );
    if ( ( dval = r.getLdMedianLA()   ) != null ) builder.setLaHistoricalMdn( dval.floatValue() );

    // Chi squared error statistics
    if ( ( dval = r.getLdAverageChi   () ) != null ) builder.setChiHistoricalAvg       ( dval.floatValue() );
    if ( ( dval = r.getLdHighChiRatio () ) != null ) builder.setChiHistoricalHighRatio ( dval.floatValue() );

    // Time stamp for retrieval of historical values
    if ( ( date = r.getLdTime() ) != null ) builder.setHistoricalTime( date.getTime() );
    }

    return( builder );
    }

  // /  Generate a protobuf representing the sensor status ////////////////////////////////////////////////////////////////////////////////////////////////

  public static SensorInfoOuterClass.SensorInfo.Builder toProtobuf(final SensorInfo s)
    {
    // Every field is primitive-backed here, so all five are always written. The up flag is false
    // unless setState was called.
    final SensorInfoOuterClass.SensorInfo.Builder   builder = SensorInfoOuterClass.SensorInfo.newBuilder();

    builder.setSid(              s.getSid()     );
    builder.setUpDuringReportPeriod( s.isUp()       );
    builder.setModelValue(       s.getModelId() );
    builder.setLatitude( (float) s.getLatDeg()  );
    builder.setLongitude((float) s.getLonDeg()  );

    return( builder );
    }
  }
