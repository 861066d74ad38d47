package com.landetia.fire.client.map;

import com.landetia.fire.shared.dto.SpecialProductData;
import com.landetia.platform.storemodel.client.AuxType;

/**
 * Declares no members; only binds AuxType to SpecialProductData.
 */
public class SpecialProductDataType extends AuxType<SpecialProductData> {

}
