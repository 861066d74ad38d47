/*
 * Exposes the map-view-context backend to GWT clients as a thin pass-through. Every find method
 * returns the injected MapViewContextService result unchanged. Every save and delete method first
 * runs a local check and only then delegates, so a failed check throws ResourceValidationException
 * before the backend is reached. Save checks require a non-null object with a non-empty name,
 * title or value, depending on its type. Delete checks reject a null or zero id. Write methods are
 * marked with GWT's @XsrfProtect annotation, which marks methods needing an XSRF token; read
 * methods are not.
 */
package com.landetia.vsoweb.presentation.mapdefinition;

import com.google.gwt.user.server.rpc.XsrfProtect;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import com.landetia.wx.common.shared.exceptions.ResourceValidationException;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class MapViewContextGWTServiceImpl extends XsrfProtectedBaseGWTService implements MapViewContextGWTService {

	private static final long serialVersionUID = 3784735244292276445L;

	/**
	 * Injected by Spring or through setMapViewContextService. Being transient, it is null after
	 * Java deserialization until set again.
	 */
	@Autowired
	private transient MapViewContextService mapViewContextService;

	@Override
	public List<MapViewContext> findAllMapViewContexts() throws VaiUnauthorizedException {
		return mapViewContextService.findAllMapViewContexts();
	}

	@Override
	public List<MapViewContext> findCurrentSessionMapViewContexts() throws VaiUnauthorizedException {
		return mapViewContextService.findCurrentSessionMapViewContexts();
	}

	@Override
	public List<MapExtent> findAllMapExtents() throws VaiUnauthorizedException {
		return mapViewContextService.findAllMapExtents();
	}

	@Override
	public List<GeoFormatType> findAllGeoFormatTypes() throws VaiUnauthorizedException {
		return mapViewContextService.findAllGeoFormatTypes();
	}

	@Override
	public List<LayerType> findAllLayerTypes() throws VaiUnauthorizedException {
		return mapViewContextService.findAllLayerTypes();
	}

	@Override
	public List<Layer> findAllLayers() throws VaiUnauthorizedException {
		return mapViewContextService.findAllLayers();
	}

	@Override
	public List<SRSDefinition> findAllSRSDefinitions() throws VaiUnauthorizedException {
		return mapViewContextService.findAllSRSDefinitions();
	}

	@Override
	public List<MapMenuItem> findAllMapMenuItems() throws VaiUnauthorizedException {
		return mapViewContextService.findAllMapMenuItems();
	}

	@XsrfProtect
	@Override
	public MapViewContext saveOrUpdate(MapViewContext mapViewContext) throws VaiUnauthorizedException {
		this.validateContext(mapViewContext);
		return mapViewContextService.saveOrUpdate(mapViewContext);
	}

	@XsrfProtect
	@Override
	public MapExtent saveOrUpdate(MapExtent mapExtent) throws VaiUnauthorizedException {
		this.validateReferenceObject(mapExtent);
		return mapViewContextService.saveOrUpdate(mapExtent);
	}

	@XsrfProtect
	@Override
	public Layer saveOrUpdate(Layer layer) throws VaiUnauthorizedException {
		this.validate(layer);
		return mapViewContextService.saveOrUpdate(layer);
	}

	@XsrfProtect
	@Override
	public SRSDefinition saveOrUpdate(SRSDefinition srsDefinition) throws VaiUnauthorizedException {
		this.validateReferenceObject(srsDefinition);
		return mapViewContextService.saveOrUpdate(srsDefinition);
	}

	@XsrfProtect
	@Override
	public MapMenuItem saveOrUpdate(MapMenuItem mapMenuItem) throws VaiUnauthorizedException {
		this.validateReferenceObject(mapMenuItem);
		return mapViewContextService.saveOrUpdate(mapMenuItem);
	}

	@XsrfProtect
	@Override
	public void deleteMapViewContext(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		this.validateId(id);
		mapViewContextService.deleteMapViewContext(id);
	}

	@XsrfProtect
	@Override
	public void deleteMapExtent(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		this.validateId(id);
		mapViewContextService.deleteMapExtent(id);
	}

	@XsrfProtect
	@Override
	public void deleteLayer(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		this.validateId(id);
		mapViewContextService.deleteLayer(id);
	}

	@XsrfProtect
	@Override
	public void deleteSRSDefinition(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		this.validateId(id);
		mapViewContextService.deleteSRSDefinition(id);
	}

	@XsrfProtect
	@Override
	public void deleteMapMenuItem(Long id) throws VaiUnauthorizedException {
		this.validateId(id);
		mapViewContextService.deleteMapMenuItem(id);
	}

	/**
	 * A layer passes when its name is non-null and has at least one character. isEmpty checks only
	 * length, so a name of "  " passes.
	 */
	protected void validate(Layer layer) {
		// The null checks come first and short-circuit, so getName is never called on a null
		// layer.
		if (layer == null || layer.getName() == null || layer.getName().isEmpty()) {
			throw new ResourceValidationException("Invalid layer " + layer);
		}
	}

	/**
	 * SRS definitions are checked by value rather than name, the same field
	 * SRSDefinitionGWTServiceImpl uses as its key.
	 */
	protected void validateReferenceObject(SRSDefinition srsDefinition) {
		if (srsDefinition == null || srsDefinition.getValue() == null || srsDefinition.getValue().isEmpty()) {
			throw new ResourceValidationException("Invalid SRS definition " + srsDefinition);
		}
	}

	protected void validateReferenceObject(MapExtent mapExtent) {
		if (mapExtent == null || mapExtent.getName() == null || mapExtent.getName().isEmpty()) {
			throw new ResourceValidationException("Invalid map extent " + mapExtent);
		}
	}

	/**
	 * Menu items are checked by title, the same field SRSDefinitionGWTServiceImpl matches on.
	 */
	protected void validateReferenceObject(MapMenuItem mapMenuItem) {
		if (mapMenuItem == null || mapMenuItem.getMenuItemTitle() == null || mapMenuItem.getMenuItemTitle().isEmpty()) {
			throw new ResourceValidationException("Invalid map menu item " + mapMenuItem);
		}
	}

	protected void validateContext(MapViewContext context) {
		if (context == null || context.getName() == null || context.getName().isEmpty()) {
			throw new ResourceValidationException("Invalid map view context " + context);
		}
	}

	/**
	 * Rejects zero as well as null, while negative ids pass. Example: 0L throws "Invalid id 0",
	 * and -5L is accepted.
	 */
	protected void validateId(Long id) {
		// The null test must come first because id == 0L unboxes id.
		if ((id == null) || (id == 0L)) {
			throw new ResourceValidationException("Invalid id " + id);
		}
	}

	/**
	 * Offers an alternative to field injection when wiring the backend by hand.
	 */
	public void setMapViewContextService(MapViewContextService mapViewContextService) {
		this.mapViewContextService = mapViewContextService;
	}

}
