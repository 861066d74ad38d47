/*
 * Typed string value used as a source id, for example in ScanKey.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.StringType;

public class SourceId extends StringType {

	protected SourceId() {
	}

	public SourceId(String value) {
		super(value);
	}
}
