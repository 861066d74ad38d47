/*
 * Routes notification configuration and message table calls from the client to the
 * NotificationServiceGwt RPC proxy, passing each argument and callback through unchanged. Results
 * and server errors come back only through the callback's onSuccess or onFailure, so callers must
 * not expect data when a method returns. Callers see only ClientNotificationService, so the RPC
 * details stay inside this class.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;

public final class ClientNotificationServiceImpl implements ClientNotificationService {

	/**
	 * Proxy generated by GWT from NotificationServiceGwt; its methods mirror that interface with a
	 * trailing AsyncCallback and a void return.
	 */
	private final NotificationServiceGwtAsync service = GWT.create(NotificationServiceGwt.class);

	@Override
	public void getNotificationConfiguration(long areaId, AsyncCallback<NotificationConfiguration> asyncCallback) {
		service.getNotificationConfiguration(areaId, asyncCallback);
	}

	@Override
	public void saveNotificationConfiguration(NotificationConfiguration notificationConfiguration, AsyncCallback<Void> asyncCallback) {
		// Void callbacks receive null on success, so only completion or failure carries meaning.
		service.saveNotificationConfiguration(notificationConfiguration, asyncCallback);
	}

	@Override
	public void removeForProtectedArea(long areaId, AsyncCallback<Void> asyncCallback) {
		// The area id is a primitive long, so no null id can reach the server through this method.
		service.removeForProtectedArea(areaId, asyncCallback);
	}

	@Override
	public void getNotificationServiceConfiguration(
			AsyncCallback<NotificationServiceConfiguration> asyncCallback) {
		service.getNotificationServiceConfiguration(asyncCallback);
	}

	@Override
	public void saveNotificationServiceConfiguration(NotificationServiceConfiguration notificationServiceConfiguration, AsyncCallback<Void> asyncCallback) {
		service.saveNotificationServiceConfiguration(notificationServiceConfiguration, asyncCallback);
	}
	
	@Override
	public void getNotificationAoiDefaultMessages(AsyncCallback<NotificationMessages> asyncCallback) {
		service.getNotificationAoiDefaultMessages(asyncCallback);
	}

	@Override
	public void saveNotificationAoiDefaultMessages(NotificationMessages notificationMessages, AsyncCallback<Void> asyncCallback) {
		service.saveNotificationAoiDefaultMessages(notificationMessages, asyncCallback);
	}
	
	@Override
	public void getNotificationSystemConfigMessages(AsyncCallback<NotificationMessages> asyncCallback) {
		service.getNotificationSystemConfigMessages(asyncCallback);
	}

	@Override
	public void saveNotificationSystemConfigMessages(NotificationMessages notificationMessages, AsyncCallback<Void> asyncCallback) {
		service.saveNotificationSystemConfigMessages(notificationMessages, asyncCallback);
	}
}
