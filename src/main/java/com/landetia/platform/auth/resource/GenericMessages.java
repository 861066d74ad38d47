/*
 * Declares the text of the auth services as a StringBundle, each method carrying its default
 * wording in @Default. The methods without parameters give resource names, such as role() giving
 * "Role". The methods with parameters give message patterns whose {0} and {1} stand for the first
 * and second parameter, so resourceNotFound with "User" and "jdoe" fills its pattern to "User jdoe
 * not found".
 */
package com.landetia.platform.auth.resource;

import com.landetia.wx.localization.StringBundle;

/**
 * Messages of the platform auth services: names of the resources and the validation errors
 * built from them.
 */
public interface GenericMessages extends StringBundle {

    @Default("Application")
    String application();

    @Default("Application subscription")
    String applicationSubscription();

    @Default("Bounding area")
    String boundingArea();

    @Default("Code")
    String code();

    @Default("Email")
    String email();

    @Default("Organization")
    String organization();

    @Default("Permission")
    String permission();

    @Default("Preference")
    String preference();

    @Default("Role")
    String role();

    @Default("User")
    String user();

    @Default("Username")
    String username();

    @Default("View context")
    String viewContext();

    @Default("Unauthorized")
    String unauthorized();

    @Default("{0} is required")
    String required(String name);

    @Default("{0} {1} not found")
    String resourceNotFound(String name, String value);

    @Default("{0} {1} already exists")
    String uniqueConstraint(String name, String value);

    /**
     * {1} takes the new value, so "Code" and "B2" read "Code cannot be changed to B2".
     */
    @Default("{0} cannot be changed to {1}")
    String invalidCodeChanged(String name, String value);

    @Default("{0} cannot be deleted: it is referenced by {1}")
    String invalidDeleteReferencedResource(String name, String referencedBy);

    @Default("{0} {1} is not valid")
    String invalidEmail(String name, String value);

    @Default("Invalid coordinates: {0}")
    String invalidCoordinates(String value);
}
