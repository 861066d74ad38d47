package com.landetia.wx.table.client.data;

/**
 * Told when the data of a DataProvider, or the part of it its filter lets through, changes.
 */
public interface DisplayDataChangeHandler {

    void onDisplayDataChange(int dataSize, int displayDataSize);
}
