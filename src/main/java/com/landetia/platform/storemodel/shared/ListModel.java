package com.landetia.platform.storemodel.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of structs, each of its own type.
 */
public class ListModel {

    private final List<StructModel> items = new ArrayList<>();

    public void add(StructModel item) {
        items.add(item);
    }

    public List<StructModel> getItems() {
        return items;
    }
}
