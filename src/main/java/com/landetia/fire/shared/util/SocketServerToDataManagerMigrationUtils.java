package com.landetia.fire.shared.util;

import com.landetia.fire.shared.dto.CompositeSourceId;
import com.landetia.fire.shared.dto.SourceId;

/**
 * Utility class for functions that directly affect building IDs for products originating
 * in the socket server vs. the migrated ones coming via the Data Manager.
 */
public class SocketServerToDataManagerMigrationUtils {

  private static final String DATA_MANAGER_PRODUCT_NAME_PREFIX = "DM_";

  public static boolean isDataManagerProduct(final String productName) {

    // Case-sensitive prefix test. A null productName throws NullPointerException.
    return productName.startsWith(DATA_MANAGER_PRODUCT_NAME_PREFIX);
  }

  public static String getSourceId(final String productName, final SourceId sourceId) {

    // Data Manager products and non-composite ids use the id's own value. Only socket-server names
    // that carry a composite id use the auxiliary id.
    if (isDataManagerProduct(productName) || !(sourceId instanceof CompositeSourceId)) {
      return sourceId.getValue();
    }

    return ((CompositeSourceId) sourceId).getAuxiliaryId();
  }
}
