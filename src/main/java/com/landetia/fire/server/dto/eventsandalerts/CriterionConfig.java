/*
 * Serializable contract exposing one Criterion, with no Immutables or Jackson annotations.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.Criterion;

import java.io.Serializable;

public interface CriterionConfig extends Serializable {

	Criterion getCriterion();
}
