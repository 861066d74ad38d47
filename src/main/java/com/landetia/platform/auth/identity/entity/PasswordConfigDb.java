/*
 * Maps the password_config table, whose row holds the rules of PasswordConfig as nullable columns.
 * The id is not generated and must be set by the caller before saving.
 */
package com.landetia.platform.auth.identity.entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored password rules (one row).
 */
@Entity
@Table(name = "password_config")
public class PasswordConfigDb implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Not generated, unlike the ids of IdentityDb and IdentityPasswordDb, so the caller must
     * assign it before saving.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "regex")
    private String regex;

    /**
     * The four req_ flags are Boolean wrappers and may hold null, while PasswordConfig holds plain
     * booleans, so null has no counterpart there.
     */
    @Column(name = "req_letter")
    private Boolean reqLetter;

    @Column(name = "req_lower_upper")
    private Boolean reqLowerUpper;

    @Column(name = "req_digit")
    private Boolean reqDigit;

    @Column(name = "req_special")
    private Boolean reqSpecial;

    /**
     * min_length and max_length are both nullable, and nothing in this class keeps the minimum at
     * or below the maximum.
     */
    @Column(name = "min_length")
    private Integer minLength;

    @Column(name = "max_length")
    private Integer maxLength;

    /**
     * A nullable Integer, the same type PasswordConfig uses, so a value passes between the two
     * unchanged, including null.
     */
    @Column(name = "nb_password_to_check")
    private Integer nbPasswordToCheck;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public Boolean getReqLetter() {
        return reqLetter;
    }

    public void setReqLetter(Boolean reqLetter) {
        this.reqLetter = reqLetter;
    }

    public Boolean getReqLowerUpper() {
        return reqLowerUpper;
    }

    public void setReqLowerUpper(Boolean reqLowerUpper) {
        this.reqLowerUpper = reqLowerUpper;
    }

    public Boolean getReqDigit() {
        return reqDigit;
    }

    public void setReqDigit(Boolean reqDigit) {
        this.reqDigit = reqDigit;
    }

    public Boolean getReqSpecial() {
        return reqSpecial;
    }

    public void setReqSpecial(Boolean reqSpecial) {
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
