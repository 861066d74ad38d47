package com.landetia.fire.client.lightning.event;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.i18n.client.NumberFormat;
import com.landetia.fire.client.map.LightningProductTypeStrings;

/**
 * Format various attributes of a lightning detection event. Methods handle formatting of numbers, selection of appropriate units, and 
 * translation of attribute identifiers to values suitable for display to the system user.
 * 
 */
public final class LightningEventFormatter {

	/**
	 * One decimal place is kept for amplitudes.
	 */
	private static final NumberFormat AMPLITUDE_FORMAT = NumberFormat.getFormat(".#");
	private static final LightningProductTypeStrings STRINGS = GWT.create(LightningProductTypeStrings.class);
	private static final NumberFormat ERROR_ELLIPSE_FORMAT = NumberFormat.getFormat(".###");
	
	/** Enum to handle translation from internal system IDs, for type, to user suitable strings.
	 * 
	 */
	public static enum MeasurementType {
		UNKNOWN(-1),
		LF(0),
		VHF_TOA(1),
		VHF_ITF(2),
		VLF(3),
		OPT(4),
		SPS(5),
		;
		
		private final int id;
		
		private MeasurementType(int id) {
			this.id = id;
		}
		
		/**
		 * Null or non-integer text gives UNKNOWN. An integer that matches no constant also gives
		 * UNKNOWN, through fromId.
		 */
		public static MeasurementType fromIdString(String measurementTypeId) {
			if ( measurementTypeId == null ) return UNKNOWN; 
			
			try {
				return fromId( Integer.parseInt( measurementTypeId ) );
			} catch(NumberFormatException ignore) {
				return UNKNOWN;  // malformed id
			}
		}
		
		private static MeasurementType fromId(int measurementTypeId) {
			for(MeasurementType mt : values()) {
				if (mt.getMeasurementTypeId() == measurementTypeId) return mt;
			}
			return UNKNOWN;
		}
		
		public int getMeasurementTypeId() {
			return id;
		}
		
		public String toLocalizedString() {
			// VHF_TOA and VHF_ITF share one network label.
			switch (this) {
			case LF:
				return STRINGS.lfNetworkType();
			case VHF_ITF:
			case VHF_TOA:
				return STRINGS.vhfNetworkType();
			case VLF:
				return STRINGS.vlfNetworkType();
			case OPT:
				return STRINGS.opticalNetworkType();
			case SPS:
				return STRINGS.spsNetworkType();
			default:
				return STRINGS.unknownNetworkType();
			}
		}
	}
	
	private LightningEventFormatter() {}
	
	public static String formatAmplitude(double amplitude) {
		return AMPLITUDE_FORMAT.format(amplitude);
	}

	/** Translate an internal system id to a user suitable value.
	 * 
	 * @param classificationId Internal id for lightning discharge type
	 * @return Translation of internal ID to user useful value.
	 */
	public static String formatClassificationId(String classificationId) {
		// Only the ids "1", "2" and "3" map to CG. Any other value, including null, is shown as
		// IC.
		if ("1".equals(classificationId) || "2".equals(classificationId) || "3".equals(classificationId)) {
			return STRINGS.classificationCG();
		} 
		return STRINGS.classificationIC();
	}
	/** Select the appropriate units based on the passed in units spec and format the measure value as a string.<p>
	 * 
	 * @param measure error ellipse measure
	 * @param units Unit spec (i.e. metric, imperial, aviation)
	 * @return A string representation of the passed in units.
	 */
	public static String formatErrorEllipseMeasure(Double measure, String units) {		
		// A null units string makes the switch throw, and so does a null measure once it is
		// unboxed. Any unrecognised units string is treated as metric.
		switch(units) {
			case "IMPERIAL":
				// from meters to miles
				measure = measure / 1609.344;
				return ERROR_ELLIPSE_FORMAT.format(measure) + " mi";
								
			case "AVIATION":
				// from meters to nautical miles
				measure = measure / 1852.0;
				return ERROR_ELLIPSE_FORMAT.format(measure) + " nmi";
				
			case "METRIC":
			default:
				// meters
				return measure.intValue() + " m";
		}
	}
}
