/*
 * Searches from a DOM element up through its parents for the first one that passes a test:
 * carrying an attribute, carrying one of one or two CSS class names, or having a tag name. Each
 * search returns null when it runs out of parents, or when it has tested the boundary element
 * without a match. The boundary element itself can therefore still be returned. Class tests split
 * the className string on spaces and compare whole tokens.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;

/** Utilities for querying DOM data. */
public final class DomUtils {

    /**
     * Throwing here stops the class from being instantiated, even through reflection.
     */
    private DomUtils() {
        throw new AssertionError("Utility class");
    }

    public static Element findParentByAttribute(Element topElem, Element elem, String attributeName) {
        Element e = elem;
        while (true) {
            if (e == null) {
                return null;
            } else if (e.hasAttribute(attributeName)) {
                return e;
            } else if (e == topElem) {
                return null;
            }
            e = DOM.getParent(e);
        }
    }

    public static Element findParentByClassName(Element topElem, Element elem, String className) {
        Element e = elem;
        while (true) {
            if (e == null) {
                return null;
            } else if (hasClassName(e, className)) {
                return e;
            } else if (e == topElem) {
                return null;
            }
            e = DOM.getParent(e);
        }
    }

    public static Element findParentByAnyClassName(Element topElem, Element elem, String className, String className2) {
        Element e = elem;
        while (true) {
            if (e == null) {
                return null;
            } else if (hasClassName(e, className) || hasClassName(e, className2)) {
                return e;
            } else if (e == topElem) {
                return null;
            }
            e = DOM.getParent(e);
        }
    }

    /** Checks whether the space separated class list of the element contains the given class name. */
    public static boolean hasClassName(Element elem, String className) {
        if (elem==null || elem.getClassName()==null) {
            return false;
        }
        // Whole tokens are compared, so a class "btn-large" does not match "btn".
        for (String cls : elem.getClassName().split(" ")) {
            if (cls.equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static Element findParentByTagName(Element topElem, Element elem, String tagName) {
        Element e = elem;
        while (true) {
            if (e == null) {
                return null;
            } else if (e.getPropertyString("tagName").equalsIgnoreCase(tagName)) {
                return e;
            } else if (e == topElem) {
                return null;
            }
            e = DOM.getParent(e);
        }
    }


}
