/*
 * ClientAuthenticationException subtype with no members; its type is the signal.
 */
package com.landetia.fire.shared.exception;

public class ClientLockedAccountException extends ClientAuthenticationException {
}
