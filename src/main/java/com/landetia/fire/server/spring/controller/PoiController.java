/*
 * Exposes places-of-interest operations as JSON REST endpoints, each handing its work straight to
 * the injected PlacesOfInterestService and returning whatever it yields. Create and update read
 * two keys, "shape" and "srs", from one JSON body, and wrap the SRS code in an Srs. Reads come by
 * id, by enabled state, by shape type (included or excluded), or by a longitude/latitude point
 * packed into a LonLat. The service is the only state the controller holds, so no data is kept
 * between requests.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.annotation.JsonArg;
import com.landetia.fire.server.dto.poi.PoiShape;
import com.landetia.fire.server.dto.poi.ShapeType;
import com.landetia.fire.server.service.PlacesOfInterestService;
import com.landetia.fire.shared.exception.InvalidAreaException;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/poi")
public final class PoiController
{

    /**
     * Every handler delegates to this field-injected service, and none of them does any work of
     * its own beyond converting arguments.
     */
    @Inject
    private PlacesOfInterestService placesOfInterestService;

    /**
     * JsonArg pulls the "shape" and "srs" entries out of one request body, so the client sends
     * both in a single JSON object. The raw SRS code is wrapped in an Srs before the service sees
     * it, and the Long the service returns becomes the response.
     */
    @PostMapping(consumes = "application/json", produces = "application/json")
    public Long savePoi(
        @JsonArg("shape") PoiShape poiShape, @JsonArg("srs") String srs) throws InvalidAreaException
    {
        return placesOfInterestService.savePoi(poiShape, new Srs(srs));
    }

    /**
     * Takes the same two-key body as save, and the URL carries no id. An InvalidAreaException from
     * the service passes out of the handler unchanged.
     */
    @PutMapping(consumes = "application/json", produces = "application/json")
    public void update(@JsonArg("shape") PoiShape poiShape, @JsonArg("srs") String srs)
        throws InvalidAreaException
    {
        placesOfInterestService.updatePoi(poiShape, new Srs(srs));
    }

    /**
     * The id is converted from the path segment to a Long, so a non-numeric segment fails in
     * Spring's conversion and the service is never called.
     */
    @DeleteMapping("/{id}")
    public void remove(@PathVariable("id") Long id)
    {
        placesOfInterestService.remove(id);
    }

    @GetMapping(consumes = "application/json", produces = "application/json")
    public List<PoiShape> getAllPois()
    {
        return placesOfInterestService.getAllPois();
    }

    @GetMapping(value = "/{id}", consumes = "application/json", produces = "application/json")
    public PoiShape getPoiById(@PathVariable("id") Long id)
    {
        return placesOfInterestService.getPoiById(id);
    }

    @GetMapping(value = "/enabled", consumes = "application/json", produces = "application/json")
    public List<PoiShape> getEnabledPois()
    {
        return placesOfInterestService.getEnabledPois();
    }

    /**
     * The path segment is converted to ShapeType by Spring before the call, and a value that fails
     * conversion never reaches the service.
     */
    @GetMapping(value = "/type/{type}", consumes = "application/json",
                produces = "application/json")
    public List<PoiShape> getPoisByType(@PathVariable("type") ShapeType type)
    {
        return placesOfInterestService.getPoisByType(type);
    }

    @GetMapping(value = "/type/exclude/{type}", consumes = "application/json",
                produces = "application/json")
    public List<PoiShape> getAllPoisExcludeType(@PathVariable("type") ShapeType excludedType)
    {
        return placesOfInterestService.getAllPoisExcludeType(excludedType);
    }

    /**
     * The value follows the literal "lat" with no slash, and the pattern ends in a slash. For
     * example, /location/lon/10.5/lat59.9/ gives lon 10.5 and lat 59.9, passed as LonLat(10.5,
     * 59.9) in longitude-then-latitude order.
     */
    @GetMapping(value = "/location/lon/{lon}/lat{lat}/", consumes = "application/json",
                produces = "application/json")
    public List<PoiShape> getPoisForLocation(@PathVariable("lon") double lon,
                                             @PathVariable("lat") double lat)
    {
        return placesOfInterestService.getPoisForLocation(new LonLat(lon, lat));
    }

    /**
     * Same coordinate parsing as the route above, with "anon" after the trailing slash, but it
     * calls the service's NoUser variant.
     */
    @GetMapping(value = "/location/lon/{lon}/lat{lat}/anon", consumes = "application/json",
                produces = "application/json")
    public List<PoiShape> getPoisForLocationNoUser(@PathVariable("lon") double lon,
                                                   @PathVariable("lat") double lat)
    {
        return placesOfInterestService.getPoisForLocationNoUser(new LonLat(lon, lat));
    }

    /**
     * The body is bound into a PoiShape, and the service's boolean verdict is returned as the
     * response body.
     */
    @GetMapping(value = "/validate", consumes = "application/json", produces = "application/json")
    public boolean validatePoi(@RequestBody PoiShape poi)
    {
        return placesOfInterestService.validatePoi(poi);
    }
}
