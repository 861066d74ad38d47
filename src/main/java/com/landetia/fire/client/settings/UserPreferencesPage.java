/*
 * Builds the scrollable preferences page with sections for the account, animation, language and
 * units, and a save button at the end. Animation and unit values are read from, and written to,
 * stores taken from the preference repository. The locale comes from the session and is sent to
 * the UI configuration service. Saving validates the animation form, writes the edited values to
 * their stores and persists the repository. It then either changes the locale and reloads, reloads
 * because the units changed, or runs the caller's afterSave callback.
 */
package com.landetia.fire.client.settings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.ClientStringUtils;
import com.landetia.fire.client.FirePreferences;
import com.landetia.fire.client.map.animation.AnimationPreferences;
import com.landetia.fire.client.settings.setpassword.PasswordChangeDialog;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.rpc.ClientUiConfigurationServiceImpl;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.wx.forminput.client.FormInput;
import com.landetia.wx.forminput.client.IntegerInput;
import com.landetia.wx.forminput.client.IntegerValidator;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;
import com.landetia.wx.webcomp.widgets.RadioButtonGroup;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class UserPreferencesPage extends Composite
{
    private static final AdminUserMessages ADMIN_MESSAGES = GWT.create(AdminUserMessages.class);
    private static final UserPreferencesPageResources RES = GWT.create(UserPreferencesPageResources.class);
    private static final UserPreferencesPageResources.Css CSS = RES.css();
    private static final UserPreferencesStrings STRINGS = GWT.create(UserPreferencesStrings.class);

    /**
     * Locale codes shown, in this order, as radio rows in the language section.
     */
    private final List<String> supportedLocales;
    private final UserPreferenceRepository prefRepo;
    private final Callable<Void> afterSave;
    /**
     * References into the repository's model, taken once in the constructor and written by the
     * save handler.
     */
    private final HasValue<Integer> animationPauseStore;
    private final HasValue<Integer> animationSpeedStore;
    private final HasValue<String> unitsStore;

    /**
     * Set while the animation section is built in the constructor, and read later by the save
     * handler.
     */
    private IntegerInput integerInputPause;
    private IntegerInput integerInputSpeed;
    private PreferencesTableFormInput animationForm;
    private final ClientUiConfigurationServiceImpl clientUiConfigurationService = new ClientUiConfigurationServiceImpl();
    /**
     * Each group holds one radio button per option and reports the value of the checked one.
     */
    private final RadioButtonGroup<String> localeGroup = new RadioButtonGroup<>("locales");
    private final RadioButtonGroup<String> unitsGroup = new RadioButtonGroup<>("units");
    /**
     * Shared loading flag, set to true when this page is attached while the preferences tab is
     * active.
     */
    private final HasValue<Boolean> loadingState = FireState.getInstance().getLoadStore();

    public UserPreferencesPage(List<String> supportedLocales, UserPreferenceRepository prefRepo, Callable<Void> afterSave)
    {
        this.supportedLocales = supportedLocales;
        this.prefRepo = prefRepo;
        this.afterSave = afterSave;

        // The stylesheet is injected before any widget uses its class names.
        CSS.ensureInjected();

        // The stores are fetched before the sections are built, because the animation and unit
        // forms read their initial values from them.
        animationPauseStore = prefRepo.getStore(AnimationPreferences.ANIMATION_PAUSE_KEY);
        animationSpeedStore = prefRepo.getStore(AnimationPreferences.ANIMATION_SPEED_KEY);
        unitsStore = prefRepo.getStore(FirePreferences.UNITS_KEY);

        FlowPanel content = new FlowPanel();
        content.setStyleName(CSS.content());
        content.add(new HeaderContentPanel(STRINGS.userSettings(), createUserSettingsForm()));
        content.add(new HeaderContentPanel(STRINGS.animation(), createAnimationForm()));
        content.add(new HeaderContentPanel(STRINGS.language(), createLocaleForm()));
        content.add(new HeaderContentPanel(STRINGS.units(), createUnitsForm()));
        content.add(createSaveButton());

        initWidget(new ScrollPanel(content));
    }

    //
    // User settings
    //

    private Widget createUserSettingsForm()
    {
        FlowPanel flow = new FlowPanel();

        // The username is read from the session once, when the page is built.
        String username = GlobalClientSessionState.getSessionUserData().getUsername();
        Label usernameLabel = new Label(STRINGS.username() + ": " + username);
        usernameLabel.addStyleName(CSS.usernameLabel());
        flow.add(usernameLabel);

        Button button = new Button();
        button.ensureDebugId("change-password-button");
        button.setText(STRINGS.changePassword());
        button.addStyleName(CSS.changePasswordButton());

        button.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                // Load dialog
                GWT.runAsync(new RunAsyncCallback()
                {
                    @Override
                    public void onFailure(Throwable reason)
                    {
                        throw new RuntimeException(reason);
                    }

                    @Override
                    public void onSuccess()
                    {
                        // Reads the session username again at click time instead of reusing the
                        // label's text.
                        new PasswordChangeDialog(GlobalClientSessionState.getSessionUserData().getUsername()).show();
                    }
                });
            }
        });
        flow.add(button);

        return flow;
    }

    //
    // Locales
    //

    private Widget createLocaleForm()
    {
        PreferencesTableFormInput form = new PreferencesTableFormInput();

        for (String locale : supportedLocales)
        {
            // Each button gets an empty label, because the table's label column shows the locale
            // name; the button's value is the locale code.
            RadioButton button = localeGroup.create("", locale);
            button.ensureDebugId("user-preferences-locale-" + locale);
            // The display name is looked up in the string table by the locale code, then passed
            // through cleanupString.
            form.addWidgetRow(ClientStringUtils.cleanupString(STRINGS.get(locale)), button);
        }
        // The checked locale comes from the session, not from a stored preference.
        localeGroup.setValue(getCurrentLocale());

        return form.asWidget();
    }

    private Widget createUnitsForm()
    {
        PreferencesTableFormInput form = new PreferencesTableFormInput();

        // The values METRIC, IMPERIAL and AVIATION are what the save handler writes to the units
        // store.
        RadioButton metric = unitsGroup.create("", "METRIC");
        metric.ensureDebugId("user-preferences-unit-metric");
        form.addWidgetRow(STRINGS.unitsMetric(), metric);

        RadioButton imperial = unitsGroup.create("", "IMPERIAL");
        imperial.ensureDebugId("user-preferences-unit-imperial");
        form.addWidgetRow(STRINGS.unitsImperial(), imperial);

        RadioButton aviation = unitsGroup.create("", "AVIATION");
        aviation.ensureDebugId("user-preferences-unit-aviation");
        form.addWidgetRow(STRINGS.unitsAviation(), aviation);

        unitsGroup.setValue(unitsStore.getValue());

        return form.asWidget();
    }

    private String getCurrentLocale()
    {
        return GlobalClientSessionState.getSessionUserData().getLocale();
    }

    //
    // Animation
    //

    private Widget createAnimationForm()
    {
        // Kept in a field because the save handler validates this form.
        animationForm = new PreferencesTableFormInput();
        addPauseInput(animationForm);
        addSpeedInput(animationForm);

        return animationForm.asWidget();
    }

    private void addPauseInput(PreferencesTableFormInput form)
    {
        // Validity rests on the pause key's value type serializing the value; the validator itself
        // returns true whenever that call returns.
        integerInputPause = new IntegerInput(new IntegerValidator()
        {
            @Override
            public boolean isValid(int value)
            {
                // Validate against store types
                AnimationPreferences.ANIMATION_PAUSE_KEY.getValueType().serializeToObject(value);
                return true;
            }
        });
        integerInputPause.ensureDebugId("user-preferences-animation-pause-input");

        // Starts from the stored pause value.
        integerInputPause.setValue(animationPauseStore.getValue());

        SafeHtml helpText = SafeHtmlUtils.fromString(STRINGS.animationPauseHelpText(1));
        // The raw FormInput cast sends the integer input through the help-text overload, which
        // passes it to addInput and shows the seconds range text with a tooltip icon.
        form.add(STRINGS.animationPause(), (FormInput) integerInputPause, helpText, STRINGS.secondsInRange(), "animation-pause-tooltip");
    }

    private void addSpeedInput(PreferencesTableFormInput form)
    {
        // Uses the same validation approach as the pause input, but with the speed key's value
        // type.
        integerInputSpeed = new IntegerInput(new IntegerValidator()
        {
            @Override
            public boolean isValid(int value)
            {
                // Validate against store types
                AnimationPreferences.ANIMATION_SPEED_KEY.getValueType().serializeToObject(value);
                return true;
            }
        });
        integerInputSpeed.ensureDebugId("user-preferences-animation-speed-input");
        // Starts from the stored speed value.
        integerInputSpeed.setValue(animationSpeedStore.getValue());
        SafeHtml helpText = SafeHtmlUtils.fromString(STRINGS.animationDefaultSpeedHelpText());
        form.add(STRINGS.animationDefaultSpeed(), (FormInput) integerInputSpeed, helpText, STRINGS.fpsInRange(), "animation-speed-tooltip");
    }

    //
    // Save button
    //

    private Button createSaveButton()
    {
        final Button button = new Button();
        button.ensureDebugId("save-preferences-button");
        button.addStyleName(CSS.saveButton());
        button.setText(STRINGS.save());

        button.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                // First validate the animation inputs
                if (!animationForm.validate())
                {
                    return;
                }

                // Disabled while the save is in flight. Every path that does not reload the page
                // enables it again.
                button.setEnabled(false);

                // A one-element array lets the anonymous callbacks read a flag set here. It is
                // true only when the chosen units differ from the stored value.
                final boolean[] needsReload = new boolean[] { false };

                String selectedUnits = unitsGroup.getValue();
                if (!Objects.equals(unitsStore.getValue(), selectedUnits))
                {
                    needsReload[0] = true;
                    // The units store is written only when the choice changed, and that change
                    // forces a page reload after saving.
                    unitsStore.setValue(selectedUnits, true);
                }

                // Both animation values are written on every save, changed or not, before
                // persisting.
                animationPauseStore.setValue(integerInputPause.getValue(), true);
                animationSpeedStore.setValue(integerInputSpeed.getValue(), true);

                // Persists right away and branches on the result. On failure the button is enabled
                // again and the default failure handling runs.
                prefRepo.persist(new SimpleAsyncCallback<Void>()
                {
                    @Override
                    public void onFailure(Throwable caught)
                    {
                        button.setEnabled(true);
                        super.onFailure(caught);
                    }

                    @Override
                    public void onSuccess(Void result)
                    {
                        // The locale is compared with the session's locale only after the other
                        // preferences were saved.
                        String selectedLocale = localeGroup.getValue();

                        // Has user actually changed his locale?
                        if (!Objects.equals(selectedLocale, getCurrentLocale()))
                        {
                            // Changing locale will reload page
                            clientUiConfigurationService.setLocale(selectedLocale, new SimpleAsyncCallback<Void>()
                            {
                                @Override
                                public void onFailure(Throwable caught)
                                {
                                    button.setEnabled(true);
                                    super.onFailure(caught);
                                }

                                @Override
                                public void onSuccess(Void result)
                                {
                                    // Reloading applies the new locale. The units flag is not
                                    // checked in this branch because the reload happens either
                                    // way.
                                    Window.Location.reload();
                                }
                            });
                        }
                        else
                        {
                            // Re-enabled before choosing what comes next, so the button works
                            // again if afterSave leaves the page showing.
                            button.setEnabled(true);
                            if (needsReload[0])
                            {
                                // A units change reloads the page instead of calling afterSave.
                                Window.Location.reload();
                            }
                            else
                            {
                                try
                                {
                                    // Runs only when neither the locale nor the units changed, and
                                    // its checked exception is rethrown unchecked.
                                    afterSave.call();
                                }
                                catch (Exception e)
                                {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                });
            }
        });

        return button;
    }

    @Override
    protected void onLoad()
    {
        // Sets the shared loading flag only when the current tab value is preferences; attaching
        // the page under another tab leaves the flag untouched.
        if (FireState.getInstance().getTabStore().getValue().equals("preferences"))
        {
            loadingState.setValue(true, true);
        }
    }
}
