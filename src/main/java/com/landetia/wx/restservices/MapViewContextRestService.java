/*
 * Exposes JAX-RS endpoints under /mapViewContextRestService to list, fetch, create, update and
 * delete map view contexts, plus a plain-text ping. Every endpoint except ping delegates to the
 * injected MapViewContextService and turns its result or exception into an HTTP response. A
 * VaiUnauthorizedException becomes 401, and a name clash or mismatched references become 409. A
 * missing object becomes 404, and any other exception is logged and returned as 500 with its
 * message. Each handler catches its specific exceptions before the general Exception so they are
 * not swallowed as 500s. Requests need no particular call order.
 */
package com.landetia.wx.restservices;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.vsoweb.client.exceptions.ObjectAlreadyExistsException;
import com.landetia.wx.common.shared.exceptions.DataNotAvailableException;

import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

import org.springframework.stereotype.Service;

/**
 * This Rest Service adds, modifies, removes and exports MapViewContext objects.
 */

@Service
@Path("/mapViewContextRestService")
public class MapViewContextRestService {

    /**
     * Shared by all handlers, but only the general Exception branches write to it; the exception
     * is passed along so the stack trace is logged with the message.
     */
    private static final Logger logger = Logger.getLogger(MapViewContextRestService.class.getName());

    @Context
    private UriInfo uriInfo;
    /**
     * This service is the only source of data for these endpoints and of the exceptions the
     * handlers map to status codes.
     */
    @Inject
    private MapViewContextService mapViewContextService;

    /**
     * Export all mapViewContexts as JSON or XML.
     * @return List(MapViewContext) in JSON or XML format
     */
    @GET
    @Path("/mapViewContexts")
    @Produces({"application/json", "application/xml"})
    public Response getMapViewContexts() {
        try {
            List<MapViewContext> mapViewContexts = mapViewContextService.findAllMapViewContexts();
            // The anonymous GenericEntity subclass keeps the List<MapViewContext> type argument at
            // runtime, so the JSON or XML provider can choose a writer for the element type
            // instead of seeing a raw List.
            GenericEntity<List<MapViewContext>> responseEntityWrapper = new GenericEntity<List<MapViewContext>>(mapViewContexts) {
            };
            return Response.ok(responseEntityWrapper).build();
        } catch (VaiUnauthorizedException ue) {
            // An unauthorized call gets an empty 401 response and is not logged.
            return Response.status(Status.UNAUTHORIZED).build();
        } catch (Exception e) {
            // Any other failure is logged at WARNING and returned as a 500 whose body is the
            // exception message. Throwable.getMessage can be null, in which case the body is null
            // too.
            logger.log(Level.WARNING, e.getMessage(), e);
            ResponseBuilder responseBuilder = Response.serverError();
            responseBuilder.entity(e.getMessage());
            return responseBuilder.build();
        }
    }

    /**
     * Saves the mapViewContexts as new MapViewContext objects.
     *
     * @param mapViewContexts - mapViewContext objects to be saved (JSON or XML format)
     */
    @POST
    @Path("/mapViewContexts")
    @Consumes({"application/json", "application/xml"})
    public Response createMapViewContexts(List<MapViewContext> mapViewContexts) {
        try {
            int nbCreated = mapViewContextService.importNewMapViewContexts(mapViewContexts);
            // The int returned by the bulk import is appended to the request path. For example, a
            // return of 3 on POST .../mapViewContexts gives a Location of .../mapViewContexts/3.
            URI uri = uriInfo.getAbsolutePathBuilder().path(Integer.toString(nbCreated)).build();
            return Response.created(uri).build();
        } catch (VaiUnauthorizedException ue) {
            return Response.status(Status.UNAUTHORIZED).build();
        } catch (ObjectAlreadyExistsException e) {
            // ObjectAlreadyExistsException is caught before IllegalArgumentException and
            // Exception, so a name clash gives a 409 with a fixed message rather than a 500.
            ResponseBuilder responseBuilder = Response.status(Status.CONFLICT);
            responseBuilder.entity("There is already a MapViewContext with this name.");
            return responseBuilder.build();
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException also maps to 409. Because the two conflict cases share a
            // status code, clients can tell them apart only by the body text.
            ResponseBuilder responseBuilder = Response.status(Status.CONFLICT);
            responseBuilder.entity("The object references don't match those saved.");
            return responseBuilder.build();
        } catch (Exception e) {
            logger.log(Level.WARNING, e.getMessage(), e);
            ResponseBuilder responseBuilder = Response.serverError();
            responseBuilder.entity(e.getMessage());
            return responseBuilder.build();
        }
    }

    /**
     * Export a single MapViewContext given the name as a parameter.
     * @param name - name of the MapViewContext to be exported
     * @return MapViewContext in JSON or XML format
     */
    @GET
    @Path("/mapViewContext/{name}")
    @Produces({"application/json", "application/xml"})
    public Response getMapViewContext(@PathParam("name") String name) {
        try {
            MapViewContext mapViewContext = mapViewContextService.findMapViewContext(name);
            // A null lookup result is answered with 404 before asClientObject is called on it.
            if (null == mapViewContext) {
                ResponseBuilder responseBuilder = Response.status(Status.NOT_FOUND);
                responseBuilder.entity("The MapViewContext does not exist.");
                return responseBuilder.build();
            }

            // What asClientObject(false) returns replaces the looked-up object, and that value,
            // not the stored one, is serialized into the response.
            mapViewContext = mapViewContext.asClientObject(false);
            GenericEntity<MapViewContext> responseEntityWrapper = new GenericEntity<MapViewContext>(mapViewContext) {
            };
            return Response.ok(responseEntityWrapper).build();
        } catch (VaiUnauthorizedException ue) {
            return Response.status(Status.UNAUTHORIZED).build();
        } catch (Exception e) {
            logger.log(Level.WARNING, e.getMessage(), e);
            ResponseBuilder responseBuilder = Response.serverError();
            responseBuilder.entity(e.getMessage());
            return responseBuilder.build();
        }
    }

    /**
     * Saves the mapViewContext as a new MapViewContext object.
     *
     * @param mapViewContext - mapViewContext object to be saved (JSON or XML format)
     */
    @POST
    @Path("/mapViewContext")
    @Consumes({"application/json", "application/xml"})
    public Response createMapViewContext(MapViewContext mapViewContext) {
        try {
            MapViewContext savedMapViewContext = mapViewContextService.importNewMapViewContext(mapViewContext);
            // The Location uses the name on the object the service returns, not on the request
            // body. For example, a saved name "harbor" yields .../mapViewContext/harbor.
            URI uri = uriInfo.getAbsolutePathBuilder().path(savedMapViewContext.getName()).build();
            return Response.created(uri).build();
        } catch (VaiUnauthorizedException ue) {
            return Response.status(Status.UNAUTHORIZED).build();
        } catch (ObjectAlreadyExistsException e) {
            ResponseBuilder responseBuilder = Response.status(Status.CONFLICT);
            responseBuilder.entity("There is already a MapViewContext with this name.");
            return responseBuilder.build();
        } catch (IllegalArgumentException e) {
            ResponseBuilder responseBuilder = Response.status(Status.CONFLICT);
            responseBuilder.entity("The object references don't match those saved.");
            return responseBuilder.build();
        } catch (Exception e) {
            logger.log(Level.WARNING, e.getMessage(), e);
            ResponseBuilder responseBuilder = Response.serverError();
            responseBuilder.entity(e.getMessage());
            return responseBuilder.build();
        }
    }

    /**
     * Update an existing MapViewContext.
     *
     * @param mapViewContext - mapViewContext object to be updated (JSON or XML format)
     */
    @PUT
    @Path("/mapViewContext")
    @Consumes({"application/json", "application/xml"})
    public Response updateMapViewContext(MapViewContext mapViewContext) {
        try {
            // On success the response is 200 with no body and no Location, because the resource is
            // addressed by the name it already had.
            mapViewContextService.importExistingMapViewContext(mapViewContext);
            return Response.ok().build();
        } catch (VaiUnauthorizedException ue) {
            return Response.status(Status.UNAUTHORIZED).build();
        } catch (DataNotAvailableException e) {
            // Here DataNotAvailableException from the service is the not-found case and maps to
            // 404. The handler does no lookup of its own.
            ResponseBuilder responseBuilder = Response.status(Status.NOT_FOUND);
            responseBuilder.entity("The MapViewContext is not yet defined.");
            return responseBuilder.build();
        } catch (IllegalArgumentException e) {
            ResponseBuilder responseBuilder = Response.status(Status.CONFLICT);
            responseBuilder.entity("The object references don't match those saved.");
            return responseBuilder.build();
        } catch (Exception e) {
            logger.log(Level.WARNING, e.getMessage(), e);
            ResponseBuilder responseBuilder = Response.serverError();
            responseBuilder.entity(e.getMessage());
            return responseBuilder.build();
        }
    }

    /**
     * Delete an existing MapViewContext.
     *
     * @param name - name of the MapViewContext to be deleted
     */
    @DELETE
    @Path("/mapViewContext/{name}")
    @Produces({"application/json", "application/xml"})
    public Response deleteMapViewContext(@PathParam("name") String name) {
        try {
            // Deletion takes two service calls: the name is first resolved to an object, and that
            // object's id, not the name, is passed to deleteMapViewContext.
            MapViewContext mapViewContext = mapViewContextService.findMapViewContext(name);
            if (mapViewContext != null) {
                mapViewContextService.deleteMapViewContext(mapViewContext.getId());
                return Response.ok().build();
            } else {
                // A name that resolves to nothing gets a 404 with the same message as update's
                // not-found case.
                ResponseBuilder responseBuilder = Response.status(Status.NOT_FOUND);
                responseBuilder.entity("The MapViewContext is not yet defined.");
                return responseBuilder.build();
            }
        } catch (VaiUnauthorizedException ue) {
            return Response.status(Status.UNAUTHORIZED).build();
        } catch (Exception e) {
            logger.log(Level.WARNING, e.getMessage(), e);
            ResponseBuilder responseBuilder = Response.serverError();
            responseBuilder.entity(e.getMessage());
            return responseBuilder.build();
        }
    }

    /**
     * Simple check that the service is reachable.
     *
     * @param headers header info
     * @return the current date and time
     */
    @GET
    @Path("/ping")
    @Produces(MediaType.TEXT_PLAIN)
    public Response getPing(@Context HttpHeaders headers) {
        // No service is called, so a 200 here shows only that the endpoint answers. The body is
        // "Ping: " followed by Date.toString() of the server's current time.
        return Response.ok("Ping: " + new Date()).build();
    }
}
