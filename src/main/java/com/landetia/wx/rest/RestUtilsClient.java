package com.landetia.wx.rest;

import java.util.Arrays;
import java.util.List;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.SyncInvoker;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.spi.LocationAwareLogger;

/**
 * Utilities for REST queries on [WX] client side.
 */
public final class RestUtilsClient
{
	private static final Logger logger = LoggerFactory.getLogger(RestUtilsClient.class.getName());

	private RestUtilsClient() { /* Prevent instantiation */ }

	/**
	 * Invokes the query.
	 *
	 * @param httpMethod HTTP method for the query
	 * @param invoker Invoker of the query without method implemented
	 * @param entity Entity to be included in the query
	 * @param responseClass Response entity class
	 * @param genericType Response entity generic type
	 * @param <R> Response entity type
	 * @param <E> Request entity type
	 * @return Response with the given response entity in case of successful query. If the query fails,
	 * the response has null entity with more details on failure.
	 * @see #invokeGet
	 * @see #invokePut
	 * @see #invokePost
	 * @see #invokeDelete
	 */
	private static <R, E> GenericResponse<R> invoke(String httpMethod, SyncInvoker invoker, E entity, Class<R> responseClass, GenericType<R> genericType)
	{
		try
		{
			R requestedEntity;
			// A non-null responseClass takes precedence. genericType is used only when
			// responseClass is null, which is how the GenericType overloads call this method.
			if (responseClass != null)
			{
				// A switch on a String throws NullPointerException for a null method. Names must
				// be upper case. UnsupportedOperationException is not caught below, so it reaches
				// the caller instead of becoming a GenericResponse.
				switch (httpMethod)
				{
					case "GET":
						requestedEntity = invoker.get(responseClass);
						break;
					case "DELETE":
						requestedEntity = invoker.delete(responseClass);
						break;
					case "PUT":
						requestedEntity = invoker.put(wrapEntity(entity), responseClass);
						break;
					case "POST":
						requestedEntity = invoker.post(wrapEntity(entity), responseClass);
						break;
					default:
						throw new UnsupportedOperationException("Unsupported HTTP method " + httpMethod);
				}
			}
			else
			{
				switch (httpMethod)
				{
					case "GET":
						requestedEntity = invoker.get(genericType);
						break;
					case "DELETE":
						requestedEntity = invoker.delete(genericType);
						break;
					case "PUT":
						requestedEntity = invoker.put(wrapEntity(entity), genericType);
						break;
					case "POST":
						requestedEntity = invoker.post(wrapEntity(entity), genericType);
						break;
					default:
						throw new UnsupportedOperationException("Unsupported HTTP method " + httpMethod);
				}
			}
			return GenericResponse.ok(requestedEntity);
		}
		catch (WebApplicationException nfe)
		{
			// A 404 is logged only at debug level. Any other HTTP error status is logged as a
			// warning.
			if (Response.Status.NOT_FOUND.equals(nfe.getResponse().getStatusInfo()))
			{
				final String respClassName = responseClass != null ? responseClass.getName() : "Undefined";
				debug("{} not found on invoke", respClassName, nfe);
			}
			else
			{
				warn("Invocation failure: {}", nfe.getMessage(), nfe);
			}

			// The list may be null if the error body cannot be read. The HTTP status is still
			// mapped through ResponseStatus.fromCode.
			final List<String> messages = getMessages(nfe);
			return new GenericResponse<>(ResponseStatus.fromCode(nfe.getResponse().getStatus()), messages);
		}
		catch (ProcessingException ex)
		{
			// No HTTP status is available here, so the failure is reported as SERVER_ERROR. The
			// messages are the exception's simple class name and its message.
			warn("Invocation processing failure: {}", ex.getMessage(), ex);
			return new GenericResponse<>(ResponseStatus.SERVER_ERROR, Arrays.asList(ex.getClass().getSimpleName(), ex.getMessage()));
		}
	}

	/**
	 * Returns string list of REST service error messages, or null if the messages could not be read for some reason.
	 *
	 * @param nfe Exception where the list of messages is read
	 * @return Messages from the REST response exception, or null if the messages could not be read for some reason.
	 */
	static List<String> getMessages(WebApplicationException nfe)
	{
		// The anonymous subclass keeps the List<String> type argument at runtime so readEntity can
		// deserialize the list.
		GenericType<List<String>> genericType = new GenericType<List<String>>() {};
		try
		{
			return nfe.getResponse().readEntity(genericType);
		}
		catch (ProcessingException | IllegalStateException ex)
		{
			warn("Unable to get the messages from the REST response: {}", ex.getMessage(), ex);
			return null;
		}
	}

	/**
	 * Wraps the given entity to Entity
	 *
	 * @param entity The entity to wrap
	 * @param <E> Type of the entity
	 * @return The given entity wrapped to Entity
	 *
	 * @see javax.ws.rs.client.Entity#entity(Object, MediaType)
	 */
	public static <E> Entity<E> wrapEntity(E entity)
	{
		//Check if String
		if (entity instanceof String)
		{
			// Only String goes as text/plain. Everything else, including null, is sent as JSON.
			return Entity.entity(entity, MediaType.TEXT_PLAIN_TYPE);
		}

		// Everything other than String is json.
		return Entity.entity(entity, MediaType.APPLICATION_JSON_TYPE);
	}

	public static <R> GenericResponse<R> invokeGet(SyncInvoker invoker, Class<R> responseClass)
	{
		return invoke("GET", invoker, null, responseClass, null);
	}

	public static <R> GenericResponse<R> invokeGet(SyncInvoker invoker, GenericType<R> genericType)
	{
		return invoke("GET", invoker, null, null, genericType);
	}

	/**
	 * The server wraps the primitive in PrimitiveWrapper. This unwraps it and keeps the status and
	 * messages.
	 */
	public static <R> GenericResponse<R> invokeGetPrimitive(SyncInvoker invoker, GenericType<PrimitiveWrapper<R>> genericType)
	{
		final GenericResponse<PrimitiveWrapper<R>> response = invoke("GET", invoker, null, null, genericType);
		final R primitive = response.getEntity() != null ? response.getEntity().getPrimitive() : null;
		return new GenericResponse<>(primitive, response.getResponseStatus(), response.getMessages());
	}

	public static <R, E> GenericResponse<R> invokePut(SyncInvoker invoker, E entity, Class<R> responseClass)
	{
		return invoke("PUT", invoker, entity, responseClass, null);
	}

	public static <R, E> GenericResponse<R> invokePut(SyncInvoker invoker, E entity, GenericType<R> genericType)
	{
		return invoke("PUT", invoker, entity, null, genericType);
	}

	public static <R, E> GenericResponse<R> invokePutPrimitive(SyncInvoker invoker, E entity, GenericType<PrimitiveWrapper<R>> genericType)
	{
		final GenericResponse<PrimitiveWrapper<R>> response = invoke("PUT", invoker, entity, null, genericType);
		final R primitive = response.getEntity() != null ? response.getEntity().getPrimitive() : null;
		return new GenericResponse<>(primitive, response.getResponseStatus(), response.getMessages());
	}

	public static <R, E> GenericResponse<R> invokePost(SyncInvoker invoker, E entity, Class<R> responseClass)
	{
		return invoke("POST", invoker, entity, responseClass, null);
	}

	public static <R, E> GenericResponse<R> invokePost(SyncInvoker invoker, E entity, GenericType<R> genericType)
	{
		return invoke("POST", invoker, entity, null, genericType);
	}

	public static <R> GenericResponse<R> invokeDelete(SyncInvoker invoker, Class<R> responseClass)
	{
		return invoke("DELETE", invoker, null, responseClass, null);
	}

	public static <R> GenericResponse<R> invokeDelete(SyncInvoker invoker, GenericType<R> genericType)
	{
		return invoke("DELETE", invoker, null, null, genericType);
	}

	/**
	 * If the logger is location-aware, the call goes through LocationAwareLogger with the logger
	 * implementation's class name. Otherwise it falls back to plain SLF4J. There, a trailing
	 * exception argument beyond the placeholders is logged as the throwable.
	 */
	private static void debug(String format, Object... args)
	{
		if (logger instanceof LocationAwareLogger) {
			final LocationAwareLogger locationAwareLogger = ((LocationAwareLogger) logger);
			final String loggerName = logger.getClass().getName();
			locationAwareLogger.log(null, loggerName, LocationAwareLogger.DEBUG_INT, format, args, null);
		}
		else
		{
			logger.debug(format, args);
		}
	}

	private static void warn(String format, Object... args)
	{
		if (logger instanceof LocationAwareLogger) {
			final LocationAwareLogger locationAwareLogger = ((LocationAwareLogger) logger);
			final String loggerName = logger.getClass().getName();
			locationAwareLogger.log(null, loggerName, LocationAwareLogger.WARN_INT, format, args, null);
		}
		else
		{
			logger.warn(format, args);
		}
	}

}
