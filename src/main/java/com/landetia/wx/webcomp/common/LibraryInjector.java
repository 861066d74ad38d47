package com.landetia.wx.webcomp.common;

import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.resources.client.TextResource;

/**
 * Injects JavaScript libraries into the top window, so that JSNI code finds them on $wnd.
 */
public final class LibraryInjector {

    private LibraryInjector() {
    }

    public static void inject(TextResource library) {
        ScriptInjector.fromString(library.getText()).setWindow(ScriptInjector.TOP_WINDOW).setRemoveTag(false).inject();
    }
}
