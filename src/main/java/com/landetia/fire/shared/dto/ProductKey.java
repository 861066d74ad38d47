/*
 * Key of a product, exposing only its time.
 */
package com.landetia.fire.shared.dto;

public interface ProductKey {
    public DateTime getTime();
}
