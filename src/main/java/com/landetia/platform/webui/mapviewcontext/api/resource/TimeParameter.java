package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/// Parameter type for time dimension.
@XmlType(name = "TimeParameter")
@XmlEnum
public enum TimeParameter
{
  /// Do not use parameter.
  @XmlEnumValue("NONE")
  NONE(0),
  /// Use every time parameter request, i.e. time servers capabilities request and map request.
  @XmlEnumValue("EVERY_REQUEST")
  EVERY_REQUEST(1),
  
  ///Activate only animation when time parameter used.
  @XmlEnumValue("ANIMATION_ARCHIVE")
  ANIMATION_ARCHIVE(2);

  /**
   * fromInt maps back by these numbers, so they must stay unique and keep their meaning.
   */
  private final int value;

  TimeParameter(int value)
  {
    this.value = value;
  }

  /**
   * @return int value of enum
   */
  public int getValue()
  {
    return value;
  }

  public boolean isSupported()
  {
    // Every value except NONE counts as supported.
    return this != NONE;
  }

  /**
   * @param value
   *          the int value
   * @return TimeParameter
   */
  public static TimeParameter fromInt(int value)
  {
    for (TimeParameter t : TimeParameter.values())
    {
      if (t.value == value)
      {
        return t;
      }
    }
    // An unknown number becomes NONE instead of failing, so an out-of-range value turns the time
    // parameter off without an error.
    return NONE;
  }
}
