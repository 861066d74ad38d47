/*
 * Drop-down form input whose list box items stand for values of type T. Texts go into the ListBox
 * and values into a list in the same order, so the selected index picks the value. The Type
 * decides whether an empty or unmatched selection falls back to the first choice.
 */
package com.landetia.wx.forminput.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gwt.user.client.ui.ListBox;
import com.landetia.wx.webcomp.common.SelectElement;

/**
 * A drop-down list choosing one of its values.
 */
public class SingleChoiceInput<T> extends FormInputBase<T, ListBox> {

    public enum Type {
        /** The first choice is selected when nothing else is. */
        SELECT_FIRST,
        /** Nothing is selected until the user chooses. */
        SELECT_NONE
    }

    /**
     * Kept aligned with the list box items: item i shows the text of values.get(i).
     */
    private final Type type;
    private final List<T> values = new ArrayList<>();

    public SingleChoiceInput() {
        this(Type.SELECT_NONE);
    }

    public SingleChoiceInput(Type type) {
        super(new ListBox());
        this.type = type;
        // Changing the selection in the list box runs onModified.
        getWidget().addChangeHandler(event -> onModified());
    }

    public SingleChoiceInput(List<SelectElement<T>> choices, Type type) {
        this(type);
        for (SelectElement<T> choice : choices) {
            addChoice(choice);
        }
    }

    public void addChoice(SelectElement<T> choice) {
        addChoice(choice.getText(), choice.getData());
    }

    public void addChoice(String text, T value) {
        values.add(value);
        getWidget().addItem(text);
        // The selection is only set when the first choice is added: SELECT_FIRST selects it, and
        // SELECT_NONE sets index -1 so the box does not show it as chosen; later additions leave
        // the selection alone.
        if (type == Type.SELECT_FIRST && values.size() == 1) {
            getWidget().setSelectedIndex(0);
        } else if (type != Type.SELECT_FIRST && values.size() == 1) {
            getWidget().setSelectedIndex(-1);
        }
    }

    public void clearChoices() {
        // Both lists are cleared together so that indexes stay aligned.
        values.clear();
        getWidget().clear();
    }

    public void setSelectedIndex(int index) {
        getWidget().setSelectedIndex(index);
    }

    @Override
    public T getValue() {
        int index = getWidget().getSelectedIndex();
        // Index -1 (nothing selected) gives null.
        return index < 0 ? null : values.get(index);
    }

    @Override
    public void setValue(T value, boolean fireEvents) {
        // The first choice equal to value is selected, so of duplicate values only the first can
        // be chosen.
        int index = -1;
        for (int i = 0; i < values.size(); i++) {
            if (Objects.equals(values.get(i), value)) {
                index = i;
                break;
            }
        }
        // For choices [A, B] and value C: SELECT_FIRST selects A, while SELECT_NONE keeps -1 and
        // clears the selection.
        if (index < 0 && type == Type.SELECT_FIRST && !values.isEmpty()) {
            index = 0;
        }
        getWidget().setSelectedIndex(index);
        if (fireEvents) {
            onModified();
        }
    }

    @Override
    protected void setWidgetEnabled(boolean enabled) {
        getWidget().setEnabled(enabled);
    }

    @Override
    protected void setDefault() {
        // The default is the first choice for SELECT_FIRST when there is one; otherwise nothing is
        // selected.
        getWidget().setSelectedIndex(type == Type.SELECT_FIRST && !values.isEmpty() ? 0 : -1);
    }
}
