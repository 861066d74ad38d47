/*
 * Checked exception with an optional message, outside the license and authentication hierarchies.
 */
package com.landetia.fire.shared.exception;

public class ProductNotFoundException extends Exception{
    public ProductNotFoundException(){
        super();
    }
    public ProductNotFoundException(String message){
        super(message);
    }
}
