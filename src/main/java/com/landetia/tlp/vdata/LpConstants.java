/*
 * Gathers range checks and lookups for the vdata module's numeric codes: system and track ids,
 * sensor model numbers and names, data types, time quality and error ellipse axes. Each check
 * either reports validity or maps bad input to a fixed fallback value rather than throwing. It
 * also builds, once and on first request, one shared message extractor that knows every vdata
 * message class by its id bytes, on top of the extractor's own default deserializers.
 */
package com.landetia.tlp.vdata;

import com.landetia.message.MessageDeserializer;
import com.landetia.message.MessageExtractor;
import com.landetia.tlp.vdata.ld.LdMutable;
import com.landetia.tlp.vdata.ld.LdRlfx;
import com.landetia.tlp.vdata.sd.PulseDataMutable;
import com.landetia.tlp.vdata.sd.SdDfr;
import com.landetia.tlp.vdata.sd.SdImpact;
import com.landetia.tlp.vdata.sd.SdMutable;
import com.landetia.tlp.vdata.sd.SdSafirLf;
import com.landetia.tlp.vdata.sd.SdSafirVhf;
import com.landetia.tlp.vdata.sd.SdSeries3;
import com.landetia.tlp.vdata.sd.SdSeries4;
import com.landetia.tlp.vdata.sd.SdTlsLf;
import com.landetia.tlp.vdata.sd.SdqDfl;
import com.landetia.tlp.vdata.sd.SdqMutable;
import com.landetia.tlp.vdata.sd.WaveformDataMutable;

/** The top level constants for the vdata module */
public final class LpConstants
{

  // The range of valid system ids (sids)
  public static final int SID_MIN = 1;
  public static final int SID_MAX = 4095;
  /**
   * The range is inclusive, so there are 4095 valid sids.
   */
  public static final int SID_NUM = SID_MAX - SID_MIN + 1;
  public static final int SID_INVALID = -1;

  public static final boolean isSidOk(int sid)
  { return ((sid >= SID_MIN) && (sid <= SID_MAX)); }


  /**
   * Lazily built shared extractor; it is only written inside the synchronized getDeserializer, so
   * every caller gets the same instance.
   */
  private static MessageExtractor _MsgDeserializer = null;


  // The range of valid track ids (tids)
  public static final int TID_MIN = 1;
  public static final int TID_MAX = 4095;
  public static final int TID_NUM = TID_MAX - TID_MIN + 1;
  public static final int TID_INVALID = -1;

  public static final boolean isTidOk(int tid)
  { return ((tid >= TID_MIN) && (tid <= TID_MAX)); }


  // Sensor models
  public static final int MODEL_UNKNOWN = 0;
  public static final int MODEL_LPATS3 = 1;
  public static final int MODEL_LPATS4 = 2;
  public static final int MODEL_NODE = 3;
  public static final int MODEL_ALDF = 4;
  public static final int MODEL_IMPACT = 5;
  public static final int MODEL_IMPACTES = 6;
  public static final int MODEL_IMPACTCT = 7;
  public static final int MODEL_LPS = 8;
  public static final int MODEL_SAFIR = 9;
  public static final int MODEL_LS7000 = 10;
  public static final int MODEL_LS7500 = 11;
  public static final int MODEL_AWESOME = 12;
  public static final int MODEL_LS7002 = 13;
  public static final int MODEL_LS7001 = 14;
  public static final int MODEL_TLS200 = 15;
  public static final int MODEL_SNOWCONE = 16;
  /**
   * Not a model but the count of codes 0 to 16; isModelOk treats it as the exclusive upper bound.
   */
  public static final int MODEL_CNT = 17;

  /**
   * Code 0 (MODEL_UNKNOWN) counts as not OK, as does anything at or above MODEL_CNT.
   */
  public static boolean isModelOk(int model)
  { return (model > 0) && (model < MODEL_CNT); }

  public static String getModelAbbrev(int model)
  {
    // Indexed directly by model code, so slot 0 holds the unknown abbreviation and the order must
    // follow the MODEL_ constants.
    String[] modelAbbrev = new String[] {
		       "???","LPATS","LPAT4","NODE",
                       "ALDF","IMPCT","IES","ICT",
                       "LPS","SAFIR","LS7000",
                       "LS7500", "AWESOME", "LS", "LS7001",
                       "TLS200", "SNOWCONE"
			};
    if (isModelOk(model))
      return(modelAbbrev[model]);
    return(modelAbbrev[0]);
  }

  public static String getModelName(int model)
  {
    // Has no entry for MODEL_UNKNOWN, hence the model-1 index below: model 1 gives series3 and
    // model 16 gives snowcone. These are the names getModel parses back.
    String[] modelName = new String[] {
                       "series3","series4","node",
                       "aldf","impact","impactes","impactct",
                       "lps","safir","ls7000",
                       "ls7500","awesome", "ls7002", "ls7001",
                       "tls200", "snowcone"
                        };

    if (isModelOk(model)) return(modelName[model-1]);
    return("unknown");
  }

  public static boolean isModelNameKnown(String mname)
  {
   int model = getModel(mname);
   if (model == MODEL_UNKNOWN) return (false);
   else return(true);
  }

  /**
   * Matches an exact lowercase name, switching on length first so only names of that length are
   * compared. A null name throws NullPointerException from length(), and any unmatched name yields
   * MODEL_UNKNOWN.
   */
  public static int getModel(String modelName)
  {
    int model = MODEL_UNKNOWN;
    int len= modelName.length();
    switch(len){
       // Both ls and ls7002 map to MODEL_LS7002, so ls does not round-trip through getModelName,
       // which returns ls7002.
       case 2 : if (modelName.equals("ls")) model = MODEL_LS7002; break;
       case 3 : if (modelName.equals("lps")) model = MODEL_LPS; break;
       case 4 : if (modelName.equals("node")) model = MODEL_NODE;
	              else if (modelName.equals("aldf")) model = MODEL_ALDF; break;
       case 5 : if (modelName.equals("safir")) model = MODEL_SAFIR; break;
       case 6 : if (modelName.equals("impact")) model = MODEL_IMPACT;
	              else if (modelName.equals("tls200")) model = MODEL_TLS200;
	              else if (modelName.equals("ls7000")) model = MODEL_LS7000;
	              else if (modelName.equals("ls7500")) model = MODEL_LS7500;
	              else if (modelName.equals("ls7001")) model = MODEL_LS7001;
		   else if (modelName.equals("ls7002")) model = MODEL_LS7002;
	              break;
       case 7 : if (modelName.equals("series3")) model = MODEL_LPATS3;
	              else if (modelName.equals("series4")) model = MODEL_LPATS4;
                else if (modelName.equals("awesome")) model = MODEL_AWESOME;
	              break;
       case 8 : if (modelName.equals("impactct")) model = MODEL_IMPACTCT;
                else if (modelName.equals("impactes")) model = MODEL_IMPACTES;
                else if (modelName.equals("snowcone")) model = MODEL_SNOWCONE;
	              break;
       }
    return model;
  }

  // DataType is the type of a LD.
  public static enum DataType 
  {
    UNKNOWN,	
    LPATS3,
    LPATS4,
    NODE,
    ALDF,
    IMPACT,
    LPS,
    SAFIR,
    AWESOME,
    LS;
  }

  public static DataType toDataType(int dataType)
  {
    DataType type = DataType.UNKNOWN;
    // Only 1 to 9 map to a real type; 0, negatives and anything at or past the constant count give
    // UNKNOWN. For example 7 gives SAFIR and 10 gives UNKNOWN.
    if (dataType > 0)
    {
      final DataType[] values = DataType.values();
      if (dataType < values.length)
      {
        type = values[dataType];
      }
    }
    return type;
  }
  
  public static int fromDataType(DataType dataType)
  {
    // A null type is encoded as UNKNOWN's ordinal 0 instead of throwing.
    if (dataType == null)
    {
      dataType = DataType.UNKNOWN;
    }
    return dataType.ordinal();
  }

  public static boolean isDataTypeOk(int dataType)
  { return (toDataType(dataType) != DataType.UNKNOWN);  }

  // Time quality
  public static final int TIME_QUALITY_GOOD = 0;
  public static final int TIME_QUALITY_DRIFTING = 1;
  public static final int TIME_QUALITY_BAD = 2;
  public static final int TIME_QUALITY_NEVER_SYNCED = 3;
  /**
   * Count of the defined qualities 0 to 3, not itself a quality.
   */
  public static final int TIME_QUALITY_NUM = 4;
  public static final int TIME_QUALITY_INVALID = -1;

  public static final boolean isTimeQualityOk(int tq)
  { return ((tq >= TIME_QUALITY_GOOD) && (tq <= TIME_QUALITY_NEVER_SYNCED)); }

  // If the given timeQuality is in range, return it, else TIME_QUALITY_NEVER_SYNCED
  public static final int rangeCheckTimeQuality(int tq)
  { return (isTimeQualityOk(tq) ? tq : TIME_QUALITY_NEVER_SYNCED); }

  // Error ellipse axes min, max
  public static final double ERROR_ELLIPSE_AXIS_MIN = 0.1;
  public static final double ERROR_ELLIPSE_AXIS_MAX = 99000.0;

  // Out-of-range or NaN lengths are replaced by the maximum
  public static final double checkEllipseAxisLength(double axisLen)
  {
    // Comparisons with NaN are false, so NaN also falls to the maximum. For example 0.05 or NaN
    // give 99000.0, while 250.0 passes through.
    if ((axisLen >= ERROR_ELLIPSE_AXIS_MIN) && (axisLen <= ERROR_ELLIPSE_AXIS_MAX))
      return(axisLen);
    else
      return(ERROR_ELLIPSE_AXIS_MAX);
  }

  public static synchronized MessageDeserializer getDeserializer()
  {
    // Method-level synchronization makes this check-then-create run once, so concurrent first
    // calls cannot build two extractors.
    if (_MsgDeserializer == null)
    {
      _MsgDeserializer = new MessageExtractor();
      _MsgDeserializer.addNobjDeserializers();
      addVdataDeserializers(_MsgDeserializer);
    }

    return _MsgDeserializer;
  }

  /**
   * Registers each class's ID_BYTES against that class on the given extractor. It is public so a
   * separately built extractor can get the same registrations.
   */
  public static void addVdataDeserializers(MessageExtractor me)
  {
    me.setDeserializer(LdMutable.ID_BYTES,        LdMutable.class);
    me.setDeserializer(LdRlfx.ID_BYTES,           LdRlfx.class);
    me.setDeserializer(PulseDataMutable.ID_BYTES, PulseDataMutable.class);
    me.setDeserializer(SdImpact.ID_BYTES,         SdImpact.class);
    me.setDeserializer(SdMutable.ID_BYTES,        SdMutable.class);
    me.setDeserializer(SdSafirLf.ID_BYTES,        SdSafirLf.class);
    me.setDeserializer(SdSafirVhf.ID_BYTES,       SdSafirVhf.class);
    me.setDeserializer(SdSeries4.ID_BYTES,        SdSeries4.class);
    me.setDeserializer(SdSeries3.ID_BYTES,        SdSeries3.class);
    me.setDeserializer(SdTlsLf.ID_BYTES,          SdTlsLf.class);
    me.setDeserializer(SdDfr.ID_BYTES,            SdDfr.class);
    me.setDeserializer(SdqMutable.ID_BYTES,       SdqMutable.class);
    me.setDeserializer(SdqDfl.ID_BYTES,           SdqDfl.class);
    me.setDeserializer(Ss.ID_BYTES,               Ss.class);
    me.setDeserializer(TsMutable.ID_BYTES,        TsMutable.class);
    me.setDeserializer(TsIpcStatus.ID_BYTES,      TsIpcStatus.class);
    me.setDeserializer(WaveformDataMutable.ID_BYTES,      WaveformDataMutable.class);
  }

  private LpConstants()
  {
    // prevent instantiation
  }

}  // end LpConstants class
