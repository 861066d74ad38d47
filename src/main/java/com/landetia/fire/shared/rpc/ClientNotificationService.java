package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;

/**
 * Callback-based client view of the notification RPC service. Every method returns immediately.
 * Results, including Void completions for saves and removals, arrive in the callback's onSuccess,
 * and failures arrive in onFailure. Method names and parameters match NotificationServiceGwt one
 * to one.
 */
public interface ClientNotificationService {

	/**
	 * Load notification configuration for given protected area
	 * @param areaId Protected area id
	 * @param asyncCallback result callback for notification configuration
	 */
	void getNotificationConfiguration(long areaId, AsyncCallback<NotificationConfiguration> asyncCallback);

	/**
	 * Save notification configuration
	 * 
	 * @param notificationConfiguration
	 *            configuration to save
	 * @param asyncCallback
	 *            result callback
	 */
	void saveNotificationConfiguration(NotificationConfiguration notificationConfiguration, AsyncCallback<Void> asyncCallback);

	/**
	 * Remove notification configuration for given protected area
	 * @param areaId Protected area id
	 * @param asyncCallback result callback
	 */
	void removeForProtectedArea(long areaId, AsyncCallback<Void> asyncCallback);

	/**
	 * Load notification service configuration (configuration for all notification service)
	 * @param asyncCallback result callback for getting the loaded configuration
	 */
	void getNotificationServiceConfiguration(AsyncCallback<NotificationServiceConfiguration> asyncCallback);

	/**
	 * Save notification service configuration
	 * @param notificationServiceConfiguration configuration to save
	 * @param asyncCallback result callback, no return value
	 */
	void saveNotificationServiceConfiguration(NotificationServiceConfiguration notificationServiceConfiguration, AsyncCallback<Void> asyncCallback);

	/**
	 * Load custom default messages for area of interest
	 * @param asyncCallback result callback, loaded default message table
	 */
	void getNotificationAoiDefaultMessages(AsyncCallback<NotificationMessages> asyncCallback);

	/**
	 * Stores custom default messages for area of interest
	 * @param notificationMessages messages to be stored 
	 * @param asyncCallback result callback, no return value
	 */
	void saveNotificationAoiDefaultMessages(NotificationMessages notificationMessages, AsyncCallback<Void> asyncCallback);
	
	/**
	 * Load system configuration messages
	 * @param asyncCallback result callback, loaded message table
	 */
	void getNotificationSystemConfigMessages(AsyncCallback<NotificationMessages> asyncCallback);

	/**
	 * Stores system configuration messages
	 * @param notificationMessages messages to be stored 
	 * @param asyncCallback result callback, no return value
	 */
	void saveNotificationSystemConfigMessages(NotificationMessages notificationMessages, AsyncCallback<Void> asyncCallback);
}
