/**
 * Parameters across this package are treated as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.landetia.platform.observation.data;

import javax.annotation.ParametersAreNonnullByDefault;
