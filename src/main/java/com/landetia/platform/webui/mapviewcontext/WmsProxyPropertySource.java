/*
 * Acts as a Spring PropertySource that treats the requested property name as a numeric layer id
 * and returns the href of that layer's server. Each lookup asks MapViewContextService for the
 * current session's contexts and walks their layers in order. It returns the first match whose
 * server and online resource are both present.
 */
package com.landetia.platform.webui.mapviewcontext;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.OnlineResourceType;
import com.landetia.platform.webui.mapviewcontext.api.resource.ServerDefinition;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;

import java.util.List;

import org.springframework.core.env.PropertySource;

public class WmsProxyPropertySource extends PropertySource<MapViewContextService> {

    private final MapViewContextService mapViewContextService;

    public WmsProxyPropertySource(String name, MapViewContextService mapViewContextService) {
        super(name);
        this.mapViewContextService = mapViewContextService;
    }

    @Override
    public Object getProperty(String layerId) {
        // A name that is not a decimal long throws NumberFormatException here, before the service
        // is called.
        Long _layerId = Long.parseLong(layerId);
        List<MapViewContext> contexts;
        try {
            contexts = mapViewContextService.findCurrentSessionMapViewContexts();
            for (MapViewContext ctx : contexts) {
                for (Layer layer : ctx.getLayers()) {
                    // Calling equals on _layerId keeps a null layer id harmless. A match that
                    // lacks a server or a resource does not stop the search, so a later layer with
                    // the same id can still supply an href.
                    if (_layerId.equals(layer.getId())) {
                        ServerDefinition server = layer.getServer();
                        if (server!= null) {
                            OnlineResourceType resource = server.getOnlineResource();
                            if (resource != null) {
                                return resource.getHref();
                            }
                        }
                    }
                }
            }
        } catch (VaiUnauthorizedException vnue) {
            // Uses the logger inherited from Spring's PropertySource. An unauthorized session gets
            // null, the same result as an unknown layer.
            logger.warn("Session not authorized to read layers");
        }
        return null;
    }
}
