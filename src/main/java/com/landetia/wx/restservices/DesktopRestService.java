/*
 * Exposes the current context desktop over REST, with read, delete and create-once operations plus
 * a ping. Each desktop endpoint first checks the APP_DESKTOP/ADMIN permission and answers 401
 * without touching DesktopService when it is not granted. Any exception from the service is logged
 * at WARNING and returned as a 500 whose body is the exception message. A missing desktop on GET
 * or DELETE, or an existing one on PUT, gives a 412 with a plain text explanation.
 */
package com.landetia.wx.restservices;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.wx.desktop.service.DesktopService;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import org.springframework.stereotype.Service;

/**
 * Rest Service Implementation of Desktop Rest Web Service
 *
 */
@Service
@Path("/desktopRestService")
public class DesktopRestService {
	
	private static final Logger logger = Logger.getLogger(DesktopRestService.class.getName());
	
	@Inject
	private DesktopService desktopService;

	@Inject
	private PermissionService permissionService;

	// GET & DELETE & PUT

	@GET
	@Path("/desktop")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public Response getDesktop() {
		// The permission check runs before any lookup, so a refused caller gets 401 whether or not
		// a desktop exists.
		if (!permissionService.isPermitted(GenericPermission.APP_DESKTOP, 
				GenericPermission.ADMIN)) {
			return Response.status(Response.Status.UNAUTHORIZED).build();
		}
		Desktop desktop;
		try {
			// Both checked and runtime exceptions are caught here, and the body carries
			// e.getMessage(), which may be null.
			desktop = desktopService.getRawContextDesktop(false);
		} catch (Exception e) {
			logger.log(Level.WARNING, e.getMessage(), e);
			ResponseBuilder responseBuilder = Response.serverError();	
			responseBuilder.entity(e.getMessage());
			return responseBuilder.build();
		}
	
		// An absent desktop is reported as 412 Precondition Failed rather than 404.
		if (desktop == null) {
			ResponseBuilder responseBuilder =
					Response.status(Response.Status.PRECONDITION_FAILED);
			responseBuilder.entity("The desktop is not yet defined.");
			return responseBuilder.build();
		}

		// 1. Build desktop entity
		GenericEntity<Desktop> responseEntityWrapper = 
				new GenericEntity<Desktop>(desktop) {};

		// 2. Build Rest Response
		return Response.ok(responseEntityWrapper).build();
	}

	@DELETE
    @Path("/desktop")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public Response deleteDesktop() {
		if (!permissionService.isPermitted(GenericPermission.APP_DESKTOP, 
				GenericPermission.ADMIN)) {
			return Response.status(Response.Status.UNAUTHORIZED).build();
		}
		
		try {
			// Unlike GET and PUT, this lookup passes true, and delete is only called with a
			// non-null desktop returned by it.
			Desktop desktop = desktopService.getRawContextDesktop(true);
			if (desktop != null) {
				desktopService.delete(desktop);
			} else {
				ResponseBuilder responseBuilder =
						Response.status(Response.Status.PRECONDITION_FAILED);
				responseBuilder.entity("The desktop is not yet defined.");
				return responseBuilder.build();
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, e.getMessage(), e);
			ResponseBuilder responseBuilder = Response.serverError();
			responseBuilder.entity(e.getMessage());
			return responseBuilder.build();
		}
		return Response.ok().build();
	}
	
	/**
	 * PUT only creates: it saves the body when no desktop is found and otherwise answers 412, so
	 * replacing a desktop takes a DELETE followed by a PUT.
	 */
	@PUT
	@Path("/desktop")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public Response setDesktop(Desktop desktop) {
		if (!permissionService.isPermitted(GenericPermission.APP_DESKTOP, 
				GenericPermission.ADMIN)) {
			return Response.status(Response.Status.UNAUTHORIZED).build();
		}

		try {
			if (desktopService.getRawContextDesktop(false) == null) {
				// The desktop deserialised from the JSON or XML request body is saved as received.
				desktopService.saveOrUpdate(desktop);
			} else {
				ResponseBuilder responseBuilder = 
						Response.status(Response.Status.PRECONDITION_FAILED);
				responseBuilder.entity("The desktop is already defined. Try deleting it first.");
				return responseBuilder.build();
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, e.getMessage(), e);
			ResponseBuilder responseBuilder = Response.serverError();
			responseBuilder.entity(e.getMessage());
			return responseBuilder.build();
		}
		return Response.ok().build();
	}

	@GET
    @Path("/ping")
    @Produces(MediaType.TEXT_PLAIN)
    public Response getPing(@Context HttpHeaders headers) {
		// Ping has no permission check and never calls DesktopService; its body is "Ping: "
		// followed by the server's current time from Date.toString().
		return Response.ok("Ping: " + new Date()).build();
    }
    
}
