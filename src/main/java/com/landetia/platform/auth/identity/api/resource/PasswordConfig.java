/*
 * Carries the rules for a new password as a serializable value: an optional regular expression,
 * flags for a letter, mixed case, a digit and special characters, optional length bounds, and a
 * count of earlier passwords to compare against. A fresh instance has every flag false and the
 * regex and Integer fields null.
 */
package com.landetia.platform.auth.identity.api.resource;

import java.io.Serializable;

/**
 * Rules a new password must follow.
 */
public class PasswordConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private String regex;
    private boolean reqLetter;
    private boolean reqLowerUpper;
    private boolean reqDigit;
    private boolean reqSpecial;
    /**
     * Integer rather than int, so it may be null, unlike the boolean flags; the same holds for
     * maxLength and nbPasswordToCheck.
     */
    private Integer minLength;
    private Integer maxLength;
    private Integer nbPasswordToCheck;

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public boolean isReqLetter() {
        return reqLetter;
    }

    public void setReqLetter(boolean reqLetter) {
        this.reqLetter = reqLetter;
    }

    public boolean isReqLowerUpper() {
        return reqLowerUpper;
    }

    public void setReqLowerUpper(boolean reqLowerUpper) {
        this.reqLowerUpper = reqLowerUpper;
    }

    public boolean isReqDigit() {
        return reqDigit;
    }

    public void setReqDigit(boolean reqDigit) {
        this.reqDigit = reqDigit;
    }

    public boolean isReqSpecial() {
        return reqSpecial;
    }

    public void setReqSpecial(boolean reqSpecial) {
        this.reqSpecial = reqSpecial;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Integer getNbPasswordToCheck() {
        return nbPasswordToCheck;
    }

    public void setNbPasswordToCheck(Integer nbPasswordToCheck) {
        this.nbPasswordToCheck = nbPasswordToCheck;
    }
}
