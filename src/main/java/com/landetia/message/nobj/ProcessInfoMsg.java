package com.landetia.message.nobj;

import com.landetia.message.MessageUtil;

import org.apache.commons.lang3.Validate;
import org.apache.commons.text.StringEscapeUtils;

public final class ProcessInfoMsg {
    
    private String process;
    private String version;
    private String tag;
    private int pid;

    public ProcessInfoMsg(final String process, final String version, final String tag, final int pid) {
        setProcess(process);
        setVersion(version);
        setTag(tag);
        setPid(pid);
    }

    public ProcessInfoMsg() {
        // Placeholder values; every field must be non-null to pass the setters.
        this("false", "0.0", "none", 0);
    }

    /**
     * Deserializes the process info starting at the specified index.
     * 
     * @param msg
     *            the message data.
     * @param ofs
     *            offset into the message.
     * @return the process info or null
     */
    public static ProcessInfoMsg deserialize(final byte[] msg, int ofs) {
        if (ofs + 7 > msg.length) {
            return null;
        } 

        final String[] parts = new String[4];
        //  parse out parts: process, version, tag, pid
        for (int i = 0; i < parts.length; ++i) {
            // Four consecutive null-terminated fields in the order process, version, tag, pid. A
            // missing field returns null.
            final String part = MessageUtil.getNullTerminated(msg, ofs);
            if (part == null) {
                return null;
            }

            parts[i] = part;
            // Steps past the text and its terminator, counting one byte per char.
            ofs += part.length() + 1;
        }

        try {
            // The pid travels as decimal text. Non-numeric or out-of-range text throws and returns
            // null below.
            final int pid = Integer.parseInt(parts[3]);

            return new ProcessInfoMsg(parts[0], parts[1], parts[2], pid);
        }
        catch (final Exception e) {
            return null;
        }
    }

    /**
     * Appends a JSON serialization of this object.
     * 
     * @param sb
     *            the StringBuilder to append to.
     */
    public void formatJson(final StringBuilder sb) {
        sb.append("{ \"name\": \"");
        // Values are escaped before being placed inside the quotes so embedded quotes and
        // backslashes do not end the string early.
        sb.append(StringEscapeUtils.escapeJson(getProcess()));

        sb.append("\", \"version\": \"");
        sb.append(StringEscapeUtils.escapeJson(getVersion()));

        sb.append("\", \"tag\": \"");
        sb.append(StringEscapeUtils.escapeJson(getTag()));

        sb.append("\", \"pid\": ");
        // The pid is written as an unquoted number.
        sb.append(getPid());
        sb.append(" }");
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        formatJson(sb);
        final String json = sb.toString();

        return json;
    }

    /**
     * Returns the process.
     * 
     * @return the process.
     */
    public String getProcess() {
        return process;
    }

    /**
     * Sets the process.
     * 
     * @param process
     *            the process to set.
     */
    public void setProcess(final String process) {
        // Null is rejected so formatJson and the copies in ProcessConnection never meet a null
        // field.
        Validate.notNull(process);
        this.process = process;
    }

    /**
     * Returns the version.
     * 
     * @return the version.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version.
     * 
     * @param version
     *            the version to set.
     */
    public void setVersion(final String version) {
        Validate.notNull(version);
        this.version = version;
    }

    /**
     * Returns the tag.
     * 
     * @return the tag.
     */
    public String getTag() {
        return tag;
    }

    /**
     * Sets the tag.
     * 
     * @param tag
     *            the tag to set.
     */
    public void setTag(final String tag) {
        Validate.notNull(tag);
        this.tag = tag;
    }

    /**
     * Returns the pid.
     * 
     * @return the pid.
     */
    public int getPid() {
        return pid;
    }

    /**
     * Sets the pid.
     * 
     * @param pid
     *            the pid to set.
     */
    public void setPid(final int pid) {
        // Any int is accepted, including zero and negatives.
        this.pid = pid;
    }
}
