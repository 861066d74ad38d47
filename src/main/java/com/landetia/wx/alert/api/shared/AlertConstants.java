package com.landetia.wx.alert.api.shared;

/**
 * These values are linked: 2000 maximum minus the 1000 initial fetch leaves 1000, which is ten
 * client pages of 100. Change them together.
 */
public final class AlertConstants {
   /**
    * Max number of alerts initially pulled from the DB.
    */
   public static final int MAX_NUMBER_OF_ALERTS = 2000;
   
   /**
    * The number of alerts store in memory is split between what is initially gotten from the DB on startup and what is fetched for the client
    * to page through
    */
   public static final int INITIAL_ALERT_FETCH_COUNT = 1000;

   /**
    * The page size of the alert list widget.
    */
   public static final int CLIENT_PAGE_SIZE = 100;

   /**
    * Field from an alert custom data field, where the ID of the user that acknowledged the alert is stored
    */
   public static final String CUSTOM_DATA_FIELD_USER_ID = "userId";

   /**
    * Field from an alert custom data field, where we store an additional modification to the alert message if desired.
    */
   public static final String CUSTOM_DATA_FIELD_ALERT_MESSAGE = "customAlertMessage";

   /**
    * Field for the original source id set when merging alerts by source id
    */
   public static final String ORIGINAL_SOURCE_ID_FIELD = "originalSourceId";

   /**
    * Maximum number of characters we allow for an HTTP GET request from the server. Anything that goes beyond this (e.g. filter conditions on
    * a large set of source ids) needs to be run through chunked processing.
    */
   public static final int MAX_CHARACTERS_PER_GET_REQUEST = 2000;

   /**
    * The private constructor means this constants holder is never instantiated.
    */
   private AlertConstants() {
   }
}
