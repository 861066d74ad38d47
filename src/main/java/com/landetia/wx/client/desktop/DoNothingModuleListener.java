/*
 * Gives empty bodies for both module callbacks, so subclasses override only what they need.
 */
package com.landetia.wx.client.desktop;

import com.landetia.vsoweb.client.model.component.Module;

public abstract class DoNothingModuleListener implements ModuleListener {

    public void moduleAdded(Module module) {
    }

    public void moduleRemoved(Module module) {
    }
}
