package com.landetia.platform.projections.shared;

/**
 * Transforms points of one coordinate system (S) to another (T) and back.
 */
public interface CoordinateTransformer<S, T> {
    T transform(S point);

    S inverseTransform(T point);
}
