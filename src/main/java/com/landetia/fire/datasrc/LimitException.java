package com.landetia.fire.datasrc;

/**
 * Exception indicating requested data exceeds a limit, thus it was not sent. This exception may be
 * sent in lieu of receiving any data.
 */
@SuppressWarnings("serial")
public class LimitException extends RuntimeException {

   private final long limit;
   private final long found;

   public LimitException(long limit, long found) {
      // found must exceed limit: (10, 11) is accepted, (10, 10) is rejected.
      if(limit < 0 || found <= limit) {
         throw new IllegalArgumentException();
      }
      this.limit = limit;
      this.found = found;
   }

   /**
    * The defined max number of records that may be requested.
    */
   public final long getLimit() {
      getMessage();
      return limit;
   }

   /**
    * The number of records that would need to be read on the attempting read.
    */
   public final long getFound() {
      return found;
   }

   @Override
   public String getMessage() {
      // Example: limit 10, found 14 gives "exceeded by 4 record(s)".
      return "Request limit of " + limit
            + " was exceeded by " + (found - limit)
            + " record(s), results limited to " + limit
            + " records";
   }
}
