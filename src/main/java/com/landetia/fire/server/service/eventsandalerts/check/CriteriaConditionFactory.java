package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;

import java.util.Optional;

/**
 * A base interface for getting valid criteria conditions with all needed information for running
 * them.
 */
public interface CriteriaConditionFactory {
    /**
     * Create a single criteria condition.
     * Throws CriteriaConditionException if the protectedAreaWarning is the wrong type.
     */
    Optional<CriteriaCondition> getSingleCondition(ProtectedAreaWarning protectedAreaWarning);

    /**
     * Create a condition group.
     * Throws CriteriaConditionException if the protectedAreaWarning is the wrong type.
     */
    Optional<CriteriaConditionGroup> getConditionGroup(ProtectedAreaWarning protectedAreaWarning);

}
