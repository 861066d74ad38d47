package com.landetia.fire.client.map.animation;

import com.landetia.fire.client.renderers.MvfProductRenderer;
import com.landetia.fire.client.renderers.ProductRenderer;
import com.landetia.fire.client.renderers.RenderableProductData;
import com.landetia.fire.mvf.shared.MotionVectorFieldSpecialProductData;
import com.landetia.platform.core.shared.dto.BoundingBox;

public class MvfProductData implements RenderableProductData {

	public double[][] u;
	public double[][] v;

	public BoundingBox productBoundingBox;
	public MotionVectorFieldSpecialProductData specialProductData;

	/**
	 * Knots per metre per second.
	 */
	private static final double metersPerSecondToKnotsCoeff = 1.94384449;

	/**
	 * Returns the flow vector y component in knots.
	 * @return The flow vector y component in knots.
	 */
	public double[][] getVInKnots() {
		return createIntensityArray( v );
	}

	/**
	 * Returns the flow vector x component in knots.
	 * @return The flow vector x component in knots.
	 */
	public double[][] getUInKnots() {
		return createIntensityArray( u );
	}

	/**
	 * Every row is allocated with the length of row 0. Input rows must therefore be no longer than
	 * the first, and an empty outer array throws. For example, 2.0 × scaling 0.5 × 1.94384449 ≈
	 * 1.944 knots.
	 */
	private double[][] createIntensityArray( double[][] pixelShiftArr ) {
		double[][] result = new double[pixelShiftArr.length][pixelShiftArr[0].length];

		for ( int i = 0; i < pixelShiftArr.length; i++ ) {
			for ( int j = 0; j < pixelShiftArr[i].length; j++ ) {
				result[i][j] = pixelShiftArr[i][j] * specialProductData.getScalingCoefficient() * metersPerSecondToKnotsCoeff;
			}
		}

		return result;
	}

	@Override
	public ProductRenderer getRenderer() {
		return new MvfProductRenderer();
	}

	@Override
	public boolean isFutureProduct() {
		return false;
	}

}
