/*
 * Reads six image export settings from the IMAGE_EXPORT section of the injected INI configuration
 * when the bean is created, checks that each one is non-empty, and exposes them through plain
 * getters. Setup reads before it validates, because validation inspects the fields that reading
 * fills; the getters then return whatever was read.
 */
package com.landetia.fire.server.service.imageexport;

import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

@Component
public class ImageExportConfig {

    /**
     * Every key below is looked up under this one section.
     */
    private static final String SECTION_NAME = "IMAGE_EXPORT";

    private static final String BASE_URL = "image.export.base.url";

    private static final String PHANTOMJS_PATH = "image.export.phantomjs.application";

    private static final String SCRIPT_PATH = "image.export.render.script";

    private static final String IMAGE_FOLDER = "image.export.image.folder";

    private static final String IMAGE_EXPORT_USER_NAME = "image.export.user.name";

    private static final String IMAGE_EXPORT_USER_PASS = "image.export.user.pass";

    @Inject
    private IniConfigurationAccess configuration;

    private String baseUrl;

    private String phantomjsPath;

    private String scriptPath;

    private String imageFolder;

    private String userName;

    private String userPass;

    /**
     * Runs after field injection, so the configuration access object is set before
     * readConfiguration uses it.
     */
    @PostConstruct
    public void setup() {
        readConfiguration();
        validateConfiguration();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPhantomjsPath() {
        return phantomjsPath;
    }

    public String getScriptPath() {
        return scriptPath;
    }

    public String getImageFolder() {
        return imageFolder;
    }

    public String getUserPass() {
        return userPass;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Values are stored exactly as returned, with no trimming or defaults applied.
     */
    private void readConfiguration() {
        baseUrl = configuration.getValue(SECTION_NAME, BASE_URL);
        phantomjsPath = configuration.getValue(SECTION_NAME, PHANTOMJS_PATH);
        scriptPath = configuration.getValue(SECTION_NAME, SCRIPT_PATH);
        imageFolder = configuration.getValue(SECTION_NAME, IMAGE_FOLDER);
        userName = configuration.getValue(SECTION_NAME, IMAGE_EXPORT_USER_NAME);
        userPass = configuration.getValue(SECTION_NAME, IMAGE_EXPORT_USER_PASS);
    }

    private void validateConfiguration() {
        // The message is built once from all six values, so whichever check fails reports the same
        // full list.
        final String errMsg = getErrorMessage();

        ValidatorUtils.validateNotEmpty(baseUrl, errMsg);
        ValidatorUtils.validateNotEmpty(phantomjsPath, errMsg);
        ValidatorUtils.validateNotEmpty(scriptPath, errMsg);
        ValidatorUtils.validateNotEmpty(imageFolder, errMsg);
        ValidatorUtils.validateNotEmpty(userName, errMsg);
        ValidatorUtils.validateNotEmpty(userPass, errMsg);
    }

    /**
     * Each key is paired with its value, and a null value prints as the text null; for example an
     * unset password ends the text with image.export.user.pass=null. while a set one ends with
     * image.export.user.pass=******.
     */
    private String getErrorMessage() {
        // The password itself is masked; only whether it is set is shown
        return new StringBuilder().append("Missing one or more image export configuration settings. ").append(BASE_URL)
                .append("=").append(baseUrl).append(", ").append(PHANTOMJS_PATH).append("=").append(phantomjsPath)
                .append(", ").append(SCRIPT_PATH).append("=").append(scriptPath).append(", ").append(IMAGE_FOLDER)
                .append("=").append(imageFolder).append(", ").append(IMAGE_EXPORT_USER_NAME).append("=")
                .append(userName).append(", ").append(IMAGE_EXPORT_USER_PASS).append("=")
                .append(userPass == null || userPass.isEmpty() ? userPass : "******").append(".")
                .toString();
    }
}
