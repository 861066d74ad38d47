/*
 * Stores and queries the logged-in user's protected areas (circles, point markers and polygons)
 * through ProtectedAreaDao, passing credentials built from the session's username, organization
 * and roles. Saves and updates first rebuild circle and point geometry in populateGeometry. They
 * then check the map geometry with GeometryService, persist the area and notify WarningService;
 * updates also queue an alert check that runs after commit. PoiShape methods convert through
 * PoiUtil and reuse the ProtectedArea methods. Location lookups keep the non-point areas whose map
 * geometry contains the location, either for the session user or across all enabled areas without
 * a session.
 */
package com.landetia.fire.server.service.protectedarea;

import com.landetia.fire.protectedarea.db.ProtectedAreaDao;
import com.landetia.fire.server.dto.poi.PoiShape;
import com.landetia.fire.server.dto.poi.ShapeType;
import com.landetia.fire.server.service.PlacesOfInterestService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.eventsandalerts.WarningService;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckManager;
import com.landetia.fire.server.util.PoiUtil;
import com.landetia.fire.server.util.WellKnownTextUtil;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.Circle;
import com.landetia.fire.shared.dto.protectedarea.CircleGeometrySerializer;
import com.landetia.fire.shared.dto.protectedarea.CircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.Credentials;
import com.landetia.fire.shared.dto.protectedarea.ImmutableCircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePointMarker;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.PolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.exception.InvalidAreaException;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * With class-level REQUIRED propagation, each public method called through the Spring proxy joins
 * the caller's transaction on the named manager or opens one, so the DAO write and the warning
 * notification share one transaction.
 */
@Service("protectedAreaService")
@Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
public class ProtectedAreaServiceImpl implements PlacesOfInterestService {

	private static final Logger LOG = LoggerFactory.getLogger(ProtectedAreaServiceImpl.class);

	@Inject
	@Lazy
	private ProtectedAreaDao protectedAreaDao;

	@Inject
	private GeometryService geometryService;

	@Inject
	private UserLoginService userLoginService;

	@Inject
	private WarningService warningService;

	/**
	 * Also lazily resolved; it is used only on update (after commit) and remove.
	 */
	@Inject
	@Lazy
	private AlertCheckManager alertCheckManager;

	/**
	 * Only WGS84 is accepted. The area is rebuilt, validated and saved under the session user's
	 * credentials, then the new id is attached to the argument for the warning notification.
	 */
	@Override
	public Long save(ProtectedArea protectedArea, Srs srs) throws InvalidAreaException {
		if (Srs.WGS84.equals(srs)) {
			try {
				ProtectedArea area = populateGeometry(protectedArea);
				if (validate(area)) {
					Credentials credentials = getCredentials(userLoginService.getSessionUserData());
					Long areaId = protectedAreaDao.save(area, credentials);
					// The original argument, not the rebuilt area, gets the id, so it must be one
					// of the Immutable implementations or the cast in getProtectedAreaWithId fails
					// and surfaces as the RuntimeException below.
					warningService.protectedAreaCreated(getProtectedAreaWithId(protectedArea, areaId));
					return areaId;
				} else {
					throw new InvalidAreaException("Area invalid.");
				}
			} catch (InvalidAreaException e) {
				// Rethrown as is, so a validation failure reaches callers as the checked exception
				// instead of being wrapped by the generic catch that follows.
				throw e;
			} catch (Exception e) {
				throw new RuntimeException("Could not save area of interest", e);
			}
		} else {
			throw new InvalidAreaException(
					"Protected areas should be saved in WGS84 format. Tried to save in SRS: " + srs.getValue());
		}
	}

	@Override
	public Long savePoint(PointMarker point, Srs srs) throws InvalidAreaException {
		// A point marker takes the full save path; populateGeometry turns its location into point
		// WKT.
		return this.save(point, srs);
	}

	@Override
	public Long savePoi(PoiShape shape, Srs srs) throws InvalidAreaException {
		ProtectedArea protectedArea = PoiUtil.mapPoiShapeToProtectedArea(shape);
		return save(protectedArea, srs);
	}

	@Override
	public ProtectedArea getById(Long id) {
		// No credentials are passed here, unlike the list queries.
		return protectedAreaDao.getById(id);
	}

	@Override
	public PoiShape getPoiById(Long id) {
		ProtectedArea protectedArea = protectedAreaDao.getById(id);
		return PoiUtil.mapProtectedAreaToPoiShape(protectedArea);
	}

	/**
	 * Each stored area is copied into its immutable form with the warnings linked to its id, so
	 * there is one warning lookup per area. Any failure, including a cast, becomes a
	 * RuntimeException.
	 */
	@Override
	public List<ProtectedArea> getAll() {
		try {
			Credentials credentials = getCredentials(userLoginService.getSessionUserData());
			List<ProtectedArea> protectedAreas = protectedAreaDao.getAll(credentials);
			List<ProtectedArea> newProtectedAreas = new ArrayList<>();
			for (ProtectedArea protectedArea : protectedAreas) {
				List<Warning> warnings = warningService.getAllWarningsLinkedToArea(protectedArea.getId());
				if (protectedArea instanceof CircularProtectedArea) {
					newProtectedAreas.add(ImmutableCircularProtectedArea
							.copyOf(((CircularProtectedArea) protectedArea)).withWarnings(warnings));
				} else if (protectedArea instanceof PointMarker) {
					newProtectedAreas
							.add(ImmutablePointMarker.copyOf(((PointMarker) protectedArea)).withWarnings(warnings));
				} else {
					// Anything that is neither a circle nor a point marker is cast to
					// PolygonProtectedArea.
					newProtectedAreas.add(ImmutablePolygonProtectedArea
							.copyOf(((PolygonProtectedArea) protectedArea)).withWarnings(warnings));
				}
			}
			return newProtectedAreas;
		} catch (Exception e) {
			throw new RuntimeException("Could not fetch areas of interest", e);
		}
	}

	@Override
	public List<PoiShape> getAllPois() {
		// Goes through getAll, so the resulting shapes carry their linked warnings; the enabled
		// and by-type variants do not.
		List<ProtectedArea> protectedAreas = this.getAll();
		return mapProtectedAreaListToPoiShapList(protectedAreas);
	}

	@Override
	public List<ProtectedArea> getEnabled() {
		try {
			Credentials credentials = getCredentials(userLoginService.getSessionUserData());
			return protectedAreaDao.getEnabled(credentials);
		} catch (Exception e) {
			throw new RuntimeException("Could not fetch enabled areas of interest", e);
		}
	}

	@Override
	public List<PoiShape> getEnabledPois() {
		List<ProtectedArea> protectedAreas = this.getEnabled();
		return mapProtectedAreaListToPoiShapList(protectedAreas);
	}

	@Override
	public List<ProtectedArea> getByType(ProtectedAreaType type) {
		try {
			Credentials credentials = getCredentials(userLoginService.getSessionUserData());
			return protectedAreaDao.getByType(type, credentials);
		} catch (Exception e) {
			throw new RuntimeException("Could not fetch areas of interest by type (" + type.name() + ")", e);
		}
	}

	@Override
	public List<PoiShape> getPoisByType(ShapeType type) {
		// Maps the POI shape type onto the matching ProtectedAreaType; any other constant yields
		// an empty list without a DAO call.
		switch (type) {
		case Polygon:
			List<ProtectedArea> polygons = this.getByType(ProtectedAreaType.POLYGON);
			return mapProtectedAreaListToPoiShapList(polygons);
		case Circle:
			List<ProtectedArea> circles = this.getByType(ProtectedAreaType.CIRCLE);
			return mapProtectedAreaListToPoiShapList(circles);
		case Point:
			List<ProtectedArea> points = this.getByType(ProtectedAreaType.POINT);
			return mapProtectedAreaListToPoiShapList(points);
		default:
			return Collections.emptyList();
		}
	}

	@Override
	public List<ProtectedArea> getAllExcludeType(ProtectedAreaType excludedType) {
		try {
			Credentials credentials = getCredentials(userLoginService.getSessionUserData());
			return protectedAreaDao.getAllExcludeType(excludedType, credentials);
		} catch (Exception e) {
			throw new RuntimeException("Could not fetch areas of interest by excluding type (" + excludedType.name() + ")", e);
		}
	}

	@Override
	public List<PoiShape> getAllPoisExcludeType(ShapeType excludedType) {
		// Same mapping as getPoisByType, but the chosen type is the one left out of the results.
		switch (excludedType) {
		case Polygon:
			List<ProtectedArea> polygons = this.getAllExcludeType(ProtectedAreaType.POLYGON);
			return mapProtectedAreaListToPoiShapList(polygons);
		case Circle:
			List<ProtectedArea> circles = this.getAllExcludeType(ProtectedAreaType.CIRCLE);
			return mapProtectedAreaListToPoiShapList(circles);
		case Point:
			List<ProtectedArea> points = this.getAllExcludeType(ProtectedAreaType.POINT);
			return mapProtectedAreaListToPoiShapList(points);
		default:
			return Collections.emptyList();
		}
	}

	@Override
	public List<ProtectedArea> getProtectedAreasForLocation(LonLat location) {
		// Point markers are excluded before the containment test. For a circle, the test runs
		// against the polygon that createMapGeometry built, not against the exact centre and
		// radius.
		return getAllExcludeType(ProtectedAreaType.POINT).stream()
				.filter(protectedArea -> geometryService.polygonContainsPoint(location, protectedArea.getMapGeometry()))
				.collect(Collectors.toList());
	}

	@Override
	public List<PoiShape> getPoisForLocation(LonLat location) {
		List<ProtectedArea> protectedAreas = this.getProtectedAreasForLocation(location);
		return mapProtectedAreaListToPoiShapList(protectedAreas);
	}

	@Override
	public List<ProtectedArea> getProtectedAreasForLocationNoUser(LonLat location) {
		// Needs no session user, so no credentials are applied. The filter drops point markers and
		// also keeps only areas whose isEnabled flag is true.
		List<ProtectedArea> protectedAreas = protectedAreaDao.getAllEnabled();
		return protectedAreas.stream()
				.filter(protectedArea -> !(protectedArea instanceof PointMarker)
										 && protectedArea.isEnabled()
										 && geometryService.polygonContainsPoint(location, protectedArea.getMapGeometry()))
				.collect(Collectors.toList());
	}

	@Override
	public List<PoiShape> getPoisForLocationNoUser(LonLat location) {
		List<ProtectedArea> protectedAreas = this.getProtectedAreasForLocationNoUser(location);
		return mapProtectedAreaListToPoiShapList(protectedAreas);
	}

	@Override
	public void update(ProtectedArea protectedArea) throws InvalidAreaException {
		ProtectedArea area = populateGeometry(protectedArea);
		if (validate(area)) {
			try {
				Credentials credentials = getCredentials(userLoginService.getSessionUserData());
				protectedAreaDao.update(area, credentials);
				// Like the alert check, the warning service receives the argument rather than the
				// rebuilt area.
				warningService.protectedAreaUpdated(protectedArea);
				// The alert check reloads the area and its warnings from the database, so only once they are committed.
				TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
					@Override
					public void afterCommit() {
						alertCheckManager.protectedAreaUpdated(protectedArea);
					}
				});
			} catch (Exception e) {
				throw new RuntimeException("Could not update area of interest", e);
			}
		} else {
			throw new InvalidAreaException("Area invalid.");
		}
	}

	@Override
	public void updatePoi(PoiShape shape, Srs srs) throws InvalidAreaException {
		if (Srs.WGS84.equals(srs)) {
			ProtectedArea protectedArea = PoiUtil.mapPoiShapeToProtectedArea(shape, protectedAreaDao.getById(shape.getId()));
			update(protectedArea);
		} else {
			throw new RuntimeException("Protected areas should be saved in WGS84 format. Tried to save in SRS: "
					+ srs.getValue());
		}
	}

	@Override
	public void remove(Long id) {
		try {
			Credentials credentials = getCredentials(userLoginService.getSessionUserData());
			protectedAreaDao.remove(id, credentials);
			alertCheckManager.protectedAreaRemoved(id);
		} catch (Exception e) {
			throw new RuntimeException("Could not area of interest (id=" + id + ")", e);
		}
	}

	@Override
	public boolean validate(ProtectedArea protectedArea) {
		// Check if the geometry is ok
		return geometryService.isGeometryValid(protectedArea.getMapGeometry());
	}

	@Override
	public boolean validatePoi(PoiShape shape) {
		// The mapped area is validated as is, without populateGeometry, so it is not rebuilt the
		// way save rebuilds it.
		ProtectedArea protectedArea = PoiUtil.mapPoiShapeToProtectedArea(shape);
		return validate(protectedArea);
	}

	/**
	 * Circles and point markers are rebuilt with every other field copied across, so id, flags,
	 * severity and warnings survive. Any other area is returned unchanged.
	 */
	private ProtectedArea populateGeometry(ProtectedArea protectedArea) {
		ProtectedArea area = protectedArea;
		if (protectedArea instanceof CircularProtectedArea) {
			CircularProtectedArea circularProtectedArea = ((CircularProtectedArea) protectedArea);
			LonLat center = circularProtectedArea.getCenter();
			double radius = ((CircularProtectedArea) protectedArea).getRadius();
			Circle circle = new Circle(center, radius);
			// The stored geometry is the serialized circle, which keeps centre and radius. The map
			// geometry is a separate WKT shape derived from them.
			WellKnownTextType circleGeometryWkt = new WellKnownTextType(CircleGeometrySerializer.serialize(circle));

			// Circle as WKT geometry
			WellKnownTextType geometryWkt = WellKnownTextUtil.circleToWkt(center, radius);
			// Geometry used for map display
			WellKnownTextType mapGeometryWkt = geometryService.createMapGeometry(geometryWkt);

			area = ImmutableCircularProtectedArea.builder()
												 .id(protectedArea.getId())
												 .center(center)
												 .radius(radius)
												 .name(protectedArea.getName())
												 .geometry(circleGeometryWkt)
												 .mapGeometry(mapGeometryWkt)
												 .showConcentricCircles(circularProtectedArea.showConcentricCircles())
												 .isEnabled(circularProtectedArea.isEnabled())
												 .showLabel(circularProtectedArea.showLabel())
												 .severity(circularProtectedArea.getSeverity())
												 .showOnMap(circularProtectedArea.showOnMap())
												 .warnings(circularProtectedArea.getWarnings())
												 .build();
		} else if (protectedArea instanceof PointMarker) {
			PointMarker pointMarker = (PointMarker) protectedArea;
			LonLat location = pointMarker.getLocation();
			// A point uses the same WKT for stored and map geometry, since there is no area to
			// approximate.
			WellKnownTextType wkt = WellKnownTextUtil.locationToWktPoint(location);
			boolean showConcentricCircles = pointMarker.showConcentricCircles();
			area = ImmutablePointMarker.builder()
									   .id(protectedArea.getId())
									   .location(location)
									   .geometry(wkt)
									   .mapGeometry(wkt)
									   .name(protectedArea.getName())
									   .showConcentricCircles(showConcentricCircles)
									   .isEnabled(pointMarker.isEnabled())
									   .showLabel(pointMarker.showLabel())
									   .severity(pointMarker.getSeverity())
									   .showOnMap(pointMarker.showOnMap())
									   .icon(pointMarker.getIcon())
									   .warnings(pointMarker.getWarnings())
									   .build();
		}
		return area;
	}

	/**
	 * Holding either the global power-user role or the one scoped to the user's organization
	 * selects power-user credentials; everyone else gets ordinary user credentials.
	 */
	private Credentials getCredentials(SessionUserData sessionUserData) {
		String username = sessionUserData.getUsername();
		String organizationCode = sessionUserData.getOrganizationCode();
		Set<String> roles = sessionUserData.getRoles();
		// For example, organization code "ABC" is matched by either "poweruser" or
		// "poweruser:$$ABC".
		boolean isPowerUser = roles.contains("poweruser") || roles.contains("poweruser:$$" + organizationCode);
		return isPowerUser ? Credentials.forPowerUser(username, organizationCode)
						   : Credentials.forUser(username, organizationCode);
	}

	/**
	 * Casts to the Immutable implementation to use withId, so any other implementation of the same
	 * interface fails with ClassCastException. An unrecognized type throws a RuntimeException.
	 */
	private ProtectedArea getProtectedAreaWithId(ProtectedArea protectedArea, Long id) {
		if (protectedArea instanceof CircularProtectedArea) {
			return ((ImmutableCircularProtectedArea) protectedArea).withId(id);
		} else if (protectedArea instanceof PolygonProtectedArea) {
			return ((ImmutablePolygonProtectedArea) protectedArea).withId(id);
		} else if (protectedArea instanceof PointMarker) {
			return ((ImmutablePointMarker) protectedArea).withId(id);
		} else {
			throw new RuntimeException("Unknown protected area type: " + protectedArea);
		}
	}

	/**
	 * Converts each area with PoiUtil and keeps the input order.
	 */
	private List<PoiShape> mapProtectedAreaListToPoiShapList(List<ProtectedArea> protectedAreas) {
		return protectedAreas.stream()
							 .map(protectedArea -> PoiUtil.mapProtectedAreaToPoiShape(protectedArea))
							 .collect(Collectors.toList());
	}

}
