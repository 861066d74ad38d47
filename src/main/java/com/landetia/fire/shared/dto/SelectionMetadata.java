/*
 * Describes a selected product: its name, data type, range, location, an optional bounding box,
 * and whether it is a composite. The constructor checks the required values before storing
 * anything. Equality and hashing are by value.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

public class SelectionMetadata implements Serializable {

	private String    productName;
	private DataType  dataType;
	private double    range;
	private LonLat    location;
	private BoundingBox bbox;
	private boolean   isComposite;

	/**
	 * The name must be non-empty, the data type and location non-null, and the range greater than
	 * 0. bbox is not checked and may be null.
	 */
	public SelectionMetadata(String productName, DataType dataType, double range, LonLat location, BoundingBox bbox, boolean isComposite) {
		ValidatorUtils.validateNotEmpty(productName, "Product name cannot be empty");
		ValidatorUtils.validateNotNull(dataType, "Data type cannot be null");
		ValidatorUtils.validateNotNull(location, "Location cannot be null");
		ValidatorUtils.validatePositiveDouble(range, "Range must be > 0");

		this.productName = productName;
		this.dataType = dataType;
		this.range = range;
		this.bbox = bbox;
		this.location = location;
		this.isComposite = isComposite;
	}

	public String getProductName() {
		return productName;
	}

	public DataType getDataType() {
		return dataType;
	}

	public double getRange() {
		return range;
	}

	public BoundingBox getBbox() {
		return bbox;
	}

	public LonLat getLocation() {
		return location;
	}

	public boolean isComposite() {return isComposite;}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SelectionMetadata)) return false;

		SelectionMetadata that = (SelectionMetadata) o;

		// Double.compare is used instead of ==, so two NaN ranges count as equal while 0.0 and
		// -0.0 differ. This matches how doubleToLongBits hashes the range.
		if (Double.compare(that.range, range) != 0) return false;
		// A null bbox equals only another null bbox.
		if (bbox != null ? !bbox.equals(that.bbox) : that.bbox != null) return false;
		if (dataType != that.dataType) return false;
		if (!location.equals(that.location)) return false;
		if (!productName.equals(that.productName)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		result = productName.hashCode();
		result = 31 * result + dataType.hashCode();
		temp = Double.doubleToLongBits(range);
		// Folds the 64-bit pattern of the range into 32 bits by XOR of its high and low halves,
		// the same way Double.hashCode does.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + location.hashCode();
		result = 31 * result + (bbox != null ? bbox.hashCode() : 0);
		return result;
	}

	private SelectionMetadata() {
	}

	@Override
	public String toString() {
		return "PregenProductMetadata{" +
				"productName='" + productName + '\'' +
				", dataType=" + dataType +
				", range=" + range +
				", location=" + location +
				", bbox=" + bbox +
				'}';
	}
}
