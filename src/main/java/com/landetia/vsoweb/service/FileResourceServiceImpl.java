/*
 * Stores and looks up uploaded files by key through the entity manager of the wx-pu persistence
 * unit.
 */
package com.landetia.vsoweb.service;

import com.landetia.vsoweb.WxTx;
import com.landetia.vsoweb.model.FileResource;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

/**
 * Keeps the uploaded files in the wx database (components.file_resource).
 */
@Service
@WxTx
public class FileResourceServiceImpl implements FileResourceService {

    @PersistenceContext(unitName = "wx-pu")
    private EntityManager em;

    @Override
    public FileResource getFileResource(String key) {
        return em.find(FileResource.class, key);
    }

    @Override
    public FileResource saveOrUpdateFileResource(String key, String fileName, String contentType, byte[] content) {
        // Looks up by key first: a new key is inserted with persist, while an existing row is a
        // managed entity, so its setters are written back when the persistence context is flushed
        // and no explicit save call is needed.
        FileResource fileResource = em.find(FileResource.class, key);
        if (fileResource == null) {
            fileResource = new FileResource(key, fileName, contentType, content);
            em.persist(fileResource);
        } else {
            fileResource.setFileName(fileName);
            fileResource.setContentType(contentType);
            fileResource.setContent(content);
        }
        // The returned entity is managed in both branches.
        return fileResource;
    }
}
