/*
 * Declares a serializable immutable record of one history entry: task, message and location text,
 * start, latest and optional end times, an id, an active flag, a severity and optional
 * acknowledgement details.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Date;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableTechnicalAlertHistoryEntry.class)
@JsonDeserialize(as = ImmutableTechnicalAlertHistoryEntry.class)
public interface TechnicalAlertHistoryEntry extends Serializable {

    @NotNull
    @Size(max = 255)
    String getTask();

    @Nullable
    @Size(max = 1024)
    String getMessage();

    @NotNull
    @Size(max = 255)
    String getLocation();

    @NotNull
    Date getStart();

    @NotNull
    Date getLatest();

    @NotNull
    @Size(max = 36)
    String getLatestId();

    @Nullable
    Date getEnd();

    @NotNull
    boolean isActive();

    @NotNull
    Integer getSeverity();

    /**
     * This and the acknowledging name are optional, so an entry can be built without either and
     * both read back as null.
     */
    @Nullable
    Date getAcknowledged();

    @Nullable
    @Size(max = 100)
    String getAcknowledgedBy();

}
