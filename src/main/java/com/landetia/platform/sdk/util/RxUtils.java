package com.landetia.platform.sdk.util;

import java.util.function.Function;

import javax.annotation.Nonnull;

import rx.functions.Func1;

/**
 * Useful tools for RxJava 1
 */
public class RxUtils {
	
	/**
	 * Java 8 Function to Rx Func1 suitable for filter or map functions
	 * @param <T> function input type
	 * @param <S> function output type
	 * @param javaFunc java Function
	 * @return rx Rx 1 function
	 */
	@Nonnull
	public static <T,S> Func1<T,S> func1(@Nonnull Function<T, S> javaFunc) {
		// The returned Func1 forwards each call to javaFunc, so the two share behavior and
		// exceptions.
		return javaFunc::apply;
	}
	
	
}
