package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;

/**
 * Synchronous contract implemented on the server. Clients call it through
 * NotificationServiceGwtAsync, whose methods must match these by name and parameters, each with a
 * trailing callback.
 */
@RemoteServiceRelativePath("../rpc/NotificationServiceGwt")
public interface NotificationServiceGwt extends RemoteService {

	/**
	 * Arguments and return values cross the wire through GWT RPC serialization, so the DTO types
	 * must remain serializable by GWT.
	 */
	NotificationConfiguration getNotificationConfiguration(long areaId);
	
	void saveNotificationConfiguration(NotificationConfiguration notificationConfiguration);
	
	void removeForProtectedArea(long areaId);

	NotificationServiceConfiguration getNotificationServiceConfiguration();

	void saveNotificationServiceConfiguration(NotificationServiceConfiguration notificationServiceConfiguration);

	/**
	 * Loads custom default message table for area of interest
	 * @return custom default messages
	 */
	NotificationMessages getNotificationAoiDefaultMessages();

	/**
	 * Stores user defined default message table for area of interest
	 * @param notificationMessages messages to store
	 */
	void saveNotificationAoiDefaultMessages(NotificationMessages notificationMessages);

	/**
	 * Loads system configuration message table
	 * @return system configuration messages
	 */
	NotificationMessages getNotificationSystemConfigMessages();

	/**
	 * Stores system configuration message table
	 * @param notificationMessages messages to store
	 */
	void saveNotificationSystemConfigMessages(NotificationMessages notificationMessages);
}
