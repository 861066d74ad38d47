/*
 * Five reliability grades, from NOT_AVAILABLE and UNPHYSICAL through LOW, MEDIUM and HIGH.
 */
package com.landetia.fire.server.dto.ltz;

public enum LtzVelocityReliability {
	NOT_AVAILABLE,
	UNPHYSICAL,
	LOW,
	MEDIUM,
	HIGH;
}
