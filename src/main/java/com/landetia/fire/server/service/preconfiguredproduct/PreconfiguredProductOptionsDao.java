/*
 * Data-access contract for product option records keyed by a string id: read by id, insert, delete
 * by id, and overwrite.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions;

public interface PreconfiguredProductOptionsDao {
    PreconfiguredProductOptions getById(String id);
    void create(PreconfiguredProductOptions preconfiguredProductOptions);
    void remove(String id);
    void update(PreconfiguredProductOptions preconfiguredProductOptions);
}
