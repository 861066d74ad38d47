/*
 * Edits one query parameter row picked in a query grid, using inputs for name, value path, unit,
 * display order and precision. setValue binds the inputs to a QueryRowData, and removeSelection
 * clears and disables them again. Each text or integer input writes its value back into the bound
 * row on blur, but only when its validator accepts it, and then asks the grid to redraw. Precision
 * is written back on every value change, with no redraw. setGrid must supply the grid before any
 * blur or order check runs, because both call into it.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.wx.forminput.client.IntegerValidator;
import com.landetia.wx.forminput.client.RegexpStringValidator;
import com.landetia.wx.forminput.client.TextInputBase;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.geo.query.client.dto.QueryParameter;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

public class QueryParametersInput extends FormInputPanel<QueryRowData>
{
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    protected static final AdminMapCss CSS = AdminMapResources.INSTANCE.css();

    /**
     * Allowed parameter name pattern.
     */
    public static final String LOCALIZABLE_NAME_REGEXP = "^([\\w\\/\\+\\% ²°-]{1,40})|(\\$\\{[\\w]{1,40}\\})$";

    /**
     * Allowed input though the user chooses to leave the field blank.
     */
    public static final String LOCALIZABLE_NAME_OR_EMPTY_REGEXP =
            "^([\\w\\/\\+\\% ²°-]{0,40})|(\\$\\{[\\w]{1,40}\\})$";

    /**
     * Allowed value path pattern.
     */
    public static final String JSON_PATH_OR_EMPTY_REGEXP = "^[\\w()\\-$@\\[\\]*,:?<>=/~ '.]+$";

    /**
     * MIN_ORDER and MAX_ORDER bound the order validator and are also put into its error text, so
     * changing them changes both.
     */
    protected static final int MIN_ORDER = 1;

    protected static final int MAX_ORDER = 100;

    /**
     * Default Layer Query precision value set.
     */
    public static final Integer DEFAULT_PRECISION =  2;

    /**
     * The name is the only input built at field initialisation, with the pattern that requires at
     * least one character.
     */
    AdminStringInput queryParameterName =
            new AdminStringInput(TextInputBase.Type.SINGLELINE, new RegexpStringValidator(LOCALIZABLE_NAME_REGEXP));

    AdminStringInput queryParameterValuePath;

    AdminStringInput queryParameterUnit;

    AdminIntegerInput queryParameterOrder;

    AdminSingleChoiceInput<Integer> queryParameterPrecision;

    /**
     * Supplied by setGrid; used for the order uniqueness check and for the redraw after each
     * accepted edit.
     */
    protected QueryGridPanel queryGridPanel;

    /**
     * The row being edited; null before the first setValue and again after removeSelection.
     */
    QueryRowData queryRowData;

    /**
     * Returned by add for the order input; the validator rewrites its text so it names whichever
     * check failed.
     */
    InputErrorDisplay orderErrorDisplay;

    /**
     * Constructs the input panel.
     */
    public QueryParametersInput()
    {
        super();

        add(MESSAGES.queryParameterName(), queryParameterName, false,
            SafeHtmlUtils.fromSafeConstant(MESSAGES.queryParameterNameHelp()),
            MESSAGES.invalidQueryParameterName(), false);
        queryParameterName.setDebugId("query-input-ParameterName");

        queryParameterValuePath =
                new AdminStringInput(TextInputBase.Type.SINGLELINE, new RegexpStringValidator(JSON_PATH_OR_EMPTY_REGEXP));
        add(MESSAGES.queryParameterValuePath(), queryParameterValuePath, false,
            SafeHtmlUtils.fromSafeConstant(MESSAGES.queryParameterValuePathHelp()),
            MESSAGES.invalidQueryParameterValuePath(), false);
        queryParameterValuePath.setDebugId("query-input-ParameterValuePath");

        queryParameterUnit =
                new AdminStringInput(TextInputBase.Type.SINGLELINE, new RegexpStringValidator(LOCALIZABLE_NAME_OR_EMPTY_REGEXP));
        add(MESSAGES.queryParameterUnit(), queryParameterUnit, false,
            SafeHtmlUtils.fromSafeConstant(MESSAGES.queryParameterUnitHelp()), MESSAGES.invalidQueryParameterUnit(),
            false);
        queryParameterUnit.setDebugId("query-input-ParameterUnit");

        // Order is checked in two steps, range first and then uniqueness, and the error display is
        // set to match the failing step.
        queryParameterOrder = new AdminIntegerInput(new IntegerValidator()
        {
            @Override
            public boolean isValid(int value)
            {
                // For example, 0 or 101 fails here with the range message, while 50 goes on to the
                // grid check.
                if (value > MAX_ORDER || value < MIN_ORDER)
                {
                    orderErrorDisplay.setText(MESSAGES.valueMustBeNumberBetween(Integer.toString(MIN_ORDER),
                                                                                Integer.toString(MAX_ORDER)));
                    return false;
                }
                else
                {
                    // Uniqueness is judged by the grid, which is passed the current row along with
                    // the candidate order.
                    boolean valid = queryGridPanel.validateOrder(value, queryRowData);
                    if (!valid)
                    {
                        orderErrorDisplay.setText(MESSAGES.nonUniqueNumber());                        
                    }
                    return valid;
                }
            }
        });
        // Assigned after the validator is created; this works because isValid only runs later,
        // when validate is called.
        orderErrorDisplay =
                add(MESSAGES.queryParameterOrder(), queryParameterOrder, false,
                    SafeHtmlUtils.fromSafeConstant(MESSAGES.queryParameterOrderHelp()),
                    MESSAGES.valueMustBeNumberBetween(Integer.toString(MIN_ORDER), Integer.toString(MAX_ORDER)), false);
        queryParameterOrder.setDebugId("query-input-ParameterOrder");

        queryParameterPrecision = new AdminSingleChoiceInput<Integer>(createPrecisionValues());

        add(MESSAGES.queryParameterPrecision(), queryParameterPrecision, false,
            SafeHtmlUtils.fromSafeConstant(MESSAGES.queryParameterPrecisionHelp()));
        queryParameterPrecision.setDebugId("query-input-ParameterPrecision");
        // Gives the precision input a value before any row is bound.
        queryParameterPrecision.setValue(DEFAULT_PRECISION);

        // A rejected value is not written back, so the row keeps its last accepted value while the
        // input still shows the rejected text.
        queryParameterName.addBlurHandler(new BlurHandler()
        {
            public void onBlur(BlurEvent event)
            {
                if (queryParameterName.validate())
                {
                    queryRowData.setName(queryParameterName.getValue());
                    queryGridPanel.redrawGrid();
                }
            }
        });

        queryParameterValuePath.addBlurHandler(new BlurHandler()
        {
            public void onBlur(BlurEvent event)
            {
                if (queryParameterValuePath.validate())
                {
                    queryRowData.setValuePath(queryParameterValuePath.getValue());
                    queryGridPanel.redrawGrid();
                }
            }
        });

        queryParameterUnit.addBlurHandler(new BlurHandler()
        {
            public void onBlur(BlurEvent event)
            {
                if (queryParameterUnit.validate())
                {
                    queryRowData.setUnit(queryParameterUnit.getValue());
                    queryGridPanel.redrawGrid();
                }
            }
        });

        queryParameterOrder.addBlurHandler(new BlurHandler()
        {
            public void onBlur(BlurEvent event)
            {
                if (queryParameterOrder.validate())
                {
                    queryRowData.setOrder(queryParameterOrder.getValue());
                    queryGridPanel.redrawGrid();
                }
            }
        });

        // Precision has no column in QueryRowData, so the grid is not redrawn here.
        queryParameterPrecision.addValueChangeHandler(new ValueChangeHandler<Integer>()
        {
            @Override
            public void onValueChange(ValueChangeEvent event)
            {
                queryRowData.setPrecision(queryParameterPrecision.getValue());
            }
        });

        // The inputs stay disabled until setValue binds a row, because the handlers above write
        // into queryRowData.
        queryParameterName.setEnabled(false);
        queryParameterValuePath.setEnabled(false);
        queryParameterUnit.setEnabled(false);
        queryParameterOrder.setEnabled(false);
        queryParameterPrecision.setEnabled(false);

    }

    // Generate select elements for Layer Query data precision.
    private List<SelectElement<Integer>> createPrecisionValues()
    {
        // Choices run from -1, labelled with the all message, then 0 through 5; the default of 2
        // is among them.
        List<SelectElement<Integer>> values = new ArrayList<SelectElement<Integer>>();
        values.add(new SelectElement<Integer>(MESSAGES.all(), -1));
        values.add(new SelectElement<Integer>("0", 0));
        values.add(new SelectElement<Integer>("1", 1));
        values.add(new SelectElement<Integer>("2", 2));
        values.add(new SelectElement<Integer>("3", 3));
        values.add(new SelectElement<Integer>("4", 4));
        values.add(new SelectElement<Integer>("5", 5));
        return values;
    }

    @Override
    public QueryRowData getValue()
    {
        // Returns the bound row itself, so the edits accepted on blur are already applied to it.
        return queryRowData;
    }

    @Override
    public void setValue(QueryRowData value)
    {
        // The row is stored before the inputs are filled, so the handlers and the order check see
        // the new row.
        queryRowData = value;

        queryParameterName.setEnabled(true);
        queryParameterValuePath.setEnabled(true);
        queryParameterUnit.setEnabled(true);
        queryParameterOrder.setEnabled(true);
        queryParameterPrecision.setEnabled(true);

        queryParameterName.setValue(queryRowData.getSubject().getName());
        queryParameterValuePath.setValue(queryRowData.getSubject().getValuePath());
        queryParameterUnit.setValue(queryRowData.getSubject().getUnit());
        queryParameterOrder.setValue(queryRowData.getSubject().getOrder());
        // A missing precision is replaced by the default in both the input and the row, so the
        // parameter holds 2 afterwards.
        if (value.getSubject().getPrecision() == null)
        {
            queryParameterPrecision.setValue(DEFAULT_PRECISION);
            value.setPrecision(DEFAULT_PRECISION);
        }
        else
        {
            queryParameterPrecision.setValue(queryRowData.getSubject().getPrecision());
        }

        // A row with no name yet, such as a newly added one, gets focus on the name input.
        if (value.getSubject().getName() == null || value.getSubject().getName().isEmpty())
        {
            queryParameterName.setFocus(true);
        }
    }

    /** Remove selection. */
    public void removeSelection()
    {
        // Order and precision are set to null rather than a blank, to match their Integer values.
        queryParameterName.setValue("");
        queryParameterValuePath.setValue("");
        queryParameterUnit.setValue("");
        queryParameterOrder.setValue(null);
        queryParameterPrecision.setValue(null);
        queryRowData = null;

        queryParameterName.setEnabled(false);
        queryParameterValuePath.setEnabled(false);
        queryParameterUnit.setEnabled(false);
        queryParameterOrder.setEnabled(false);
        queryParameterPrecision.setEnabled(false);
    }

    /**
     * Must be called before a row is bound and edited, since the handlers and the order validator
     * use the grid.
     */
    public void setGrid(QueryGridPanel grid)
    {
        this.queryGridPanel = grid;
    }
}
