package com.landetia.wx.webcomp.common.polling;

import com.landetia.wx.webcomp.common.ServerException;

/**
 * Simplest possible failure handler, throws an exception for every poll failure.
 */
public class SimplePollFailureHandler implements PollFailureHandler {
    @Override
    public void onFailure(Throwable caught) {
        // Runs inside LoadCallback.onFailure after loadCallback was cleared, so polling continues
        // on the next tick.
        throw new ServerException(caught);
    }
}
