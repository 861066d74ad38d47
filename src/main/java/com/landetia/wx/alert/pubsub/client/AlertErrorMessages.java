/*
 * Declares the localizable alert error messages as a string bundle, each method carrying its
 * default text.
 */
package com.landetia.wx.alert.pubsub.client;

import com.landetia.wx.localization.StringBundle;

public interface AlertErrorMessages extends StringBundle {

	@Default("No Connection To Server")
	String noConnection();
	
	@Default("No data sources configured")
	String noRootGroupConfigured();
	
	@Default("Server error")
	String serverError();
}
