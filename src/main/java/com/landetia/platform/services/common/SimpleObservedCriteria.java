/*
 * Immutable value type for the optional observation-time bounds; SimpleObservedCriteriaBuilder
 * builds instances where either bound may be absent.
 */
package com.landetia.platform.services.common;

import com.landetia.platform.annotation.DefaultImmutableStyle;

import org.immutables.value.Value;

@Value.Immutable
@DefaultImmutableStyle
public interface SimpleObservedCriteria extends ObservedCriteria
{
}
