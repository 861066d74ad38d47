/*
 * Admin configuration endpoints that mostly pass their requests on to platform and application
 * services. Map configuration and layer creation go to the system configuration service; layer
 * input is first normalized and checked against fixed length and range limits. User creation is a
 * two-step sequence: the user record is created first, then a login identity, and the user is
 * deleted again if the identity step fails. Dataflow alert configs can be read, listed by site and
 * time interval, and replaced, and replacing them requires the session user to hold the
 * administrator role. Checked service exceptions are mostly rewrapped as RuntimeException.
 */
package com.landetia.fire.server.spring.controller.admin;

import com.landetia.fire.server.annotation.JsonArg;
import com.landetia.fire.server.service.DataAccessService;
import com.landetia.fire.server.service.SystemConfigurationService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.dataflow.DataflowAlertConfigService;
import com.landetia.fire.server.service.dataflow.DataflowTimeIntervalCalculator;
import com.landetia.fire.shared.dto.DataflowAlertConfig;
import com.landetia.fire.shared.dto.DataflowTimeDetection;
import com.landetia.fire.shared.dto.ImmutableDataflowAlertConfig;
import com.landetia.fire.shared.dto.Site;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import org.apache.commons.lang3.StringUtils;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import com.landetia.wx.rest.GenericResponse;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/admin/configuration")
public class SystemConfigurationController {

    /* Max length allowed for input strings */
    private static int INPUT_MAX_LENGTH_ALLOWED = 200;

    /* Min offset allowed */
    private static int INPUT_MIN_REALTIME_OFFSET = 0;

    /* Max offset allowed */
    private static int INPUT_MAX_REALTIME_OFFSET = 3600;

    /* Min rate allowed */
    private static int INPUT_MIN_REFRESH_RATE = 10;

    /* Max rate allowed */
    private static int INPUT_MAX_REFRESH_RATE = 86400;

    private static final Logger LOGGER = LoggerFactory.getLogger(SystemConfigurationController.class);

    @Inject
    private SystemConfigurationService systemConfigurationService;

    @Inject
    private UserService userService;

    @Inject
    private UserLoginService userLoginService;

    @Inject
    private IdentityService identityService;

    @Inject
    private DataflowAlertConfigService dataflowAlertConfigService;

    @Inject
    private DataflowTimeIntervalCalculator dataflowTimeIntervalCalculator;

    @Inject
    private DataAccessService dataAccessService;

    /**
     * The service's checked user, authorization and license exceptions are rewrapped unchecked,
     * while CannotDeleteException propagates as declared; the response body holds only the layers
     * of the resulting map view context.
     */
    @PostMapping("/map")
    public ResponseEntity<List<Layer>> configureMap(final HttpServletRequest request,
                                                    final @JsonArg("url") String url,
                                                    final @JsonArg("gwc") Boolean gwc,
                                                    final @JsonArg("new") Boolean newMaps) throws CannotDeleteException {
        final MapViewContext mapViewContext;
        try {
            mapViewContext = systemConfigurationService.configureMap(url, gwc, newMaps);
        } catch (final UserDoesNotExistException | VaiUnauthorizedException | ClientLicenseException e) {
            throw new RuntimeException("Error configuring map.", e);
        }
        return new ResponseEntity<>(mapViewContext.getLayers(), HttpStatus.OK);
    }

    @PostMapping("/change-log-level")
    public void changeLogLevel(final HttpServletRequest request,
                               final @RequestParam("level") String level) {

        // The level string is passed through as received; parsing and rejecting an unknown level
        // is left to the service.
        systemConfigurationService.changeRootLogLevel(level);
    }

    @PostMapping("/add-layer")
    public void addLayer(final HttpServletRequest request,
                         @RequestParam("layerName") String layerName,
                         final @RequestParam("url") String url,
                         @RequestParam("layer") String layer,
                         final @RequestParam("sldUrl") String sldUrl,
                         final @RequestParam("sldNames") String sldNames,
                         final @RequestParam("requestAsTiles") boolean requestAsTiles,
                         final @RequestParam("enableCursorTool") boolean enableCursorTool,
                         final @RequestParam("realtimeOffset") int realtimeOffset,
                         final @RequestParam("refreshRate") int refreshRate) {
        // NFKC folds compatibility characters, for example fullwidth letters into plain ones, so
        // the length checks below measure the normalized text; only these three strings are
        // normalized, and sldUrl and sldNames go on as received.
        layerName = Normalizer.normalize(layerName, Normalizer.Form.NFKC);
        final String _url = Normalizer.normalize(url, Normalizer.Form.NFKC);
        layer = Normalizer.normalize(layer, Normalizer.Form.NFKC);

        /*
         * Perform some basic input validations before the layer is added.
         */
        final boolean timeParamsValid = (realtimeOffset == 0) && (refreshRate == 0)
                || (isInputValid(realtimeOffset, INPUT_MIN_REALTIME_OFFSET, INPUT_MAX_REALTIME_OFFSET)
                        && isInputValid(refreshRate, INPUT_MIN_REFRESH_RATE, INPUT_MAX_REFRESH_RATE));
        // Because && binds tighter than ||, the time pair passes either when both are 0 or when
        // the offset lies in 0..3600 and the rate in 10..86400: offset 0 with rate 0 passes, but
        // offset 60 with rate 0 fails because 0 is below 10. Each string must be non-null,
        // non-empty and at most 200 UTF-16 units long.
        if (!timeParamsValid || !isInputValid(layerName, INPUT_MAX_LENGTH_ALLOWED)
                || !isInputValid(layer, INPUT_MAX_LENGTH_ALLOWED) || !isInputValid(_url, INPUT_MAX_LENGTH_ALLOWED)) {
            // Any failed check stops the request here, before the service is called.
            throw new RuntimeException("Input field validation failed in /configure/addLayer");
        } else {
            try {
                // The normalized url is passed, not the raw request parameter.
                systemConfigurationService.addLayer(layerName, _url, layer, sldUrl, sldNames, requestAsTiles,
                        enableCursorTool, realtimeOffset, refreshRate);
            } catch (final VaiUnauthorizedException | UserDoesNotExistException | ClientLicenseException e) {
                throw new RuntimeException("Error adding layer " + layerName + " with url " + _url, e);
            }
        }
    }

    @PostMapping("/add-user")
    public ResponseEntity<Map<String, String>> addUser(final HttpServletRequest request,
                                                       final @RequestParam("username") String username,
                                                       final @RequestParam("password") String password,
                                                       final @RequestParam("email") String email,
                                                       final @RequestParam("organization") String organization,
                                                       final @RequestParam("roles") String roles,
                                                       final @RequestParam("city") String city,
                                                       final @RequestParam("country") String country,
                                                       final @RequestParam("firstname") String firstname,
                                                       final @RequestParam("lastname") String lastname,
                                                       final @RequestParam("locale") String locale,
                                                       final @RequestParam("timezone") String timezone) {

        LOGGER.info("Attempting to add user " + username);
        final Map<String, String> responseInfo = new HashMap<>();

        final User user = new User();
        user.setUsername(username);
        user.setCity(city);
        user.setCountry(country);
        user.setEmail(email);
        user.setFirstName(firstname);
        user.setLastName(lastname);
        user.setLocale(locale);
        user.setTimeZone(timezone);

        final OrganizationMembership organizationMembership = new OrganizationMembership();
        organizationMembership.setOrganizationCode(organization);
        // Roles are split on bare commas with no trimming, so "admin,viewer" yields two codes but
        // "admin, viewer" yields " viewer", and an empty string yields one empty code; the user
        // always gets exactly one organization membership.
        organizationMembership.setRoleCodes(Arrays.asList(roles.split(",")));
        user.setOrganizationMemberships(Collections.singletonList(organizationMembership));

        // The user is created before the identity because the id returned in this response is
        // needed to roll the user back at the identity step.
        final GenericResponse<Long> userResponse = userService.createUser(user);
        LOGGER.debug("userResponse: " + userResponse);
        if (!userResponse.isOk()) {
            LOGGER.error("Error adding user: " + userResponse.getMessages());
            // Service messages are joined with commas under the "Errors" key and returned as 400,
            // and no identity is created.
            responseInfo.put("Errors", StringUtils.join(userResponse.getMessages().iterator(), ","));
            return new ResponseEntity<>(responseInfo, HttpStatus.BAD_REQUEST);
        }

        final Identity identity = new Identity();
        // The identity's email field is filled with the username value, not with the email
        // parameter.
        identity.setEmail(username);
        identity.setPassword(password);
        final GenericResponse<Void> identityResponse = identityService.createIdentity(identity);
        LOGGER.debug("identityResponse: " + identityResponse);
        if (!identityResponse.isOk()) {
            LOGGER.error("Error adding user identity: " + identityResponse.getMessages());
            // Deletes the just-created user by the id from the first response, so a failed
            // identity step does not leave a user without a login.
            userService.deleteUser(userResponse.getEntity());
            responseInfo.put("Errors", StringUtils.join(identityResponse.getMessages().iterator(), ","));
            return new ResponseEntity<>(responseInfo, HttpStatus.BAD_REQUEST);
        }

        LOGGER.info("User " + username + " successfully added.");
        // Response keys carry a trailing colon and space, such as "username: ", so clients must
        // read them exactly as written; the password is never echoed.
        responseInfo.put("username: ", user.getUsername());
        responseInfo.put("organization: ", organizationMembership.getOrganizationCode());
        // Roles are joined back with ", ", so input "a,b" comes back as "a, b".
        responseInfo.put("roles: ", StringUtils.join(organizationMembership.getRoleCodes().iterator(), ", "));
        responseInfo.put("firstname: ", user.getFirstName());
        responseInfo.put("lastname: ", user.getLastName());
        responseInfo.put("email: ", user.getEmail());
        responseInfo.put("city: ", user.getCity());
        responseInfo.put("country: ", user.getCountry());
        responseInfo.put("locale: ", user.getLocale());
        responseInfo.put("timezone: ", user.getTimeZone());

        return new ResponseEntity<>(responseInfo, HttpStatus.OK);
    }

    @GetMapping("/dataflow-get-all")
    public List<DataflowAlertConfig> dataflowGetAll(final HttpServletRequest request,
                                                    final HttpServletResponse response) {

        return dataflowAlertConfigService.getAllDataflowAlertConfigs();
    }

    @GetMapping("/dataflow-get-sites")
    public List<Site> dataflowGetSites() {
        // Each source is reduced to a Site holding only its id and name, in the order getSources
        // returns them.
        return dataAccessService.getSources().stream()
                                              .map(s -> new Site(s.getId(), s.getName()))
                                              .collect(Collectors.toList());
    }

    @GetMapping("/dataflow-time-detection")
    public List<DataflowTimeDetection> dataflowTimeDetection(final HttpServletRequest request,
                                                             final HttpServletResponse response) {
        return dataflowTimeIntervalCalculator.getAllDataflowTimeIntervals();
    }

    @PostMapping(value = "/dataflow-save-all", consumes = "application/json")
    public void dataflowSaveAll(final HttpServletRequest request,
                                final HttpServletResponse response,
                                @RequestBody List<ImmutableDataflowAlertConfig> configs) throws ClientAuthenticationException {
        try {
            // The role check runs before anything is written: authentication, license and
            // missing-user failures answer 401, any other exception answers 500, and both paths
            // return without touching stored configs. The generic catch must follow the specific
            // one because Java rejects a catch made unreachable by an earlier broader one.
            validateAdminRole();
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException e) {
            LOGGER.error(e.getMessage(), e);
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
            return;
        } catch (Exception e){
            LOGGER.error("Error saving dataflow configuration.", e);
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
            return;
        }

        // Reached only after the role check passes; the whole posted list goes to the service in a
        // single call.
        dataflowAlertConfigService.deleteAndSaveAllDataflowAlertConfigs(configs);
    }

    /**
     * Examples: null and "" fail, a 200-character string passes, a 201-character one fails.
     */
    private boolean isInputValid(String input, int maxLength){
        return input != null && input.length() > 0 && input.length() <= maxLength;
    }

    /**
     * Both bounds are inclusive, so 3600 passes the offset check and 3601 does not.
     */
    private boolean isInputValid(int input, int min, int max){
        return input >= min && input <= max;
    }

    /**
     * Only ClientAuthenticationException is thrown directly here; the other two declared checked
     * exceptions can come only from getSessionUserData.
     */
    private void validateAdminRole() throws ClientAuthenticationException, ClientLicenseException, UserDoesNotExistException {
        final SessionUserData sessionUserData = userLoginService.getSessionUserData();
        // An exact, case-sensitive match on "administrator" in the session's role collection is
        // required; the exception carries no message.
        if (!sessionUserData.getRoles().contains("administrator")) {
            throw new ClientAuthenticationException();
        }
    }
}
