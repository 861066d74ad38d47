package com.landetia.fire.shared.exception;

/**
 * Class to represent any exception during the course of the client application
 * that relates to user authentication matters.
 * 
 */
public class ClientAuthenticationException extends Exception {
}
