/*
 * Lists the IRIS commands the client can send, each pairing the protocol command string with a
 * response delimiter string returned by getDelimiter.
 */
package com.landetia.fire.service.iris;

import java.io.UnsupportedEncodingException;

public enum IrisCommand {
    SITE_LIST("SITE_USEDSITEFULLLIST", "!"),
    PRODUCT_TYPE("POM_TYPELIST", " "),
    PRODUCT_NAME_FULL("POM_USEDFULLLIST", "!"),
    PRODUCT_NAME("POM_USEDLIST", " "),
    PRODUCT_TIME("POM_TIMELIST", ","),
    PRODUCT_IMAGE("WIN_LOADWITHOUTPUTOPTIONS", " "),
    PRODUCT_DATA("WIN_BINARY", " "),
    SITE_VERSION("SITE_VERSION", ","),
    ACK("Ack", " ");

    private final String command;
    private final String responseDelimiter;
    IrisCommand(String command, String responseDelimiter) {
        this.command = command;
        this.responseDelimiter= responseDelimiter;
    }

    public String getString() { return command; }
    /**
     * Encodes the command with the same charset IrisClient uses to write and parse the size field.
     */
    public byte[] getBytes() throws UnsupportedEncodingException { return command.getBytes(IrisRequest.CHARSET); }
    public String getDelimiter() { return responseDelimiter; }
}
