/*
 * Pairs an Alert with a required protected-area ID; unlike its neighbours, it has no Jackson
 * mapping.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface AlertWithProtectedAreaId extends Serializable {

    Alert getAlert();

    Long getProtectedAreaId();
}
