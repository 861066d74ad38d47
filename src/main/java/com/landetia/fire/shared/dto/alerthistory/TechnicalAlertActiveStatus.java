/*
 * Declares an immutable record of an active flag, a site name, a task name and a change time;
 * Jackson writes and reads JSON through the generated ImmutableTechnicalAlertActiveStatus, and
 * unlike the protected-area status this type is not Serializable.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableTechnicalAlertActiveStatus.class)
@JsonDeserialize(as = ImmutableTechnicalAlertActiveStatus.class)
public interface TechnicalAlertActiveStatus {

    @NotNull
    boolean isActive();

    @NotNull
    String siteName();

    @NotNull
    String taskName();

    @NotNull
    Date lastChange();
}
