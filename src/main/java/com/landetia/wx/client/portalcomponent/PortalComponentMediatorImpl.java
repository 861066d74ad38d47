/*
 * Mediates between a portal component's controller, the desktop controller and a persisted Module,
 * and drives the component's configuration dialog. setModule keeps the caller's module as
 * originalModule and works on a cloned copy; a conditional command gated on isWidgetLoaded then
 * applies the persisted settings to the controller, running the subclass hook first.
 * createDialogCenterPanels clones the original again, builds the default form plus any subclass
 * panels, and onDialogSave validates and then saves custom values before default ones. The default
 * save sends the working module through the desktop controller asynchronously and, on success,
 * merges the result back into originalModule. Validation callbacks enable or disable a dialog
 * button through the optional ButtonEnableHandler.
 */
package com.landetia.wx.client.portalcomponent;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.vsoweb.client.model.component.Property;
import com.landetia.wx.client.WxClientResources;
import com.landetia.wx.client.component.BaseComponentControllerImpl;
import com.landetia.wx.client.componentutils.ConfigurableComponentWrapper;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.common.client.time.WxConditionalCommand;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.common.client.util.StringUtils;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;
import com.landetia.wx.forminput.client.ValidationObserver;
import com.landetia.wx.portal.client.PortletMoved;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Default implementation of a portal component mediator
 */
public abstract class PortalComponentMediatorImpl<M> implements PortalComponentMediator, ValidationObserver {

    private static final Logger logger = Logger.getLogger(
            PortalComponentMediatorImpl.class.getName());

    /**
     * Property keys under which the title and nickname are stored on the module; they are read
     * back in getComponentConfigFromModule.
     */
    public static final String MODULE_TITLE = "ModuleTitle";
    public static final String MODULE_NICKNAME = "ModuleNickname";

    protected static final ComponentMessages MESSAGES = WxClientResources.COMPONENT_MESSAGES;

    /**
     * Returned by getDialogWidth and getDialogHeight, which subclasses can override for a
     * different dialog size.
     */
    protected static final int DEFAULT_DIALOG_WIDTH = 550;
    protected static final int DEFAULT_DIALOG_HEIGHT = 450;

    private BaseComponentControllerImpl<M> componentController;
    private DesktopController desktopController;
    /**
     * Working copy that the dialog edits and that is sent on save; it is always a clone, never the
     * instance passed to setModule.
     */
    protected Module module;
    /**
     * Height, column span, auto-hide and collapsible flags take effect only for application admins
     * (see the is... getters); the title and nickname flags are not gated, and nickname starts
     * disabled.
     */
    private boolean widgetHeightConfigurable = true;
    private boolean colSpanConfigurable = true;
    private boolean moduleTitleConfigurable = true;
    private boolean moduleNicknameConfigurable = false;
    private boolean autoHideTitleConfigurable = true;
    private boolean collapsibleConfigurable = true;

    /**
     * Stays null until createDefaultConfigurationPanel runs, so the validate, revert and save
     * paths that use it require the dialog panels to exist first.
     */
    protected ComponentConfigFormInput formInput;

    /**
     * The module exactly as passed to setModule; a successful save merges the server result into
     * it so that the next clone reflects what was stored.
     */
    protected Module originalModule;

    /**
     * Optional; while it is null, onValidate does nothing.
     */
    protected ButtonEnableHandler buttonEnableHandler;

    public PortalComponentMediatorImpl() {

    }

    /**
     * Calls the no-argument constructor and then sets both controllers; with the no-argument form,
     * the setters must be called before any method that uses a controller.
     */
    public PortalComponentMediatorImpl(BaseComponentControllerImpl<M> componentController,
            DesktopController desktopController) {
        this();
        this.componentController = componentController;
        this.desktopController = desktopController;
    }

    public void setComponentController(BaseComponentControllerImpl<M> componentController) {
        this.componentController = componentController;
    }

    public void setDesktopController(DesktopController desktopController) {
        this.desktopController = desktopController;
    }

    /**
     * This method will be called from {@link #setModule(Module)}
     * This method enables the Mediator subclass to read configurable settings from properties beyond the defaults
     * saves and restores persistent default properties.
     */
    abstract protected void initializePersistentProperties();

    public BaseComponentControllerImpl<M> getComponentController() {
        return componentController ;
    }

    public DesktopController getDesktopController() {
        return desktopController;
    }
    
    /**
     * Delegates to the component controller, so that controller must already be set.
     */
    public M getWidgetController() {
        return componentController.getWidgetController();
    }

    public Module getModule() {
        // A null module is only logged as severe and still returned, so callers that dereference
        // the result will fail.
        if (null == module) {
            logger.severe("Module is null");
        }
        return module;
    }

    /** {@inheritDoc} */
    public void setModule(Module module) {
        // Stored even when null, and a later createDialogCenterPanels then keeps whatever working
        // copy was there before.
        this.originalModule = module;
        
        // it's possible we're passed a null module here.
        // In that case we can just leave things be without
        // doing anything more
        if (module != null) {
            
            // Clone the module so that the module copy used throughout is the one created here, irregardless of
            // what the original module being set is.
            internalSetModule(module.asClientObject(true));
    
            // Persisted settings can only be applied once the widget exists, so the work waits on
            // the isWidgetLoaded condition; the subclass hook runs before the defaults.
            WxScheduler.get().scheduleConditional(new WxConditionalCommand() {
    
                public boolean condition() {
                    return getComponentController().isWidgetLoaded();
                }
    
                public void command() {
                    initializePersistentProperties();
                    defaultInitializePersistentProperties();
                }
    
            });
        }
    }

    private void internalSetModule(Module module) {
        this.module = module;
    }

    public void setModulePropertyValue(String propertyName, String value) {
        // The third argument is the negation of isApplicationAdmin, so admins and other users pass
        // opposite flags when writing the same property.
        getModule().setPropertyValue(propertyName, value, !getDesktopController().isApplicationAdmin());
    }

    public int getDialogWidth() {
        return DEFAULT_DIALOG_WIDTH;
    }

    public int getDialogHeight() {
        return DEFAULT_DIALOG_HEIGHT;
    }

    /**
     * {@inheritDoc} Calls createDefaultConfigurationPanel() and createCustomConfigurationPanels()
     * Override this method in subclass if you need to do something different
     */
    public List<FlowPanel> createDialogCenterPanels() {
        
        logger.finest("createDialogCenterPanels");
        
        if (originalModule != null) {
            // Cloning from the original each time the dialog opens discards edits left in the
            // working copy by an earlier dialog that was not saved.
            module = originalModule.asClientObject(true);
        }
        List<FlowPanel> panelList = new ArrayList<FlowPanel>();

        panelList.add(this.createDefaultConfigurationPanel());
        // Subclasses may return null when they have no extra panels; the default panel is always
        // first in the list.
        List<FlowPanel> customPanelList = createCustomConfigurationPanels();
        if (customPanelList != null) {
            for (FlowPanel customPanel : customPanelList) {
                panelList.add(customPanel);
            }
        }
        // The argument is ignored by onValidate; this call only sets the save button's initial
        // state from the freshly built forms.
        onValidate(false);
        return panelList;
    }
    
    protected FlowPanel createDefaultConfigurationPanel() {
        this.formInput = (ComponentConfigFormInput) GWT.create(ComponentConfigFormInput.class);
        Page componentPage = getComponentController().getComponentAdapter().getPageModel();
        // The form is filled from the working module and also gets the number of columns on the
        // component's page.
        formInput.init(getComponentConfigFromModule(), componentPage.getColumns().size());
        // Routes the form's validation changes to onValidate, which recomputes the button state.
        formInput.setValidationObserver(this);

        FlowPanel panel = (FlowPanel) GWT.create(FlowPanel.class);
        panel.add(this.formInput);

        return panel;
    }

    protected abstract List<FlowPanel> createCustomConfigurationPanels();

    /**
     * Default implementation saves things in this order: custom inputs first, default extra saving
     * is done by saveDefaultConfiguration. To make this method work correctly ,notice that we must override
     * following method. validateCustomConfiguration(), saveCustomConfiguration()
     */
    public boolean onDialogSave() {
        // The checks short-circuit, so custom validation, and any errors it shows, only runs once
        // the default form is valid.
        if (validateDefaultConfiguration()) {
            if (validateCustomConfiguration()) {
                //Validation succeeded so we save everything
                saveCustomConfiguration();
                // Custom saving comes first because saveDefaultConfiguration ends with the
                // asynchronous save, so anything custom saving writes to the module is included in
                // that request. Returning true means validation passed, not that the server save
                // succeeded.
                saveDefaultConfiguration();
                return true;
            }
        }
        return false;
    }

    /**
     * Revert to the default properties of the module.  I.e. Clear user properties.
     */
    public void revertToDefaultProperties() {
        // Works on a clone with every user value cleared and makes it the working copy;
        // originalModule is unchanged until a save succeeds.
        Module defaultModule = getModule().asClientObject(true);
        for(Property prop: defaultModule.getProperties())
        {
            prop.setUserValue(null);
        }
        internalSetModule(defaultModule);
        onDialogRevertDefault();
    }

    /**
     * Sets values in the form controls based on the values in the configuration.
     */
    public void onDialogRevertDefault() {
        // Requires formInput, so the dialog panels must already have been created.
        formInput.setValue(getComponentConfigFromModule());
        onValidate(false);
    }

    /**
     * Validates the default configuration form.
     */
    protected boolean validateDefaultConfiguration() {
        return formInput.validate();
    }

    protected void saveDefaultConfiguration() {
        // Final so the save callback can hand the same values to onSaveSuccess.
        final ComponentConfig config = formInput.getValue();
        if (isModuleTitleConfigurable()) {
            // persist title
            setModulePropertyValue(MODULE_TITLE, config.getTitle());
        }
        if (isModuleNicknameConfigurable()) {
            // persist nickname
            setModulePropertyValue(MODULE_NICKNAME, config.getNickname());
        }
        if (isWidgetHeightConfigurable()) {
            // persist height
            getModule().setHeightPct(config.getHeight());
        }
        if (isColSpanConfigurable()) {
            // persist the column span
            getModule().setColumnSpan(config.getColumnSpan() > 0 ? config.getColumnSpan() : 1);
        }
        if (isAutoHideTitleConfigurable()) {
            getModule().setAutoHideTitleBar(config.isAutoHideTitle());
        }
        if (isCollapsibleConfigurable()) {
            getModule().setCollapsible(config.isCollapsible());
        }

        // Completes later through onSaveSuccess or onSaveFailure; this method returns before the
        // server answers.
        getDesktopController().saveModule(getModule(), new AsyncCallback<Module>() {

            public void onFailure(Throwable caught) {
                onSaveFailure(caught);
            }

            public void onSuccess(Module result) {
                onSaveSuccess(result, config);
            }
        });
    }

    protected void onSaveFailure(Throwable caught) {
        // Only logs and shows an error dialog; the working module keeps the unsaved edits and
        // originalModule is left unchanged.
        logger.warning("Failed to save component configuration, message: " + caught.getMessage());
        // display error message
        WxMessageDialog dialog = (WxMessageDialog) GWT.create(WxMessageDialog.class);
        dialog.setTitle(MESSAGES.errorSaving());
        dialog.setMessage(MESSAGES.failedToSaveComponentConfiguration());
        dialog.center();
    }

    protected void onSaveSuccess(Module result, ComponentConfig config) {
        getComponentController().componentSettingsUpdated();
        List<Object> deletedEntities = new ArrayList<Object>();
        // Brings the server's result into the original module; the deleted-entities list is
        // created only for this call and then dropped.
        originalModule.applyChanges(result, deletedEntities, null);
        // Passing true pushes the configured height to the portlet as well.
        applyConfiguration(config, true);
    }

    protected void applyConfiguration(ComponentConfig config, boolean updateHeight) {
        String title = config.getTitle();
        // A null title leaves the current heading alone; the raw title is stored as the heading
        // while the displayed text goes through processTitle.
        if (title != null) {
            getComponentController().setHeading(title);
            getComponentController().updateHeading(processTitle(title));
        }

        getComponentController().setNickname(config.getNickname());

        // save/set the column span
        int colSpan = config.getColumnSpan();
        // A span of zero or less is not pushed to the portlet, so the portlet keeps its current
        // span.
        if (colSpan > 0) {
            getComponentController().updatePortletColSpan(colSpan);
        }

        getComponentController().updatePortletAutoHideTitle(config.isAutoHideTitle());
        getComponentController().updatePortletCollapsible(config.isCollapsible());

        // Auto height holds only for heights in (0, 1]; for example 0.5 gives true, while 0 or 1.5
        // gives false.
        getComponentController().setAutoHeight(config.getHeight() > 0.0 && config.getHeight() <= 1.0);
        if (updateHeight) {
            getComponentController().updatePortletHeightPct(config.getHeight());
        }
    }

    /**
     * Gets the component configuration from the module
     * 
     * @return ComponentConfig
     */
    protected ComponentConfig getComponentConfigFromModule() {
        ComponentConfig config = new ComponentConfig();

        // Calculate default from the Component title
        String title = getModule().getPropertyValue(MODULE_TITLE);
        // When the module has no stored title, the controller's current heading is used, so the
        // form never starts from a missing value merely because nothing was saved.
        config.setTitle(title != null ? title : getComponentController().getHeading());

        String nickname = getModule().getPropertyValue(MODULE_NICKNAME);
        config.setNickname(nickname != null ? nickname : getComponentController().getNickName());

        config.setHeight(getModule().getHeightPct());
        config.setColumnSpan(getModule().getColumnSpan());
        config.setAutoHideTitle(getModule().getAutoHideTitleBar());
        config.setCollapsible(getModule().getCollapsible());

        // The effective flags, including the admin check where one applies, are copied into the
        // config for the form to use.
        config.setCollapsibleConfigurable(isCollapsibleConfigurable());
        config.setAutoHideTitleConfigurable(isAutoHideTitleConfigurable());
        config.setColSpanConfigurable(isColSpanConfigurable());
        config.setModuleNicknameConfigurable(isModuleNicknameConfigurable());
        config.setWidgetHeightConfigurable(isWidgetHeightConfigurable());
        config.setModuleTitleConfigurable(isModuleTitleConfigurable());

        return config;
    }

    /**
     * Gets title, height, column span, and auto hide settings from persistent storage
     * This method will be called from setModule method.
     */
    protected void defaultInitializePersistentProperties() {

        // process heading
        ComponentConfig config = getComponentConfigFromModule();

        // False because the height is handled below and only pushed when the module actually
        // stores one.
        applyConfiguration(config, false);

        getComponentController().setInitializedFromPersistence(true);

        // only update the height if it is set
        if (getModule().getHeightPct() != null)
        {
            // A module with no stored height leaves the portlet's current height in place.
            getComponentController().updatePortletHeightPct(getModule().getHeightPct());
        }
        // Notifies the controller once every persisted setting has been applied.
        getComponentController().componentSettingsUpdated();
    }

    /**
     * Override this to add extra validation. Eg validate custom form input
     */
    protected abstract boolean validateCustomConfiguration();

    /**
     * Same as #validateCustomConfiguration but without visual notification of validity state
     * Needed for enabling/disabling save-button when values change.
     */
    protected abstract boolean validateCustomConfigurationWithoutNotify();

    /**
     * Override this to save the values in forms created in createCustomConfigurationPanels
     */
    protected abstract void saveCustomConfiguration();

    public void setButtonEnableHandler(ButtonEnableHandler buttonEnableHandler) {
        this.buttonEnableHandler = buttonEnableHandler;
    }

    public boolean validateInputForms() {
        boolean valid = this.formInput.validateWithoutNotify();
        // The non-short-circuit & makes both validators run even when the default form is already
        // invalid.
        valid = validateCustomConfigurationWithoutNotify() & valid;
        return valid;
    }

    /**
     * An handler for enabling/disabling buttons
     */
    public void onValidate(boolean valid) {
        if (this.buttonEnableHandler != null) {
            // Ignores the argument and recomputes validity from all forms without visual
            // notification, then enables or disables the dialog's second button to match.
            this.buttonEnableHandler.onEnableButtonTwo(validateInputForms());
        }
    }

    public String processTitle(String title) {

        // Resolves the stored title through StringUtils.getI18nName with the component messages
        // before it is shown.
        return StringUtils.getI18nName(title, MESSAGES);
    }

    public void setWidgetHeightConfigurable(boolean widgetHeightConfigurable) {
        this.widgetHeightConfigurable = widgetHeightConfigurable;
    }

    public boolean isWidgetHeightConfigurable() {
        // Stays false for anyone who is not an application admin, whatever the flag says.
        return widgetHeightConfigurable && getDesktopController().isApplicationAdmin();
    }

    public void setColSpanConfigurable(boolean colSpanConfigurable) {
        this.colSpanConfigurable = colSpanConfigurable;
    }

    public boolean isColSpanConfigurable() {
        return colSpanConfigurable && getDesktopController().isApplicationAdmin();
    }

    public void setModuleTitleConfigurable(boolean moduleTitleConfigurable) {
        this.moduleTitleConfigurable = moduleTitleConfigurable;
    }

    public boolean isModuleTitleConfigurable() {
        // Not gated by admin rights, unlike height, column span, auto-hide and collapsible.
        return moduleTitleConfigurable;
    }
    
    public boolean isModuleNicknameConfigurable() {
        return moduleNicknameConfigurable;
    }

    public void setModuleNicknameConfigurable(boolean moduleNicknameConfigurable) {
        this.moduleNicknameConfigurable = moduleNicknameConfigurable;
    }
    
    public void setAutoHideTitleConfigurable(boolean autoHideTitleConfigurable) {
        this.autoHideTitleConfigurable = autoHideTitleConfigurable;
    }

    public boolean isAutoHideTitleConfigurable() {
        return autoHideTitleConfigurable && getDesktopController().isApplicationAdmin();
    }
    
    public boolean isCollapsibleConfigurable() {
        return collapsibleConfigurable && getDesktopController().isApplicationAdmin();
    }

    public void setCollapsibleConfigurable(boolean collapsibleConfigurable) {
        this.collapsibleConfigurable = collapsibleConfigurable;
    }

    public ConfigurableComponentWrapper getComponentWrapper(boolean adminPermission) {
        // Returns a new wrapper on each call, built with the given permission.
        return new ComponentConfigWrapperImpl(adminPermission);
    }

    /**
     * {@inheritDoc}
     */
    public void onComponentMoved(PortletMoved portletMoved) {
        // ignore by default. Override to handle portlet move.
    }

    public void onComponentClose() {
        // Forwards the close to the component controller; it is not guarded against a controller
        // that was never set.
        componentController.onComponentClose();
    }

}
