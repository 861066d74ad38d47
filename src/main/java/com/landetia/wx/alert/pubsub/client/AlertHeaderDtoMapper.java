package com.landetia.wx.alert.pubsub.client;

import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for mapping AlertItem objects to AlertHeaderDto objects.
 *
 */
public final class AlertHeaderDtoMapper {

    /**
     * Prevents external instantiation.
     */
    private AlertHeaderDtoMapper() {
    }

    /**
     * Map <code>List<AlertItem></code> item to <code>List<AlertHeaderDto></code>.
     * 
     * @param alertItems
     *            Alert items to map.
     * @return A list of mapped alert header items.
     */
    public static List<AlertHeaderDto> mapAlertItemsToAlertHeaderDtos(List<AlertItem> alertItems) {
        // Returns a new list in input order. Empty input gives an empty list, and null input
        // throws NullPointerException.
        List<AlertHeaderDto> alertHeaderDtos = new ArrayList<AlertHeaderDto>();

        for (AlertItem alertItem : alertItems) {
            // The DTO gets only a flag for acknowledgement: true whenever an ack time is set.
            AlertHeaderDto alertHeaderDto = new AlertHeaderDto(alertItem.getId(), alertItem.getSeverity(), alertItem.isActive(),
                    alertItem.getType(), alertItem.getCode(), alertItem.getSource(), alertItem.getStartTime(),
                    alertItem.getAckTime() != null, alertItem.getMessage());

            alertHeaderDtos.add(alertHeaderDto);
        }

        return alertHeaderDtos;
    }

}
