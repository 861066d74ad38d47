package com.landetia.platform.auth.identity.api.resource;

import java.io.Serializable;

/**
 * A login identity: its email (the username), its plain password when one is given, and its state.
 */
public class Identity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String email;
    private String password;
    private IdentityState state;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public IdentityState getState() {
        return state;
    }

    public void setState(IdentityState state) {
        this.state = state;
    }

    /**
     * @return a copy of this identity
     */
    public Identity copy() {
        Identity copy = new Identity();
        copy.setEmail(email);
        copy.setPassword(password);
        copy.setState(state);
        return copy;
    }

    @Override
    public String toString() {
        return "Identity{email=" + email + ", state=" + state + '}';
    }
}
