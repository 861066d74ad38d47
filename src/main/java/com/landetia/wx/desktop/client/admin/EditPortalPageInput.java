/*
 * Builds the form for creating or editing a portal page: a required title, a column count from 1
 * to 8, three column options and a small live preview of the column layout. The column count, the
 * column definitions panel and the preview are linked: changing the count resets the definitions
 * panel, and any change there redraws the preview through refreshPortal. setValue loads an
 * existing definition and remembers it so its own title passes the uniqueness check, while
 * getValue builds a fresh PortalDefinition from the current inputs. Validation runs the inherited
 * checks first, then title uniqueness, then the column panel.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.AttachEvent;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.landetia.wx.common.client.formatters.NumberFormatter;
import com.landetia.wx.desktop.client.model.ColumnDefinitions;
import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.portal.client.WxPortal;
import com.landetia.wx.portal.client.portlet.WxPortlet;

import java.util.ArrayList;
import java.util.List;

/**
 * The input controls for creating or editing a Page (Portal).
 */
public class EditPortalPageInput extends DesktopFlowTableFormInput<PortalDefinition> {
    /** Maximum allowed number of columns in a page. */
    protected static final int MAX_NB_OF_COLUMNS = 8;

    /** Mimimum allowed number of columns in a page. */
    protected static final int MIN_NB_OF_COLUMNS = 1;

    /** Page title. */
    protected AdminStringInput titleInput;

    /**
     * Enabled only when the page has more than one column, and read back only in that case.
     */
    protected AdminBooleanInput resizeableColumnsInput;

    protected AdminBooleanInput leftColumnCollapsibleInput;

    protected AdminBooleanInput rightColumnCollapsibleInput;

    /** Number of columns. */
    protected AdminSingleChoiceInput<Integer> nbColumnsInput;

    /** Title input error. */
    protected InputErrorDisplay titleInputError;

    /**
     * Supplies the column definitions that drive both the preview and the saved value.
     */
    protected final ColumnDefinitionsPanel columnDefinitionsPanel;

    /**
     * May be null, in which case any title passes the uniqueness check.
     */
    protected final PageNameValidator pageNameValidator;

    /**
     * The definition last passed to setValue, or null for a new page; its title is exempt from the
     * uniqueness check so an unchanged title can be saved.
     */
    protected PortalDefinition editedPortalDefinition;

    /**
     * Holds the preview label and portal at negative x offsets; overflow is made visible so they
     * show outside this 10 by 10 panel.
     */
    protected final AbsolutePanel portalPanel = (AbsolutePanel) GWT.create(AbsolutePanel.class);

    protected final Label portalPreviewLabel = (Label) GWT.create(Label.class);

    /**
     * Preview portal, redrawn by refreshPortal whenever the column count or definitions change or
     * the preview is attached or detached.
     */
    protected final WxPortal portal;

    /**
     * Builds every input in table order, disables the column options for the initial single
     * column, wires the count and definitions handlers to the preview and runs a first validation
     * while editedPortalDefinition is still null.
     */
    public EditPortalPageInput(ColumnDefinitionsPanel columnDefinitionsPanel, PageNameValidator pageNameValidator) {
        this.columnDefinitionsPanel = columnDefinitionsPanel;
        this.pageNameValidator = pageNameValidator;

        // Injects and ensures the styles for admin dialogs is initialized
        // and ready to use.
        DesktopAdminResources.INSTANCE.css().ensureInjected();

        // Add the title field
        titleInput = createAdminStringInput();
        titleInputError = add(DesktopAdminResources.MESSAGES.pageTitle(), titleInput, true, null,
                DesktopAdminResources.MESSAGES.valueRequired());

        // Ensure the title debug ids for QA Testing.
        ((TextBoxBase) titleInput.getWidget()).ensureDebugId("EditPortalPageInput-titleInput");
        titleInputError.ensureDebugId("EditPortalPageInput-titleInputError");

        // Resizeable Columns
        resizeableColumnsInput = new AdminBooleanInput();
        add(DesktopAdminResources.MESSAGES.resizeableColumns(), resizeableColumnsInput, false, null, null);

        // Left Column Collapsible
        leftColumnCollapsibleInput = new AdminBooleanInput();
        add(DesktopAdminResources.MESSAGES.leftColumnCollapsible(), leftColumnCollapsibleInput, false, null, null);

        // Right Column Collapsible
        rightColumnCollapsibleInput = new AdminBooleanInput();
        add(DesktopAdminResources.MESSAGES.rightColumnCollapsible(), rightColumnCollapsibleInput, false, null, null);

        // Disable by default since a single column page is used.
        resizeableColumnsInput.setEnabled(false);
        leftColumnCollapsibleInput.setEnabled(false);
        rightColumnCollapsibleInput.setEnabled(false);

        // Number of Columns
        NumberFormatter singleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnFormatSingle());
        NumberFormatter multipleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnFormatMultiple());
        nbColumnsInput = createAdminSingleChoiceIntegerInput(singleFmt, multipleFmt, MIN_NB_OF_COLUMNS,
                MAX_NB_OF_COLUMNS);
        nbColumnsInput.setValue(0);
        InputErrorDisplay nbError = add(DesktopAdminResources.MESSAGES.numColumns(), nbColumnsInput, true, null,
                DesktopAdminResources.MESSAGES.valueRequired());
        nbColumnsInput.setWidthPx(100);
        nbColumnsInput.setInputError(nbError);

        // Ensure the number of columns input debug id for QA Testing.
        ((ListBox) nbColumnsInput.getWidget()).ensureDebugId("EditPortalPageInput-nbColumnsInput");

        nbColumnsInput.addValueChangeHandler(getNbColumnsValueChangeHandler());

        // Starts the definitions panel at one column, matching the single-column preview portal
        // built below.
        columnDefinitionsPanel.initNbColumns(1);
        columnDefinitionsPanel.addContentModifiedHandler(new ContentModifiedHandler() {
            @Override
            public void onContentModified() {
                // Any edit in the definitions panel redraws the preview with the new widths.
                refreshPortal(columnDefinitionsPanel.getColumnDefinitions());
            }
        });

        portalPanel.setPixelSize(10, 10);
        portalPanel.getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);

        // Created with one column; refreshPortal later changes the count to match the definitions.
        portal = new WxPortal(MIN_NB_OF_COLUMNS);
        portal.getElement().getStyle().setBackgroundColor("#E87D1E");
        portal.getElement().getStyle().setProperty("borderRadius", "3px"); // use this to round corners of the whole
                                                                           // thing
        portal.setPixelSize(140, 60);

        portal.setSpacing(3);
        portalPanel.setPixelSize(10, 10);

        portalPreviewLabel.setText(DesktopAdminResources.MESSAGES.preview());
        portalPanel.add(portalPreviewLabel, -150, 30);
        portalPanel.add(portal, -150, 50);
        // Puts the preview in row 1, column 4 of the inherited input table.
        inputTable.setWidget(1, 4, portalPanel);
        validate();

        portalPanel.addAttachHandler(new AttachEvent.Handler() {
            @Override
            public void onAttachOrDetach(AttachEvent event) {
                // Redraws on attach so the preview reflects definitions that may have changed
                // while detached.
                refreshPortal(columnDefinitionsPanel.getColumnDefinitions());
            }
        });

    }

    /**
     * Clears the preview, moves it down for larger column counts, resizes it to the column count
     * and adds one placeholder portlet per column.
     */
    private void refreshPortal(ColumnDefinitions columnDefinitions) {
        // Loops over a copy so removing portlets cannot disturb the list being iterated.
        List<WxPortlet> portlets = new ArrayList<>(portal.getPortletList());
        for (WxPortlet portlet : portlets) {
            portal.removePortlet(portlet, false);
        }

        // Moves the preview down 24 pixels per extra column; with 3 columns the offset is 48, so
        // the label sits at y 78 and the portal at y 98.
        int verticalPos = (columnDefinitions.getNbColumns() - 1) * 24;
        portalPanel.setWidgetPosition(portalPreviewLabel, -150, 30 + verticalPos);
        portalPanel.setWidgetPosition(portal, -150, 50 + verticalPos);

        portal.updateNumColumns(columnDefinitions.getNbColumns());

        for (int col = 0; col < columnDefinitions.getNbColumns(); ++col) {
            double colWidth = columnDefinitions.getColumn(col);

            // Compress widths above 1 so the preview columns stay proportionate.
            if (colWidth > 1) {
                // For example a width of 14 becomes 1 + 14 / 14 = 2, while a width of 0.5 is left
                // unchanged.
                colWidth = 1 + colWidth / 14;
            }

            portal.updateColumnWidth(col, colWidth);
            // Each placeholder portlet has no title bar and full height, so only the column shape
            // shows.
            WxPortlet portlet = new WxPortlet(null, 0, 0, 0);
            portlet.setTitleBarVisible(false);
            portlet.setHeight(1.0);
            portal.addPortlet(portlet, -1, col, false);
        }
        portal.updateLayout(0, false);
    }

    private ValueChangeHandler<Integer> getNbColumnsValueChangeHandler() {
        return new ValueChangeHandler<Integer>() {
            @Override
            public void onValueChange(ValueChangeEvent<Integer> event) {
                // Column options make sense only with several columns, so they are enabled only
                // above one.
                resizeableColumnsInput.setEnabled(event.getValue() > 1);
                leftColumnCollapsibleInput.setEnabled(event.getValue() > 1);
                rightColumnCollapsibleInput.setEnabled(event.getValue() > 1);
                // Resets the definitions panel to the new count before the preview reads it.
                columnDefinitionsPanel.initNbColumns(event.getValue());

                refreshPortal(columnDefinitionsPanel.getColumnDefinitions());
            }

        };
    }

    /**
     * Create an object based on the field values.
     */
    protected PortalDefinition updatePortalDefinitionFromInputs() {
        // Builds a new object each time, so with one column the three flags keep
        // PortalDefinition's defaults even if their checkboxes were ticked earlier.
        PortalDefinition portalDefinition = new PortalDefinition();
        portalDefinition.setTitle(titleInput.getValue());
        portalDefinition.setColumnDefinitions(columnDefinitionsPanel.getColumnDefinitions());
        if (portalDefinition.getNbColumns() > 1) {
            portalDefinition.setResizeableColumns(resizeableColumnsInput.getValue());
            portalDefinition.setLeftColumnCollapsible(leftColumnCollapsibleInput.getValue());
            portalDefinition.setRightColumnCollapsible(rightColumnCollapsibleInput.getValue());
        }
        return portalDefinition;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (result) {
            // Short-circuits: the column panel is validated only when the title is present and
            // unique.
            result = validatePageName() && columnDefinitionsPanel.validate();
        }
        return result;
    }

    @Override
    public boolean validateWithoutNotify() {
        boolean result = super.validateWithoutNotify();

        // Only check if the currently entered title is unique if the page is not being renamed.
        if (result) {
            // Unlike validate, this checks only the inherited rules and title uniqueness, not the
            // column definitions panel.
            result = validatePageName();
        }
        return result;
    }

    /**
     * Only check if the currently entered title is unique if the page is not being renamed.
     * 
     * @return the result of the validation
     */
    protected boolean validatePageName() {
        // Passes when the title equals the edited page's own title, when no validator is given, or
        // when the validator accepts it; otherwise the not-unique message is shown on the title.
        if ((editedPortalDefinition != null && editedPortalDefinition.getTitle().equals(titleInput.getValue()))
                || pageNameValidator == null || pageNameValidator.validate(titleInput.getValue())) {
            return true;
        }

        titleInputError.show(DesktopAdminResources.MESSAGES.pageTitleNotUnique());
        return false;
    }

    @Override
    public PortalDefinition getValue() {
        return updatePortalDefinitionFromInputs();
    }

    @Override
    public void setValue(PortalDefinition value) {
        // value must be non-null, as its getters are called directly; it is kept so its title
        // stays exempt from the uniqueness check.
        editedPortalDefinition = value;
        titleInput.setValue(value.getTitle());
        resizeableColumnsInput.setValue(value.isResizeableColumns());
        leftColumnCollapsibleInput.setValue(value.isLeftColumnCollapsible());
        rightColumnCollapsibleInput.setValue(value.isRightColumnCollapsible());
        // Enables the column options to match the loaded column count, as the count handler does.
        resizeableColumnsInput.setEnabled(value.getNbColumns() > 1);
        leftColumnCollapsibleInput.setEnabled(value.getNbColumns() > 1);
        rightColumnCollapsibleInput.setEnabled(value.getNbColumns() > 1);
        nbColumnsInput.setValue(value.getNbColumns());
        // Loads the saved widths after the count is set so the definitions panel ends up holding
        // the loaded definitions.
        columnDefinitionsPanel.initDefinition(value.getColumnDefinitions());
        validate();
    }

}
