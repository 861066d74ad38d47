package com.landetia.fire.client;

import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.LibraryInjector;

/**
 * Inject GWT source for a JavaScript library but don't inject it a second
 * time.
 */
public final class DuplicateAvoidingScriptInjector {

    private DuplicateAvoidingScriptInjector() {
        throw new AssertionError("Utility class");
    }

    /**
     * Inject the given source if there is no existing JS property with the
     * given name.
     *
     * @param src - source to inject
     * @param propertyToTest - property to test for.
     */
    public static void inject(TextResource src, String propertyToTest) {
        // A property counts as present only if window.props holds a truthy value for it. The first
        // check also creates window.props with 'global' set, so later checks for "global" find it.
        if (missing(propertyToTest)) {
            ClientLog.info("Injecting: " + propertyToTest);
            LibraryInjector.inject(src);
            injected(propertyToTest);
        }
    }

    /**
     * Records the script under its name, for libraries that set no window.props entry themselves
     * (jQuery, select2, React): injected again, jQuery would replace the one select2 extends.
     */
    private static native void injected(String property) /*-{
        $wnd.props[property] = true;
    }-*/;

    /**
     * Is the given JavaScript property missing?
     *
     * @param property - property to test for.
     * @return true if it is missing, false otherwise.
     */
    private static native boolean missing(String property) /*-{
        var props = $wnd.props;
        if (props) {
            if (props[property]) {
                return false;
            }
        } else {
            props = $wnd.props = {'global': true};
        }
        return true;
    }-*/;

}
