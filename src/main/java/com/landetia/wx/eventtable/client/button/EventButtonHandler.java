package com.landetia.wx.eventtable.client.button;

/**
 * Told when the event table's clear, pause and resume buttons are pressed.
 */
public interface EventButtonHandler
{
    void onClear();

    void onPause();

    void onResume();
}
