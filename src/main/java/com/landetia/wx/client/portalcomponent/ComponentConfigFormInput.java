/*
 * Builds an admin form that edits a ComponentConfig, creating an input row only for each field
 * whose configurable flag is on. init creates and adds the rows, loads the config into them
 * through setValue and then validates. getValue builds a fresh ComponentConfig, taking each
 * editable field from its input and each other field from the config kept by init. setValue and
 * getValue both rely on init having run first, with matching flags.
 */
package com.landetia.wx.client.portalcomponent;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.landetia.wx.client.WxClientResources;
import com.landetia.wx.common.client.formatters.NumberFormatter;
import com.landetia.wx.desktop.client.admin.ComponentSizeInput;
import com.landetia.wx.desktop.client.admin.ComponentSizeInputChangeHandler;
import com.landetia.wx.desktop.client.admin.DesktopAdminResources;
import com.landetia.wx.desktop.client.admin.DesktopFlowTableFormInput;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.FormInputCss;
import com.landetia.wx.forminput.client.admin.FormInputResources;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

public class ComponentConfigFormInput extends DesktopFlowTableFormInput<ComponentConfig> {

    protected final static ComponentMessages MESSAGES = WxClientResources.COMPONENT_MESSAGES;
    protected static final FormInputResources RES = FormInputResources.INSTANCE;
    protected static final FormInputCss CSS = RES.css();

    /**
     * Each input stays null unless init saw its flag on; setValue and getValue only touch an input
     * behind the same flag check.
     */
    protected AdminStringInput titleInput;
    protected AdminStringInput nicknameInput;
    protected ComponentSizeInput componentSizeInput;
    protected AdminSingleChoiceInput<Integer> columnSpanInput;
    protected AdminBooleanInput autoHide;
    protected AdminBooleanInput collapsible;
    /**
     * Kept by init; getValue uses its flags to choose sources and its values as fallbacks for
     * fields that have no input.
     */
    protected ComponentConfig config;

    /**
     * Rows are added in the order of the blocks below: title, nickname, auto-hide, height, column
     * span, collapsible. nbColumns is the upper bound offered for the column span.
     */
    public void init(ComponentConfig config, int nbColumns) {
        this.config = config;
        DesktopAdminResources.INSTANCE.css().ensureInjected();

        if (config.isModuleTitleConfigurable()) {
            titleInput = createAdminStringInput();
            // Title, nickname, height and column span are added with true and a value-required
            // message, while the two boolean inputs are added with false and no messages.
            InputErrorDisplay titleInputError = add(MESSAGES.title(), titleInput, true, null,
                    DesktopAdminResources.MESSAGES.valueRequired());
            titleInput.setInputError(titleInputError);
            ((TextBoxBase) titleInput.getWidget()).ensureDebugId("ComponentInput-titleInput");
            titleInputError.ensureDebugId("ComponentInput-titleInputError");
        }

        if (config.isModuleNicknameConfigurable()) {
            nicknameInput = createAdminStringInput();
            InputErrorDisplay nicknameInputError = add(MESSAGES.nickname(), nicknameInput, true, null,
                    DesktopAdminResources.MESSAGES.valueRequired());
            nicknameInput.setInputError(nicknameInputError);
            ((TextBoxBase) nicknameInput.getWidget()).ensureDebugId("ComponentInput-nicknameInput");
            nicknameInputError.ensureDebugId("ComponentInput-nicknameInputError");
        }

        if (config.isAutoHideTitleConfigurable()) {
            autoHide = new AdminBooleanInput();
            add(MESSAGES.autoHideTitleBar(), autoHide, false, null, null);
        }

        if (config.isWidgetHeightConfigurable()) {
            componentSizeInput = new ComponentSizeInput(true);
            // The row count is read before add, so heightRow is the index of the row about to be
            // appended, which the styling below then targets.
            int heightRow = inputTable.getRowCount();
            InputErrorDisplay inputError = add(DesktopAdminResources.MESSAGES.componentHeight(),
                    componentSizeInput,
                    true, null, DesktopAdminResources.MESSAGES.valueRequired(), true);
            componentSizeInput.setInputError(inputError);

            // This 1.0 is replaced when setValue(config) runs at the end of init, so a config
            // height of 0.0 shows as 0.0.
            componentSizeInput.setValue(1.0);
            componentSizeInput.setComponentSizeInputChangeHandler(new ComponentSizeInputChangeHandler() {
                @Override
                public void onValueChange(ValueChangeEvent event) {
                    // Each height change re-runs validation, so the error display updates while
                    // the user edits.
                    validate();
                }
            });

            // Aligns column 0 of the height row to the top with 2px padding, presumably its label.
            inputTable.getCellFormatter().getElement(heightRow, 0).getStyle().setVerticalAlign(Style.VerticalAlign.TOP);
            inputTable.getCellFormatter().getElement(heightRow, 0).getStyle().setPaddingTop(2, Style.Unit.PX);

        }

        if (config.isColSpanConfigurable()) {
            NumberFormatter singleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnSpanFormatSingle());
            NumberFormatter multipleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnSpanFormatMultiple());

            // The two formatters and the bounds 1 and nbColumns are passed to the choice input;
            // nbColumns 3 passes bounds 1 and 3.
            columnSpanInput = createAdminSingleChoiceIntegerInput(singleFmt, multipleFmt, 1, nbColumns);
            InputErrorDisplay inputError = add(DesktopAdminResources.MESSAGES.componentColumnSpan(),
                    columnSpanInput, true, null,
                    DesktopAdminResources.MESSAGES.valueRequired());
            columnSpanInput.setWidthPx(100);
            // Like the height default, this 1 is overwritten by setValue(config) below.
            columnSpanInput.setValue(1);
            columnSpanInput.setInputError(inputError);
            ((ListBox) columnSpanInput.getWidget()).ensureDebugId("ComponentInput-columnSpanInput");
        }

        if (config.isCollapsibleConfigurable()) {
            collapsible = new AdminBooleanInput();
            add(MESSAGES.collapsible(), collapsible, false, null, null);
        }
        // Values are loaded only after every input exists, and validation runs last so the errors
        // reflect the loaded config.
        setValue(config);
        validate();
    }

    @Override
    public ComponentConfig getValue() {
        // Only the six value fields are copied into the result; its configurable flags keep
        // ComponentConfig's defaults.
        ComponentConfig portalComponent = new ComponentConfig();
        portalComponent.setTitle(config.isModuleTitleConfigurable() ? titleInput.getValue() : config.getTitle());
        portalComponent.setNickname(config.isModuleNicknameConfigurable() ? nicknameInput.getValue() : config.getNickname());
        // Unboxes the column span input's value into int.
        portalComponent.setColumnSpan(config.isColSpanConfigurable() ? columnSpanInput.getValue() : config.getColumnSpan());
        portalComponent.setHeight(config.isWidgetHeightConfigurable() ? componentSizeInput.getValue() : config.getHeight());
        portalComponent.setAutoHideTitle(config.isAutoHideTitleConfigurable() ? autoHide.getValue() : config.isAutoHideTitle());
        portalComponent.setCollapsible(config.isCollapsibleConfigurable() ? collapsible.getValue() : config.isCollapsible());
        return portalComponent;
    }

    @Override
    public void setValue(ComponentConfig value) {
        // Checks the flags of the given value, not the stored config, so a value enabling a field
        // that init left disabled would hit a null input.
        if (value.isModuleTitleConfigurable()) {
            titleInput.setValue(value.getTitle());
        }
        if (value.isModuleNicknameConfigurable()) {
            nicknameInput.setValue(value.getNickname());
        }
        if (value.isWidgetHeightConfigurable()) {
            componentSizeInput.setValue(value.getHeight());
        }
        if (value.isColSpanConfigurable()) {
            columnSpanInput.setValue(value.getColumnSpan());
        }
        if (value.isAutoHideTitleConfigurable()) {
            autoHide.setValue(value.isAutoHideTitle());
        }
         // Collapsible is loaded last, mirroring its position as the final row built in init.
         if (value.isCollapsibleConfigurable()) {
            collapsible.setValue(value.isCollapsible());
        }
    }

}
