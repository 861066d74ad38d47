package com.landetia.fire.server.controllers;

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
import org.springframework.stereotype.Controller;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ImageExportController {
    private static final Logger LOGGER = LoggerFactory.getLogger(ImageExportController.class);

    @Inject
    private ImageExportService imageExportService;

    @Inject
    private SavedViewService savedViewService;

    @Inject
    private ImageExportConfig config;

    @Inject
    private UserLoginService userLoginService;

    /**
     * This endpoint is called by the browser to create the image on the server
     * A unique file name will be provided so the download endpoint will know
     * which file to download
     *
     * @param response
     * @param time
     * @param widthPx
     * @param urlQuery
     * @param heightPx
     */
    @RequestMapping(value = "/imageExport/create", method = RequestMethod.POST)
    public void createImage(HttpServletRequest request, HttpServletResponse response,
                            @RequestParam("time") String time,
                            @RequestParam("widthPx") String widthPx,
                            @RequestParam("urlQuery") String urlQuery,
                            @RequestParam("heightPx") String heightPx) {
        // The name exists before the try so the ImageExportException branch can delete the file.
        // On success the file stays on disk until /imageExport/download deletes it.
        String fileName = imageExportService.createImageUniqueName();
        try {
            //Check the user credentials-already logged in
            checkUserCredentials();
            //Create the image
            imageExportService.createFileOnDisk(urlQuery, fileName, time, widthPx, heightPx, true);
            //Set the file name so the browser can provide it when downloading the image
            response.setHeader("fileName", fileName);
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException cEx) {
            LOGGER.error(cEx.getMessage(), cEx);
            // Authentication, license and missing-user failures all map to 401.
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
     * This endpoint is called by the browser to download the image
     * It sends the file to the client and deletes it
     * You need to provide the unique file name in the request parameter
     *
     * @param response
     * @param fileName
     */
    @RequestMapping(value = "/imageExport/download", method = RequestMethod.GET, produces = "application/octet-stream")
    public void downloadFile(HttpServletRequest request, HttpServletResponse response, @RequestParam("fileName") String fileName) {
        // Rejected names get 404 and return before the try, so nothing is deleted for them.
        if (!isPlainFileName(fileName)) {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            return;
        }
        // The finally block deletes the file on every outcome, including a failed credential
        // check. Each created file is therefore served at most once.
        try {
            //Check the user credentials-already logged in
            checkUserCredentials();
            //Get file based on file name
            File outputFile = imageExportService.getFile(fileName);
            setUpResponseDefaults(response, outputFile);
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
            //Delete file regardless
            imageExportService.deleteFile(fileName);
        }
    }

    /**
     * This endpoint is called by external users to get the image
     * It logs the user in, checks the permissions and logs the user out,
     * then creates the image locally, sends the file to the client and deletes it locally
     *
     * @param username
     * @param password
     * @param time
     * @param widthPx
     * @param heightPx
     * @param savedViewName       required
     * @param savedViewUser       optional
     */
    @RequestMapping(value = "/imageExport/getImage", method = RequestMethod.POST, produces = "image/png")
    public void getImage(HttpServletRequest request, HttpServletResponse response,
                         @RequestParam("username") String username,
                         @RequestParam("password") String password,
                         @RequestParam("time") String time,
                         @RequestParam("widthPx") String widthPx,
                         @RequestParam("heightPx") String heightPx,
                         @RequestParam("savedViewName") String savedViewName,
                         @RequestParam(value = "savedViewUser", required = false) String savedViewUser) {
        //Create unique filename
        String fileName = imageExportService.createImageUniqueName();
        try {
            //Log user in, check credentials, log user out
            userLoginService.login(username, password, "");
            checkUserCredentials();
            // Logout follows the permission check at once, so the saved view lookup and rendering
            // run without a logged-in session. If login or the check fails, the catch block logs
            // out instead.
            userLoginService.logout();
            //Get savedview
            SavedView savedView = getSavedView(savedViewName, savedViewUser);
            //Create file
            imageExportService.createFileOnDisk(savedView.getQuery(), fileName, time, widthPx, heightPx, false);
            File outputFile = imageExportService.getFile(fileName);
            setUpResponseDefaults(response, outputFile);
            copyFileToResponse(response, outputFile);
        } catch (ClientAuthenticationException | ClientLicenseException | UserDoesNotExistException cEx) {
            LOGGER.error(cEx.getMessage(), cEx);
            userLoginService.logout();
            response.setStatus(HttpStatus.UNAUTHORIZED.value());
        } catch (ImageExportException ieEx) {
            LOGGER.error(ieEx.getMessage(), ieEx);
            handleCommonErrorResponse(response, ieEx);
        } catch (Exception ex) {
            LOGGER.error("Unknown error during image export service", ex);
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        } finally {
            // The temporary file is removed whether the export succeeded or failed.
            imageExportService.deleteFile(fileName);
        }
    }

    /**
     * Returns the remote address of the request if the username matches the configured user name,
     * otherwise responds with 404.
     *
     * @param username
     * @return the remote address, or null
     */
    @RequestMapping(value = "/imageExport/getRemoteAddress", method = RequestMethod.GET)
    @ResponseBody
    public String getRemoteAddress(HttpServletRequest request, HttpServletResponse response, @RequestParam("username") String username) {
        // Only the configured user name gets the caller's address. Any other value, or a null
        // configured name, gives 404 with a null body.
        if (username != null && username.equals(config.getUserName())) {
            return request.getRemoteAddr();
        } else {
            response.setStatus(HttpStatus.NOT_FOUND.value());
            return null;
        }
    }

    /**
     * Accepts a bare name only, e.g. "a.png" passes while "../a.png", "dir/a.png", "." and ".."
     * fail. The File.getName comparison rejects anything the platform would split into a path.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0
                && new File(name).getName().equals(name);
    }

    /**
     * The permission set must contain the exact enum name IMAGE_EXPORT. Otherwise
     * LicenseInvalidException is thrown.
     */
    private void checkUserCredentials() throws ClientAuthenticationException, ClientLicenseException, UserDoesNotExistException {
        SessionUserData sessionUserData = userLoginService.getSessionUserData();
        Set<String> permissions = sessionUserData.getPermissions();
        if (!permissions.contains(FeaturePermission.IMAGE_EXPORT.name())) {
            throw new LicenseInvalidException("User doesn't have the right permissions for image export.");
        }
    }

    /**
     * No match is an error, and exactly one match is returned even when savedViewUser names
     * someone else. Several matches require savedViewUser to choose one.
     */
    private SavedView getSavedView(String savedViewName, String savedViewUser) throws ImageExportException {
        List<SavedView> savedViews = savedViewService.getAllByName(savedViewName);
        if (savedViews.isEmpty()) {
            throw new ImageExportException("Invalid saved view name.");
        }
        if (savedViews.size() == 1) {
            return savedViews.get(0);
        }
        if (savedViewUser == null) {
            throw new ImageExportException("Multiple saved views available with same name. Provide owner's username.");
        }
        SavedView savedView = savedViewService.getByUserAndName(savedViewUser, savedViewName);
        if (savedView == null) {
            throw new ImageExportException("No saved views with that name available for username.");
        }
        return savedView;
    }

    /**
     * The exception message reaches the client as a 404 error body, HTML-escaped because sendError
     * may render it in an HTML page. If sendError throws, e.g. on a committed response, the status
     * falls back to 500.
     */
    private void handleCommonErrorResponse(HttpServletResponse response, ImageExportException ieEx) {
        try {
            response.sendError(HttpStatus.NOT_FOUND.value(), StringEscapeUtils.escapeHtml4(ieEx.getMessage()));
        } catch (Exception ex) {
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        }
    }

    private void copyFileToResponse(HttpServletResponse response, File outputFile) throws IOException {
        // Try-with-resources closes the file stream before the caller's finally block deletes the
        // file.
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(outputFile))) {
            FileCopyUtils.copy(inputStream, response.getOutputStream());
        }
    }

    /**
     * These must run before copyFileToResponse, because setBufferSize throws IllegalStateException
     * once content has been written.
     */
    private void setUpResponseDefaults(HttpServletResponse response, File outputFile) {
        response.setContentType("image/png");
        response.setHeader("Content-Disposition", "attachment; filename=" + outputFile.getName());
        response.setContentLength((int) outputFile.length());
        response.setBufferSize(1024);
    }

}
