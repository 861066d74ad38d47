package com.landetia.fire.server.dto;

import com.landetia.fire.shared.dto.LoginFormStrings;
import com.landetia.fire.shared.dto.UiStringBundle;

import java.io.Serializable;

/**
 * Holder class for the {@link UiStringBundle} and {@link LoginFormStrings} data objects.
 */
public class AnonymousDataComposite implements Serializable {
	
	private UiStringBundle uiStringBundle;
	private LoginFormStrings loginFormStrings;
	
	/**
	 * Both references are stored as given, without null checks, and the getters return these same
	 * instances rather than copies.
	 */
	public AnonymousDataComposite(UiStringBundle uiStringBundle, LoginFormStrings loginFormStrings) {
		this.uiStringBundle = uiStringBundle;
		this.loginFormStrings = loginFormStrings;
	}
	
	/**
	 * Gets the {@link UiStringBundle}.
	 * 
	 * @return The {@link UiStringBundle}.
	 */
	public UiStringBundle getUiStringBundle() {
		return uiStringBundle;
	}
	
	/**
	 * Gets the {@link LoginFormStrings}.
	 * 
	 * @return The {@link LoginFormStrings}.
	 */
	public LoginFormStrings getLoginFormStrings() {
		return loginFormStrings;
	}
}
