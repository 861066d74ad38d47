package com.landetia.wx.gwtrpc;

import java.lang.reflect.Method;

import javax.servlet.ServletContext;

/**
 * Bridges method invocations to a service. If the target service method declares a ServletRequestContext as its first
 * parameter, the context of the current request is passed in front of the original arguments.
 */
public class BasicGwtServiceBridge extends GwtServiceBridge {
    /**
     * Factory which creates BasicGwtServiceBridges
     */
    public static class Factory implements GwtServiceBridgeFactory {
        @Override
        public GwtServiceBridge makeGwtServiceBridge() {
            return new BasicGwtServiceBridge();
        }
    }

    @Override
    protected Object[] getTargetArgs(ProxyRemoteServiceServlet servlet, Object proxy, Method method, Method targetMethod, Object[] args) {
        Class<?>[] targetParams = targetMethod.getParameterTypes();
        Class<?> firstParam = targetParams.length > 0 ? targetParams[0] : null;
        // Only an exact ServletRequestContext first parameter gets the context injected. A subtype
        // or supertype there receives the original arguments unchanged.
        if (firstParam != null && ServletRequestContext.class.equals(firstParam)) {
            ServletContext servletContext = servlet.getServletConfig().getServletContext();
            ServletRequestContext context = new ServletRequestContext(servlet.getRequest(), servlet.getResponse(), servletContext);
            // Built as Object[] so the context fits beside any argument types. Null args (a
            // no-argument call) become a one-element array.
            return insertObjectToBeginning(Object.class, args, context);
        }
        return args;
    }
}
