package com.landetia.platform.event.service;

import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.validation.ObjectValidator;
import com.landetia.platform.validation.ValidationResponse;

/**
 * The validators of what is posted to the event service.
 */
public class EventValidatorBundle {

    private final ObjectValidator<DtoEvent> eventValidator = EventValidatorBundle::validateEvent;

    public ObjectValidator<DtoEvent> getEventValidator() {
        return eventValidator;
    }

    /**
     * An event needs an id, a code, a source and the time it occurred.
     */
    private static ValidationResponse validateEvent(DtoEvent event) {
        ValidationResponse response = new ValidationResponse();
        if (event.getId() == null || event.getId().isEmpty()) {
            response.addFieldMessage("id", "must not be empty");
        }
        if (event.getCode() == null || event.getCode().isEmpty()) {
            response.addFieldMessage("code", "must not be empty");
        }
        if (event.getSource() == null || event.getSource().isEmpty()) {
            response.addFieldMessage("source", "must not be empty");
        }
        if (event.getOccurred() == null) {
            response.addFieldMessage("occurred", "must not be null");
        }
        return response;
    }
}
