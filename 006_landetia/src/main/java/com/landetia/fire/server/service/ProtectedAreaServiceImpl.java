/*
 * Manages the session user's protected areas: circles, point markers and polygons. It saves,
 * updates, removes and lists them, and finds those that contain a location. Almost every
 * user-facing call first turns the session user data into Credentials and hands them to the DAO.
 * Save and update rebuild circle and point geometry with populateGeometry, check it with validate,
 * write it, and then notify the warning service. The class-level transaction uses
 * wxTransactionManager with REQUIRED propagation, so each public method joins a running
 * transaction or starts one. Failures other than an invalid area come back wrapped in
 * RuntimeException.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.protectedarea.db.ProtectedAreaDao;
import com.landetia.fire.protectedarea.db.WellKnownTextUtil;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.eventsandalerts.WarningService;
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
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("protectedAreaService")
@Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
public class ProtectedAreaServiceImpl implements ProtectedAreaService {

  private static final Logger LOG = LoggerFactory.getLogger(ProtectedAreaServiceImpl.class);

  @Inject
  private ProtectedAreaDao protectedAreaDao;
  @Inject
  private GeometryService geometryService;
  @Inject
  private UserLoginService userLoginService;
  @Inject
  private WarningService warningService;

  /**
   * Only WGS84 input is accepted, and any other SRS fails before anything is written. The geometry
   * is derived and validated, the area is saved under the session user's credentials, and then
   * warnings are told about it with its new id. An invalid area is thrown as InvalidAreaException;
   * every other exception raised inside the try is rethrown wrapped in a RuntimeException.
   */
  public Long save(ProtectedArea protectedArea, Srs srs) throws InvalidAreaException {
    if (!Srs.WGS84.equals(srs)) {
      throw new RuntimeException("Protected areas should be saved in WGS84 format. Tried to save in SRS: " + srs.getValue());
    }
    Long id;
    try {
      // The variable holds whatever populateGeometry returns, which is the unchanged input for
      // polygons.
      ProtectedArea circle = populateGeometry(protectedArea);
      if (!validate(circle)) {
        throw new InvalidAreaException("Area invalid.");
      }
      Credentials credentials = getCredentials(userLoginService.getSessionUserData());
      id = protectedAreaDao.save(circle, credentials);
      // The warning service receives the object as passed in, carrying the id that the DAO
      // returned.
      warningService.protectedAreaCreated(getProtectedAreaWithId(protectedArea, id));
    } catch (InvalidAreaException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException("Could not save area of interest", e);
    }
    return id;
  }
  
  /**
   * Point markers take the same path as other areas; populateGeometry builds their WKT point from
   * the location.
   */
  public Long savePoint(PointMarker protectedArea, Srs srs) throws InvalidAreaException {
    return save(protectedArea, srs);
  }

  @Override
  public ProtectedArea getById(Long protectedAreaId) {
    return protectedAreaDao.getById(protectedAreaId);
  }

  /**
   * Each area returned for the credentials is copied with the warnings linked to its id, which
   * means one warning lookup per area. Any type that is neither a circle nor a point marker is
   * cast to PolygonProtectedArea.
   */
  public List<ProtectedArea> getAll() {
    List<ProtectedArea> output;
    try {
      Credentials credentials = getCredentials(userLoginService.getSessionUserData());
      List<ProtectedArea> protectedAreas = protectedAreaDao.getAll(credentials);
      List<ProtectedArea> newProtectedAreas = new ArrayList<>();
      for (ProtectedArea protectedArea : protectedAreas) {
        List<Warning> warnings = warningService.getAllWarningsLinkedToArea(protectedArea.getId());
        if (protectedArea instanceof CircularProtectedArea) {
          ProtectedArea protectedAreaWithWarnings = ImmutableCircularProtectedArea.copyOf((CircularProtectedArea) protectedArea).withWarnings(warnings);
          newProtectedAreas.add(protectedAreaWithWarnings);
        } else if (protectedArea instanceof PointMarker) {
          ProtectedArea protectedAreaWithWarnings = ImmutablePointMarker.copyOf((PointMarker) protectedArea).withWarnings(warnings);
          newProtectedAreas.add(protectedAreaWithWarnings);
        } else {
          ProtectedArea protectedAreaWithWarnings = ImmutablePolygonProtectedArea.copyOf((PolygonProtectedArea) protectedArea).withWarnings(warnings);
          newProtectedAreas.add(protectedAreaWithWarnings);
        }
      }
      output = newProtectedAreas;

    } catch (Exception e) {
      throw new RuntimeException("Could not fetch areas of interest", e);
    }
    return output;
  }

  @Override
  public List<ProtectedArea> getEnabled() {
    List<ProtectedArea> output;
    try {
      Credentials credentials = getCredentials(userLoginService.getSessionUserData());
      List<ProtectedArea> protectedAreas = protectedAreaDao.getEnabled(credentials);
      output = protectedAreas;

    } catch (Exception e) {
      throw new RuntimeException("Could not fetch enabled areas of interest", e);
    }
    return output;
  }

  public List<ProtectedArea> getByType(ProtectedAreaType type) {
    List<ProtectedArea> output;
    try {
      Credentials credentials = getCredentials(userLoginService.getSessionUserData());
      output = protectedAreaDao.getByType(type, credentials);
    } catch (Exception e) {
      throw new RuntimeException("Could not fetch areas of interest by type (" + type.name() + ")", e);
    }
    return output;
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

  /**
   * Point-type areas are excluded at the DAO. The rest are kept only when the geometry service
   * finds lonLat inside their map geometry.
   */
  public List<ProtectedArea> getProtectedAreasForLocation(LonLat lonLat) {
    return getAllExcludeType(ProtectedAreaType.POINT).stream()
      .filter(protectedArea -> geometryService.polygonContainsPoint(lonLat, protectedArea.getMapGeometry()))
      .collect(Collectors.toList());
  }

  @Override
  public List<ProtectedArea> getProtectedAreasForLocationNoUser(LonLat lonLat) {
    return (List) protectedAreaDao.getAllEnabled().stream()
      .filter(protectedArea -> {
        return !(protectedArea instanceof PointMarker) && protectedArea.isEnabled() && geometryService.polygonContainsPoint(lonLat, protectedArea.getMapGeometry());
      })
      .collect(Collectors.toList());
  }

  /**
   * Unlike save, this has no SRS check. A validation failure is thrown as InvalidAreaException, as
   * in save.
   */
  public void update(ProtectedArea protectedArea) throws InvalidAreaException {
    // Validation runs outside the try, so InvalidAreaException reaches the caller unwrapped, while
    // DAO and warning failures are wrapped.
    ProtectedArea circle = populateGeometry(protectedArea);
    if (!validate(circle)) {
      throw new InvalidAreaException("Area invalid.");
    }
    try {
      Credentials credentials = getCredentials(userLoginService.getSessionUserData());
      protectedAreaDao.update(circle, credentials);
      warningService.protectedAreaUpdated(protectedArea);
    } catch (Exception e) {
      throw new RuntimeException("Could not update area of interest", e);
    }
  }

  public void remove(Long protectedAreaId) {
    try {
      Credentials credentials = getCredentials(userLoginService.getSessionUserData());
      protectedAreaDao.remove(protectedAreaId, credentials);
    } catch (Exception e) {
      throw new RuntimeException("Could not area of interest (id=" + protectedAreaId + ")", e);
    }
  }

  /**
   * Checks the validity of the area's map geometry with the geometry service.
   **/
  public boolean validate(ProtectedArea protectedAreaInput) {
    return geometryService.isGeometryValid(protectedAreaInput.getMapGeometry());
  }

  /**
   * A circle is rebuilt so that its geometry holds the serialized center and radius, while its map
   * geometry is the geometry service's version of the circle's polygon WKT. A point marker uses
   * one WKT point for both. Any other type is returned unchanged. The builders carry over id,
   * name, display flags, enabled state and warnings.
   */
  private ProtectedArea populateGeometry(ProtectedArea protectedArea) {
    if (protectedArea instanceof CircularProtectedArea) {
      CircularProtectedArea circularProtectedArea = (CircularProtectedArea) protectedArea;
      LonLat center = circularProtectedArea.getCenter();
      double radius = circularProtectedArea.getRadius();

      Circle circle = new Circle(center, radius);
      WellKnownTextType circleGeometryWkt = new WellKnownTextType(CircleGeometrySerializer.serialize(circle));
      WellKnownTextType geometryWkt = WellKnownTextUtil.circleToWkt(center, radius);
      WellKnownTextType mapGeometryWkt = geometryService.createMapGeometry(geometryWkt);

      protectedArea = ImmutableCircularProtectedArea.builder()
        .id(protectedArea.getId())
        .center(center)
        .radius(radius)
        .name(protectedArea.getName())
        .geometry(circleGeometryWkt)
        .mapGeometry(mapGeometryWkt)
        .showConcentricCircles(circularProtectedArea.showConcentricCircles())
        .isEnabled(circularProtectedArea.isEnabled())
        .showLabel(circularProtectedArea.showLabel())
        .warnings(circularProtectedArea.getWarnings())
        .build();
    } 
    else if (protectedArea instanceof PointMarker) {
      PointMarker pointMarker = (PointMarker) protectedArea;
      LonLat location = pointMarker.getLocation();
      WellKnownTextType wkt = WellKnownTextUtil.locationToWktPoint(location);

      boolean showConcentricCircles = pointMarker.showConcentricCircles();
      protectedArea = ImmutablePointMarker.builder()
        .id(protectedArea.getId())
        .location(location)
        .geometry(wkt)
        .mapGeometry(wkt)
        .name(protectedArea.getName())
        .showConcentricCircles(showConcentricCircles)
        .isEnabled(pointMarker.isEnabled())
        .showLabel(pointMarker.showLabel())
        .warnings(pointMarker.getWarnings())
        .build();
    }

    return protectedArea;
  }

  /**
   * A user counts as a power user with either the plain "poweruser" role or one tied to their own
   * organization. For example, organization code "ABC" matches "poweruser:$$ABC", but the same
   * role with a different code does not.
   */
  private Credentials getCredentials(SessionUserData userData) {
    String username = userData.getUsername();
    String organizationCode = userData.getOrganizationCode();
    Set<String> roles = userData.getRoles();
    boolean powerUser = (roles.contains("poweruser") || roles.contains("poweruser:$$" + organizationCode));
    Credentials credentials = powerUser
      ? Credentials.forPowerUser(username, organizationCode)
      : Credentials.forUser(username, organizationCode);

    return credentials;
  }

  /**
   * The matching branch casts to the concrete immutable class, because withId is defined there.
   * Input of any other type throws RuntimeException.
   */
  private ProtectedArea getProtectedAreaWithId(ProtectedArea protectedArea, Long id) {
    if (protectedArea instanceof CircularProtectedArea) {
      return ((ImmutableCircularProtectedArea) protectedArea).withId(id);
    } else if (protectedArea instanceof PolygonProtectedArea) {
      return ((ImmutablePolygonProtectedArea) protectedArea).withId(id);
    } else if (protectedArea instanceof PointMarker) {
      return ((ImmutablePointMarker) protectedArea).withId(id);
    }
    throw new RuntimeException("Unknown protected area type: " + protectedArea);
  }

}
