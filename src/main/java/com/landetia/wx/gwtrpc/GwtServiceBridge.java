package com.landetia.wx.gwtrpc;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

/**
 * Bridges method invocations to a service. Creates a dynamic proxy stub that forwards GWT RPC calls to a service.
 */
public class GwtServiceBridge implements HttpServletProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(GwtServiceBridge.class);

    private Object service;
    private Class<?> interfaceClass;
    /**
     * Filled in makeServlet before the servlet exists, then only read on each call.
     */
    private final Map<Method, Method> methodMap = new HashMap<Method, Method>();

    /**
     * Sets service instance to bridge method calls to
     */
    @Required
    public void setService(Object service) {
        this.service = service;
    }

    /**
     * Sets the interface to implement
     */
    @Required
    public void setInterfaceClass(Class<?> interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    /**
     * Servlet class which provides access to request & response
     */
    protected static class ProxyRemoteServiceServlet extends RemoteServiceServlet {
        /**
         * @param delegate service proxy that receives the RPC calls
         */
        public ProxyRemoteServiceServlet(Object delegate) {
            super(delegate);
        }

        /**
         * Gets the thread local request for the service call in progress
         */
        public HttpServletRequest getRequest() {
            return getThreadLocalRequest();
        }

        /**
         * Gets the thread local response object for the service call in progress
         */
        public HttpServletResponse getResponse() {
            return getThreadLocalResponse();
        }

        @Override
        protected void doUnexpectedFailure(Throwable e) {
            // A connection closed by the client is logged at info and no failure response is
            // written.
            if (RpcUtils.isResponseClosedException(getResponse(), e)) {
                LOGGER.info(RpcUtils.getRootCause(e).getMessage() + ", host=" + getThreadLocalRequest().getRemoteHost());
                return;
            }
            super.doUnexpectedFailure(e);
        }
    }

    @Override
    public HttpServlet makeServlet() {
        GwtInvocationHandler invocationHandler = new GwtInvocationHandler();
        Object serviceDelegate = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class[] { interfaceClass }, invocationHandler);

        // getMethods includes inherited interface methods. Each needs exactly one public instance
        // method of that name declared directly on the service's class; implementations inherited
        // from a superclass are not found.
        for (Method origMethod : interfaceClass.getMethods()) {
            // Target methods are matched by name only, so overloads are not supported.
            String targetName = getTargetName(origMethod);
            Method targetMethod = RpcUtils.findPublicMethodByName(service.getClass(), targetName);
            if (targetMethod == null) {
                throw new IllegalStateException("No matching service for GWT RPC method " + origMethod);
            }

            // Return types must be identical, so a narrower return type is rejected. Parameter
            // types are not checked here.
            if (! origMethod.getReturnType().equals(targetMethod.getReturnType())) {
                throw new IllegalStateException("GWT RPC method " + origMethod
                        + " return type does not match the return type of service method");
            }
            // Mapping failures surface when the servlet is created, not on the first RPC call.
            methodMap.put(origMethod, targetMethod);
        }
        ProxyRemoteServiceServlet servlet = new ProxyRemoteServiceServlet(serviceDelegate);
        // Set after construction because the servlet takes the proxy in its constructor while the
        // handler needs the servlet, a circular dependency. getTargetArgs reads it on every call.
        invocationHandler.setProxyRemoteServiceServlet(servlet);
        return servlet;
    }

    private final class GwtInvocationHandler implements InvocationHandler {
        private ProxyRemoteServiceServlet proxyRemoteServiceServlet;

        public void setProxyRemoteServiceServlet(ProxyRemoteServiceServlet proxyRemoteServiceServlet) {
            this.proxyRemoteServiceServlet = proxyRemoteServiceServlet;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Method targetMethod = methodMap.get(method);
            Object[] targetArgs = getTargetArgs(proxyRemoteServiceServlet, proxy, method, targetMethod, args);

            if (LOGGER.isDebugEnabled()) {
                String argText = "[]";
                if (targetArgs != null) {
                    argText = Arrays.asList(targetArgs).toString();
                }
                LOGGER.debug("Execute " + service + " / " + targetMethod + " with arguments " + argText);
            }

            try {
                // A proxy passes null args for a method with no parameters.
                if (targetArgs == null) {
                    return targetMethod.invoke(service);
                }
                return targetMethod.invoke(service, targetArgs);
            } catch (InvocationTargetException e) {
                Throwable targetException = e.getTargetException();
                if (targetException instanceof RuntimeException || targetException instanceof Error) {
                    LOGGER.error("ERROR: Execute " + service + " / " + targetMethod + " failed", targetException);
                }
                throw targetException;
            }
        }
    }

    /**
     * Copies original methods args to new array placing the new object first.
     * @param cls Class type that is to be inserted.
     * @param array Original array to be copied to the newly created array.
     * @param object Object to be inserted in the first index of returned array.
     * @param <T> Element type of the arrays.
     * @return An array w/ the original array content with the first additional object that is to be inserted.
     */
    public static <T> T[] insertObjectToBeginning(Class<?> cls, T[] array, T object) {
        final int arrayLen = array != null ? array.length : 0;
        @SuppressWarnings("unchecked")
        T[] newArray = (T[])Array.newInstance(cls, arrayLen + 1);
        for (int i = 0; i < arrayLen; i++) {
            newArray[i+1] = array[i];
        }
        newArray[0] = object;
        return newArray;
    }

    /**
     * Get the name of target method to call.
     * Override for different matching behavior.
     * Default behavior is to match identical interface and implementation method name.
     *
     * @param origMethod GWT RPC interface call.
     * @return Name of method that is implementation of GWT RPC method.
     */
    protected String getTargetName(Method origMethod) {
        return origMethod.getName();
    }

    /**
     * Get the method call parameters.
     * Override if method call arguments need to be decorated.
     *
     * @param servlet Servlet instance that has access to service proxy.
     * @param proxy Original GWT RPC interface proxy instance.
     * @param method Original GWT RPC interface method instance.
     * @param targetMethod Target method instance to be executed.
     * @param args Original method call arguments.
     * @return Arguments to be used with the target method.
     */
    protected Object[] getTargetArgs(ProxyRemoteServiceServlet servlet, Object proxy, Method method, Method targetMethod, Object[] args) {
        return args;
    }
}
