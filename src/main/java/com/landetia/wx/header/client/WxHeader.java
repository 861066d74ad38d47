package com.landetia.wx.header.client;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.header.client.status.StatusHeaderButton;

/**
 * The application header: a west part, a center widget and an east part with the header buttons.
 * Subclasses fill the parts through the add* hooks, which run when the header is first attached.
 */
public class WxHeader extends Composite {

    /** The three parts of the header. */
    public static class HeaderPanel extends Composite {
        private final FlowPanel west = new FlowPanel();
        private final FlowPanel center = new FlowPanel();
        private final FlowPanel east = new FlowPanel();

        HeaderPanel() {
            FlowPanel panel = new FlowPanel();
            panel.setStyleName(CSS.header());
            west.setStyleName(CSS.headerWest());
            center.setStyleName(CSS.headerCenter());
            east.setStyleName(CSS.headerEast());
            panel.add(west);
            panel.add(center);
            panel.add(east);
            initWidget(panel);
        }

        public void addWest(Widget widget) {
            west.add(widget);
        }

        public void addCenter(Widget widget) {
            center.add(widget);
        }

        public void addEast(Widget widget) {
            east.add(widget);
        }

        FlowPanel getEast() {
            return east;
        }
    }

    protected static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();

    private final EventBus eventBus;
    private final HeaderPanel headerPanel;
    private final FlowPanel buttonPanel = new FlowPanel();
    private boolean built;

    public WxHeader(EventBus eventBus) {
        CSS.ensureInjected();
        this.eventBus = eventBus;
        headerPanel = new HeaderPanel();
        initWidget(headerPanel);
        addDefaultButtons();
        createCustomButtons();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public HeaderPanel getHeaderPanel() {
        return headerPanel;
    }

    @Override
    protected void onLoad() {
        if (!built) {
            built = true;
            addWestWidgets();
            addCenterWidget();
            addEastWidgets();
        }
    }

    /** The status, theme toggle and login or logout buttons. */
    protected void addDefaultButtons() {
        buttonPanel.add(new StatusHeaderButton(eventBus));
        buttonPanel.add(new ThemeToggleHeaderButton());
        HeaderButton login = getLoginButton();
        if (login != null) {
            buttonPanel.add(login);
        }
        HeaderButton logout = getLogoutButton();
        if (logout != null) {
            buttonPanel.add(logout);
        }
    }

    /** Hook for buttons a subclass adds; runs after the default buttons are added. */
    protected void createCustomButtons() {
    }

    protected void addWestWidgets() {
    }

    protected void addCenterWidget() {
    }

    protected void addEastWidgets() {
        addButtons();
    }

    /** Places the header buttons in the east part. */
    protected void addButtons() {
        headerPanel.addEast(buttonPanel);
    }

    protected HeaderButton getLoginButton() {
        return new LoginHeaderButton();
    }

    protected HeaderButton getLogoutButton() {
        return new LogoutHeaderButton();
    }

    /** Adds the button before the first button of the given class, or last when there is none. */
    public void addButtonBefore(Widget button, Class<?> beforeClass) {
        addButtonBefore(button, new Class<?>[] {beforeClass});
    }

    /** Adds the button before the first button of any of the given classes, or last. */
    public void addButtonBefore(Widget button, Class<?>[] beforeClasses) {
        for (int i = 0; i < buttonPanel.getWidgetCount(); i++) {
            for (Class<?> beforeClass : beforeClasses) {
                if (buttonPanel.getWidget(i).getClass() == beforeClass) {
                    buttonPanel.insert(button, i);
                    return;
                }
            }
        }
        buttonPanel.add(button);
    }

    /** The first button of the class, or null. */
    public Widget findButton(Class<?> buttonClass) {
        for (int i = 0; i < buttonPanel.getWidgetCount(); i++) {
            if (buttonPanel.getWidget(i).getClass() == buttonClass) {
                return buttonPanel.getWidget(i);
            }
        }
        return null;
    }

    /** Removes the buttons of the class. */
    public void removeButton(Class<?> buttonClass) {
        Widget button;
        while ((button = findButton(buttonClass)) != null) {
            buttonPanel.remove(button);
        }
    }
}
