/*
 * Injects the readable SockJS and then STOMP scripts into the top window, each only when its
 * global is missing.
 */
package com.landetia.wx.messaging.stomp.client.script;

class DebugInjector implements Injector {
    @Override
    public void inject() {
        if (!InjectorUtil.isSockJsAvailable()) {
            InjectorUtil.injectJs(DebugStompResources.INSTANCE.sockJs().getText());
        }
        // Checked separately, so an existing SockJS is kept while STOMP is still added.
        if (!InjectorUtil.isStompAvailable()) {
            InjectorUtil.injectJs(DebugStompResources.INSTANCE.stomp().getText());
        }
    }
}
