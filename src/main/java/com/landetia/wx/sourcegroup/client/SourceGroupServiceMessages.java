package com.landetia.wx.sourcegroup.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Messages used by the Wx Source Group Service client library.
 */
public interface SourceGroupServiceMessages extends StringBundle {
    /**
     * A status message that is shown when list of Source Groups cannot be fetched.
     *
     * @return the message
     */
    @Default("Failed to load data sources.")
    String fetchingRootGroupFailed();

    /**
     * A status message when there are no Source Groups configured.
     *
     * @return the message
     */
    @Default("No data sources configured")
    String noRootGroupConfigured();
}
