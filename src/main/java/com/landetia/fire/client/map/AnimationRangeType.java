/*
 * Stores an AnimationRange as whole seconds in the form "begin,end" and reads it back as
 * milliseconds, so sub-second parts are lost: 1500 and 4999 ms become "1,4" and read back as 1000
 * and 4000 ms.
 */
package com.landetia.fire.client.map;

import static java.lang.Integer.parseInt;

import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;

/**
 * Type serializer for the animation range
 */
public class AnimationRangeType implements ValueType<AnimationRange> {
	@Override
	public Object serializeToObject(AnimationRange value) {
		return value.getBeginMillis() / 1000 + "," + value.getEndMillis() / 1000;
	}

	@Override
	public AnimationRange deserializeFromObject(TypeRepository types, Object value) {
		String[] split = ((String) value).split(",", 2);
		return new AnimationRange(
			parseInt(split[0]) * 1000L,
			parseInt(split[1]) * 1000L);
	}
}
