/*
 * Callback form of DesktopGWTService that client code calls: each method takes the same arguments
 * plus an AsyncCallback typed with the synchronous return type (Void for void), and the result or
 * declared exception arrives later in onSuccess or onFailure.
 */
package com.landetia.wx.desktop.shared.service;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;

/**
 * Asynchronous side of {@link DesktopGWTService}.
 */
public interface DesktopGWTServiceAsync {

    void saveOrUpdate(Desktop desktop, AsyncCallback<Desktop> callback);

    void getCurrentOrgDesktop(AsyncCallback<Desktop> callback);

    void saveOrUpdate(Page page, AsyncCallback<Page> callback);

    void delete(Page page, AsyncCallback<Boolean> callback);

    void copyPage(Long pageId, String copyPageName, AsyncCallback<Page> callback);

    void saveOrUpdate(Module module, AsyncCallback<Module> callback);

    void changeSelectedPage(Long prevPageId, Long newPageId, AsyncCallback<Void> callback);

    final class Util {

        private static DesktopGWTServiceAsync instance;

        private Util() {
        }

        public static DesktopGWTServiceAsync getInstance() {
            // Creates the proxy on first use and reuses it afterwards; browser code runs on one
            // thread, so no locking is needed.
            if (instance == null) {
                instance = GWT.create(DesktopGWTService.class);
            }
            return instance;
        }
    }
}
