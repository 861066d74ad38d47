/*
 * Holds an instance supplied later by a subclass, and isProvided reports whether a non-null
 * instance has been set.
 */
package com.landetia.wx.client.component;

public abstract class BaseComponentProvider<M> {
    private M instance;
    
    protected void set(M instance) {
        this.instance = instance;
    }
    
    public M get() {
        return instance;
    }

    public boolean isProvided() {
        return instance != null;
    }
}
