/*
 * JAXB bean holding database connection settings: server, port, database name, user and password,
 * serialized as child elements in that order. All five are plain Strings with unchecked setters,
 * so the port is neither parsed nor range-checked here.
 */
package com.landetia.gis.geoserver.rest.schema.osm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Database connection properties
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "source", propOrder = {
    "server",
    "port",
    "db",
    "user",
    "passwd"
})
public class Source {

    @XmlElement(required = true)
    protected String server;
    @XmlElement(required = true)
    protected String port;
    @XmlElement(required = true)
    protected String db;
    @XmlElement(required = true)
    protected String user;
    // With field access, passwd is written to XML as plain element text whenever this bean is
    // marshalled.
    @XmlElement(required = true)
    protected String passwd;

    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        this.server = value;
    }

    public String getPort() {
        return port;
    }

    // Accepts any text, including an empty or non-numeric value, without validation.
    public void setPort(String value) {
        this.port = value;
    }

    public String getDb() {
        return db;
    }

    public void setDb(String value) {
        this.db = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String value) {
        this.passwd = value;
    }

}
