package com.landetia.message.nobj;

import com.landetia.message.MessageUtil;

import org.apache.commons.lang3.Validate;

public final class ProcessConnection {
    public enum State {
        CONNECTED,
        ALIVE,
        DISCONNECTED
    }

    private State state;
    private ProcessInfoMsg info;

    public ProcessConnection(final State state, final ProcessInfoMsg info) {
        setState(state);
        setInfo(info);
    }

    public ProcessConnection() {
        // The default is a disconnected state with ProcessInfoMsg's placeholder info.
        this(State.DISCONNECTED, new ProcessInfoMsg());
    }

    /**
     * Appends a JSON serialization of this object.
     * 
     * @param sb
     *            the StringBuilder to append to.
     */
    public void formatJson(final StringBuilder sb) {
        final State s = getState();
        
        sb.append("{ \"type\": ");
        // ALIVE, and any state added later, falls to the still-alive id.
        switch (s) {
        case CONNECTED:
            sb.append(MessageUtil.idToInt(MessageUtil.CONNECT_ID));
            break;
            
        case DISCONNECTED:
            sb.append(MessageUtil.idToInt(MessageUtil.DISCONNECT_ID));
            break;
            
        default:
            sb.append(MessageUtil.idToInt(MessageUtil.STILL_ALIVE_ID));
            break;
        }

        sb.append(", \"state\": \"");
        sb.append(s.toString());

        sb.append("\", \"info\": ");
        // getInfo returns a copy, so formatting never touches the stored info.
        final ProcessInfoMsg inf = getInfo();
        inf.formatJson(sb);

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
     * Returns the state.
     * 
     * @return the state.
     */
    public State getState() {
        return state;
    }

    /** Sets the state.
     * 
     * @param state the state to set.
     */
    public void setState(final State state) {
        // Validate.notNull throws NullPointerException, so state is never null and formatJson's
        // switch is safe.
        Validate.notNull(state);
        this.state = state;
    }

    /**
     * Returns a copy of the info.
     * 
     * @return the info.
     */
    public ProcessInfoMsg getInfo() {
        // A fresh copy, so changes to the returned object do not alter this connection.
        return new ProcessInfoMsg(info.getProcess(), info.getVersion(),
                info.getTag(), info.getPid());
    }

    /**
     * Sets the info to a copy of the given one.
     * 
     * @param info the info to set.
     */
    public void setInfo(final ProcessInfoMsg info) {
        // Copied so the caller's object cannot change this connection later. A null info throws
        // NullPointerException here.
        final ProcessInfoMsg pim = new ProcessInfoMsg(info.getProcess(), info.getVersion(),
                info.getTag(), info.getPid());
        this.info = pim;
    }
}
