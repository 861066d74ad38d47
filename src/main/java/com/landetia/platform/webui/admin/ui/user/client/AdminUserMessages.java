/*
 * Holds the English default labels of the user administration pages: list headers, column titles,
 * form labels, add-button texts and validation messages. The organization and subscription lists
 * take their headers, column titles and field labels from here.
 */
package com.landetia.platform.webui.admin.ui.user.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the user administration pages.
 */
public interface AdminUserMessages extends StringBundle {

    @Default("Applications")
    String applications();

    @Default("Application Subscriptions")
    String applicationSubscriptions();

    @Default("My Profile")
    String myProfile();

    @Default("Organization Preferences")
    String organizationPreferences();

    @Default("Organizations")
    String organizations();

    @Default("Role")
    String role();

    @Default("Roles")
    String roles();

    @Default("User")
    String user();

    @Default("User Preferences")
    String userPreferences();

    @Default("Username")
    String username();

    @Default("Users")
    String users();

    @Default("First name")
    String firstName();

    @Default("Last name")
    String lastName();

    @Default("Email")
    String email();

    @Default("City")
    String city();

    @Default("Country")
    String country();

    @Default("Code")
    String code();

    @Default("Name")
    String name();

    @Default("Description")
    String description();

    @Default("Value")
    String value();

    @Default("Organization")
    String organization();

    @Default("Application")
    String application();

    @Default("Start date")
    String startDate();

    @Default("End date")
    String endDate();

    /**
     * Title of both the column and the form field for the most users logged in at once.
     */
    @Default("Max concurrent users")
    String maxConcurrentUsers();

    /**
     * Used as the error text of every required input in the organization and subscription forms.
     */
    @Default("Value required")
    String valueRequired();

    @Default("Invalid email address")
    String invalidEmail();

    /**
     * One add text per list; the organization and subscription controllers return theirs from
     * getNewButtonText.
     */
    @Default("Add New User")
    String addUser();

    @Default("Add New Organization")
    String addOrganization();

    @Default("Add New Role")
    String addRole();

    @Default("Add New Preference")
    String addPreference();

    @Default("Add New Application Subscription")
    String addApplicationSubscription();

    /**
     * The username argument fills the {0} placeholder, e.g. "User admin not found".
     */
    @Default("User {0} not found")
    String userNotFound(String username);
}
