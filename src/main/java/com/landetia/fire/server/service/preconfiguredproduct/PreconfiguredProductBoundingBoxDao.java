/*
 * Declares lookup, insert, delete and update of preconfigured product bounding boxes, each
 * addressed by a string id supplied by the caller.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox;

public interface PreconfiguredProductBoundingBoxDao {

    /**
    *
    * @param id
    * @return PreconfiguredProductBoundingBox
    */
    PreconfiguredProductBoundingBox getById(String id);

    void create(PreconfiguredProductBoundingBox preconfigProdBoundingBox);

    void remove(String id);

    void update(PreconfiguredProductBoundingBox preconfigProdBoundingBox);
}
