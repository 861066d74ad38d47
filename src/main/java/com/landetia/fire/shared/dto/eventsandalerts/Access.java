/*
 * Two-value visibility setting: PUBLIC or PRIVATE.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

public enum Access {
	PUBLIC, PRIVATE;
}
