/*
 * Immutable value that pairs one criteria with the preconfigured product and product time it is
 * checked against; all three attributes are required.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
public interface CriteriaPlan extends Serializable {

    @NotNull Criteria getCriteria();
    @NotNull PreconfiguredProduct getPreconfiguredProduct();
    @NotNull ProductTime getProductTime();
}
