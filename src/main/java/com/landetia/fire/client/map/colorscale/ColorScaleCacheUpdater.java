/*
 * Polls the color scale service at a fixed interval and merges each result into the cache one data
 * type at a time. Each poll uses the user-specific query when both the session username and
 * organisation code are set, and the general query otherwise. Both values are read on every poll,
 * so a change of session affects the next fetch. Because each entry goes through
 * ColorScaleCache.put, empty maps are ignored and a scale active before stays active when it is
 * still offered.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.rpc.ClientColorScaleService;
import com.landetia.fire.shared.rpc.ClientColorScaleServiceImpl;
import com.landetia.wx.webcomp.common.polling.PollLoader;
import com.landetia.wx.webcomp.common.polling.PollResultListener;
import com.landetia.wx.webcomp.common.polling.PollerManager;
import com.landetia.wx.webcomp.common.polling.SimplePollFailureHandler;

import java.util.Map;

public class ColorScaleCacheUpdater {

    /**
     * Passed to PollLoader as the poll interval.
     */
    private static final int COLOR_SCALES_FETCH_INTERVAL = 60 * 1000;

    private final ClientColorScaleService colorScaleService = new ClientColorScaleServiceImpl();

    private final ColorScaleCache colorScaleCache;

    public ColorScaleCacheUpdater(ColorScaleCache colorScaleCache) {
        this.colorScaleCache = colorScaleCache;
    }

    /**
     * Starts polling for color scales and stores them in the cache
     */
    public void start() {
        PollerManager poller = new PollerManager(new SimplePollFailureHandler());
        PollLoader<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> loader = new PollLoader<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>>("",
                COLOR_SCALES_FETCH_INTERVAL, true) {
            @Override
            public void load(AsyncCallback<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> callback) {
                String sessionUsername = FireState.getInstance().getSessionUsernameStore().getValue();
                String sessionOrganisationCode = FireState.getInstance().getSessionOrganisationCodeStore().getValue();
                // If either value is missing, all color scales are fetched without regard to the
                // user.
                if (sessionUsername == null || sessionOrganisationCode == null) {
                    colorScaleService.getAllColorScales(callback);
                } else {
                    colorScaleService.getAllColorScalesForUser(sessionUsername, sessionOrganisationCode, false, callback);
                }
            }
        };
        PollResultListener<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> listener = new PollResultListener<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>>() {
            @Override
            public void onDataReceived(Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> data) {
                // Data types absent from the result keep their cached scales, since only the
                // received keys are written.
                for (Map.Entry<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> entry : data.entrySet()) {
                    colorScaleCache.put(entry.getKey(), entry.getValue());
                }
            }
        };
        poller.register(loader, listener);
    }
}
