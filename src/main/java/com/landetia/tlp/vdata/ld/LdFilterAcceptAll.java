package com.landetia.tlp.vdata.ld;

import com.landetia.tlp.vdata.Ld;

/**
 * Accepts all non-null Ld objects.
 */
public final class LdFilterAcceptAll implements LdFilter {
    @Override
    public boolean isLdAcceptable(Ld ld) {
        // Rejects only null. Every non-null record passes.
        return ld != null;
    }
}
