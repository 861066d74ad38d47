package com.landetia.tlp.vdata.ld;

import com.landetia.tlp.vdata.Ld;

/**
 * Interface for formatters for Ld data.
 */
public interface LdFormat {
    /**
     * Format Ld into existing StringBuilder.
     * 
     * @param out stringBuilder for output
     * @param ld data record
     * @return stringBuilder
     */
    public StringBuilder format(StringBuilder out, Ld ld);
    
    /**
     * Format Ld into string.
     * 
     * @param ld data record
     * @return data formatted as a string.
     */
    public String format(Ld ld);
}
