/*
 * Names each lightning event type with a numeric id, a short code and a full name, and sorts ids
 * into cloud and ground groups. The static tests take a raw id, so callers can classify an integer
 * without converting it first, and the instance tests delegate to them.
 */
package com.landetia.tlp.vdata;

/**
 * This is a lightning-only definition of the type of lightning.
 */
public enum Classification
{
  UNKNOWN(0, "U", "Unknown"),
  GROUND(1, "G", "Ground"),
  GROUND_CLOUD(2, "GC", "Ground to Cloud"),
  CLOUD_GROUND(3, "CG", "Cloud to Ground"),
  CLOUD_PULSE(4, "CP", "Cloud Pulse"),
  LEADER_STEP(5, "LS", "Leader Step"),
  PRELIMINARY_BREAKDOWN(6, "PB", "Preliminary Breakdown"),
  COMPACT_INTRACLOUD(7, "CI", "Compact Intracloud"),
  K_CHANGE(8, "KC", "K-Change");

  private final int _Id;
  private final String _LongName;
  private final String _ShortName;
  
  static public final boolean isCloud(int eventType)
  {
    // UNKNOWN (0) belongs to neither group, so an id can fail both isCloud and isGround.
    return ((eventType == CLOUD_PULSE._Id) ||
            (eventType == COMPACT_INTRACLOUD._Id) ||
            (eventType == K_CHANGE._Id) ||
            (eventType == LEADER_STEP._Id) ||
            (eventType == PRELIMINARY_BREAKDOWN._Id));
  }

  static public final boolean isGround(int eventType)
  {
    return ((eventType == GROUND._Id) ||
            (eventType == CLOUD_GROUND._Id) ||
            (eventType == GROUND_CLOUD._Id));
  }
  
  Classification(int id, String shortName, String longName)
  {
    _Id = id;
    _ShortName = shortName;
    _LongName = longName;
  }
  
  public int getId()
  {
    return _Id;
  }
  
  public String getAbbreviation()
  {
    return _ShortName;
  }
  
  public String getFullName()
  {
    return _LongName;
  }
  
  public static boolean isIdValid(int id)
  {
    return ((id >= 0) && (id < values().length));
  }
  
  public final boolean isCloud()
  {
    return isCloud(_Id);
  }

  public final boolean isGround()
  {
    return isGround(_Id);
  }

  public static Classification fromId(int id)
  {
    // Looks up by array position, which works because each constant's id equals its declaration
    // index. For example 3 gives CLOUD_GROUND, while 9 or -1 fall back to UNKNOWN rather than
    // throwing.
    final Classification[] all = values();
    if ((id >= 0) && (id < all.length))
    {
      return all[id];
    }
    else
    {
      return UNKNOWN;
    }
  }

  @Override
  public String toString()
  {
    return getAbbreviation();
  }
  
}
