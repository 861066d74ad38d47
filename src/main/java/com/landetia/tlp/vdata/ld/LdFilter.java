package com.landetia.tlp.vdata.ld;

import com.landetia.tlp.vdata.Ld;

/**
 * Filters Ld objects based on selection criteria.
 */
public interface LdFilter {
    /**
     * Is the given Ld acceptable for the selection criteria.
     * 
     * @param ld test Ld
     * @return true if Ld is acceptable
     */
    boolean isLdAcceptable(Ld ld);
}
