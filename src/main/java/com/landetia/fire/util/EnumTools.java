package com.landetia.fire.util;

import java.util.Arrays;

import javax.validation.constraints.NotNull;

/** Frequently needed functions for enums. */
public final class EnumTools {

    /**
     * No instances; all members are static.
     */
    private EnumTools() {}

    /**
     * Looks up an enum instance by name in a case-insensitive manner.
     *
     * @param enumClass the enum that is being matched
     * @param match the string to match as an enum instance name
     * @param <E> the enum type whose instance we want to select
     * @return the enum instance whose name matches the 'match' string ignoring case, or "null" if there is no match
     *         (which includes if the 'match' string is null)
     */
    public static <E extends Enum<?>> E lookupIgnoreCase(@NotNull Class<E> enumClass, String match) {
        if (match == null) {
            return null;
        }
        // Constants are scanned in declaration order, so if two names differ only in case, the
        // first declared one wins.
        return Arrays.stream(enumClass.getEnumConstants()).filter(enumInstance -> enumInstance.name().compareToIgnoreCase(match) == 0).findFirst().orElse(null);
    }

    /**
     * Like {@link #lookupIgnoreCase(Class, String)} but will throw
     * {@link IllegalArgumentException} if no match is found or if the 'match' string is null.
     *
     * @param enumClass the enum that is being matched
     * @param match the string to match as an enum instance name
     * @param <E> the enum type whose instance we want to select
     *
     * @return the enum instance whose name matches the 'match' string ignoring case
     */
    public static <E extends Enum<?>> E valueOfIgnoreCase(@NotNull Class<E> enumClass, @NotNull String match) {
        // A null match returns null from lookupIgnoreCase, so it also ends in the
        // IllegalArgumentException below.
        final E found = lookupIgnoreCase(enumClass, match);
        if (found == null) {
            throw new IllegalArgumentException(enumClass.getName() + " does not contain a match for \"" + match + "\".");
        }
        return found;
    }
}
