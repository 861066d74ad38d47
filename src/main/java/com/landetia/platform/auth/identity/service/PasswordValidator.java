package com.landetia.platform.auth.identity.service;

import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.wx.localization.I18NMessages;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Service to validate a password.
 *
 */
@Component
public class PasswordValidator {

	private final I18NMessages<IdentityManagementMessages> messages;
	
	@Autowired
	public PasswordValidator(I18NMessages<IdentityManagementMessages> messages) {
		this.messages = messages;
	}

	/**
	 * Returns null when valid, otherwise the message for the first rule that fails. The rules run
	 * in this order: regex, minimum length, maximum length, letter, digit, case, special
	 * character, then confirmation.
	 */
	public String validate(final String password, final String confirmPassword, final PasswordConfig config) {
		// An empty password skips every later rule, including the character flags and the
		// confirmation match.
		if (password == null || password.isEmpty()) {
			// Password is required if there is any requirements
			return config.getMinLength() != null || config.getRegex() != null
					? messages.get().passwordRequired() : null;
		}
		// Various check
		if (!validateRegExpr(password, config)) {
			return messages.get().regexValidationFailed();
		}
		if (!validateMinLength(password, config)) {
			return messages.get().passwordMustContainAtLeastMinCharacters(String.valueOf(config.getMinLength()));
		}
		if (!validateMaxLength(password, config)) {
			return messages.get().passwordMustContainNoMoreThanMaxCharacters(String.valueOf(config.getMaxLength()));
		}
		if (!validateReqLetter(password, config)) {
			return messages.get().passwordMustContainAtLeastOneLetter();
		}
		if (!validateReqDigit(password, config)) {
			return messages.get().passwordMustContainAtLeastOneDigit();
		}
		if (!validateReqLowerUpper(password, config)) {
			return messages.get().passwordMustContainUpperAndLowerCase();
		}
		if (!validateReqSpecial(password, config)) {
			return messages.get().passwordMustContainSpecialCharacters();
		}
		// Confirm password must match the password
		return confirmPassword != null && !confirmPassword.isEmpty()
				&& password.equals(confirmPassword)
						? null : messages.get().confirmPasswordDoesNotMatch();
	}
	
	/**
	 * A null or empty regex disables this rule. String.matches must match the whole password: with
	 * "[a-z]+", the password "abc1" fails.
	 */
	protected boolean validateRegExpr(final String password, final PasswordConfig config) {
		return config.getRegex() == null || config.getRegex().isEmpty()
				|| password.matches(config.getRegex());
	}
	
	protected boolean validateMinLength(final String password, final PasswordConfig config) {
		// Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
		// as two.
		return config.getMinLength() == null || password.length() >= config.getMinLength();
	}
	
	protected boolean validateMaxLength(final String password, final PasswordConfig config) {
		return config.getMaxLength() == null || password.length() <= config.getMaxLength();
	}
	
	protected boolean validateReqLetter(final String password, final PasswordConfig config) {
		if (config.isReqLetter()) {
			// One letter is required at least
			for (int i = 0; i < password.length(); i++) {
				if (Character.isLetter(password.charAt(i))) {
					return true;
				}
			}
			// Letter is missing
			return false;
		}
		// Letter is not required
		return true;
	}
	
	protected boolean validateReqDigit(final String password, final PasswordConfig config) {
		if (config.isReqDigit()) {
			// One digit is required at least
			for (int i = 0; i < password.length(); i++) {
				if (Character.isDigit(password.charAt(i))) {
					return true;
				}
			}
			// Digit is missing
			return false;
		}
		// Digit is not required
		return true;
	}
	
	protected boolean validateReqSpecial(final String password, final PasswordConfig config) {
		if (config.isReqSpecial()) {
			// One special character is required at least
			for (int i = 0; i < password.length(); i++) {
				// Any character that is not a letter or a digit counts here, including whitespace.
				if (!Character.isLetterOrDigit(password.charAt(i))) {
					return true;
				}
			}
			// Special character is missing
			return false;
		}
		// Special character is not required
		return true;
	}
	
	protected boolean validateReqLowerUpper(final String password, final PasswordConfig config) {
		if (config.isReqLowerUpper()) {
			// One lower and one upper case letters are required
			boolean upper = false;
			boolean lower = false;
			for (int i = 0; i < password.length(); i++) {
				// Letters with no case count toward neither flag.
				upper = Character.isUpperCase(password.charAt(i)) || upper;
				lower = Character.isLowerCase(password.charAt(i)) || lower;
			}
			// Both upper and lower case must be present
			return upper && lower;
		}
		// Upper and lower case is not requested
		return true;
	}

}
