package com.landetia.tlp.vdata.ld;

import com.google.gson.Gson;
import com.landetia.tlp.vdata.Ld;

/**
 * Ld formatter writing each record as a JSON array.
 */
public final class LdFormatJson extends LdFormatAdapter {
    private final Gson gson = new Gson();
    
    public LdFormatJson() {
        this(LdFormatAdapter.FIELDS_DEFAULT);
    }

    /**
     * Create formatter with given fields.
     * @param fields fields to output
     */
    public LdFormatJson(final int[] fields) {
        // The "," separator and the "]" in the terminator, together with the '[' written in
        // format, make each line one JSON array.
        super(fields, ",", "]\r\n");
    }

    @Override
    public StringBuilder format(StringBuilder out, final Ld ld) {
        // The bracket must be written before super appends any field.
        out.append('[');
        return super.format(out, ld);
    }
    
    @Override
    protected void appendString(StringBuilder out, final String val) {
        // Null becomes an empty JSON string rather than JSON null. Other values are escaped and
        // quoted by Gson.
        if (val == null) {
            out.append("\"\"");
        } else {
            out.append(gson.toJson(val));
        }
    }
}
