/*
 * Base of the inputs whose value is typed as text, in a TextBox or a TextArea. Subclasses turn
 * text into values with parse and back with format. Reading the value, validation and the modified
 * check all go through parse, so one ValidationException from parse makes the input invalid and
 * gives a null value in FormInputBase.
 */
package com.landetia.wx.forminput.client;

import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TextBoxBase;

/**
 * An input of a value typed as text, in a one-line box or a multi-line area.
 */
public abstract class TextInputBase<T> extends FormInputBase<T, TextBoxBase> {

    public enum Type {
        SINGLELINE, MULTILINE
    }

    protected TextInputBase(Type type) {
        super(type == Type.MULTILINE ? new TextArea() : new TextBox());
        // Both key up and change run onModified: key up marks and validates on each keystroke, and
        // change catches edits made without keys, such as pasting with the mouse.
        getWidget().addKeyUpHandler(event -> onModified());
        getWidget().addChangeHandler(event -> onModified());
    }

    /** The text as a value; throws ValidationException for text that is no valid value. */
    protected abstract T parse(String text);

    protected abstract String format(T value);

    public String getText() {
        return getWidget().getText();
    }

    @Override
    public T getValue() {
        // Throws ValidationException when the text is invalid; FormInputBase catches this and
        // reads the value as null.
        return parse(getText());
    }

    /** The value, or defaultValue when the text is empty. */
    public T getValue(T defaultValue) {
        // Whitespace-only text gives defaultValue without calling parse, so "  " returns the
        // default even for inputs whose parse would reject it.
        return getText().trim().isEmpty() ? defaultValue : getValue();
    }

    @Override
    public void setValue(T value, boolean fireEvents) {
        // A null value shows as empty text, and format is only called for non-null values.
        getWidget().setText(value == null ? "" : format(value));
        if (fireEvents) {
            onModified();
        }
    }

    @Override
    protected boolean isInputValid() {
        try {
            // The text is valid exactly when parse does not throw; the parsed value is not used
            // here.
            parse(getText());
            return true;
        } catch (ValidationException e) {
            return false;
        }
    }

    @Override
    protected void setWidgetEnabled(boolean enabled) {
        getWidget().setEnabled(enabled);
    }

    @Override
    protected void setDefault() {
        getWidget().setText("");
    }

    public void setWidthPx(int width) {
        getWidget().setWidth(width + "px");
    }

    public void setPlaceHolderText(String text) {
        // The HTML placeholder attribute shows text in the empty box.
        getWidget().getElement().setAttribute("placeholder", text);
    }

    public HandlerRegistration addBlurHandler(BlurHandler handler) {
        return getWidget().addBlurHandler(handler);
    }

    public HandlerRegistration addKeyUpHandler(KeyUpHandler handler) {
        return getWidget().addKeyUpHandler(handler);
    }

    public void setFocus(boolean focused) {
        getWidget().setFocus(focused);
    }

    public boolean isEnabled() {
        return getWidget().isEnabled();
    }

    public void setDebugId(String debugId) {
        ensureDebugId(debugId);
    }
}
