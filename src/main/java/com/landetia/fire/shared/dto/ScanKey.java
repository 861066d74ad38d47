/*
 * Identifies a scan by its source id, task name and time.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public interface ScanKey
		extends Serializable {

	SourceId getSourceId();
	String getTaskName();
	DateTime getTime();

}
