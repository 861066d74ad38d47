/*
 * Gathers a protected area's warnings into one list: the area's own warnings first, then those of
 * each warning group. A lookup by id searches that combined list. The result is a new list each
 * time, so changing it does not change the area.
 */
package com.landetia.fire.shared.util.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 
 * Class to contain common utility functions regarding the ProtectedArea object
 */
public final class ProtectedAreaUtils {
    private ProtectedAreaUtils() {
        throw new AssertionError("Utility class");
    }

    public static List<Warning> getAllWarningsForArea(ProtectedArea area) {

        List<Warning> result =
                area.getWarnings() == null ? new ArrayList<Warning>() : new ArrayList<>(area.getWarnings());
        // Stream.flatMap treats a null mapped stream as empty, so a group with no warning list
        // adds nothing.
        result.addAll(area.getWarningGroups() == null ? new ArrayList<>()
                : area.getWarningGroups().stream().flatMap(
                        group -> group.getWarnings() == null ? null : group.getWarnings().stream())
                        .collect(Collectors.toList()));

        return result;
    }

    /**
     * Returns the first warning with an equal id, or null if none matches. Warnings without an id
     * are skipped. Because the area's own warnings come first, they win over a group warning with
     * the same id.
     */
    public static Warning getWarningFromArea(ProtectedArea area, String warningId) {
        return getAllWarningsForArea(area).stream()
                .filter(warn -> warn.getId() != null && warn.getId().equals(warningId)).findFirst().orElse(null);
    }

}
