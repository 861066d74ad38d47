/*
 * General product storage: the alert DAO calls createUnattached before writing its link row, and
 * delegates removal here.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

public interface PreconfiguredProductDao {

    void createUnattached(PreconfiguredProduct preconfiguredProduct);

   void remove(PreconfiguredProduct preconfiguredProduct);
}
