package com.landetia.wx.alert.server;

import com.landetia.wx.alert.api.shared.AlertItem;

import java.util.Map;

/**
 * Acknowledgement entries name the source that raised the alert: the original source id that
 * {@link AlertDtoMapper} keeps in the alert's custom data.
 */
public class SourceAckEventCreator extends AckEventCreatorImpl
{
    @Override
    public String getSource(AlertItem alert)
    {
        Map<String, String> customData = alert.getCustomData();
        return customData == null ? null : customData.get("originalSourceId");
    }
}
