/*
 * A button contract that lets a caller turn a button on or off.
 */
package com.landetia.fire.client.map;

public interface SimpleButton {

    void setEnabled(boolean enabled);

}
