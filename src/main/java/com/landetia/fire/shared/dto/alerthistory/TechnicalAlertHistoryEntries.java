/*
 * Declares an immutable result holding a total count, a filtered count and a list of technical
 * alert entries; Jackson writes and reads JSON through the generated
 * ImmutableTechnicalAlertHistoryEntries.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableTechnicalAlertHistoryEntries.class)
@JsonDeserialize(as = ImmutableTechnicalAlertHistoryEntries.class)
public interface TechnicalAlertHistoryEntries {

    /**
     * @return total count of alerts
     */
    @NotNull
    Long getTotalAlertHistoryCount();

    /**
     * @return count of alerts after filtering
     */
    @NotNull
    Long getFilteredAlertHistoryCount();

    @NotNull
    List<TechnicalAlertHistoryEntry> getAlertHistoryList();
}
