/*
 * Converts DateTime values to epoch milliseconds for storage and back again as a store-model value
 * type.
 */
package com.landetia.fire.client.map.tools.tracking;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;

public class TimeType implements ValueType<DateTime> {
    @Override
    public Object serializeToObject(final DateTime value) {
        return value.getMillis();
    }

    @Override
    public DateTime deserializeFromObject(final TypeRepository types, final Object value) {
        // Deserialization expects the stored number as a Double, and longValue truncates it to
        // whole milliseconds; any other runtime type throws ClassCastException.
        final Double millis = (Double) value;
        long longValue = millis.longValue();
        return new DateTimeImpl(JxDateTimeBuilder.fromMillis(longValue));
    }
}
