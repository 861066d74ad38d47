/*
 * Carries a java.util.Properties table as a message and converts it to and from text.
 * Serialization stores the table in the standard properties text format and writes it after a
 * two-byte length. Deserialization reads that length, loads the text back into a new table, and
 * returns null on short or malformed input. formatJson and toString render the table as a JSON
 * object with sorted keys.
 */
package com.landetia.message.nobj;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;

public final class PropertiesNlib extends MessageAdapter {

    public final static byte[] ID_BYTES = MessageUtil.NLIB_PROPERTIES_ID;

    private Properties props;

    public PropertiesNlib()
    {
        this(null);
    }

    public PropertiesNlib(final Properties props)
    {
        super(ID_BYTES);

        setProperties(props);
    }

    public Properties getProperties()
    {
        return props;
    }

    /**
     * A null argument is replaced by an empty table, so props is never null once construction
     * finishes.
     */
    public void setProperties(final Properties props)
    {
        if (props != null) {
            this.props = props;
        }
        else {
            this.props = new Properties();
        }
    }
    
    @Override
    public void serializeSansId(final DataOutputStream dst) throws MessageException
    {
        try {
            String text = "# No properties set";
            if (props != null) {
                final StringWriter output = new StringWriter();
                props.store(output, "# Serialized PropertiesNlib object");

                text = output.toString();
            }

            // Both this encoding and the decoding in deserialize use the platform default charset.
            final byte[] textBytes = text.getBytes();
            final int len = textBytes.length;
            // The limit matches the unsigned 16-bit length prefix; at 65535 bytes writeShort
            // writes 0xFF 0xFF, which deserialize reads back as 65535.
            if (len > 0xFFFF) { throw new MessageException(
                    "Properties text form exceeded 64KB, unable to serialize"); }

            dst.writeShort((short) len);
            dst.write(textBytes);
        }
        catch (final IOException e) {
            throw new MessageException(e);
        }
    }

    /**
     * Deserializes properties content and creates a new object from the
     * specified raw bytes.
     * 
     * @param msg
     *            the serialized message to inspect.
     * @param ofs
     *            the index to start parsing from.
     * @return the parsed Message or null if a Message was unable to be
     *         identified.
     */
    public static PropertiesNlib deserialize(final byte[] msg, int ofs)
    {
        int bytesLeft = msg.length - ofs;
        if (bytesLeft < 2) { return null; }

        // The length is big-endian and unsigned; for example, the bytes 0x01 0x02 give 1 * 256 + 2
        // = 258.
        int len = msg[ofs++] & 0xFF;
        len <<= 8;
        len += msg[ofs++] & 0xFF;
        bytesLeft -= 2;

        // A length longer than the bytes left after the prefix yields null, not a partial table.
        if (len > bytesLeft) { return null; }

        try {
            final Properties props = new Properties();
            // A zero length gives an empty table without parsing.
            if (len > 0) {
                final byte[] propBytes = Arrays.copyOfRange(msg, ofs, len + ofs);
                final String propsStr = new String(propBytes);
                props.load(new StringReader(propsStr));
            }

            return new PropertiesNlib(props);
        }
        catch (final IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Appends a JSON serialization of this object.
     * 
     * @param sb
     *            the StringBuilder to append to.
     */
    public void formatJson(StringBuilder sb)
    {
        sb.append("{ ");

        // Get list of keys from the Properties object as an array
        final Set<Object> keySet = props.keySet();
        final String[] keys = new String[keySet.size()];
        int i = 0;
        for (final Object key : keySet) {
            keys[i++] = key.toString();
        }

        // Sorting gives the same key order on every call, whatever the table's hash order.
        Arrays.sort(keys);
        for (i = 0; i < keys.length; ++i) {
            if (i != 0) {
                sb.append(", ");
            }

            // Defensive null check
            final String key = keys[i];
            if (key != null) {
                sb.append('\"');
                sb.append(StringEscapeUtils.escapeJson(key));

                // Defensive null check
                final String val = props.getProperty(key);
                // getProperty returns null when a key's value is not a String, so that key is
                // rendered as JSON null; for example, a key "a" holding "1" and a key "b" holding
                // a non-string give { "a":"1", "b":null }.
                if (val != null) {
                    sb.append("\":\"");
                    sb.append(StringEscapeUtils.escapeJson(val));
                    sb.append('\"');
                }
                else {
                    sb.append("\":null");
                }
            }
        }

        sb.append(" }");
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        formatJson(sb);
        final String json = sb.toString();

        return json;
    }
}
