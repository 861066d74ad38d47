package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessageUtil;
import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.Sd;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

/**
 * Provides useful tools for use with SD-derived classes.
 * 
 *
 */
public final class SdTools {
  /** For fractional seconds of Sd messages */
  private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSSX").withZone(ZoneId.systemDefault());

  /** Maps short names to target smq: URLs */
  private static final HashMap<String, String> ALIAS_TO_URL = new HashMap<String, String>();

  static {
    // Keys are exact and case-sensitive; any other alias maps to null.
    ALIAS_TO_URL.put("tape", "smq://TapeData");
    ALIAS_TO_URL.put("unusedlf", "smq://unusedlf");
  }

  /**
   * Obtains the queue name for the specified alias.
   * 
   * @param alias - the name to lookup
   * @return the associated queue name, or {@code null} if not found
   */
  public static String aliasToUrl(final String alias) {
    return ALIAS_TO_URL.get(alias);
  }

  /**
   * Returns the full URL for the specified SD URL/alias; names starting with "smq://" are assumed to be the full URL and returned verbatim,
   * others assumed to be an alias and converted accordingly.
   * 
   * @param url - the URL of interest
   * @return a SMQ URL of the form "smq://queue_name"
   */
  public static String getSdQueueUrl(String url) {
    if ((url != null) && !url.startsWith("smq://")) url = aliasToUrl(url);
    return url;
  }

  /**
   * Formats a time value as ISO-8601.
   * 
   * @param timeSecs - UTC timestamp, in seconds
   * @param nanosOfSec - additional interval, expressed in nanoseconds
   * @return the corresponding formatted timestamp
   */
  public static String formatTime8601(final long timeSecs, final long nanosOfSec) {
    Instant instant;

    // Instant.ofEpochSecond normalizes nanos outside 0 to 999,999,999. For example, (10,
    // 1,500,000,000) is 11.5 s.
    instant = Instant.ofEpochSecond(timeSecs, nanosOfSec);
    // The formatter uses the host's default zone, so the offset suffix depends on the machine. A
    // zero offset prints as Z.
    return TIME_FORMATTER.format(instant);
  }

  /**
   * Formats a time value as ISO-8601.
   * 
   * @param sd representing the SD item of interest.
   * @return the corresponding formatted timestamp
   */
  public static String formatTime8601(final Sd sd) {
    return formatTime8601(sd.getTimeSecs(), sd.getFracOfSec());
  }

  /**
   * Formats a value (and its metadata) for printing.
   * 
   * @param sd - the SD to print
   * @return a formatted representation of the specified value
   */
  public static String format(Sd sd) {
    String tstamp = formatTime8601(sd);
    StringBuilder sb = new StringBuilder(128);

    String text = String.format("%s %4d %6.1f %+7.1f", tstamp, sd.getSid(), sd.getAzimuthDeg(), sd.getSignal());
    sb.append(text);
    // Cloud and ground together give A, cloud only C, ground only G, and neither '.'.
    if (sd.isCloud()) sb.append(sd.isGround() ? " A" : " C");
    else sb.append(sd.isGround() ? " G" : " .");
    sb.append(sd.isOnsetApplied() ? 'o' : '.');
    sb.append(sd.isOverrange() ? 'O' : '.');
    sb.append(sd.isSimulated() ? 'S' : '.');
    int tq = sd.getTimeQuality();
    // Quality 0, 1 and 2 map to '.', '?' and '*'; any other value prints '@'.
    switch (tq) {
      case 0:
        sb.append('.');
        break;
      case 1:
        sb.append('?');
        break;
      case 2:
        sb.append('*');
        break;
      default:
        sb.append('@');
        break;
    }
    int model = sd.getModel();
    String modelName = LpConstants.getModelName(model);
    sb.append(' ');
    sb.append(modelName);
    return sb.toString();
  }

  /**
   * Installs all LP SD type event handlers on the supplied MessageDispatcher, using the provided SdListener.
   * 
   * @param md - messages forum
   * @param listener - client to be notified of subsequent messages
   */
  public static void setSdListener(final MessageDispatcher md, final SdListener listener) {
    setSdImpactListener(md, listener);
    setSdMutableListener(md, listener);
    setSdSafirLfListener(md, listener);
    setSdSafirVhfListener(md, listener);
    setSdTlsLfListener(md, listener);
    setSdcLs4Listener(md, listener);
  }

  /**
   * Installs LP SdImpact event handlers on the supplied MessageDispatcher, using the provided SdListener.
   * 
   * @param md - messages forum
   * @param listener - client to be notified of subsequent messages
   */
  public static void setSdImpactListener(final MessageDispatcher md, final SdListener listener) {
    md.setHandler(MessageUtil.LP_SDIMPACT_ID, new MessageListenerAdapter() {
      SdListener l = listener;

      public void messageReceived(byte[] serializedForm, int ofs) {
        // The view starts at ofs, just past the message ID, and shares the message array instead
        // of copying it.
        final ByteBuffer data = ByteBuffer.wrap(serializedForm, ofs, serializedForm.length - ofs);
        // A failed parse yields null, which processWith drops.
        processWith(l, SdImpact.deserialize(data));
      }
    });
  }

  /**
   * Utility method for installing an SD generator on a MessageDispatcher.
   * 
   * @param md - messages forum
   * @param listener - client to be notified of subsequent messages
   */
  public static void setSdMutableListener(final MessageDispatcher md, final SdListener listener) {
    md.setHandler(MessageUtil.LP_SDMUTABLE_ID, new MessageListenerAdapter() {
      SdListener l = listener;

      public void messageReceived(byte[] serializedForm, int ofs) {
        final ByteBuffer data = ByteBuffer.wrap(serializedForm, ofs, serializedForm.length - ofs);
        processWith(l, SdMutable.deserialize(data));
      }
    });
  }

  /**
   * Utility method for installing an SD generator on a MessageDispatcher.
   * 
   * @param md - messages forum
   * @param listener - client to be notified of subsequent messages
   */
  public static void setSdSafirLfListener(final MessageDispatcher md, final SdListener listener) {
    md.setHandler(MessageUtil.LP_SDSAFIRLF_ID, new MessageListenerAdapter() {
      SdListener l = listener;

      public void messageReceived(byte[] serializedForm, int ofs) {
        final ByteBuffer data = ByteBuffer.wrap(serializedForm, ofs, serializedForm.length - ofs);
        processWith(l, SdSafirLf.deserialize(data));
      }
    });
  }

  /**
   * Utility method for installing an SD generator on a MessageDispatcher.
   * 
   * @param md - messages forum
   * @param listener - client to be notified of subsequent messages
   */
  public static void setSdSafirVhfListener(final MessageDispatcher md, final SdListener listener) {
    md.setHandler(MessageUtil.LP_SDSAFIRVHF_ID, new MessageListenerAdapter() {
      SdListener l = listener;

      public void messageReceived(byte[] serializedForm, int ofs) {
        final ByteBuffer data = ByteBuffer.wrap(serializedForm, ofs, serializedForm.length - ofs);
        processWith(l, SdSafirVhf.deserialize(data));
      }
    });
  }

  /**
   * Utility method for installing an SD generator on a MessageDispatcher.
   * 
   * @param md - messages forum
   * @param listener - client to be notified of subsequent messages
   */
  public static void setSdTlsLfListener(final MessageDispatcher md, final SdListener listener) {
    md.setHandler(MessageUtil.LP_SDTLSLF_ID, new MessageListenerAdapter() {
      SdListener l = listener;

      public void messageReceived(byte[] serializedForm, int ofs) {
        final ByteBuffer data = ByteBuffer.wrap(serializedForm, ofs, serializedForm.length - ofs);
        processWith(l, SdTlsLf.deserialize(data));
      }
    });
  }

  /**
   * Utility method for installing an SDC generator on a MessageDispatcher.
   * 
   * @param md - messages forum
   * @param listener - client to be notified of subsequent messages
   */
  public static void setSdcLs4Listener(final MessageDispatcher md, final SdListener listener) {
    md.setHandler(MessageUtil.LP_SDCLS4_ID, new MessageListenerAdapter() {
      SdListener l = listener;

      public void messageReceived(byte[] serializedForm, int ofs) {
        final ByteBuffer data = ByteBuffer.wrap(serializedForm, ofs, serializedForm.length - ofs);
        final SdcLs4 sdc = SdcLs4.deserialize(data);
        final int n = sdc.size();

        for (int i = 0; i < n; i++) {
          final Sd sd = sdc.getSd(i);

          // Null entries are skipped; the rest go to the listener in index order.
          if (sd != null) processWith(l, sd);
        }
      }
    });
  }

  /**
   * Passes the SD to the listener's "process" method, but only if the SD is not null.
   * 
   * @param l - the listener which will receive notifications
   * @param sd - the object to process
   */
  private static void processWith(final SdListener l, final Sd sd) {
    // Null items are silently ignored, so the listener never sees one.
    if (sd != null) l.process(sd);
  }
}
