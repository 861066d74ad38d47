/*
 * Checked IOException subtype with protected constructors, so only subclasses or same-package code
 * create instances.
 */
package com.landetia.platform.gwt.emul.java.io;

import java.io.IOException;

public class ObjectStreamException extends IOException {

    protected ObjectStreamException() {
        super();
    }

    /**
     * The given name becomes the exception's detail message.
     */
    protected ObjectStreamException(String classname) {
        super(classname);
    }

}
