/*
 * Carries the two texts the login form shows, welcome and notification, as a mutable serializable
 * bean.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public class LoginFormStrings implements Serializable {
	
	private String welcomeText;
	private String notificationText;
	
	/** For Jackson and GWT RPC, which fill the texts through the setters. */
	public LoginFormStrings() {
	}

	/**
	 * Stores both texts as given; null is accepted for either one.
	 */
	public LoginFormStrings(String welcomeText, String notificationText) {
		this.welcomeText = welcomeText;
		this.notificationText = notificationText;
	}
	
	public String getWelcomeText() {
		return this.welcomeText;
	}
	
	public String getNotificationText() {
		return this.notificationText;
	}
	
	public void setWelcomeText(String welcomeString) {
		this.welcomeText = welcomeString;
	}
	
	public void setNotificationText(String notificationString) {
		this.notificationText = notificationString;
	}
}
