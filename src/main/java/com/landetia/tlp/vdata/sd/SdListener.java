/*
 * Callback type through which code hands each Sd record it produces to a consumer's process
 * method.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.tlp.vdata.Sd;

public interface SdListener {

	public void process ( Sd sd );

	}
