/*
 * Builds radio buttons that share one group name, binds each to a data value, and exposes the
 * whole set as a single HasValue of that data type. When a button is selected, that selection
 * becomes a value-change event on the group's own event bus. Listeners added through
 * addValueChangeHandler receive it there. Reading and setting the value map between buttons and
 * data through matching list indexes.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.SimpleEventBus;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.web.bindery.event.shared.HandlerRegistrations;

import java.util.ArrayList;
import java.util.List;

/** This utility is for creating a group of radio buttons from data. */
public class RadioButtonGroup<T> implements HasValue<T> {

    /**
     * buttons and datas are parallel lists: the button at index i carries the value at index i,
     * and only create adds to them, keeping them in step.
     */
    private final List<RadioButton> buttons = new ArrayList<>();
    private final List<T> datas = new ArrayList<>();
    private final String groupName;
    private final SimpleEventBus eventBus = new SimpleEventBus();

    public RadioButtonGroup(String groupName) {
        this.groupName = groupName;
    }

    public RadioButton create(String label, final T data) {
        RadioButton button = new RadioButton(groupName, label);
        button.addValueChangeHandler(new ValueChangeHandler<Boolean>() {
            @Override
            public void onValueChange(ValueChangeEvent<Boolean> event) {
                // Events reporting false are ignored, so the group fires once per selection,
                // carrying that button's data.
                if (event.getValue()) {
                    ValueChangeEvent.fire(RadioButtonGroup.this, data);
                }
            }
        });
        buttons.add(button);
        datas.add(data);
        return button;
    }

    @Override
    public void setValue(T value) {
        setValue(value, false);
    }

    @Override
    public void setValue(T value, boolean fireEvent) {
        if (buttons.size() == 0) {
            return;
        }
        int  i = datas.indexOf(value);
        // A value not in the list selects the first button instead; indexOf compares with equals.
        if (i == -1) {
            i = 0;
        }
        // When fireEvent is true, the button's resulting change event reaches the handler added in
        // create, which re-fires it as a group event.
        buttons.get(i).setValue(true, fireEvent);
    }

    @Override
    public T getValue() {
        for (int i=0; i<buttons.size(); i++) {
            if (buttons.get(i).getValue()) {
                return datas.get(i);
            }
        }
        // With no button checked, the first data value is reported, which matches the button
        // setValue falls back to; an empty group yields null.
        return datas.isEmpty() ? null : datas.get(0);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler) {
        // The handler goes on the group's own bus, which receives what fireEvent sends, including
        // the events the buttons fire on selection.
        HandlerRegistration[] handlers = new HandlerRegistration[1];
        handlers[0] = eventBus.addHandler(ValueChangeEvent.getType(), handler);

        final com.google.web.bindery.event.shared.HandlerRegistration compose = HandlerRegistrations.compose(handlers);
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                compose.removeHandler();
            }
        };
    }

    @Override
    public void fireEvent(GwtEvent<?> event) {
        eventBus.fireEvent(event);
    }

}
