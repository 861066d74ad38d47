/*
 * Notified by DesktopController after a module add or removal is saved.
 */
package com.landetia.wx.client.desktop;

import com.landetia.vsoweb.client.model.component.Module;

public interface ModuleListener {

    public void moduleAdded(Module module);

    public void moduleRemoved(Module module);
}
