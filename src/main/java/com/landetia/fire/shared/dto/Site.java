package com.landetia.fire.shared.dto;

import java.io.Serializable;

/**
 * A data source as the dataflow settings list it: id and name.
 */
public class Site implements Serializable {
    private String id;
    private String name;

    private Site() {
    }

    public Site(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
