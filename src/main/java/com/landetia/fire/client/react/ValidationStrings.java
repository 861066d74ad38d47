/*
 * Localizable validation error messages, one method per rule, each named by the value type it
 * applies to (mixed, string, number, date, boolean, object, array) and by the rule itself, and
 * each with an English default.
 */
package com.landetia.fire.client.react;

import com.landetia.wx.localization.StringBundle;

public interface ValidationStrings extends StringBundle {

    @Default("Invalid")
    String mixed_default();

    @Default("Required field")
    String mixed_required();

    /**
     * These methods take no arguments, so a placeholder such as {values} gets no value here;
     * filling it is left to whoever uses the message.
     */
    @Default("Must be one of the following values: {values}")
    String mixed_oneOf();

    @Default("Must not be one of the following values: {values}")
    String mixed_notOneOf();

    /**
     * Same default text as mixed_default, so the two rules read alike unless a translation tells
     * them apart.
     */
    @Default("Invalid")
    String mixed_notType();

    @Default("Must be exactly {length} characters")
    String string_length();

    @Default("Must be at least {min} characters")
    String string_min();

    @Default("Must be at most {max} characters")
    String string_max();

    @Default("Must match the following: \"{regex}\"")
    String string_matches();

    @Default("Must be a valid email")
    String string_email();

    @Default("Must be a valid URL")
    String string_url();

    @Default("Must be a valid UUID")
    String string_uuid();

    @Default("Must be a trimmed string")
    String string_trim();

    @Default("Must be a lowercase string")
    String string_lowercase();

    @Default("Must be a upper case string")
    String string_uppercase();

    /**
     * Inclusive bound, unlike number_lessThan and number_moreThan below, which exclude the limit.
     */
    @Default("Must be greater than or equal to {min}")
    String number_min();

    @Default("Must be less than or equal to {max}")
    String number_max();

    @Default("Must be less than {less}")
    String number_lessThan();

    @Default("Must be greater than {more}")
    String number_moreThan();

    @Default("Must be a positive number")
    String number_positive();

    @Default("Must be a negative number")
    String number_negative();

    @Default("Must be an integer")
    String number_integer();

    @Default("Must be later than {min}")
    String date_min();

    @Default("Must be at earlier than {max}")
    String date_max();

    @Default("Must be {value}")
    String boolean_isValue();

    @Default("Unspecified keys: {unknown}")
    String object_noUnknown();

    @Default("Must have at least {min} items")
    String array_min();

    /**
     * Inclusive upper bound on the item count; array_min is the matching inclusive lower bound.
     */
    @Default("Must have less than or equal to {max} items")
    String array_max();

    @Default("Must have {length} items")
    String array_length();

}
