package com.landetia.fire.client.lightning;

/**
 * Query parameters for a historical lightning query. Mutator methods are
 * intentionally not provided as instances are currently not reused.
 */
public class LightningQueryParameters implements LightningFilter {

  /** Hidden counter. */
  private static int sourceCnt = 0;
  
  private final int limit;
  
  private final long startNanos;
  private final long endNanos;
  private final int sourceId; // requests with same ID are the same source
  
  /** Hidden counter of the number of accepted events. */
  private int accepted;

  /**
   * Constructor, in particular since the limit is provided.
   * 
   * @param startNanos start query time, in nanoseconds.
   * @param endNanos   end query time, in nanoseconds.
   * @param limit      maximum number of lightning events to return.
   */
  public LightningQueryParameters(long startNanos, long endNanos, int limit) {
    this.startNanos = startNanos;
    this.endNanos = endNanos;
    this.limit = limit;
    // Post-increment from a static counter. The first query gets 0, the next 1, and so on, so each
    // newly built query has a distinct id.
    this.sourceId = sourceCnt++;
  }

  /**
   * Constructor for more lightning events should the query be retried over a wider
   * range. Note the limit is NOT reset here.
   * 
   * @param lightningQueryParameters original number of event parameters.
   * @param endNanos   end time where more are needed. Redundant, but used to
   *                   ensure we continue the same query where it left off.
   */
  public LightningQueryParameters(LightningQueryParameters lightningQueryParameters, long endNanos) {
    this.startNanos = lightningQueryParameters.startNanos;
    this.endNanos = endNanos;
    this.limit = lightningQueryParameters.limit;
    this.sourceId = lightningQueryParameters.sourceId;
    // The sourceId and accepted count carry over, so a continued query is treated as the same
    // source. The limit then applies to the original and continued events together.
    this.accepted = lightningQueryParameters.accepted;
  }

  public LightningQueryParameters(long startNanos, long endNanos) {
    // Default limit of 45,000 events.
    this(startNanos, endNanos, 45_000);
  }

  /**
   * The start time for the historical lightning query.
   * 
   * @return start time.
   */
  public final long getStartTime() {
    return startNanos;
  }
  
  /**
   * The start time for the historical lightning query in milliseconds.
   * 
   * @return start time.
   */
  public final long getStartMillis() {
    // Truncating division. For example, 2_999_999 ns gives 2 ms.
    return startNanos / LightningEvent.NANOS_IN_MILLIS;
  }
  
  /**
   * The end time for the historical lightning query.
   * 
   * @return end time.
   */
  public final long getEndTime() {
    return endNanos;
  }
  
  /**
   * The end time for the historical lightning query in milliseconds.
   * 
   * @return end time.
   */
  public final long getEndMillis() {
    return endNanos / LightningEvent.NANOS_IN_MILLIS;
  }
  
  public final int getLimit() {
    return this.limit;
  }
  
  public final int getAccepted() {
    return this.accepted;
  }
  
  public final int getSourceId() {
    return this.sourceId;
  }

  /**
   * Returns true if the lightning event falls within the parameter ranges.
   */
  @Override
  public boolean accept(LightningEvent evt) {
    long time = evt.getTimeNanos();
    // Both time bounds are inclusive. Each accepted event increments the counter, so calling
    // accept twice on the same event counts it twice.
    boolean accept = ((accepted < limit) && (time >= startNanos) && (time <= endNanos));
    if (accept) {
      ++accepted;
    }
	  
	return accept;
  }
}
