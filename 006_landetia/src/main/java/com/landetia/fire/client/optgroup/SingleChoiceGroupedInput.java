package com.landetia.fire.client.optgroup;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.forminput.client.EnsureDebugId;
import com.landetia.wx.forminput.client.FormInputBase;
import com.landetia.wx.forminput.client.ValidationException;
import com.landetia.wx.webcomp.common.SelectElement;

/**
 * This class creates a grouped list box that supports choosing one of the available items.
 *
 * With {@link Type#FORCE_SELECTION}, a {@link ValidationException} will be thrown by {@link #getValue()}
 * if no value is selected. This has the effect of making the choice mandatory.
 * Use {@link #SingleChoiceGroupedInput(GroupedSelectValues, boolean)} or
 * {@link #SingleChoiceGroupedInput(GroupedSelectValues, Type)} to choose the behavior.
 *
 * Constructor lets you provide a grouped model of items so that the group names are displayed when drop-down list box opens.
 * You have to define the optgroups which exist and assign items in the list under each optgroup. See how to build model
 * in the {@link GroupedSelectValues} doc.
 *
 * @see Type
 * @see #SingleChoiceGroupedInput(GroupedSelectValues, boolean)
 * @see #SingleChoiceGroupedInput(GroupedSelectValues, Type)
 *
 * @param <U> Type of values that your selectable set contains.
 */
public class SingleChoiceGroupedInput<U> extends FormInputBase<U, OptGroupListBox> implements EnsureDebugId {
    /**
     * The type of selection made with this widget.
     */
    public enum Type {
        /**
         * Null value is possible; {@link #getValue()} may return null when nothing is selected.
         */
        ALLOW_NULL,

        /**
         * A value must be selected. {@link #getValue()} fails when no value is selected.
         */
        FORCE_SELECTION,

        /**
         * Automatically select the first value in the list.
         */
        SELECT_FIRST
    }

    /**
     * The widget which displays the data to the user, and allows choosing from it.
     */
    protected final OptGroupListBox dropBox = GWT.create(WxSingleSelectGroupedListBox.class);

    /**
     * The model data which this widget is displaying.
     */
    protected GroupedSelectValues<U> model;

    /**
     * The type of selection we support.
     */
    protected final Type type;

    /**
     * Convenience constructor which chooses the type from a flag.
     *
     * @param model     The model, which is a set of items which the user is allowed to choose.
     *
     * @param allowNull
     *            Can this widget output a null, or do we force the user to select a valid value?
     *
     * @see #SingleChoiceGroupedInput(GroupedSelectValues, Type)
     */
    public SingleChoiceGroupedInput(GroupedSelectValues<U> model, boolean allowNull) {
        this(model, allowNull ? Type.ALLOW_NULL : Type.FORCE_SELECTION);
    }

    /**
     * Prepare the widget, with an explicit method to control
     * the type of selection allowed.
     *
     * @param model
     *            The options which this widget will display to the user.
     *
     * @param type
     *            How should the widget handle the case where the user has not
     *            chosen a value?
     *
     * @see SingleChoiceGroupedInput
     */
    public SingleChoiceGroupedInput(
            GroupedSelectValues<U> model,
            Type type) {
        this.type = type;
        // The list box is a field initializer, so it already exists when setModel fills it here.
        setModel(model);

        // style it

        dropBox.addStyleName(css.textField());

        // redirect its events

        dropBox.addChangeHandler(makeChangeHandler());

        // and install it

        setWidget(dropBox);
    }

    /**
     * Change the model inside this option.
     *
     * @param model     The grouped model.
     */
    public void setModel(GroupedSelectValues<U> model) {
        this.model = model;
        dropBox.clear();
        // Only display texts go to the list box, and getValue maps the selected index back through
        // model.get. Items must therefore be added in the model's own group and item order.
        for (String group : model.getGroups()) {
            dropBox.addGroup(group);
            for (SelectElement<U> value : model.getItems(group)) {
                //FIXME decide if we care what data belongs to the item, or is display text enough?
                dropBox.addGroupItem(value.getText());
            }
        }
    }

    public void setVisibleItemCount(int visibleItemCount) {
        dropBox.setVisibleItemCount(visibleItemCount);
    }

    public int getVisibleItemCount() {
        return dropBox.getVisibleItemCount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setWidgetEnabled(boolean toEnabled) {
        dropBox.setEnabled(toEnabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDefault() {
        // Selects the first entry, so a following getValue returns the first item's data when the
        // model is not empty.
        dropBox.setSelectedIndex(0);
    }

    /**
     * @inheritDoc
     */
    @Override
    public U getValue() {
        U value = null;
        if (model != null && !model.isEmpty()) { //only if model is set and not empty
            value = model.get(dropBox.getSelectedIndex());
        }
        // SELECT_FIRST is not handled here and behaves like ALLOW_NULL; only FORCE_SELECTION
        // throws. A selected index outside the items, or an item with null data, also counts as no
        // value.
        if (type == Type.FORCE_SELECTION && value == null) {
            throw new ValidationException("Value has not been set");
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setValue(U value, boolean fireEvents) {
        // Selecting the first item beforehand means a value not in the model (index -1) leaves the
        // first item selected rather than the previous choice.
        dropBox.setSelectedIndex(0);  //select first
        int index = model.indexOf(value); //try to select correct

        if (index > 0) { //first is default
            dropBox.setSelectedIndex(index);
        }

        // Listeners are notified only when asked, so programmatic changes can stay silent.
        if (fireEvents) {
            onModified();
        }
    }

    @Override
    public OptGroupListBox getWidget() {
        return dropBox;
    }

    @Override
    public void ensureDebugId(String baseId) {
        dropBox.ensureDebugId(baseId);
    }
}
