/*
 * Client-side asynchronous contract for notification settings. It covers a configuration fetched
 * or saved by id and removed for a protected area, one service-wide configuration, and two message
 * sets: the AOI defaults and the system configuration messages. Each call returns at once, and GWT
 * later delivers the result, or any server failure, to the callback's onSuccess or onFailure.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;

public interface NotificationServiceGwtAsync {

	void getNotificationConfiguration(long id,
			AsyncCallback<NotificationConfiguration> callback);

	void saveNotificationConfiguration(NotificationConfiguration config,
			AsyncCallback<Void> callback);

	void removeForProtectedArea(long id, AsyncCallback<Void> callback);

	void getNotificationServiceConfiguration(AsyncCallback<NotificationServiceConfiguration> callback);

	void saveNotificationServiceConfiguration(NotificationServiceConfiguration config,
			AsyncCallback<Void> callback);

	void getNotificationAoiDefaultMessages(AsyncCallback<NotificationMessages> callback);

	void saveNotificationAoiDefaultMessages(NotificationMessages config,
			AsyncCallback<Void> callback);

	void getNotificationSystemConfigMessages(
			AsyncCallback<NotificationMessages> callback);

	void saveNotificationSystemConfigMessages(
			NotificationMessages config, AsyncCallback<Void> callback);
}
