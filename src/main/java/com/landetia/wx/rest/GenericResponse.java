/*
 * Carries a service result: a ResponseStatus, an optional entity and a list of explanatory
 * messages. Every constructor funnels through the status-only one, so messages starts as a fresh
 * empty list; string or list arguments are appended to it, and null ones are skipped. The static
 * factories are shorthands for the common outcomes. isOk and isNotFound compare the status by
 * identity, so a null status answers false to both.
 */
package com.landetia.wx.rest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Result of a service call: a status, the entity when there is one, and messages telling why not.
 *
 * @param <T> entity type
 */
public class GenericResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T entity;
    private ResponseStatus responseStatus;
    /**
     * Non-null after any constructor; only setMessages can store null or a list shared with the
     * caller.
     */
    private List<String> messages = new ArrayList<>();

    public GenericResponse() {
        this(ResponseStatus.OK);
    }

    public GenericResponse(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public GenericResponse(T entity) {
        // Null messages leave the list empty, so this response has status OK, the entity and no
        // messages.
        this(entity, ResponseStatus.OK, null);
    }

    public GenericResponse(ResponseStatus responseStatus, String message) {
        this(responseStatus);
        if (message != null) {
            this.messages.add(message);
        }
    }

    public GenericResponse(ResponseStatus responseStatus, List<String> messages) {
        this(responseStatus);
        // addAll copies the elements, so later changes to the caller's list do not reach this
        // response.
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    public GenericResponse(T entity, ResponseStatus responseStatus, List<String> messages) {
        this(responseStatus, messages);
        this.entity = entity;
    }

    public static <T> GenericResponse<T> ok() {
        return new GenericResponse<>(ResponseStatus.OK);
    }

    public static <T> GenericResponse<T> ok(T entity) {
        return new GenericResponse<>(entity, ResponseStatus.OK, Collections.emptyList());
    }

    public static <T> GenericResponse<T> notFound() {
        return new GenericResponse<>(ResponseStatus.NOT_FOUND);
    }

    public static <T> GenericResponse<T> notFound(String message) {
        return new GenericResponse<>(ResponseStatus.NOT_FOUND, message);
    }

    public static <T> GenericResponse<T> unauthorized() {
        return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
    }

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public boolean isOk() {
        return responseStatus == ResponseStatus.OK;
    }

    public boolean isNotFound() {
        return responseStatus == ResponseStatus.NOT_FOUND;
    }

    @Override
    public String toString() {
        return "GenericResponse{status=" + responseStatus + ", messages=" + messages + ", entity=" + entity + '}';
    }
}
