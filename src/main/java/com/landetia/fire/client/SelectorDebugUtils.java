/*
 * Exposes a global window.selectByName(name) function so that a single-choice input can be driven
 * by its display text from the browser's JavaScript console. Calling addJavascriptHooks again
 * replaces that function, so only the input registered last can be reached.
 */
package com.landetia.fire.client;

import com.google.gwt.dom.client.Element;
import com.landetia.wx.forminput.client.SingleChoiceInput;

public final class SelectorDebugUtils {
    
    private SelectorDebugUtils() {
        throw new AssertionError("Utility class");
    }
    
    public static <T> void addJavascriptHooks(SingleChoiceInput<T> input) {
        addJavascriptHooks(input, input.getWidget().getElement());
    }
    
    private static native <T> void addJavascriptHooks(SingleChoiceInput<T> input, Element widget) /*-{
        $wnd.selectByName = function(name) {
            @com.landetia.fire.client.SelectorDebugUtils::selectByName(Lcom/landetia/wx/forminput/client/SingleChoiceInput;Ljava/lang/String;)(input, name);
        };
    }-*/;
    
    /**
     * Every item whose text equals name is selected in turn, so with duplicates the last match
     * wins; onModified runs even when nothing matched.
     */
    private static <T> void selectByName(SingleChoiceInput<T> momentSelection, String name) {
        final int items = momentSelection.getWidget().getItemCount();
        for (int i = 0; i < items; i++) {
            if (momentSelection.getWidget().getItemText(i).equals(name)) {
                momentSelection.setSelectedIndex(i);
            }
        }
        momentSelection.onModified();
    }

    
}
