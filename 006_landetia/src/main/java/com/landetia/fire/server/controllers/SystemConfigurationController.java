/*
 * Exposes Spring MVC endpoints under /configure that hand work to injected services: map and layer
 * setup, the root log level, user creation, dataflow alert configs and time intervals, and
 * projection settings. addLayer first normalizes its inputs and checks their ranges with the two
 * isInputValid overloads, and only then calls the service. addUser creates a user and then an
 * identity, and deletes the user again if the identity step fails. The map and layer endpoints
 * rethrow checked service exceptions as RuntimeException. Requests share no state except the
 * injected services and the static limits.
 */
package com.landetia.fire.server.controllers;

import com.landetia.fire.server.service.ProjectionConfigService;
import com.landetia.fire.server.service.SystemConfigurationService;
import com.landetia.fire.server.service.dataflow.DataflowAlertConfigService;
import com.landetia.fire.server.service.dataflow.DataflowTimeIntervalCalculator;
import com.landetia.fire.shared.dto.DataflowAlertConfig;
import com.landetia.fire.shared.dto.DataflowTimeDetection;
import com.landetia.fire.shared.dto.ImmutableDataflowAlertConfig;
import com.landetia.fire.shared.dto.ImmutableProjectionConfig;
import com.landetia.fire.shared.dto.ProjectionConfig;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.common.client.util.StringUtils;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import com.landetia.wx.rest.GenericResponse;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * MVC Controller for system configuration.
 *
 */
@Controller
public class SystemConfigurationController {

    /**
     * Only addUser logs through this logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SystemConfigurationController.class);

    /*
     * Maximum length of the validated layer String fields.
     */
    private static int INPUT_MAX_LENGTH_ALLOWED = 200;
    /**
     * Inclusive lower bound for realtimeOffset. It is checked only when realtimeOffset and
     * refreshRate are not both zero.
     */
    private static int INPUT_MIN_REALTIME_OFFSET = 0;
    /**
     * Inclusive upper bound, so an offset of 3601 fails validation in addLayer.
     */
    private static int INPUT_MAX_REALTIME_OFFSET = 3600;    // 1 hour
    /**
     * Inclusive lower bound for refreshRate once the time parameters are in use. A refresh rate of
     * 5 fails, and so does 0 when realtimeOffset is non-zero.
     */
    private static int INPUT_MIN_REFRESH_RATE = 10;
    /*
     * Upper limit of the refresh rate, in seconds, when adding a layer
     */
    private static int INPUT_MAX_REFRESH_RATE = 86400;      // 1 day

    /**
     * The services are set by field injection, so they stay null unless the container builds this
     * controller.
     */
    @Inject
    private SystemConfigurationService systemConfigurationService;

    @Inject
    private UserService userService;

    @Inject
    private IdentityService identityService;

    @Inject
    private DataflowAlertConfigService dataflowAlertConfigService;

    @Inject
    private DataflowTimeIntervalCalculator dataflowTimeIntervalCalculator;

    @Inject
    private ProjectionConfigService projectionConfigService;

    /**
     * Returns only the layers of the MapViewContext built by the service, with status 200. gwc and
     * new default to true when the request omits them. CannotDeleteException is declared and
     * propagates unchanged.
     */
    @RequestMapping(value = "/configure/map", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<List<Layer>> configureMap(
            HttpServletRequest request, @RequestParam("url") String url,
            @RequestParam(value = "gwc", defaultValue = "true") boolean gwc,
            @RequestParam(value = "new", defaultValue = "true") boolean newMaps)
            throws CannotDeleteException {

        // Declared before the try because it is assigned inside it and read after it.
        MapViewContext mapViewContext = null;

        try {
            mapViewContext = systemConfigurationService.configureMap(url, gwc, newMaps);
        } catch (UserDoesNotExistException | VaiUnauthorizedException | ClientLicenseException e) {
            // Wrapping lets the three checked exceptions leave without a throws clause. The
            // original exception is kept as the cause.
            throw new RuntimeException("Error configuring map.", e);
        }

        return new ResponseEntity<List<Layer>>(mapViewContext.getLayers(), HttpStatus.OK);
    }

    @RequestMapping(value = "/configure/changeLogLevel", method = RequestMethod.POST)
    @ResponseBody
    public void changeLogLevel(HttpServletRequest request, @RequestParam("level") String level) {
        // The level string is passed to the service exactly as received, with no check here.
        systemConfigurationService.changeRootLogLevel(level);
    }

    /*
     * Validates the input and adds the layer. Throws RuntimeException if validation or adding fails.
     */
    @RequestMapping(value = "/configure/addLayer", method = RequestMethod.POST)
    @ResponseBody
    public void addLayer(
            HttpServletRequest request,
            @RequestParam("layerName") String layerName,
            @RequestParam("url") String url,
            @RequestParam("layer") String layer,
            @RequestParam("sldUrl") String sldUrl,
            @RequestParam("sldNames") String sldNames,
            @RequestParam("requestAsTiles") boolean requestAsTiles,
            @RequestParam("enableCursorTool") boolean enableCursorTool,
            @RequestParam("realtimeOffset") int realtimeOffset,
            @RequestParam("refreshRate") int refreshRate) {

        // Normalize the string fields that are validated below
        layerName = Normalizer.normalize(layerName, Normalizer.Form.NFKC);
        // Only layerName, url and layer are normalized, because only they are length-checked
        // below. NFKC can change a string's length, for example the ligature "ﬁ" becomes "fi", so
        // the check applies to the normalized text. sldUrl and sldNames are passed through
        // unnormalized.
        url = Normalizer.normalize(url, Normalizer.Form.NFKC);
        layer = Normalizer.normalize(layer, Normalizer.Form.NFKC);

        // The pair (0, 0) is accepted as a whole; otherwise each value must lie in its own range.
        // For example, offset 0 with rate 60 passes through the ranges, since 0 is in 0..3600 and
        // 60 is in 10..86400. Offset 100 with rate 0 fails, because 0 is below 10.
        boolean timeParamsValid = (realtimeOffset == 0 && refreshRate == 0) ||
            (isInputValid(realtimeOffset, INPUT_MIN_REALTIME_OFFSET, INPUT_MAX_REALTIME_OFFSET) &&
             isInputValid(refreshRate, INPUT_MIN_REFRESH_RATE, INPUT_MAX_REFRESH_RATE));

        // All four checks must pass. Because && short-circuits, the string checks run only when
        // the time parameters are valid. Any failure throws with one fixed message that does not
        // say which field failed.
        if(timeParamsValid && isInputValid(layerName, INPUT_MAX_LENGTH_ALLOWED) &&
           isInputValid(layer, INPUT_MAX_LENGTH_ALLOWED) && isInputValid(url, INPUT_MAX_LENGTH_ALLOWED)) {
            try {
                systemConfigurationService.addLayer(layerName, url, layer, sldUrl, sldNames,
                                                    requestAsTiles, enableCursorTool, realtimeOffset, refreshRate);
            } catch (VaiUnauthorizedException | UserDoesNotExistException | ClientLicenseException e) {
                // The message includes the layer name and url to show which request failed.
                throw new RuntimeException("Error adding layer " + layerName + " with url " + url, e);
            }
        } else {
            throw new RuntimeException("Input field validation failed in /configure/addLayer");
        }
    }

    /**
     * Rejects null, empty, and anything longer than maxLength. length() counts UTF-16 code units,
     * so characters outside the Basic Multilingual Plane count twice. Whitespace-only input
     * passes.
     */
    private boolean isInputValid(String input, int maxLength) {
        return input != null && input.length() > 0 && input.length() <= maxLength;
    }

    /**
     * Both ends are inclusive, so input equal to min or max is valid.
     */
    private boolean isInputValid(int input, int min, int max) {
        return input >= min && input <= max;
    }

    /**
     * The user adding operation is done in two phases. We first create the user info in the user service
     * and then the username + password in the identity service.
     */
    @RequestMapping(value = "/configure/addUser", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<Map<String, String>> addUser(
            HttpServletRequest request,
            @RequestParam("username") String username,
            @RequestParam("password") String password,
            @RequestParam("email") String email,
            @RequestParam("organization") String organization,
            @RequestParam("roles") String roles,
            @RequestParam("city") String city,
            @RequestParam("country") String country,
            @RequestParam("firstname") String firstname,
            @RequestParam("lastname") String lastname,
            @RequestParam("locale") String locale,
            @RequestParam("timezone") String timezone) {

        LOGGER.info("Attempting to add user " + username);

        Map<String, String> responseInfo = new HashMap<>();

        User user = new User();
        user.setUsername(username);
        user.setCity(city);
        user.setCountry(country);
        user.setEmail(email);
        user.setFirstName(firstname);
        user.setLastName(lastname);
        user.setLocale(locale);
        user.setTimeZone(timezone);

        OrganizationMembership organizationMembership = new OrganizationMembership();
        organizationMembership.setOrganizationCode(organization);
        // Roles are split on bare commas, so "admin,viewer" gives two codes. Spaces around commas
        // are kept, and an empty roles string gives a list with one empty code. Arrays.asList
        // returns a fixed-size list.
        organizationMembership.setRoleCodes(Arrays.asList(roles.split(",")));
        // The user gets exactly one membership, in the single organization given.
        user.setOrganizationMemberships(Collections.singletonList(organizationMembership));

        GenericResponse<Long> userResponse = userService.createUser(user);

        LOGGER.debug("userResponse: " + userResponse);

        // When creation fails, the messages are joined with commas under the key "Errors" and 400
        // is returned. No identity is attempted.
        if (!userResponse.isOk()) {
            LOGGER.error("Error adding user: " + userResponse.getMessages());
            responseInfo.put("Errors", StringUtils.join(userResponse.getMessages().iterator(), ","));
            return new ResponseEntity<Map<String, String>>(responseInfo, HttpStatus.BAD_REQUEST);
        }

        // This second phase runs only after the user was created. If it fails, the user created
        // above is removed again and this method returns 400.
        Identity identity = new Identity();
        // The identity's email field receives the username value. The email parameter goes only to
        // the User.
        identity.setEmail(username);
        identity.setPassword(password);

        GenericResponse<Void> identityResponse = identityService.createIdentity(identity);

        LOGGER.debug("identityResponse: " + identityResponse);

        if (!identityResponse.isOk()) {
            LOGGER.error("Error adding user identity: " + identityResponse.getMessages());
            // Rolls back the first phase using the Long entity returned by createUser. The result
            // of deleteUser is not inspected, and 400 is returned either way.
            userService.deleteUser(userResponse.getEntity());
            responseInfo.put("Errors", StringUtils.join(identityResponse.getMessages().iterator(), ","));
            return new ResponseEntity<Map<String, String>>(responseInfo, HttpStatus.BAD_REQUEST);
        }

        LOGGER.info("User " + username + " successfully added.");
        // Keys keep a trailing colon and space, and the password is never echoed back. Since this
        // is a HashMap, the order of keys in the response is not fixed.
        responseInfo.put("username: ", user.getUsername());
        responseInfo.put("organization: ", organizationMembership.getOrganizationCode());
        // Roles are rejoined with ", ", so input "a,b" comes back as "a, b".
        responseInfo.put("roles: ", StringUtils.join(organizationMembership.getRoleCodes().iterator(), ", "));
        responseInfo.put("firstname: ", user.getFirstName());
        responseInfo.put("lastname: ", user.getLastName());
        responseInfo.put("email: ", user.getEmail());
        responseInfo.put("city: ", user.getCity());
        responseInfo.put("country: ", user.getCountry());
        responseInfo.put("locale: ", user.getLocale());
        responseInfo.put("timezone: ", user.getTimeZone());

        return new ResponseEntity<Map<String, String>>(responseInfo, HttpStatus.OK);

    }

    @RequestMapping(value = "/configure/dataflowGetAll", method = RequestMethod.GET)
    @ResponseBody
    public List<DataflowAlertConfig> dataflowGetAll(HttpServletRequest request, HttpServletResponse response) {
       // The service's list is returned as is and serialized into the response body.
       return dataflowAlertConfigService.getAllDataflowAlertConfigs();
    }

    @RequestMapping(value = "/configure/dataflowTimeDetection", method = RequestMethod.GET)
    @ResponseBody
    public List<DataflowTimeDetection> dataflowTimeDetection(HttpServletRequest request, HttpServletResponse response) {
       // The intervals come straight from the calculator, with no filtering here.
       return dataflowTimeIntervalCalculator.getAllDataflowTimeIntervals();
    }


    @RequestMapping(value = "/configure/dataflowSaveAll", method = RequestMethod.POST, consumes = "application/json")
    @ResponseBody
    public void dataflowSaveAll(HttpServletRequest request, HttpServletResponse response, @RequestBody List<ImmutableDataflowAlertConfig> configs) {
        // The whole posted list goes to one service call. Because of consumes, Spring rejects
        // non-JSON requests before this method runs.
        dataflowAlertConfigService.deleteAndSaveAllDataflowAlertConfigs(configs);
    }

    @RequestMapping(value = "/configure/getProjectionConfig", method = RequestMethod.GET)
    @ResponseBody
    public ProjectionConfig getProjectionConfig(HttpServletRequest request, HttpServletResponse response) {
       // The current projection config is returned as the service provides it.
       return projectionConfigService.getProjectionConfig();
    }

    @RequestMapping(value = "/configure/setProjectionConfig", method = RequestMethod.POST, consumes = "application/json")
    @ResponseBody
    public void setProjectionConfig(HttpServletRequest request, HttpServletResponse response, @RequestBody ImmutableProjectionConfig config) {
        // A new object is built that copies only the single-site and composite-site projections
        // from the posted body. Anything else the body might carry is not passed to the service.
        projectionConfigService.updateProjectionConfig(ImmutableProjectionConfig.builder()
            .singleSiteProjection(config.getSingleSiteProjection())
            .compositeSiteProjection(config.getCompositeSiteProjection()).build());
    }
}
