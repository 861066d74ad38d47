/*
 * Exposes image export endpoints in two styles. A session-based pair renders a PNG to disk and
 * later downloads it by file name. Credential-based endpoints render a saved view to PNG, zipped
 * shapefile or GeoTIFF and stream it back in one call. Each export is checked against the session
 * user's IMAGE_EXPORT permission; the credential-based endpoints first log in with the supplied
 * username and password to establish that session. ImageExportService owns the temporary files:
 * each handler takes a unique name up front and asks the service to delete it, except that
 * createImage keeps its file until download. Errors map to 401 for authentication, licence and
 * unknown-user exceptions, to 404 with an escaped message for ImageExportException, and to 500
 * otherwise.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.annotation.RequestBodyParam;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.imageexport.ImageExportConfig;
import com.landetia.fire.server.service.imageexport.ImageExportException;
import com.landetia.fire.server.service.imageexport.ImageExportService;
import com.landetia.fire.server.service.savedview.SavedViewService;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.resource.SessionUserData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ImageExportController {

    private static final Logger LOGGER = LoggerFactory.getLogger(ImageExportController.class);

    @Inject
    private ImageExportService imageExportService;

    @Inject
    private SavedViewService savedViewService;

    /**
     * Supplies the only user name that getRemoteAddress accepts.
     */
    @Inject
    private ImageExportConfig config;

    @Inject
    private UserLoginService userLoginService;

    /**
     * First half of a two-step export for an already logged-in user. It renders the view described
     * by urlQuery to a PNG on disk and returns only the generated name, in the fileName header,
     * which the client later passes to downloadFile. The file is deleted here only when rendering
     * raises ImageExportException.
     */
    @PostMapping(value = "/focus-webapp/api/v2/image-export/create", consumes = "application/x-www-form-urlencoded")
    public void createImage(HttpServletRequest request, HttpServletResponse response,
                            @RequestBodyParam("time") String time,
                            @RequestBodyParam("widthPx") String widthPx,
                            @RequestBodyParam("urlQuery") String urlQuery,
                            @RequestBodyParam("heightPx") String heightPx) {
        String fileName = imageExportService.createImageUniqueName("png");
        try {
            // The permission check uses the existing session and runs before any rendering; unlike
            // the credential endpoints, there is no login step.
            checkUserCredentials();
            imageExportService.createAppViewPngOnDisk(urlQuery, fileName, time, widthPx, heightPx, true);
            response.setHeader("fileName", fileName);
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException cEx) {
            LOGGER.error(cEx.getMessage(), cEx);
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
        } catch (ImageExportException ieEx) {
            LOGGER.error(ieEx.getMessage(), ieEx);
            imageExportService.deleteFile(fileName);
            handleCommonErrorResponse(response, ieEx);
        } catch (Exception ex) {
            LOGGER.error("Unknown error creating image export", ex);
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        }
    }

    /**
     * Second step of the createImage flow: streams the named file as an attachment. The finally
     * block asks the service to delete the file whatever the outcome, so even a failed permission
     * check discards it and a retry cannot fetch it again.
     */
    @GetMapping(value = "/focus-webapp/api/v2/image-export/download",
            produces = MediaType.APPLICATION_OCTET_STREAM_VALUE)
    public void downloadFile(HttpServletRequest request, HttpServletResponse response,
                             @RequestParam(value = "fileName") String fileName) {
        try {
            checkUserCredentials();
            File outputFile = imageExportService.getFile(fileName);
            setUpResponseDefaults(response, outputFile, MediaType.APPLICATION_OCTET_STREAM_VALUE);
            copyFileToResponse(response, outputFile);
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException cEx) {
            LOGGER.error(cEx.getMessage(), cEx);
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
        } catch (ImageExportException ieEx) {
            LOGGER.error(ieEx.getMessage(), ieEx);
            handleCommonErrorResponse(response, ieEx);
        } catch (Exception ex) {
            LOGGER.error("Unknown error downloading image export", ex);
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        } finally {
            imageExportService.deleteFile(fileName);
        }
    }

    /**
     * Single-call export for service clients, reachable under two paths. It authenticates with
     * username and password, resolves the saved view, renders its query to PNG, streams it, and
     * deletes the file in finally.
     */
    @PostMapping(value = {"/imageExport/getImage", "/focus-webapp/api/v2/image-export/get-image"}, produces = "image/png")
    public void getImage(HttpServletRequest request, HttpServletResponse response,
                         @RequestParam(value = "username") String username,
                         @RequestParam(value = "password") String password,
                         @RequestParam(value = "time") String time,
                         @RequestParam(value = "widthPx") String widthPx,
                         @RequestParam(value = "heightPx") String heightPx,
                         @RequestParam(value = "savedViewName") String savedViewName,
                         @RequestParam(value = "savedViewUser", required = false) String savedViewUser) {

        String fileName = imageExportService.createImageUniqueName("png");
        try {
            checkServiceCredentials(request, response, username, password);
            SavedView savedView = getSavedView(savedViewName, savedViewUser);

            imageExportService.createAppViewPngOnDisk(savedView.getQuery(), fileName, time, widthPx, heightPx, false);
            File outputFile = imageExportService.getFile(fileName);
            setUpResponseDefaults(response, outputFile, "image/png");
            copyFileToResponse(response, outputFile);
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException cEx) {
            LOGGER.error(cEx.getMessage(), cEx);
            // checkServiceCredentials logs out only when the permission check passes. When that
            // check throws after login, this call clears the session instead.
            userLoginService.logout(request, response);
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
        } catch (ImageExportException ieEx) {
            LOGGER.error(ieEx.getMessage(), ieEx);
            handleCommonErrorResponse(response, ieEx);
        } catch (Exception ex) {
            LOGGER.error("Unknown error during image export service", ex);
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        } finally {
            imageExportService.deleteFile(fileName);
        }
    }

    /**
     * Same flow as getImage but produces shapefiles. The service packages them into a zip; that
     * zip is what gets streamed and what deleteZipFile removes in finally.
     */
    @PostMapping(value = "/focus-webapp/api/v2/image-export/shp",
            produces = MediaType.APPLICATION_OCTET_STREAM_VALUE)
    public void getShpImage(HttpServletRequest request, HttpServletResponse response,
                            @RequestParam(value = "username") String username,
                            @RequestParam(value = "password") String password,
                            @RequestParam(value = "time") String time,
                            @RequestParam(value = "savedViewName") String savedViewName,
                            @RequestParam(value = "savedViewUser", required = false) String savedViewUser) {

        String fileName = imageExportService.createImageUniqueName("shp");
        try {
            checkServiceCredentials(request, response, username, password);
            SavedView savedView = getSavedView(savedViewName, savedViewUser);

            imageExportService.createShpFilesOnDisk(savedView, fileName, time);
            File outputFile = imageExportService.getZipFile(fileName);
            setUpResponseDefaults(response, outputFile, MediaType.APPLICATION_OCTET_STREAM_VALUE);
            copyFileToResponse(response, outputFile);
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException cEx) {
            LOGGER.error(cEx.getMessage(), cEx);
            userLoginService.logout(request, response);
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
        } catch (ImageExportException ieEx) {
            LOGGER.error(ieEx.getMessage(), ieEx);
            handleCommonErrorResponse(response, ieEx);
        } catch (Exception ex) {
            LOGGER.error("Unknown error during shp image export service", ex);
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        } finally {
            imageExportService.deleteZipFile(fileName);
        }
    }

    @PostMapping(value = "/focus-webapp/api/v2/image-export/geotiff", produces = "image/tiff")
    public void getGeoTiffImage(HttpServletRequest request, HttpServletResponse response,
                                @RequestParam(value = "username") String username,
                                @RequestParam(value = "password") String password,
                                @RequestParam(value = "time") String time,
                                @RequestParam(value = "savedViewName") String savedViewName,
                                @RequestParam(value = "savedViewUser", required = false) String savedViewUser) {

        String fileName = imageExportService.createImageUniqueName("tif");
        try {
            checkServiceCredentials(request, response, username, password);
            SavedView savedView = getSavedView(savedViewName, savedViewUser);
            // A null saved view is reported as an ImageExportException, so the client receives a
            // 404 with this message.
            if (savedView == null) {
                throw new ImageExportException("Saved view not found.");
            }

            imageExportService.createGeotiffFileOnDisk(savedView, fileName, time);
            File outputFile = imageExportService.getFile(fileName);
            setUpResponseDefaults(response, outputFile, "image/tiff");
            copyFileToResponse(response, outputFile);
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException cEx) {
            LOGGER.error(cEx.getMessage(), cEx);
            userLoginService.logout(request, response);
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
        } catch (ImageExportException ieEx) {
            LOGGER.error(ieEx.getMessage(), ieEx);
            handleCommonErrorResponse(response, ieEx);
        } catch (Exception ex) {
            LOGGER.error("Unknown error during geotiff image export service", ex);
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        } finally {
            imageExportService.deleteFile(fileName);
        }
    }

    @GetMapping(value = "/focus-webapp/api/v2/image-export/get-remote-address")
    public String getRemoteAddress(HttpServletRequest request, HttpServletResponse response,
                                   @RequestParam(value = "username") String username) {

        if (username == null || !username.equals(config.getUserName())) {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            return null;
        }
        return request.getRemoteAddr();
    }

    /**
     * Logs in with the given credentials and an empty application name, checks the permission on
     * the session that login creates, then logs out again. The session therefore exists only for
     * the check, and the export that follows runs after logout.
     */
    private void checkServiceCredentials(HttpServletRequest request, HttpServletResponse response,
                                         @RequestParam(value = "username") String username,
                                         @RequestParam(value = "password") String password)
            throws ClientAuthenticationException, ClientLicenseException, UserDoesNotExistException {
        userLoginService.login(request, response, username, password, "");
        checkUserCredentials();
        userLoginService.logout(request, response);
    }

    /**
     * Reads the permission set of the current session user and throws LicenseInvalidException when
     * it lacks the string FeaturePermission.IMAGE_EXPORT.name(). The check compares that string
     * value, not an object.
     */
    private void checkUserCredentials() throws ClientAuthenticationException, ClientLicenseException,
            UserDoesNotExistException {
        SessionUserData sessionUserData = userLoginService.getSessionUserData();
        Set<String> permissions = sessionUserData.getPermissions();
        if (!permissions.contains(FeaturePermission.IMAGE_EXPORT.name())) {
            throw new LicenseInvalidException("User doesn't have the right permissions for image export.");
        }
    }

    /**
     * Resolves a saved view by name. No match is an error, and a single match is returned whatever
     * savedViewUser says. With several matches the owner's username is required, and
     * getByUserAndName picks one. For example, two views named "Coast" with no savedViewUser
     * produce the "Provide owner's username" error.
     */
    private SavedView getSavedView(String savedViewName, String savedViewUser)
            throws ImageExportException {

        List<SavedView> savedViews = savedViewService.getAllByName(savedViewName);
        if (savedViews.isEmpty()) {
            throw new ImageExportException("Invalid saved view name.");
        } else if (savedViews.size() == 1) {
            return savedViews.get(0);
        } else {
            if (savedViewUser == null) {
                throw new ImageExportException("Multiple saved views available with same name. Provide owner's username.");
            }
            SavedView savedView = savedViewService.getByUserAndName(savedViewUser, savedViewName);
            if (savedView == null) {
                throw new ImageExportException("No saved views with that name available for username.");
            }
            return savedView;
        }
    }

    /**
     * Sends a 404 with the exception message HTML-escaped, because the container may render it
     * into an HTML error page. If sendError itself throws, for instance because the response is
     * already committed, the method falls back to setting status 500.
     */
    private void handleCommonErrorResponse(HttpServletResponse response,
                                           ImageExportException ieEx) {
        try {
            response.sendError(HttpStatus.NOT_FOUND.value(), StringEscapeUtils.escapeHtml4(ieEx.getMessage()));
        } catch (Exception ex) {
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        }
    }

    /**
     * Spring's FileCopyUtils.copy closes both streams when it finishes; the try-with-resources
     * also covers a failure while opening or wrapping the file stream.
     */
    private void copyFileToResponse(HttpServletResponse response, File outputFile) throws IOException {
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(outputFile))) {
            FileCopyUtils.copy(inputStream, response.getOutputStream());
        }
    }

    /**
     * Must run before copyFileToResponse, because content type, headers, length and buffer size
     * can no longer change once body bytes are committed. The attachment name the client sees is
     * the generated file name.
     */
    private void setUpResponseDefaults(HttpServletResponse response, File outputFile, String contentType) {
        response.setContentType(contentType);
        response.setHeader("Content-Disposition", "attachment; filename=" + outputFile.getName());
        response.setContentLength((int) outputFile.length());
        response.setBufferSize(1024);
    }
}
