package com.landetia.wx.localization.shared.dto;

import java.io.Serializable;

/**
 * How values of one data type are shown; the subclass tells which formatter shows them.
 */
public abstract class DataValueFormat implements Serializable {

    private static final long serialVersionUID = 1L;
}
