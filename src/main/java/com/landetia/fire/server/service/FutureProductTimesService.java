package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;

import java.util.List;

/**
 * Supplies validity times of future products for a product selection.
 */
public interface FutureProductTimesService
{
	/**
	 * Returns list of future product times for a combination of product and
	 * location
	 * 
	 * @param productId
	 * @return list of validity times.
	 */
	public List<DateTime> getFutureProductTimes(ProductSelection productId);
}
