package com.landetia.fire.client.lightning;

import com.google.gwt.core.client.JavaScriptObject;

import java.util.Date;

/**
 * A JavaScriptObject representing a lightning event.
 */
public final class LightningEvent extends JavaScriptObject {

  /** Used to keep times in their nanosecond resolution format. */
  public static final long NANOS_IN_MILLIS = 1_000_000;

  /** Used to divide nanosecond values to get second time component. */
  public static final long NANOS_IN_SECOND = 1_000_000_000;

  /** Number of nanoseconds in a minute. */
  public static final long NANOS_IN_MINUTE = 60_000_000_000L;

  /** Protected constructor for final class. */
  protected LightningEvent() {
  }

  /**
   * Creates a new stub LightningEvent with the specified time.
   * 
   * @param timeMillis time in milliseconds.
   * @return a stub LightningEvent.
   */
  public static native LightningEvent createTimeKey(double timeMillis) /*-{
		var stub = {
			t : timeMillis * 1000000
		};
		
		return stub;
	}-*/;

  /**
   * Gets the timestamp for this lightning event, with nanosecond resolution.
   *
   * @return timestamp for the event.
   */
  public long getTimeNanos() {
    // The field t is read as a JavaScript double and cast. Whole numbers above 2^53 cannot all be
    // held exactly, so the lowest nanosecond digits of large timestamps may be rounded. The cast
    // also drops any fractional part.
    return (long) getTimeNanosDouble();
  }

  /**
   * Gets the timestamp for this lightning event, with millisecond resolution.
   *
   * @return timestamp for the event.
   */
  public long getTimeMillis() {
    // Integer division truncates. For example, 1_500_999_999 ns gives 1500 ms.
    return getTimeNanos() / NANOS_IN_MILLIS;
  }

  /**
   * Returns the time as a Java Date.
   *
   * @return Date corresponding to the event time.
   */
  public Date getDate() {
    // Only millisecond resolution survives in the Date. The sub-millisecond part is dropped by
    // getTimeMillis.
    return new Date(getTimeMillis());
  }

  /**
   * Gets the event latitude.
   *
   * @return latitude in decimal degrees.
   */
  public native double getLatitude() /*-{
    return this.a;
  }-*/;

  /**
   * Gets the event longitude.
   *
   * @return longitude in decimal degrees.
   */
  public native double getLongitude() /*-{
    return this.o;
  }-*/;

  /**
   * Gets the current in kilo Amperes. Positive sign means it is a positive
   * lightning, negative means a negative strike.
   *
   * @return current in kA, or the given default if no signal is present.
   */
  public native double getSignal(double defaultValue) /*-{
    return (this.s === undefined || this.s === null) ? defaultValue : this.s;
  }-*/;

  /**
   * A missing or null s yields 0. isPos() therefore treats an event with no signal as positive.
   */
  public double getSignal() {
    return getSignal(0);
  }

  /**
   * Gets the angle of the error ellipse.
   *
   * @return Error angle in degrees off of azimuth, or the given default if
   *         not present.
   */
  public native double getErrorAngle(double defaultValue) /*-{
    return (this.ea === undefined || this.ea === null) ? defaultValue : this.ea;
  }-*/;

  /**
   * A missing or null ea yields 0.
   */
  public double getErrorAngle() {
    return getErrorAngle(0);
  }

  /**
   * Gets the semi-major axis of the error ellipse.
   *
   * @return the semi-major axis in kilometers, or the given default if not
   *         present.
   */
  public native double getErrorSemiMajor(double defaultValue) /*-{
    return (this.eM === undefined || this.eM === null) ? defaultValue : this.eM;
  }-*/;

  /**
   * A missing or null eM yields 0.
   */
  public double getErrorSemiMajor() {
    return getErrorSemiMajor(0);
  }

  /**
   * Gets the semi-minor axis of the error ellipse.
   *
   * @return the semi-minor axis in kilometers, or the given default if not
   *         present.
   */
  public native double getErrorSemiMinor(double defaultValue) /*-{
    return (this.em === undefined || this.em === null) ? defaultValue : this.em;
  }-*/;

  /**
   * A missing or null em yields 0.
   */
  public double getErrorSemiMinor() {
    return getErrorSemiMinor(0);
  }

  /**
   * Gets the degrees of freedom associated with the error minimization.
   *
   * @return the number of degrees of freedom.
   */
  public native int getDof(int defaultValue) /*-{
    return (this.d === undefined || this.d === null) ? defaultValue : this.d;
  }-*/;

  /**
   * A missing or null d yields 0.
   */
  public int getDof() {
    return getDof(0);
  }

  /**
   * Gets the number of sensors used to create the event.
   *
   * @return the number of sensors used.
   */
  public native int getSensorsUsed(int defaultValue) /*-{
    return (this.u === undefined || this.u === null) ? defaultValue : this.u;
  }-*/;

  /**
   * A missing or null u yields 0.
   */
  public int getSensorsUsed() {
    return getSensorsUsed(0);
  }

  /**
   * Reads field cg. The given default is returned when it is undefined or null.
   */
  public native int getCgCount(int defaultValue) /*-{
    return (this.cg === undefined || this.cg === null) ? defaultValue : this.cg;
  }-*/;

  public int getCgCount() {
    return getCgCount(0);
  }

  /**
   * Reads field cp. The given default is returned when it is undefined or null.
   */
  public native int getCpCount(int defaultValue) /*-{
    return (this.cp === undefined || this.cp === null) ? defaultValue : this.cp;
  }-*/;

  public int getCpCount() {
    return getCpCount(0);
  }

  /**
   * Both counts default to 0 when absent, so an event carrying neither field is never a flash.
   */
  public boolean isFlash() {
    return (getCpCount() > 0) || (getCgCount() > 0);
  }

  /**
   * Reads field c. The given default is returned when it is undefined or null.
   */
  public native int getClassification(int defaultValue) /*-{
    return (this.c === undefined || this.c === null) ? defaultValue : this.c;
  }-*/;

  public int getClassification() {
    return getClassification(0);
  }

  private native double getTimeNanosDouble() /*-{
    return this.t;
  }-*/;

  /**
   * Only classification 4 counts as cloud. Every other value, including the 0 default for a
   * missing c, is treated as ground.
   */
  public boolean isCloud() {
    return getClassification() == 4;
  }

  /**
   * This is the exact complement of isCloud(), so every event is either cloud or ground.
   */
  public boolean isGround() {
    return !isCloud();
  }

  /**
   * A signal of 0 counts as positive, and isNeg() is its exact complement. Together with
   * isCloud/isGround, exactly one of isCgPos, isCgNeg, isIcPos and isIcNeg is true for any event.
   */
  public boolean isPos() {
    return getSignal() >= 0;
  }

  public boolean isNeg() {
    return getSignal() < 0;
  }

  public boolean isCgPos() {
    return isGround() && isPos();
  }

  public boolean isCgNeg() {
    return isGround() && isNeg();
  }

  public boolean isIcPos() {
    return isCloud() && isPos();
  }

  public boolean isIcNeg() {
    return isCloud() && isNeg();
  }
}
