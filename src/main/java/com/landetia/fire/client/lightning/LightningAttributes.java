/*
 * Holds one lightning observation: id, amplitude, CG or IC type, longitude, latitude, an optional
 * error ellipse and a dof count. The fields are set once in the constructor and have only getters.
 * asMap flattens an instance into string key-value pairs, and hasErrorEllipse reports whether the
 * ellipse has usable dimensions.
 */
package com.landetia.fire.client.lightning;

import java.util.HashMap;
import java.util.Map;

public class LightningAttributes {

	private String id;
	private double amplitude;
	private Type lightningType;
	private double longitude;
	private double latitude;
	/**
	 * May be null; callers check hasErrorEllipse before using it.
	 */
	private ErrorEllipse errorEllipse;
	private int dof;

	public enum Type {
		CG, IC
	}

	public static class ErrorEllipse {
		private double errorSemiMinor;
		private double errorSemiMajor;
		private double errorAngle;

		public ErrorEllipse(double errorSemiMinor, double errorSemiMajor, double errorAngle) {
			this.errorSemiMinor = errorSemiMinor;
			this.errorSemiMajor = errorSemiMajor;
			this.errorAngle = errorAngle;
		}

		public double getErrorSemiMinor() {
			return errorSemiMinor;
		}

		public double getErrorSemiMajor() {
			return errorSemiMajor;
		}

		public double getErrorAngle() {
			return errorAngle;
		}

		@Override
		public String toString() {
			return "ErrorEllipse{" + "errorSemiMinor=" + errorSemiMinor + ", errorSemiMajor=" + errorSemiMajor
					+ ", errorAngle=" + errorAngle + '}';
		}
	}

	public LightningAttributes(String id, double amplitude, Type lightningType, ErrorEllipse errorEllipse, int dof,
			double longitude, double latitude) {
		this.id = id;
		this.amplitude = amplitude;
		this.dof = dof;
		this.longitude = longitude;
		this.latitude = latitude;
		this.lightningType = lightningType;
		this.errorEllipse = errorEllipse;
	}

	/**
	 * Returns null for null input. Longitude and latitude are not included in the map. The ellipse
	 * values go under "errorEllipse-" prefixed keys. lightningType and errorEllipse must be
	 * non-null here, or a NullPointerException is thrown.
	 */
	public static Map<String, String> asMap(LightningAttributes lightningAttributes) {
		if (lightningAttributes == null) {
			return null;
		}
		Map<String, String> map = new HashMap<>();

		map.put("id", lightningAttributes.id);
		// Doubles become strings through String.valueOf; for example, 12.5 becomes "12.5".
		map.put("amplitude", String.valueOf(lightningAttributes.amplitude));
		map.put("lightningType", lightningAttributes.lightningType.name());
		map.put("dof", String.valueOf(lightningAttributes.getDof()));
		map.put("errorEllipse-errorSemiMinor", String.valueOf(lightningAttributes.errorEllipse.getErrorSemiMinor()));
		map.put("errorEllipse-errorSemiMajor", String.valueOf(lightningAttributes.errorEllipse.getErrorSemiMajor()));
		map.put("errorEllipse-errorAngle", String.valueOf(lightningAttributes.errorEllipse.getErrorAngle()));

		return map;
	}

	public String getId() {
		return id;
	}

	public double getAmplitude() {
		return amplitude;
	}

	public Type getLightningType() {
		return lightningType;
	}

	public boolean hasErrorEllipse() {
		// Both axes must be strictly positive, and the angle is not checked. For example,
		// semi-major 2.0 with semi-minor 0 gives false.
		return errorEllipse != null && errorEllipse.getErrorSemiMajor() > 0 && errorEllipse.getErrorSemiMinor() > 0;
	}

	public ErrorEllipse getErrorEllipse() {
		return errorEllipse;
	}

	public int getDof() {
		return dof;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	@Override
	public String toString() {
		return "LightningAttributes{" + "id='" + id + '\'' + ", amplitude=" + amplitude + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", lightningType=" + lightningType + ", errorEllipse=" + errorEllipse
				+ ", dof=" + dof + '}';
	}
}
