package com.landetia.wx.forminput.client;

/** An input that sets debug ids on its parts from a base id. */
public interface EnsureDebugId {

    void ensureDebugId(String baseId);
}
