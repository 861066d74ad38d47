/*
 * An immutable, serializable configuration for motion vector fields at one site, naming the
 * product and an enabled flag, with an optional id.
 */
package com.landetia.fire.mvf.shared;

import com.landetia.fire.shared.dto.ProductType;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface MvfSiteConfiguration extends Serializable {
    @Nullable
    Long getId();

    String getSite();
    ProductType getProductType();
    String getProductName();
    Boolean isEnabled();

}
