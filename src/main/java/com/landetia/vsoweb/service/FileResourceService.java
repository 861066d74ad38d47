package com.landetia.vsoweb.service;

import com.landetia.vsoweb.model.FileResource;

/**
 * Uploaded files, stored under a key.
 */
public interface FileResourceService {

    /**
     * @return the file stored under the key, or null.
     */
    FileResource getFileResource(String key);

    /**
     * Stores the file under the key, replacing the one stored there before.
     */
    FileResource saveOrUpdateFileResource(String key, String fileName, String contentType, byte[] content);
}
