package com.landetia.wx.eventtable.client.archive;

import java.util.Date;

/**
 * Told when the event table switches to the archive of a date and back to live events.
 */
public interface EventArchiveHandler
{
    void onArchive(Date date);

    void onReturnLive();
}
