package com.landetia.wx.gwtrpc;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Utilities for RPC controllers
 */
public final class RpcUtils {

    private RpcUtils() {
        // Also blocks instantiation through reflection.
        throw new AssertionError("Utility");
    }

    /**
     * Mirror methods from java reflection interface and create map for method name -> Method
     */
    public static Map<String, Method> getMethodMap(Class<?> cls) {
        Map<String, Method> result = new HashMap<String, Method>();
        // Only methods declared on cls itself are mapped. Any overloaded name, private ones
        // included, throws.
        for (Method m : cls.getDeclaredMethods()) {
            if (result.containsKey(m.getName())) {
                throw new IllegalStateException("Method name " + m.getName() + " in " + cls + " is not unique");
            }
            result.put(m.getName(), m);
        }
        return result;
    }

    /**
     * Finds single public method in class by given name. Throws IllegalStateException there are multiple matching methods.
     */
    public static Method findPublicMethodByName(Class<?> clazz, String methodName) {
        Method result = null;
        for (Method m : clazz.getDeclaredMethods()) {
            // Public instance methods only. Returns null when nothing matches.
            if ((m.getModifiers() & Modifier.PUBLIC) != 0 && (m.getModifiers() & Modifier.STATIC) == 0 && m.getName().equals(methodName)) {
                if (result != null) {
                    throw new IllegalStateException("Multiple matching methods for name " + methodName + " in " + clazz);
                }
                result = m;
            }
        }
        return result;
    }

    /**
     * Checks whether the exception was caused by the client closing the connection. For such exceptions on a response
     * already committed a write to the response is attempted; returns true only if that write fails. A response not yet
     * committed is left untouched for the caller's own answer.
     */
    public static boolean isResponseClosedException(HttpServletResponse response, Throwable t) {
        Throwable rootCause = getRootCause(t);
        String message = rootCause.getMessage();
        if (message == null) {
            message = "";
        }
        // Matching is by exact class and message fragment, so IOException subclasses and
        // differently worded messages are not recognised.
        boolean isClosed1 = rootCause.getClass().equals(IOException.class) && message.contains("connection was forcibly closed by the remote host");
        boolean isClosed2 = rootCause.getClass().equals(IOException.class) && message.contains("established connection was aborted by the software in your host machine");
        boolean isClosed3 = rootCause instanceof EOFException;
        if ((isClosed1 || isClosed2 || isClosed3) && response.isCommitted()) {
            // A probe write, made only once the response is committed since it flushes what it
            // writes: if the connection is gone, this throws and confirms it. If it succeeds,
            // false is returned.
            try {
                response.setStatus(500);
                response.getOutputStream().write("test".getBytes("ASCII"));
                response.flushBuffer();
            } catch (IOException e) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets root cause of exception (without cause)
     */
    public static Throwable getRootCause(Throwable t) {
        // For a non-null t the result is never null; it is t itself when t has no cause.
        Throwable rootCause = t;
        while (rootCause.getCause() != null) {
            rootCause = rootCause.getCause();
        }
        return rootCause;
    }
}
