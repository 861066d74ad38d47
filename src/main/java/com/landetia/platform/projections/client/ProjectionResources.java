package com.landetia.platform.projections.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

/**
 * The projection scripts the client injects into the page: proj4 (defines $wnd.proj4), the three
 * Vincenty geodesic scripts (defining $wnd.Vincenty) and the projector script (defining
 * $wnd.registerAzEqProjection).
 */
public interface ProjectionResources extends ClientBundle {

    ProjectionResources INSTANCE = GWT.create(ProjectionResources.class);

    @Source("proj4.js")
    TextResource proj4();

    @Source("vincenty1.js")
    TextResource vincenty1();

    @Source("vincenty2.js")
    TextResource vincenty2();

    @Source("vincenty3.js")
    TextResource vincenty3();

    @Source("projector.js")
    TextResource projector();
}
