package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.lightning.LightningServerStartingMessage;
import com.landetia.fire.client.lightning.LightningWebSocket;
import com.landetia.fire.client.lightning.LightningWebSocketListener;

final class LightningNetworkPanel extends AbstractToolPanel implements LightningWebSocketListener {

    private final Label statusLabel = new Label();
    
    LightningNetworkPanel() {

        super(MapConstants.STRINGS.lightningNetworkTitle());
        statusLabel.addStyleName(MapConstants.CSS.siteLabel());

        // The label reflects the current connection before any listener event arrives.
        LightningWebSocket ws = LightningWebSocket.getInstance();
        if (ws.isConnected()) {
            indicateHealthy();
        } else {
            indicateUnhealthy();
        }
        
        addTool(statusLabel);
        addStyleName(MapConstants.CSS.radarPanel());

        // Registered only after the label has its initial state, so callbacks always find it
        // styled.
        ws.addListener(this);
    }
    
    /**
     * State 1 shows online. Any other state shows offline, unless a server-starting message
     * arrived less than 11 seconds ago. In that case the starting appearance is kept.
     */
    public void notifyStateChange(int state) {
        // 1 = open
        if (state == 1) {
            indicateHealthy();
        } else {
            if (!isServerStarting()) {
                indicateUnhealthy();
            }
        }
    }
    
    public void keepAliveReceived() {
        indicateHealthy();
    }
    
    public void serverStarting(LightningServerStartingMessage startingMsg) {
        indicateStarting();
    }

    private boolean isServerStarting() {
        // lastStartMsgTime starts at 0, so before any starting message dur is huge and this
        // returns false. The window is 1000 * 11 = 11000 ms.
        long dur = System.currentTimeMillis() - lastStartMsgTime;
        // If it's been less than 11 seconds after receiving a 
        // WS_SERVER_STARTING msg, then the server is still probably
        // starting up
        return dur < 1000 * 11;
    }

    /**
     * This is initially set to a week ago so that the client doesn't start up thinking
     * that the last event happened 'now', or something strange like that.
     */
    long lastEventTime = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7;
    
    private void indicateHealthy() {
        statusLabel.setText(MapConstants.STRINGS.lightningNetworkOnline());
        setAppearance(MapConstants.CSS.lightningNetworkOnline());
    }

    /**
     * This is when we see a WS_SERVER_STARTING message.
     */
    private long lastStartMsgTime;
    
    private void indicateStarting() {
        // Starts the 11-second window that keeps the starting appearance from being replaced by
        // offline.
        lastStartMsgTime = System.currentTimeMillis();
        statusLabel.setText(MapConstants.STRINGS.lightningNetworkLoading());
        setAppearance(MapConstants.CSS.lightningNetworkLoading());
    }
    
    private void indicateUnhealthy() {
        statusLabel.setText(MapConstants.STRINGS.lightningNetworkOffline());
        setAppearance(MapConstants.CSS.lightningNetworkOffline());
    }
    
    private void setAppearance(String styleName) {
        // Replaces the label's style names, so the previous status style is dropped.
        statusLabel.setStyleName(styleName);
    }
}
