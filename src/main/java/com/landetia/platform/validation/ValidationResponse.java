package com.landetia.platform.validation;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The outcome of a validation: the invalid fields (iterated by name, in the order found) with a
 * message each. Valid when there are none.
 */
public class ValidationResponse implements Iterable<String> {
    private final Map<String, String> fieldMessages = new LinkedHashMap<>();

    public void addFieldMessage(String field, String message) {
        fieldMessages.merge(field, message, (a, b) -> a + "; " + b);
    }

    public boolean isValid() {
        return fieldMessages.isEmpty();
    }

    public String getFieldMessage(String field) {
        return fieldMessages.get(field);
    }

    @Override
    public Iterator<String> iterator() {
        return Collections.unmodifiableSet(fieldMessages.keySet()).iterator();
    }

    @Override
    public String toString() {
        return isValid() ? "valid" : "invalid: " + fieldMessages;
    }
}
