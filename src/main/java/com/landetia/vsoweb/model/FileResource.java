/*
 * Maps one row of components.file_resource: an uploaded file's name, content type and bytes,
 * stored under a string key that the caller chooses rather than the database. The bytes are a
 * large object marked for lazy fetching. isImage decides from the content type alone whether the
 * file counts as an image.
 */
package com.landetia.vsoweb.model;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * A file uploaded by an administrator (e.g. a logo or a legend image), stored under its key.
 */
@Entity
@Table(name = "file_resource", schema = "components")
public class FileResource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key is assigned by the caller, so two saves under the same key address the same row.
     */
    @Id
    @Column(name = "resource_key")
    private String key;

    @Column(name = "file_name")
    private String fileName;

    @Column(name = "content_type")
    private String contentType;

    @Lob
    @Type(type = "org.hibernate.type.BinaryType")
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "content")
    private byte[] content;

    /**
     * No-argument constructor for the persistence provider; an instance built this way has a null
     * key.
     */
    public FileResource() {
    }

    public FileResource(String key, String fileName, String contentType, byte[] content) {
        this.key = key;
        this.fileName = fileName;
        this.contentType = contentType;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this entity's content.
     */
    public byte[] getContentAsByteArray() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    /**
     * @return true for image content types, which are shown inline.
     */
    @Transient
    public boolean isImage() {
        // The match is case-sensitive: "image/png" gives true, while "Image/PNG" and a null type
        // give false.
        return contentType != null && contentType.startsWith("image/");
    }
}
