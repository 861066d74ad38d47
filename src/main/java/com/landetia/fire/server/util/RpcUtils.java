/*
 * Reflection helpers that look up methods by bare name, plus root-cause unwrapping, used to tell
 * whether an exception while writing a response means the client has already disconnected.
 */
package com.landetia.fire.server.util;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

@SuppressWarnings({"PMD.UseVarargs", "PMD.DoNotUseThreads", "PMD.AccessorMethodGeneration"})
public final class RpcUtils {

	private RpcUtils() {
		throw new AssertionError("Utility");
	}
	
	// Keys every declared method by name: any visibility, static or not, but not inherited ones.
	// Overloads fail fast with IllegalStateException, because a name must identify exactly one
	// method.
	public static Map<String, Method> getMethodMap(final Class<?> cls) {
		Map<String, Method> result = new HashMap<String, Method>();

		for (Method m : cls.getDeclaredMethods()) {
			if (result.containsKey(m.getName())) {
				throw new IllegalStateException("Method name " + m.getName() + " in " + cls + " is not unique");
			}
			result.put(m.getName(), m);
		}

		return result;
	}

	// Only public instance methods declared on the type itself count, so a public m() next to a
	// static m(int) still resolves. Returns null when nothing matches and throws on two public
	// instance overloads.
	public static Method findPublicMethodByName(final Class<?> type, final String methodName) {
		Method result = null;

		for (Method m: type.getDeclaredMethods()) {
			if ( (m.getModifiers() & Modifier.PUBLIC) != 0 && (m.getModifiers() & Modifier.STATIC) == 0) {
				if (m.getName().equals(methodName)) {
					if (result == null) {
						result = m;
					} else {
						throw new IllegalStateException("Multiple matching methods for name " + methodName + " in " + type);
					}
				}
			}
		}

		return result;
	}

	public static boolean isResponseClosedException(final HttpServletResponse response, final Throwable t) {
		Throwable rootCause = getRootCause(t);
		// A null message is treated as empty, so the contains checks below cannot fail.
		String message = rootCause.getMessage();
		if (message == null) {
			message = "";
		}
		// Only the exact IOException class counts here, not its subclasses, and only with one of
		// two socket-abort messages. Any EOFException counts as well.
		boolean isClosed1 = rootCause.getClass().equals(IOException.class)
				&& message.contains("connection was forcibly closed by the remote host");
		boolean isClosed2 = rootCause.getClass().equals(IOException.class)
				&& message
						.contains("established connection was aborted by the software in your host machine");
		boolean isClosed3 = (rootCause instanceof EOFException);
		if ((isClosed1 || isClosed2 || isClosed3) && response.isCommitted()) {
			// A probe write decides the result: if it succeeds, the connection is still open and
			// false is returned. The probe flushes what it writes, so only a response already
			// committed is probed; one not yet committed is left for the caller's own answer.
			try {
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				response.getOutputStream().write("test".getBytes("ASCII"));
				response.flushBuffer();
				return false;
			} catch (IOException e) {
				// writing failed, so the connection is closed
			}
			return true;
		} else {
			return false;
		}
	}

	// Follows getCause until it is null, so a throwable without a cause is returned as is. The
	// argument must not be null.
	public static Throwable getRootCause(final Throwable t) {
		Throwable rootCause = t;
		while ( rootCause.getCause() != null ) {
			rootCause = rootCause.getCause();
		}

		return rootCause;
	}
}
