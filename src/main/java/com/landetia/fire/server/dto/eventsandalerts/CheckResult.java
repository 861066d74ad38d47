package com.landetia.fire.server.dto.eventsandalerts;

import java.io.Serializable;

/**
 * Represents the result of a criterion check.
 */
public interface CheckResult extends Serializable {
}
