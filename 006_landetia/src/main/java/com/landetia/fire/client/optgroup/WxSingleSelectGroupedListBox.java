package com.landetia.fire.client.optgroup;

/**
 * A group based single-choice list box.
 *
 */
public class WxSingleSelectGroupedListBox extends OptGroupListBox {

    /**
     * Creates a list box that allows a single selection.
     */
    public WxSingleSelectGroupedListBox() {
        // The false argument gives the single-choice mode the class description names.
        super(false);
    }
}
