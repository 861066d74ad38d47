/*
 * Lists the measurement types, each with a printable label and an integer id equal to its
 * declaration position, and tells which ids are VHF ones.
 */
package com.landetia.tlp.vdata;

public enum MeasurementType
{
  LF("LF", 0),
  VHF_TOA("VHF_TOA", 1),
  VHF_ITF("VHF_ITF", 2),
  VLF("VLF", 3),
  OPT("OPT", 4),
  SPS("SPS", 5);

  private final String _Label;
  private final int _Value;
    
  MeasurementType(String shortLabel, int val)
  {
    _Label = shortLabel;
    _Value = val;
  }

  public static boolean isIdValid(int id)
  {
    return ((id >= 0) && (id < values().length));
  }
  
  public static boolean isVhf(int mtype)
  {
    return ((mtype == VHF_ITF.ordinal()) || (mtype == VHF_TOA.ordinal()));
  }

  public int getId()
  {
    return _Value;
  }

  /**
   * Unlike lookups that fall back to a default, an id outside 0 to 5 throws
   * IllegalArgumentException, so callers should check isIdValid first.
   */
  public static MeasurementType fromId(int id)
  {
    final MeasurementType[] all = values();
    if ((id >= 0) && (id < all.length))
    {
      return all[id];
    }
    else
    {
      throw new IllegalArgumentException(id + " is not a valid measurement type");
    }
  }
  
  public boolean isVhf()
  {
    return isVhf(_Value);
  }

  @Override
  public String toString()
  {
    return _Label;
  }
}
