/*
 * Injects minified SockJS and then STOMP into the top window, skipping each script whose global is
 * already defined there.
 */
package com.landetia.wx.messaging.stomp.client.script;

class MinifiedInjector implements Injector {
    @Override
    public void inject() {
        if (!InjectorUtil.isSockJsAvailable()) {
            InjectorUtil.injectJs(MinifiedStompResources.INSTANCE.sockJs().getText());
        }
        if (!InjectorUtil.isStompAvailable()) {
            InjectorUtil.injectJs(MinifiedStompResources.INSTANCE.stomp().getText());
        }
    }
}
