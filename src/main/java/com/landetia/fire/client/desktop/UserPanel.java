/*
 * Auto-hiding popup anchored to a given widget. It shows the user's initials, display name, email
 * and role, followed by a preferences link and a logout link. Setters only store user data and
 * recompute the initials; the info section is rebuilt only by refreshPopupContents, which the
 * header button calls before each show. The preferences link is chosen once at construction: it is
 * disabled when the page store holds "admin", otherwise it opens the preferences tab and hides the
 * popup.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.GlobalClientNavigation;
import com.landetia.fire.client.state.FireState;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;

import java.util.Locale;

public class UserPanel extends PopupPanel {

    private static final UserHeaderButtonResources RES = UserHeaderButtonResources.INSTANCE;

    private static final UserHeaderButtonResources.Css CSS = RES.css();

    private static final FireDesktopStrings FIRE_DESKTOP_STRINGS = GWT.create(FireDesktopStrings.class);

    protected static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);

    private final Widget target;

    private final FlowPanel popupContents = new FlowPanel();

    private final FlowPanel userInfoPanel = new FlowPanel();

    /**
     * Fields start empty rather than null so the first build and setInitials work before any data
     * arrives.
     */
    private String emailAddress = "";

    private String userName = "";

    private String firstName = "";

    private String lastName = "";

    private String role = "";

    private String initials = "";

    public UserPanel(Widget target) {
        // Auto-hide is on, so a click outside the popup closes it.
        super(true);
        CSS.ensureInjected();
        this.target = target;
        userInfoPanel.setStyleName(CSS.userInfoPanel());
        // The first build uses the empty defaults; later data needs refreshPopupContents to
        // appear.
        updateUserInfoPanel();
        Label preferencesLabel = createPreferencesLabel();
        HTML separator = new HTML("<hr class=" + CSS.separatorLine() + "/>");
        Label logoutLabel = createLogoutLabel();

        popupContents.add(userInfoPanel);
        popupContents.add(preferencesLabel);
        popupContents.add(separator);
        popupContents.add(logoutLabel);
        add(popupContents);
        // Provisional position below the anchor's left edge; show replaces it once the popup's
        // width is known.
        setPopupPosition(target.getAbsoluteLeft(), target.getAbsoluteTop() + target.getOffsetHeight());
        addStyleName(CSS.userPopupPanel());
        // A z-index of 2000 stacks the popup above page elements with lower values.
        getElement().getStyle().setZIndex(2000);
    }

    @Override
    public void show() {
        // Width is only measurable after showing, hence show first, then reposition. With anchor
        // left 1200, popup width 300, anchor top 10 and height 60, the popup goes to (950, 70): it
        // extends leftward, ending 50 pixels right of the anchor's left edge.
        super.show();
        int panelWidth = getOffsetWidth();
        super.setPopupPosition(target.getAbsoluteLeft() - panelWidth + 50, target.getAbsoluteTop() + target.getOffsetHeight());
    }

    public void refreshPopupContents() {
        updateUserInfoPanel();
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setUserName(String userName) {
        // Every change to a name source recomputes the initials, so the order of the setters does
        // not change the result.
        this.userName = userName;
        setInitials();
    }

    public void setName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
        setInitials();
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getInitials() {
        return initials;
    }

    public String getFullName() {
        // With both names empty this is a single space, which getDisplayName treats as blank.
        return firstName + " " + lastName;
    }

    private void updateUserInfoPanel() {
        // Cleared first because this runs on every refresh and would otherwise stack duplicate
        // rows.
        userInfoPanel.clear();
        String s = "<div class=" + CSS.userButtonCircle() + ">"
                   + "<p class=" + CSS.userButtonCircleInner() + ">" + initials + "</p>"
                   + "</div>";
        HTML renderedCircle = new HTML(s);
        VerticalPanel userDetailsPanel = new VerticalPanel();
        userDetailsPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

        String fullName = getDisplayName();
        Label nameLabel = new Label(fullName);
        nameLabel.addStyleName(CSS.userNameLabel());
        userDetailsPanel.add(nameLabel);

        Label emailLabel = new Label(emailAddress);
        emailLabel.addStyleName(CSS.userDetailLabel());
        userDetailsPanel.add(emailLabel);
        Label roleLabel = new Label(MESSAGES.role() + ": " + role);
        roleLabel.addStyleName(CSS.userDetailLabel());
        userDetailsPanel.add(roleLabel);

        userInfoPanel.add(renderedCircle);
        userInfoPanel.add(userDetailsPanel);
    }

    private Label createPreferencesLabel() {
        Label preferencesLabel = new Label(FIRE_DESKTOP_STRINGS.preferences());
        preferencesLabel.addStyleName(CSS.preferencesLink());
        preferencesLabel.ensureDebugId("user-panel-preferences");

        // Read once at construction, so later page changes do not enable or disable the link.
        final boolean inAdminPage = FireState.getInstance().getPageStore().getValue().equals("admin");

        if (inAdminPage) {
            preferencesLabel.addStyleName(CSS.preferencesLinkDisabled());
        }
        else {
            preferencesLabel.addClickHandler(new ClickHandler() {

                @Override
                public void onClick(ClickEvent event) {
                    FireState.getInstance().getTabStore().setValue("preferences", true);
                    hide();
                }
            });
        }
        return preferencesLabel;
    }

    /**
     * Static because it uses no instance state, only the shared strings and styles.
     */
    private static Label createLogoutLabel() {
        Label logoutLabel = new Label(FIRE_DESKTOP_STRINGS.logout());
        logoutLabel.addStyleName(UserPanel.CSS.preferencesLink());
        logoutLabel.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                GlobalClientNavigation.goTo("logout");
            }
        });
        logoutLabel.ensureDebugId("user-panel-logout");
        return logoutLabel;
    }

    /**
     * Takes the first letter of each name, upper-cased with the root locale so the result does not
     * depend on the browser's language. For example, "ada" and "lovelace" give "AL", only a last
     * name "smith" gives "S", and with no names the user name "jdoe" gives "J".
     */
    private void setInitials() {
        initials = "";
        if (firstName != null && !firstName.isEmpty()) {
            initials = firstName.toUpperCase(Locale.ROOT).substring(0, 1);
        }
        if (lastName != null && !lastName.isEmpty()) {
            initials += lastName.toUpperCase(Locale.ROOT).substring(0, 1);
        }
        if (initials.isEmpty() && userName != null && !userName.isEmpty()) {
            initials = userName.toUpperCase(Locale.ROOT).substring(0, 1);
        }
    }

    /**
     * Falls back to the user name when both names are empty or blank, e.g. first and last "" give
     * " ", which trims to empty, so the user name is shown.
     */
    private String getDisplayName() {
        String fullName = getFullName();
        if (fullName.trim().isEmpty()) {
            fullName = userName;
        }
        return fullName;
    }
}
