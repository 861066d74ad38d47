/*
 * Adjusts the arguments the GWT bridge passes to a target method: when that method's first
 * parameter is ServletRequestContext, a context is built from the servlet's current request,
 * response and servlet context. The context is handed to insertObjectToBeginning together with the
 * client's arguments. The nested Factory supplies instances of this bridge.
 */
package com.landetia.fire.server;

import com.landetia.wx.gwtrpc.GwtServiceBridge;
import com.landetia.wx.gwtrpc.GwtServiceBridgeFactory;
import com.landetia.wx.gwtrpc.ServletRequestContext;

import java.lang.reflect.Method;

import javax.servlet.ServletContext;

public class FireGwtServiceBridge extends GwtServiceBridge {

	public static class Factory implements GwtServiceBridgeFactory {

		@Override
		public GwtServiceBridge makeGwtServiceBridge() {
			return new FireGwtServiceBridge();
		}

	}

	@Override
	protected Object[] getTargetArgs(ProxyRemoteServiceServlet servlet, Object proxy, Method method, Method targetMethod, Object[] args) {
		Class<?>[] targetParams = targetMethod.getParameterTypes();
		Class<?> firstParam = (targetParams.length > 0) ? targetParams[0] : null;
		if (firstParam != null) {
			// The match uses exact class equality, so a first parameter declared as a supertype or
			// subclass of ServletRequestContext keeps the client's arguments unchanged.
			if (ServletRequestContext.class.equals(firstParam)) {
				ServletContext servletContext = servlet.getServletConfig().getServletContext();
				ServletRequestContext context = new ServletRequestContext(servlet.getRequest(), servlet.getResponse(), servletContext);
				return insertObjectToBeginning(Object.class, args, context);
			}
		}
		return args;
	}
}
