package com.landetia.platform.webui.mapviewcontext.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.subscription.api.resource.ViewContext;
import com.landetia.platform.auth.subscription.api.service.ViewContextService;
import com.landetia.platform.webui.mapviewcontext.api.resource.BoundingBox;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoProcessing;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoService;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerTimeSupport;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapLegend;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewBoundingBox;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;
import com.landetia.platform.webui.mapviewcontext.api.resource.OnlineResourceType;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.platform.webui.mapviewcontext.api.resource.ServerDefinition;
import com.landetia.platform.webui.mapviewcontext.api.resource.Style;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.vsoweb.WxTx;
import com.landetia.vsoweb.client.exceptions.ObjectAlreadyExistsException;
import com.landetia.vsoweb.dao.MapViewContextDao;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import com.landetia.wx.common.shared.exceptions.DataNotAvailableException;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implementation of the Map View Context Service interface.
 */
@Component
@WxTx
public class MapViewContextServiceImpl implements MapViewContextService {

	/**
	 * The class logger.
	 */
	private static final Logger logger = Logger.getLogger(MapViewContextServiceImpl.class.getName());

	private final MapViewContextDao mapViewContextDao;

	private final PermissionService permissionService;

	private final SessionUserDataService sessionUserDataService;

	private final ViewContextService viewContextService;

	private final I18NMessages<MapViewContextMessages> messages;

	/**
	 * All collaborators are injected through the constructor and never reassigned.
	 */
	@Autowired
	public MapViewContextServiceImpl(MapViewContextDao mapViewContextDao, PermissionService permissionService,
			SessionUserDataService sessionUserDataService, ViewContextService viewContextService,
			I18NMessages<MapViewContextMessages> messages) {
		this.mapViewContextDao = mapViewContextDao;
		this.permissionService = permissionService;
		this.sessionUserDataService = sessionUserDataService;
		this.viewContextService = viewContextService;
		this.messages = messages;
	}

	/**
	 * Assert that the user has ADMIN permission for "VIEW_CONTEXT_MAP"
	 * 
	 * @throws VaiUnauthorizedException
	 */
	protected void assertAdminPermitted() throws VaiUnauthorizedException {
		if (!permissionService.isPermitted(GenericPermission.VIEW_CONTEXT_MAP, GenericPermission.ADMIN)) {
			throw new VaiUnauthorizedException();
		}
	}

	/**
	 * Assert that the user has READ permission for "VIEW_CONTEXT_MAP" or has ADMIN permission for "VIEW_CONTEXT_MAP"
	 * 
	 * @throws VaiUnauthorizedException
	 */
	protected void assertReadPermitted() throws VaiUnauthorizedException {
		// Either READ or ADMIN passes, so administrators can always read.
		if (!permissionService.isPermitted(GenericPermission.VIEW_CONTEXT_MAP, GenericPermission.READ)
				&& !permissionService.isPermitted(GenericPermission.VIEW_CONTEXT_MAP, GenericPermission.ADMIN)) {
			throw new VaiUnauthorizedException();
		}
	}

	/**
	 * Assert that there is READ permission for "APP_DESKTOP" and the application code or the ADMIN permission for
	 * "APP_DESKTOP" and the application code or the READ/ADMIN permission for "VIEW_CONTEXT_MAP".
	 * 
	 * @throws VaiUnauthorizedException
	 */
	protected void assertApplicationPermitted() throws VaiUnauthorizedException {
		// Checks use "permissionService.isPermittedNoAuthRequired" instead of "permissionService.isPermitted".
		String instance = "##" + getApplicationCode();
		// Any one of the four permissions is enough: READ or ADMIN on APP_DESKTOP for this
		// application's instance, or READ or ADMIN on VIEW_CONTEXT_MAP.
		if (!permissionService.isPermittedNoAuthRequired(GenericPermission.APP_DESKTOP, GenericPermission.READ, instance)
				&& !permissionService.isPermittedNoAuthRequired(GenericPermission.APP_DESKTOP, GenericPermission.ADMIN,
						instance)
				&& !permissionService.isPermittedNoAuthRequired(GenericPermission.VIEW_CONTEXT_MAP,
						GenericPermission.READ)
				&& !permissionService.isPermittedNoAuthRequired(GenericPermission.VIEW_CONTEXT_MAP,
						GenericPermission.ADMIN)) {
			throw new VaiUnauthorizedException();
		}
	}

	/**
	 * The value is read from the current session's user data on every call.
	 */
	protected String getApplicationCode() throws VaiUnknownAccountException {
		return sessionUserDataService.getSessionUserData().getApplicationCode();
	}

	protected String getViewContextCode() throws VaiUnknownAccountException {
		return sessionUserDataService.getSessionUserData().getViewContextCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MapViewContext findMapViewContext(Long id) throws VaiUnauthorizedException {
		assertReadPermitted();
		MapViewContext context = mapViewContextDao.findById(id);
		// An absent context gives null, and a found one is returned through asClientObject.
		return (context == null) ? null : context.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MapViewContext findMapViewContext(String name) throws VaiUnauthorizedException {
		assertReadPermitted();
		MapViewContext context = mapViewContextDao.findByName(name);
		return (context == null) ? null : context.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<MapViewContext> findAllMapViewContexts() throws VaiUnauthorizedException {
		assertReadPermitted();
		return findAllPersistedMapViewContexts();
	}

	/**
	 * This method retrieves all of the map view contexts that are saved within the data base for the current
	 * application's view context
	 */
	@Override
	public List<MapViewContext> findCurrentSessionMapViewContexts() throws VaiUnauthorizedException {
		// This passes with application permissions alone, so users without VIEW_CONTEXT_MAP rights
		// can still list their session's contexts.
		assertApplicationPermitted();
		return findMapViewContextsForViewContext(getViewContextCode());
	}

	/**
	 * Retrieves all of the map view contexts that are saved within the data base for the specified view context.
	 * If the view context doesn't exist, then this method returns all map view contexts.
	 *
	 * @param viewContextCode the view context code.
	 *
	 * @return List<MapViewContext>
	 */
	protected List<MapViewContext> findMapViewContextsForViewContext(String viewContextCode) {
		// When the view context cannot be fetched, a warning is logged and all stored map view
		// contexts are returned instead of an empty list.
		GenericResponse<ViewContext> response = viewContextService.findViewContext(viewContextCode);
		if (response.isOk()) {
			List<MapViewContext> mapViewContexts = new ArrayList<MapViewContext>();
			ViewContext viewContext = response.getEntity();
			// Results follow the order of the view context's ids, and ids with no stored context
			// are skipped.
			for (Long mapViewContextId : viewContext.getMapViewContextIds()) {
				MapViewContext mapViewContext = mapViewContextDao.findById(mapViewContextId);
				if (mapViewContext != null) {
					mapViewContexts.add(mapViewContext.asClientObject());
				}
			}
			return mapViewContexts;
		} else {
			logger.warning("Unable to get the view context for " + viewContextCode + " : " + response);
			return findAllPersistedMapViewContexts();
		}
	}

	/**
	 * This method retrieves all of the map view contexts that are saved within the data base.
	 */
	protected List<MapViewContext> findAllPersistedMapViewContexts() {
		List<MapViewContext> contextList = mapViewContextDao.findAllMapViewContexts();
		List<MapViewContext> clientContextList = new ArrayList<MapViewContext>();
		// A null list from the DAO gives an empty result.
		if (contextList != null) {
			for (MapViewContext context : contextList) {
				clientContextList.add(context.asClientObject());
			}
		}
		return clientContextList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MapViewContext saveOrUpdate(MapViewContext clientMapViewContext) throws VaiUnauthorizedException {
		assertAdminPermitted();
		Long id = clientMapViewContext.getId();
		// A null or zero id marks a new object. Every saveOrUpdate in this class uses this rule.
		if (id == null || id.longValue() == 0L) {
			return createNewMapViewContext(clientMapViewContext);
		} else {
			return updateExistingMapViewContext(clientMapViewContext, id);
		}
	}

	/**
	 * Create a new map view context, and save to the data base.
	 * 
	 * @param clientMapViewContext The map view context to create and save.
	 * 
	 * @return MapViewContext, that also includes the new id.
	 */
	protected MapViewContext createNewMapViewContext(MapViewContext clientMapViewContext) {
		// The lookup lists are loaded so the new context is built with references to stored menu
		// items, definitions, layers and extents.
		List<MapMenuItem> menuItemList = mapViewContextDao.findAllMapMenuItems();
		List<SRSDefinition> definitionList = mapViewContextDao.findAllSRSDefinitions();
		List<Layer> layerList = basicFindLayersFor(clientMapViewContext);
		List<MapExtent> extentList = mapViewContextDao.findAllMapExtents();
		MapViewContext domainContext = MapViewContext.createMapViewContextFrom(clientMapViewContext, layerList,
				definitionList, menuItemList, extentList);
		domainContext = mapViewContextDao.saveOrUpdate(domainContext);
		return domainContext.asClientObject();
	}

	/**
	 * Retrieve the domain objects for each layer in the client map view context
	 * 
	 * @param clientMapViewContext
	 */
	protected List<Layer> basicFindLayersFor(MapViewContext clientMapViewContext) {
		List<Layer> clientLayerList = clientMapViewContext.getLayers();
		return basicFindLayersFor(clientLayerList);
	}

	/**
	 * Use this method to set important child collection of layers within each LayerUsage to contain domain objects as
	 * opposed to just new, non-persisted detached objects.
	 * 
	 * @param clientLayerList The list of layers for which to find the domain objects.
	 */
	protected List<Layer> basicFindLayersFor(List<Layer> clientLayerList) {
		List<Layer> layerList = new ArrayList<Layer>();
		for (Layer clientLayer : clientLayerList) {
			// Client layers whose id is not found are dropped silently, so the result can be
			// shorter than the input.
			Layer layer = mapViewContextDao.findLayerById(clientLayer.getId());
			if (layer != null) {
				layerList.add(layer);
			}
		}
		return layerList;
	}

	/**
	 * Create a new layer within the data base, using the client layer object as an example.
	 * 
	 * @param clientLayer Layer containing values to use to create the new Layer.
	 */
	protected Layer createNewLayer(Layer clientLayer) {
		List<GeoFormatType> formatTypeList = mapViewContextDao.findAllGeoFormatTypes();
		List<SRSDefinition> definitionList = mapViewContextDao.findAllSRSDefinitions();
		List<GeoService> serviceList = mapViewContextDao.findAllGeoServices();
		List<LayerType> layerTypeList = mapViewContextDao.findAllLayerTypes();
		// The stored lookup lists are passed in so the new layer references existing formats,
		// services, definitions and types.
		Layer layer = Layer.newLayer(clientLayer, formatTypeList, serviceList, definitionList, layerTypeList);
		layer = mapViewContextDao.saveOrUpdate(layer);
		return layer.asClientObject();
	}

	/**
	 * Update an existing map view context using the provided values within the client object, and persist to the data
	 * base.
	 * 
	 * @param clientContext The client map view context containing the new values.
	 * @param id The identifier of the domain object to modify.
	 * 
	 * @return The updated MapViewContext
	 */
	protected MapViewContext updateExistingMapViewContext(MapViewContext clientContext, Long id) {
		// Layers are replaced and saved before the context is loaded again below, so applyChanges
		// works on a context that already holds the new layer list.
		replaceExistingLayers(clientContext, clientContext.getLayers());
		MapViewContext domainContext = mapViewContextDao.findById(id);
		applyChanges(domainContext, clientContext);
		domainContext = mapViewContextDao.saveOrUpdate(domainContext);
		return domainContext.asClientObject();
	}

	/**
	 * Use this method to update the domain object to contain values in the client mapViewContext.
	 * 
	 * @param mapViewContext The domain object to modify.
	 * @param clientMapViewContext The client map view context containing new values.
	 */
	protected void applyChanges(MapViewContext mapViewContext, MapViewContext clientMapViewContext) {
		List<SRSDefinition> tempProjections = mapViewContextDao.findAllSRSDefinitions();
		mapViewContext.applyChangesFrom(clientMapViewContext);
		modifyMapViewGeneral(mapViewContext, clientMapViewContext, tempProjections);
		List<MapExtent> extentList = mapViewContextDao.findAllMapExtents();
		modifyMapExtentRelationships(mapViewContext, clientMapViewContext, extentList);
	}

	/**
	 * Update the map view context to contain changes to the map view general
	 * 
	 * @param mapViewContext The domain map view context to modify
	 * @param clientMapViewContext The client map view context to apply changes from
	 */
	protected void modifyMapViewGeneral(MapViewContext mapViewContext, MapViewContext clientMapViewContext,
			List<SRSDefinition> definitionList) {
		MapViewGeneral clientGeneral = clientMapViewContext.getGeneral();
		if (clientGeneral != null) {
			MapViewGeneral general = mapViewContext.getGeneral();
			// Changes are applied only when both the client and the stored context have a general.
			// Otherwise the stored general is left unchanged.
			if (general != null) {
				general.applyChangesFrom(clientGeneral);
				modifySupportedProjectionRelationships(general, clientGeneral, definitionList);
				modifyMapViewBoundingBox(general, clientGeneral, definitionList);
			}
		}
	}

	protected void modifySupportedProjectionRelationships(MapViewGeneral general, MapViewGeneral clientGeneral,
			List<SRSDefinition> definitionList) {
		Set<SRSDefinition> newDefinitionSet = getDomainSupportedProjectionsFrom(
				clientGeneral.getSupportedProjections(), definitionList);
		general.replaceExistingSRSDefinitionsWith(newDefinitionSet);
	}

	/**
	 * Retrieve the domain objects for each SRSDefinition within the client objects.
	 * 
	 * @param clientSupportedProjections The client objects from which to find the domain objects.
	 * @param definitionList The list of SRSDefinition objects
	 */
	protected Set<SRSDefinition> getDomainSupportedProjectionsFrom(Set<SRSDefinition> clientSupportedProjections,
			List<SRSDefinition> definitionList) {
		Set<SRSDefinition> newDefinitionSet = new HashSet<SRSDefinition>();
		// Client projections with no entry in the stored list are dropped, and the set removes
		// duplicates.
		for (SRSDefinition clientProjection : clientSupportedProjections) {
			SRSDefinition newDefinition = SRSDefinition.findInList(definitionList, clientProjection);
			if (newDefinition != null) {
				newDefinitionSet.add(newDefinition);
			}
		}
		return newDefinitionSet;
	}

	/**
	 * Update the MapViewContext object to have the changed map extent list
	 */
	protected void modifyMapExtentRelationships(MapViewContext mapViewContext, MapViewContext clientMapViewContext,
			List<MapExtent> extentList) {
		Set<MapExtent> newExtentSet = getDomainMapExtentsFrom(clientMapViewContext.getMapExtents(), extentList);
		mapViewContext.replaceExistingMapExtentsWith(newExtentSet);
	}

	/**
	 * Retrieve the domain objects for each Map Extent within the client objects.
	 * 
	 * @param clientMapExtents The client object from which to find the domain objects.
	 */
	protected Set<MapExtent> getDomainMapExtentsFrom(Set<MapExtent> clientMapExtents, List<MapExtent> extentList) {
		Set<MapExtent> newExtentSet = new HashSet<MapExtent>();
		// Client extents with no entry in the stored list are dropped, and the set removes
		// duplicates.
		for (MapExtent clientExtent : clientMapExtents) {
			MapExtent newExtent = MapExtent.findInList(extentList, clientExtent);
			if (newExtent != null) {
				newExtentSet.add(newExtent);
			}
		}
		return newExtentSet;
	}

	/**
	 * Update the MapViewGeneral object to have the changed map view bounding box
	 */
	protected void modifyMapViewBoundingBox(MapViewGeneral general, MapViewGeneral clientGeneral,
			List<SRSDefinition> definitionList) {
		// A client general without a bounding box leaves the stored box untouched.
		if (clientGeneral.getBoundingBox() != null) {
			MapViewBoundingBox box = general.getBoundingBox();
			if (box != null) {
				box.applyChangesFrom(clientGeneral.getBoundingBox());
				if (box.getBoundingBox() != null && clientGeneral.getBoundingBox().getBoundingBox() != null) {
					box.getBoundingBox().applyChangesFrom(clientGeneral.getBoundingBox().getBoundingBox());
				}
			} else {
				// With no stored box, a new one is built from the client box and attached to the
				// general.
				box = MapViewBoundingBox.newBoundingBox(clientGeneral.getBoundingBox());
				general.setBoundingBox(box);
				if (clientGeneral.getBoundingBox().getBoundingBox() != null) {
					box.setBoundingBox(BoundingBox.newBoundingBox(clientGeneral.getBoundingBox().getBoundingBox()));
				}
			}
			// The box's SRS is always reset to what findInList returns for the client's SRS,
			// replacing whatever the box held before.
			SRSDefinition definition = SRSDefinition.findInList(definitionList, clientGeneral.getBoundingBox().getSrs());
			box.setSrs(definition);
		}
	}

	/**
	 * Update the layer with the values within the client's layer object.
	 * 
	 * @param clientLayer The client object containing the layer information to update.
	 * @param id The identifier of the layer to update.
	 * 
	 * @return The updated layer object.
	 */
	protected Layer updateExistingLayer(Layer clientLayer, Long id) {
		Layer layer = mapViewContextDao.findLayerById(id);
		List<GeoFormatType> formatTypeList = mapViewContextDao.findAllGeoFormatTypes();
		List<SRSDefinition> definitionList = mapViewContextDao.findAllSRSDefinitions();
		List<GeoService> geoServiceList = mapViewContextDao.findAllGeoServices();
		List<LayerType> layerTypeList = mapViewContextDao.findAllLayerTypes();
		// Changes are applied with the stored lookup lists so the layer references stored formats,
		// definitions, services and types.
		layer.applyChanges(clientLayer, formatTypeList, definitionList, geoServiceList, layerTypeList);
		updateLayerStyles(layer, clientLayer);
		layer = mapViewContextDao.saveOrUpdate(layer);
		return layer.asClientObject();
	}

	/**
	 * Replace the styles already associated with the layer with the styles within the client layer
	 */
	protected void updateLayerStyles(Layer layer, Layer clientLayer) {
		// Existing styles are deleted first and then rebuilt as new objects from the client, so
		// style and source ids are never carried over.
		mapViewContextDao.deleteStyles(layer, layer.getLayerStyles());
		for (Style clientStyle : clientLayer.getLayerStyles()) {
			Style style = new Style();
			style.applyChangesFrom(clientStyle);
			layer.addLayerStyle(style);
			for (OnlineResourceType clientType : clientStyle.getStyleSource()) {
				OnlineResourceType type = OnlineResourceType.newOnlineResourceType(clientType);
				style.addStyleSource(type);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteMapViewContext(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		assertAdminPermitted();
		// A null or zero id does nothing.
		if (id != null && id.longValue() != 0L) {
			// The reference check runs before the lookup, so a context still referenced by a view
			// context is never deleted.
			verifyMapViewContextNotUsedInViewContext(id);
			MapViewContext tempContext = mapViewContextDao.findById(id);
			if (tempContext != null) {
				mapViewContextDao.delete(tempContext);
			}
		}
	}

	// -------------------------- IMPORT SUPPORT ----------------------------

	@Override
	public MapViewContext importNewMapViewContext(MapViewContext clientMapViewContext) throws ObjectAlreadyExistsException,
	VaiUnauthorizedException {
		assertAdminPermitted();
		return internalImportNewMapViewContext(clientMapViewContext);
	}

	private MapViewContext internalImportNewMapViewContext(MapViewContext clientMapViewContext)
			throws ObjectAlreadyExistsException {
		String mapViewContextName = clientMapViewContext.getName();
		// Every id in the imported graph is cleared so that saving creates new rows instead of
		// overwriting existing ones. The name, read just above, is not affected.
		removeIdsOnMapViewContext(clientMapViewContext);

		// Names must be unique. If a context with the same name exists, the import stops before
		// anything is merged or saved.
		MapViewContext tempContext = mapViewContextDao.findByName(mapViewContextName);
		if (tempContext != null) {
			throw new ObjectAlreadyExistsException("MapViewContext already exists", mapViewContextName);
		}
		mergeResources(clientMapViewContext);
		return mapViewContextDao.saveOrUpdate(clientMapViewContext);
	}

	private void removeIdsOnMapViewContext(MapViewContext mapViewContext) {

		if (mapViewContext != null) {
			// Ids on top level object
			mapViewContext.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.

			// MapViewGeneral
			removeIdsOnMapViewGeneral(mapViewContext.getGeneral());

			// MapExtent Set
			if (mapViewContext.getMapExtents() != null) {
				for (MapExtent mapExtent : mapViewContext.getMapExtents()) {
					removeIdsOnMapExtent(mapExtent);
				}
			}

			// LayerUsage List
			if (mapViewContext.getLayerUsages() != null) {
				for (LayerUsage layerUsage : mapViewContext.getLayerUsages()) {
					removeIdsOnLayerUsage(layerUsage);
				}
			}
		}

	}

	private void removeIdsOnMapExtent(MapExtent mapExtent) {
		if (mapExtent != null) {
			// Ids on top level object
			mapExtent.setId(null);
		}
	}

	/**
	 * Entities reached from the layer, such as its type, format and projections, lose their ids
	 * too. mergeResources later relinks type, format and projections to stored or newly saved
	 * entries.
	 */
	private void removeIdsOnLayer(Layer layer) {
		if (layer != null) {
			// Ids on top level object
			layer.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.
			removeIdsOnServerDefinition(layer.getServer());
			removeIdsOnMapViewBoundingBox(layer.getLayerExtents());
			removeIdsOnMapLegend(layer.getLayerLegend());
			removeIdsOnLayerTimeSupport(layer.getTimeSupport());

			// layerStyles
			if (layer.getLayerStyles() != null) {
				for (Style style : layer.getLayerStyles()) {
					removeIdsOnStyle(style);
				}
			}

			removeIdsOnGeoFormatType(layer.getFormat());
			removeIdsOnGeoProcessing(layer.getGeoOperations());
			removeIdsOnLayerType(layer.getLayerType());

			// supportedProjections
			if (layer.getSupportedProjections() != null) {
				for (SRSDefinition srsDefinition : layer.getSupportedProjections()) {
					removeIdsOnSRSDefinition(srsDefinition);
				}
			}
		}
	}

	private void removeIdsOnLayerType(LayerType layerType) {
		if (layerType != null) {
			// Ids on top level object
			layerType.setId(null);
		}
	}

	private void removeIdsOnGeoProcessing(GeoProcessing geoProcessing) {
		if (geoProcessing != null) {
			// Ids on top level object
			geoProcessing.setId(null);
		}
	}

	private void removeIdsOnGeoFormatType(GeoFormatType geoFormatType) {
		if (geoFormatType != null) {
			// Ids on top level object
			geoFormatType.setId(null);
		}
	}

	private void removeIdsOnStyle(Style style) {
		if (style != null) {
			// Ids on top level object
			style.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.

			// styleSource
			if (style.getStyleSource() != null) {
				for (OnlineResourceType onlineResourceType : style.getStyleSource()) {
					removeIdsOnOnlineResourceType(onlineResourceType);
				}
			}
		}
	}

	private void removeIdsOnLayerTimeSupport(LayerTimeSupport layerTimeSupport) {
		if (layerTimeSupport != null) {
			// Ids on top level object
			layerTimeSupport.setId(null);
		}
	}

	private void removeIdsOnServerDefinition(ServerDefinition serverDefinition) {
		if (serverDefinition != null) {
			// Ids on top level object
			serverDefinition.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.
			removeIdsOnOnlineResourceType(serverDefinition.getOnlineResource());
			removeIdsOnGeoService(serverDefinition.getService());
		}
	}

	private void removeIdsOnGeoService(GeoService geoService) {
		if (geoService != null) {
			// Ids on top level object
			geoService.setId(null);
		}
	}

	private void removeIdsOnOnlineResourceType(OnlineResourceType onlineResourceType) {
		if (onlineResourceType != null) {
			// Ids on top level object
			onlineResourceType.setId(null);
		}
	}

	private void removeIdsOnSRSDefinition(SRSDefinition srsDefinition) {
		if (srsDefinition != null) {
			// Ids on top level object
			srsDefinition.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.
			removeIdsOnBoundingBox(srsDefinition.getBoundingBox());
		}
	}

	private void removeIdsOnBoundingBox(BoundingBox boundingBox) {
		if (boundingBox != null) {
			// Ids on top level object
			boundingBox.setId(null);
		}
	}

	private void removeIdsOnMapLegend(MapLegend mapLegend) {
		if (mapLegend != null) {
			// Ids on top level object
			mapLegend.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.
			removeIdsOnOnlineResourceType(mapLegend.getLegendSource());
		}
	}

	private void removeIdsOnLayerUsage(LayerUsage layerUsage) {
		if (layerUsage != null) {
			// Ids on top level object
			layerUsage.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.
			removeIdsOnLayer(layerUsage.getLayer());
		}
	}

	private void removeIdsOnMapViewGeneral(MapViewGeneral mapViewGeneral) {
		if (mapViewGeneral != null) {
			// Ids on top level object
			mapViewGeneral.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.
			removeIdsOnMapViewBoundingBox(mapViewGeneral.getBoundingBox());

			// SRSDefinition Set
			if (mapViewGeneral.getSupportedProjections() != null) {
				for (SRSDefinition srsDefinition : mapViewGeneral.getSupportedProjections()) {
					removeIdsOnSRSDefinition(srsDefinition);
				}
			}
		}
	}

	private void removeIdsOnMapViewBoundingBox(MapViewBoundingBox mapViewBoundingBox) {
		if (mapViewBoundingBox != null) {
			// Ids on top level object
			mapViewBoundingBox.setId(null);

			// Ids on children...Maps in Sets and Lists, and other Maps.
			removeIdsOnBoundingBox(mapViewBoundingBox.getBoundingBox());
			removeIdsOnSRSDefinition(mapViewBoundingBox.getSrs());
		}
	}

	@Override
	public int importNewMapViewContexts(List<MapViewContext> clientMapViewContexts) throws ObjectAlreadyExistsException,
	VaiUnauthorizedException {
		assertAdminPermitted();
		int result = 0;
		// Items are imported in list order. The first name that already exists throws
		// ObjectAlreadyExistsException, so a count is returned only when every import succeeded.
		for (MapViewContext clientMapViewContext : clientMapViewContexts) {
			internalImportNewMapViewContext(clientMapViewContext);
			result++;
		}
		return result;
	}

	/**
	 * Update the client map view context to properly link up with new or updated resources based on the name and value
	 * of existing entities in the database, or otherwise create new resources.
	 * 
	 * @param clientMapViewContext The client map view context to merge and persist.
	 */
	protected void mergeResources(MapViewContext clientMapViewContext) {
		// The imported context must have a general whose bounding box carries an SRS, and a
		// non-null list of layer usages.
		mergeOrCreateSRSDefinitions(clientMapViewContext.getGeneral().getSupportedProjections());
		mergeOrCreateSRSDefinition(clientMapViewContext.getGeneral().getBoundingBox());
		for (LayerUsage layerUsage : clientMapViewContext.getLayerUsages()) {
			// Each usage is pointed back at the context being imported before its menu items and
			// layer are relinked.
			layerUsage.setContext(clientMapViewContext);
			mergeOrCreateMapMenuItems(layerUsage);
			mergeOrCreateSecondLevelMapMenuItems(layerUsage);
			mergeOrCreateLayer(layerUsage);
		}
	}

	/**
	 * Merge the client layer usage (and its child collection of layers) into the database by updating an existing layer
	 * or creating a new layer, if required, based on the title.
	 * 
	 * @param layerUsage The LayerUsage containing the client layer.
	 */
	protected void mergeOrCreateLayer(LayerUsage layerUsage) {
		// Layers are matched by title, and a stored layer with the same title is reused instead of
		// creating a new one.
		Layer storedLayer = mapViewContextDao.findLayerByTitle(layerUsage.getLayer().getTitle());
		if (storedLayer == null) {
			// Format, extents, type and projections are resolved against stored entries before the
			// new layer is saved, so the saved layer references those entries.
			Layer layer = layerUsage.getLayer().asClientObject(false);
			mergeOrCreateGeoFormatType(layer);
			mergeOrCreateSRSDefinition(layer.getLayerExtents());
			mergeOrCreateLayerType(layer);
			mergeOrCreateSRSDefinitions(layer.getSupportedProjections());
			layer = mapViewContextDao.saveOrUpdate(layer);
			layerUsage.setLayer(layer);
		} else {
			// The stored layer is changed and saved only when it differs from the imported one. In
			// both cases the usage ends up referencing the stored layer.
			if (!storedLayer.isMatch(layerUsage.getLayer())) {
				storedLayer.applyChangesFrom(layerUsage.getLayer());
				mergeOrCreateGeoFormatType(storedLayer);
				mergeOrCreateSRSDefinition(storedLayer.getLayerExtents());
				mergeOrCreateLayerType(storedLayer);
				mergeOrCreateSRSDefinitions(storedLayer.getSupportedProjections());
				mapViewContextDao.saveOrUpdate(storedLayer);
			}
			layerUsage.setLayer(storedLayer);
		}
	}

	/**
	 * Merge the client MapViewBoundingBox (and its child objects, such as the SRSDefinition) into the database by
	 * updating an existing SRSDefinition or creating a new resource, if required, based on the value.
	 * 
	 * @param boundingBox The MapViewBoundingBox containing the client SRSDefinition.
	 */
	protected void mergeOrCreateSRSDefinition(MapViewBoundingBox boundingBox) {
		// The box and its SRS must be non-null here, because getValue is called on the SRS.
		SRSDefinition clientSRSDefinition = boundingBox.getSrs();
		for (SRSDefinition storedSRSDefinition : mapViewContextDao.findAllSRSDefinitions()) {
			// Pairing is by value alone. The first stored definition with the same value is
			// reused, and its other fields are overwritten when they differ.
			if (storedSRSDefinition.getValue().equals(clientSRSDefinition.getValue())) {
				if (!storedSRSDefinition.isMatch(clientSRSDefinition)) {
					storedSRSDefinition.applyChangesFrom(clientSRSDefinition);
					mapViewContextDao.saveOrUpdate(storedSRSDefinition);
				}
				boundingBox.setSrs(storedSRSDefinition);
				return;
			}
		}
		SRSDefinition newSRSDefinition = SRSDefinition.newSRSDefinition(clientSRSDefinition);
		newSRSDefinition = mapViewContextDao.saveOrUpdate(newSRSDefinition);
		boundingBox.setSrs(newSRSDefinition);
	}

	/**
	 * Link the client Layer to a matching stored LayerType, or create a new one if no stored LayerType matches.
	 * 
	 * @param layer The Layer containing the client layerType.
	 */
	protected void mergeOrCreateLayerType(Layer layer) {
		LayerType clientLayerType = layer.getLayerType();
		List<LayerType> storedLayerTypes = mapViewContextDao.findAllLayerTypes();
		for (LayerType storedLayerType : storedLayerTypes) {
			// Unlike SRS definitions, layer types are matched by isMatch alone, and a matching
			// stored type is never changed.
			if (storedLayerType.isMatch(clientLayerType)) {
				layer.setLayerType(storedLayerType);
				return;
			}
		}
		LayerType newLayerType = LayerType.newLayerType(clientLayerType);
		newLayerType = mapViewContextDao.saveOrUpdate(newLayerType);
		layer.setLayerType(newLayerType);
	}

	/**
	 * Link the client Layer to a matching stored GeoFormatType, or create a new one if no stored GeoFormatType
	 * matches.
	 * 
	 * @param layer The Layer containing the client GeoFormatType.
	 */
	protected void mergeOrCreateGeoFormatType(Layer layer) {
		GeoFormatType clientGeoFormatType = layer.getFormat();
		List<GeoFormatType> storedGeoFormatTypes = mapViewContextDao.findAllGeoFormatTypes();
		for (GeoFormatType storedGeoFormatType : storedGeoFormatTypes) {
			// Same rule as for layer types: the first isMatch wins and the stored format is not
			// updated.
			if (storedGeoFormatType.isMatch(clientGeoFormatType)) {
				layer.setFormat(storedGeoFormatType);
				return;
			}
		}
		GeoFormatType newGeoFormatType = GeoFormatType.newGeoFormatType(clientGeoFormatType);
		newGeoFormatType = mapViewContextDao.saveOrUpdate(newGeoFormatType);
		layer.setFormat(newGeoFormatType);
	}

	/**
	 * Merge the client layerUsage (and its child objects, such as the MapMenuItem) into the database by updating an
	 * existing menuItem or creating a new one, if required, based on the title.
	 * 
	 * @param layerUsage The LayerUsage containing the client MapMenuItem.
	 */
	protected void mergeOrCreateMapMenuItems(LayerUsage layerUsage) {
		MapMenuItem clientMapMenuItem = layerUsage.getMenuItem();
		for (MapMenuItem storedMapMenuItem : mapViewContextDao.findAllMapMenuItems()) {
			// Menu items are paired by title. A stored item that differs is updated in place, so
			// every context that uses it sees the new values.
			if (storedMapMenuItem.getMenuItemTitle().equals(clientMapMenuItem.getMenuItemTitle())) {
				if (!storedMapMenuItem.isMatch(clientMapMenuItem)) {
					storedMapMenuItem.applyChangesFrom(clientMapMenuItem);
					mapViewContextDao.saveOrUpdate(storedMapMenuItem);
				}
				layerUsage.setMenuItem(storedMapMenuItem);
				return;
			}
		}
		MapMenuItem newMapMenuItem = MapMenuItem.newMapMenuItem(clientMapMenuItem);
		newMapMenuItem = mapViewContextDao.saveOrUpdate(newMapMenuItem);
		layerUsage.setMenuItem(newMapMenuItem);
	}

	/**
	 * Merge the client layerUsage (and its child objects, such as the MapMenuItem) into the database by updating an
	 * existing secondLevelMenuItem or creating a new one, if required, based on the title.
	 * 
	 * @param layerUsage The LayerUsage containing the client MapMenuItem.
	 */
	protected void mergeOrCreateSecondLevelMapMenuItems(LayerUsage layerUsage) {
		MapMenuItem clientMapMenuItem = layerUsage.getSecondLevelMenuItem();
		// The second-level item is optional. When it is absent the usage is left as it is.
		if (clientMapMenuItem != null) {
			for (MapMenuItem storedMapMenuItem : mapViewContextDao.findAllMapMenuItems()) {
				if (storedMapMenuItem.getMenuItemTitle().equals(clientMapMenuItem.getMenuItemTitle())) {
					if (!storedMapMenuItem.isMatch(clientMapMenuItem)) {
						storedMapMenuItem.applyChangesFrom(clientMapMenuItem);
						mapViewContextDao.saveOrUpdate(storedMapMenuItem);
					}
					layerUsage.setSecondLevelMenuItem(storedMapMenuItem);
					return;
				}
			}
			MapMenuItem newMapMenuItem = MapMenuItem.newMapMenuItem(clientMapMenuItem);
			newMapMenuItem = mapViewContextDao.saveOrUpdate(newMapMenuItem);
			layerUsage.setSecondLevelMenuItem(newMapMenuItem);
		}
	}

	/**
	 * Merge the client set of SRSDefinitions into the database by updating existing entries or creating new ones, if
	 * required, based on the value of the resources within the data base already.
	 * 
	 * @param clientSrsDefinitions The client set of SRSDefinitions; replaced in place by the stored ones.
	 */
	protected void mergeOrCreateSRSDefinitions(Set<SRSDefinition> clientSrsDefinitions) {
		Set<SRSDefinition> newSrsDefinitions = new HashSet<SRSDefinition>();
		for (SRSDefinition clientSrsDefinition : clientSrsDefinitions) {
			boolean found = false;
			for (SRSDefinition storedSrsDefinition : mapViewContextDao.findAllSRSDefinitions()) {
				// Stored and client definitions are paired by value. The stored one is rewritten
				// only when isMatch reports a difference, and the first match ends the inner loop.
				if (storedSrsDefinition.getValue().equals(clientSrsDefinition.getValue())) {
					if (!storedSrsDefinition.isMatch(clientSrsDefinition)) {
						storedSrsDefinition.applyChangesFrom(clientSrsDefinition);
						mapViewContextDao.saveOrUpdate(storedSrsDefinition);
					}
					found = true;
					newSrsDefinitions.add(storedSrsDefinition);
					break;
				}
			}
			// A client definition whose value is not stored is saved as a new definition, and the
			// saved instance takes its place.
			if (found == false) {
				SRSDefinition newSRSDefinition = SRSDefinition.newSRSDefinition(clientSrsDefinition);
				newSRSDefinition = mapViewContextDao.saveOrUpdate(newSRSDefinition);
				newSrsDefinitions.add(newSRSDefinition);
			}
		}
		// The caller's set is emptied and refilled in place, so the general or layer that owns it
		// ends up holding only stored instances. Collecting into a separate set first keeps the
		// loop from changing the set it iterates over.
		clientSrsDefinitions.clear();
		clientSrsDefinitions.addAll(newSrsDefinitions);
	}

	@Override
	public void importExistingMapViewContext(MapViewContext clientMapViewContext) throws DataNotAvailableException,
	VaiUnauthorizedException {
		assertAdminPermitted();

		String mapViewContextName = clientMapViewContext.getName();
		MapViewContext tempContext = mapViewContextDao.findByName(mapViewContextName);
		if (tempContext == null) {
			throw new DataNotAvailableException("MapViewContext does not exists for name: " + mapViewContextName);
		}
		mergeResources(clientMapViewContext);

		// Set all of the mapviewcontext ids to match the data base to know which to update.
		clientMapViewContext.setId(tempContext.getId());

		// Set all of the mapviewcontext children ids to match the data base to know which to update.
		MapViewGeneral general = clientMapViewContext.getGeneral();
		// The stored context must have a general. The client general, its bounding box and that
		// box's inner box must also be present.
		MapViewGeneral storedGeneral = tempContext.getGeneral();
		general.setId(storedGeneral.getId());

		MapViewBoundingBox mvBox = general.getBoundingBox();
		MapViewBoundingBox storedMvBox = storedGeneral.getBoundingBox();
		// When the stored context has no bounding box, the id becomes null and the client box is
		// saved as a new one.
		mvBox.setId(storedMvBox == null ? null : storedMvBox.getId());

		BoundingBox box = mvBox.getBoundingBox();
		BoundingBox storedBox = storedMvBox == null ? null : storedMvBox.getBoundingBox();
		box.setId(storedBox == null ? null : storedBox.getId());

		// Remove all of the existing layers within the map view context
		List<LayerUsage> layerUsages = new ArrayList<LayerUsage>();
		// The stored usages are copied into a separate list and deleted. The imported context's
		// usages take their place when it is saved below.
		layerUsages.addAll(tempContext.getLayerUsages());
		mapViewContextDao.deleteLayerUsages(layerUsages);

		// Update
		mapViewContextDao.saveOrUpdate(clientMapViewContext);
	}

	/**
	 * Check to see if any of the view contexts are referencing the map view context
	 * 
	 * @throws CannotDeleteException
	 */
	protected void verifyMapViewContextNotUsedInViewContext(Long mapViewContextId) throws CannotDeleteException {
		// retrieve the view context codes that are using the map view context, if any.
		GenericResponse<List<String>> response = viewContextService
				.findCodesReferencingMapViewContext(mapViewContextId);
		// A not-found answer means no view context references this map view context, so deletion
		// may go ahead.
		if (response.isNotFound()) {
			return;
		}
		String errorMessage = null;
		if (response.isOk()) {
			List<String> viewContextCodes = response.getEntity();
			// if any view contexts are using the map view context, throw a CannotDeleteException and indicate the view
			// contexts causing the exception
			if (!viewContextCodes.isEmpty()) {
				// An OK answer with an empty list leaves errorMessage null, which allows deletion.
				errorMessage = "Map View Context " + mapViewContextId
						+ " is still referenced in the following view contexts: ";
				for (String code : viewContextCodes) {
					errorMessage = errorMessage + code + ", ";
				}
				// Each code is appended with a trailing ", ", so the last two characters are cut
				// off. With codes A and B the message ends "...contexts: A, B, " and becomes
				// "...contexts: A, B".
				errorMessage = errorMessage.substring(0, errorMessage.length() - 2);
			}
		} else {
			// Any answer that is neither OK nor not-found also blocks deletion, and the response
			// text goes into the message.
			errorMessage = "Failed getting view contexts for map view context " + mapViewContextId + ": "
					+ response.toString();
		}
		if (errorMessage != null) {
			throw new CannotDeleteException(errorMessage, String.valueOf(mapViewContextId.longValue()));
		}
	}

	/**
	 * Check to see if any map view contexts are using a layer
	 * 
	 * @throws CannotDeleteException
	 */
	protected void verifyLayerHasNoMapViewContexts(Long mapViewContextId) throws CannotDeleteException {
		String result = hasMapViewContextsForLayer(mapViewContextId);
		if (result != null) {
			throw new CannotDeleteException(result, String.valueOf(mapViewContextId.longValue()));
		}
	}

	/**
	 * Check to see if any map view contexts are still assigned to the layer
	 * 
	 * @param id
	 * @return a message naming the map view contexts using the layer, or null if there are none
	 */
	protected String hasMapViewContextsForLayer(Long id) {
		List<MapViewContext> linkedMVCs = mapViewContextDao.findAllMapViewContextsForLayerId(id);
		if (linkedMVCs.isEmpty()) {
			return null;
		}

		// One context has its own message, so the branches below always see at least two entries.
		if (linkedMVCs.size() == 1) {
			return messages.get().layerStillInUseInSingle(linkedMVCs.get(0).getName());
		}

		// print off a sub-set of the linked MVC's
		String listOfMVCNames = "";
		Iterator<MapViewContext> iter = linkedMVCs.iterator();
		int count = 0;
		// At most five names are listed. With eight linked contexts the loop takes five names,
		// count ends at 5, and the many-message reports the other 8 - 5 = 3.
		while (iter.hasNext() && count < 5) {
			listOfMVCNames = listOfMVCNames + iter.next().getName();
			count++;

			// A separator is added only when another name will follow within the limit, so the
			// list never ends with ", ".
			if (iter.hasNext() && count < 5) {
				listOfMVCNames = listOfMVCNames + ", ";
			}
		}

		// Elements left in the iterator mean more than five contexts exist. Two to five contexts
		// give the few-message, which holds every name.
		if (iter.hasNext()) {
			return messages.get().layerStillInUseInMany(listOfMVCNames, linkedMVCs.size() - count);
		} else {
			return messages.get().layerStillInUseInFew(listOfMVCNames);
		}
	}

	protected void verifySRSDefinitionHasNoRelationships(Long definitionId) throws CannotDeleteException {
		if (hasMapViewGeneralsForSRSDefinition(definitionId)) {
			// The checks run in a fixed order, and the first relationship found decides the
			// message.
			throw new CannotDeleteException("SRSDefinition still has  MapViewGenerals that hold it",
					String.valueOf(definitionId.longValue()));
		}
		if (hasLayersForSRSDefinition(definitionId)) {
			throw new CannotDeleteException("SRSDefinition still has Layers that hold it",
					String.valueOf(definitionId.longValue()));
		}
		if (hasMapViewBoundingBoxesForSRSDefinition(definitionId)) {
			throw new CannotDeleteException("SRSDefinition still has MapViewBoundingBoxes that hold it",
					String.valueOf(definitionId.longValue()));
		}
	}

	protected void verifyMapExtentHasNoRelationships(Long extentId) throws CannotDeleteException {
		if (hasMapViewContextsForMapExtent(extentId)) {
			throw new CannotDeleteException("MapExtent still has MapViewContext that holds it",
					String.valueOf(extentId.longValue()));
		}
	}

	/**
	 * Check to see if any map view contexts are using a map extent
	 * 
	 * @param id
	 * @return boolean
	 */
	protected boolean hasMapViewContextsForMapExtent(Long id) {
		return !mapViewContextDao.findAllMapViewContextsForMapExtentId(id).isEmpty();
	}

	protected boolean hasMapViewGeneralsForSRSDefinition(Long id) {
		return !mapViewContextDao.findAllMapViewGeneralsForSRSDefinitionId(id).isEmpty();
	}

	protected boolean hasLayersForSRSDefinition(Long id) {
		return !mapViewContextDao.findAllLayersForSRSDefinitionId(id).isEmpty();
	}

	protected boolean hasMapViewBoundingBoxesForSRSDefinition(Long id) {
		return !mapViewContextDao.findAllMapViewBoundingBoxesForSRSDefinitionId(id).isEmpty();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Layer findLayer(String name) throws VaiUnauthorizedException {
		assertReadPermitted();
		Layer layer = mapViewContextDao.findLayerByName(name);
		return (layer == null) ? null : layer.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<GeoFormatType> findAllGeoFormatTypes() throws VaiUnauthorizedException {
		assertReadPermitted();
		List<GeoFormatType> clientTypeList = new ArrayList<GeoFormatType>();
		List<GeoFormatType> formatTypeList = mapViewContextDao.findAllGeoFormatTypes();
		if (formatTypeList != null) {
			for (GeoFormatType formatType : formatTypeList) {
				clientTypeList.add(formatType.asClientObject());
			}
		}
		return clientTypeList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<GeoService> findAllGeoServices() throws VaiUnauthorizedException {
		assertReadPermitted();
		List<GeoService> clientServiceList = new ArrayList<GeoService>();
		List<GeoService> serviceList = mapViewContextDao.findAllGeoServices();
		if (serviceList != null) {
			for (GeoService service : serviceList) {
				clientServiceList.add(service.asClientObject());
			}
		}
		return clientServiceList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<LayerType> findAllLayerTypes() throws VaiUnauthorizedException {
		assertReadPermitted();
		List<LayerType> clientTypeList = new ArrayList<LayerType>();
		List<LayerType> typeList = mapViewContextDao.findAllLayerTypes();
		if (typeList != null) {
			for (LayerType type : typeList) {
				// Only supported layer types are returned; the rest stay stored.
				if (type.isSupportedLayerType()) {
					clientTypeList.add(type.asClientObject());
				}
			}
		}
		return clientTypeList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Layer> findAllLayers() throws VaiUnauthorizedException {
		assertReadPermitted();
		List<Layer> clientLayerList = new ArrayList<Layer>();
		List<Layer> layerList = mapViewContextDao.findAllLayers();
		if (layerList != null) {
			for (Layer layer : layerList) {
				// Only supported layers are returned; the rest stay stored.
				if (layer.isSupportedLayer()) {
					clientLayerList.add(layer.asClientObject());
				}
			}
		}
		return clientLayerList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<SRSDefinition> findAllSRSDefinitions() throws VaiUnauthorizedException {
		assertReadPermitted();
		List<SRSDefinition> clientDefinitionList = new ArrayList<SRSDefinition>();
		List<SRSDefinition> definitionList = mapViewContextDao.findAllSRSDefinitions();
		if (definitionList != null) {
			for (SRSDefinition definition : definitionList) {
				clientDefinitionList.add(definition.asClientObject());
			}
		}
		return clientDefinitionList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<MapExtent> findAllMapExtents() throws VaiUnauthorizedException {
		assertReadPermitted();
		List<MapExtent> clientExtentList = new ArrayList<MapExtent>();
		List<MapExtent> extentList = mapViewContextDao.findAllMapExtents();
		if (extentList != null) {
			for (MapExtent extent : extentList) {
				clientExtentList.add(extent.asClientObject());
			}
		}
		return clientExtentList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<MapMenuItem> findAllMapMenuItems() throws VaiUnauthorizedException {
		assertReadPermitted();
		List<MapMenuItem> clientItemList = new ArrayList<MapMenuItem>();
		List<MapMenuItem> menuItemList = mapViewContextDao.findAllMapMenuItems();
		if (menuItemList != null) {
			for (MapMenuItem menuItem : menuItemList) {
				clientItemList.add(menuItem.asClientObject());
			}
		}
		return clientItemList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GeoFormatType saveOrUpdate(GeoFormatType geoFormatType) throws VaiUnauthorizedException {
		assertAdminPermitted();
		Long id = geoFormatType.getId();
		GeoFormatType type;
		if (id == null || id.longValue() == 0L) {
			type = GeoFormatType.newGeoFormatType(geoFormatType);
		} else {
			type = mapViewContextDao.findGeoFormatTypeById(id);
			type.applyChangesFrom(geoFormatType);
		}
		type = mapViewContextDao.saveOrUpdate(type);
		return type.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GeoService saveOrUpdate(GeoService clientGeoService) throws VaiUnauthorizedException {
		assertAdminPermitted();
		Long id = clientGeoService.getId();
		GeoService service;
		if (id == null || id.longValue() == 0L) {
			service = GeoService.newGeoService(clientGeoService);
		} else {
			service = mapViewContextDao.findGeoServiceById(id);
			service.applyChangesFrom(clientGeoService);
		}
		service = mapViewContextDao.saveOrUpdate(service);
		return service.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LayerType saveOrUpdate(LayerType clientLayerType) throws VaiUnauthorizedException {
		assertAdminPermitted();
		Long tempId = clientLayerType.getId();
		LayerType type;
		if (tempId == null || tempId.longValue() == 0L) {
			type = LayerType.newLayerType(clientLayerType);
		} else {
			type = mapViewContextDao.findLayerTypeById(tempId);
			type.applyChangesFrom(clientLayerType);
		}
		type = mapViewContextDao.saveOrUpdate(type);
		return type.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Layer saveOrUpdate(Layer clientLayer) throws VaiUnauthorizedException {
		assertAdminPermitted();
		Layer layer;
		// A null or zero id creates a new layer. Otherwise the stored layer is updated, and its
		// styles are rebuilt.
		if (clientLayer.getId() == null || clientLayer.getId().longValue() == 0L) {
			layer = createNewLayer(clientLayer);
		} else {
			layer = updateExistingLayer(clientLayer, clientLayer.getId());
		}
		return layer;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SRSDefinition saveOrUpdate(SRSDefinition clientSrsDefinition) throws VaiUnauthorizedException {
		assertAdminPermitted();
		SRSDefinition srsDefinition;
		if (clientSrsDefinition.getId() == null || clientSrsDefinition.getId().longValue() == 0L) {
			srsDefinition = SRSDefinition.newSRSDefinition(clientSrsDefinition);
		} else {
			srsDefinition = mapViewContextDao.findSRSDefinitionById(clientSrsDefinition.getId());
			srsDefinition.applyChangesFrom(clientSrsDefinition);
		}
		srsDefinition = mapViewContextDao.saveOrUpdate(srsDefinition);
		return srsDefinition.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MapExtent saveOrUpdate(MapExtent clientMapExtent) throws VaiUnauthorizedException {
		assertAdminPermitted();
		MapExtent mapExtent;
		if (clientMapExtent.getId() == null || clientMapExtent.getId().longValue() == 0L) {
			mapExtent = MapExtent.newMapExtent(clientMapExtent);
		} else {
			mapExtent = mapViewContextDao.findMapExtentById(clientMapExtent.getId());
			mapExtent.applyChangesFrom(clientMapExtent);
		}
		mapExtent = mapViewContextDao.saveOrUpdate(mapExtent);
		return mapExtent.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MapMenuItem saveOrUpdate(MapMenuItem clientMapMenuItem) throws VaiUnauthorizedException {
		assertAdminPermitted();
		Long tempId = clientMapMenuItem.getId();
		MapMenuItem menuItem;
		if (tempId == null || tempId.longValue() == 0L) {
			menuItem = MapMenuItem.newMapMenuItem(clientMapMenuItem);
		} else {
			menuItem = mapViewContextDao.findMapMenuItemById(tempId);
			menuItem.applyChangesFrom(clientMapMenuItem);
		}
		menuItem = mapViewContextDao.saveOrUpdate(menuItem);
		return menuItem.asClientObject();
	}

	/**
	 * Retrieve a map view context and update its layers, then save to the data base.
	 * 
	 * @param clientContext The client map view context containing the unchanged name, but new list of layers.
	 * @param clientLayers The new list of client layers.
	 * @return The updated map view context, or null if it does not exist.
	 */
	protected MapViewContext replaceExistingLayers(MapViewContext clientContext, List<Layer> clientLayers) {
		MapViewContext context = mapViewContextDao.findById(clientContext.getId());
		if (context != null) {
			List<Layer> layerList = basicFindLayersFor(clientLayers);
			// The usages dropped by the replacement are kept aside and deleted only after the
			// remaining usages have been updated.
			List<LayerUsage> layerUsageDeleteList = context.replaceExistingLayersWith(layerList);
			modifyLayerUsages(clientContext, clientLayers, context);
			mapViewContextDao.deleteLayerUsages(layerUsageDeleteList);
			mapViewContextDao.saveOrUpdate(context);
			return context.asClientObject();
		}
		return null;
	}

	/**
	 * For each layerUsage in the updated map view context, find the matching layerUsage and update the objects. The
	 * changes are retrieved from the client map view context and layers.
	 * 
	 * @param clientContext The map view context containing the changes
	 * @param clientLayerList The list of client Layers with the changes.
	 * @param context The map view context to modify
	 */
	protected void modifyLayerUsages(MapViewContext clientContext, List<Layer> clientLayerList, MapViewContext context) {
		List<MapMenuItem> mapMenuItemList = mapViewContextDao.findAllMapMenuItems();
		List<LayerUsage> clientUsageList = new ArrayList<LayerUsage>();
		for (Layer clientLayer : clientLayerList) {
			// Client layers that have no usage in the client context are skipped.
			LayerUsage clientUsage = clientContext.getLayerUsageFor(clientLayer);
			if (clientUsage != null) {
				clientUsageList.add(clientUsage);
			}
		}

		for (LayerUsage clientUsage : clientUsageList) {
			// Client usages are paired with stored ones by title. A client usage whose title is
			// not found in the stored context is ignored.
			LayerUsage currentUsage = context.getLayerUsageForLayerTitled(clientUsage.getTitle());
			if (currentUsage != null) {
				currentUsage.applyChangesFrom(clientUsage);
				// The menu item link is resolved against the stored menu items loaded at the start
				// of this method.
				currentUsage.modifyMapMenuItemRelationship(mapMenuItemList, clientUsage);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteGeoFormatType(Long id) throws VaiUnauthorizedException {
		assertAdminPermitted();
		if (id != null && id.longValue() != 0L) {
			GeoFormatType geoFormatType = mapViewContextDao.findGeoFormatTypeById(id);
			if (geoFormatType != null) {
				mapViewContextDao.delete(geoFormatType);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteGeoService(Long id) throws VaiUnauthorizedException {
		assertAdminPermitted();
		if (id != null && id.longValue() != 0L) {
			GeoService geoService = mapViewContextDao.findGeoServiceById(id);
			if (geoService != null) {
				mapViewContextDao.delete(geoService);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteLayerType(Long id) throws VaiUnauthorizedException {
		assertAdminPermitted();
		if (id != null && id.longValue() != 0L) {
			LayerType layerType = mapViewContextDao.findLayerTypeById(id);
			if (layerType != null) {
				mapViewContextDao.delete(layerType);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteLayer(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		assertAdminPermitted();
		if (id != null && id.longValue() != 0L) {
			// A layer still used by any map view context cannot be deleted, and the message names
			// up to five of those contexts.
			verifyLayerHasNoMapViewContexts(id);
			Layer layer = mapViewContextDao.findLayerById(id);
			if (layer != null) {
				mapViewContextDao.delete(layer);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteSRSDefinition(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		assertAdminPermitted();
		if (id != null && id.longValue() != 0L) {
			// An SRS definition is checked against generals, layers and bounding boxes before it
			// is deleted.
			verifySRSDefinitionHasNoRelationships(id);
			SRSDefinition srsDefinition = mapViewContextDao.findSRSDefinitionById(id);
			if (srsDefinition != null) {
				mapViewContextDao.delete(srsDefinition);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteMapMenuItem(Long id) throws VaiUnauthorizedException {
		assertAdminPermitted();
		if (id != null && id.longValue() != 0L) {
			MapMenuItem mapMenuItem = mapViewContextDao.findMapMenuItemById(id);
			if (mapMenuItem != null) {
				mapViewContextDao.delete(mapMenuItem);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteMapExtent(Long id) throws CannotDeleteException, VaiUnauthorizedException {
		assertAdminPermitted();
		if (id != null && id.longValue() != 0L) {
			// An extent still held by a map view context cannot be deleted.
			verifyMapExtentHasNoRelationships(id);
			MapExtent mapExtent = mapViewContextDao.findMapExtentById(id);
			if (mapExtent != null) {
				mapViewContextDao.delete(mapExtent);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GeoFormatType findGeoFormatType(Long id) throws VaiUnauthorizedException {
		assertReadPermitted();
		GeoFormatType geoFormatType = mapViewContextDao.findGeoFormatTypeById(id);
		return (geoFormatType == null) ? null : geoFormatType.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GeoService findGeoService(Long id) throws VaiUnauthorizedException {
		assertReadPermitted();
		GeoService geoService = mapViewContextDao.findGeoServiceById(id);
		return (geoService == null) ? null : geoService.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LayerType findLayerType(Long id) throws VaiUnauthorizedException {
		assertReadPermitted();
		LayerType layerType = mapViewContextDao.findLayerTypeById(id);
		return (layerType == null) ? null : layerType.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Layer findLayer(Long id) throws VaiUnauthorizedException {
		assertReadPermitted();
		Layer layer = mapViewContextDao.findLayerById(id);
		return (layer == null) ? null : layer.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SRSDefinition findSRSDefinition(Long id) throws VaiUnauthorizedException {
		assertReadPermitted();
		SRSDefinition srsDefinition = mapViewContextDao.findSRSDefinitionById(id);
		return (srsDefinition == null) ? null : srsDefinition.asClientObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MapMenuItem findMapMenuItem(Long id) throws VaiUnauthorizedException {
		assertReadPermitted();
		MapMenuItem mapMenuItem = mapViewContextDao.findMapMenuItemById(id);
		return (mapMenuItem == null) ? null : mapMenuItem.asClientObject();
	}

}
