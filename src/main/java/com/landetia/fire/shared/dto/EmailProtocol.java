/*
 * Three mail transport choices: SMTP, SMTPS and TLS.
 */
package com.landetia.fire.shared.dto;

public enum EmailProtocol {
    SMTP,
    SMTPS,
    TLS
}
