/*
 * Fills a new StructModel of one type through chained put calls; build returns that same model,
 * not a copy.
 */
package com.landetia.platform.storemodel.shared;

public class StructModelBuilder {

    private final StructModel model;

    public StructModelBuilder(StructType type) {
        this.model = new StructModel(type);
    }

    public <T> StructModelBuilder put(StoreKey<T> key, T value) {
        model.put(key, value);
        return this;
    }

    public StructModel build() {
        return model;
    }
}
