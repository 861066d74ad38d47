/*
 * Store value type that saves a SourceId as its plain string and rebuilds it with new SourceId.
 */
package com.landetia.fire.client;

import com.landetia.fire.shared.dto.SourceId;

public class SourceIdType extends StringTypeValueType<SourceId> {

    @Override
    protected SourceId makeInstance(String value) {
        return new SourceId(value);
    }

}
