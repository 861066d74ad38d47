package com.landetia.fire.util;

import java.util.Arrays;

import javax.validation.constraints.NotNull;

/**
 * Utility class for assisting with enum types.
 *
 */
public final class EnumTools
{
    // All methods are static; prevent instantiation
    private EnumTools()
    {
    }

    /**
     * Tries to find a matching enum for the given string, ignoring case.
     *
     * @param enumClass the enum class
     * @param match enum instance name
     * @return matching enum or null
     */
    public static <E extends Enum<?>> E lookupIgnoreCase(@NotNull Class<E> enumClass, String match)
    {
        if (match == null)
        {
            return null;
        }
        // If constants differ only by case, the first in declaration order wins.
        return Arrays.stream(enumClass.getEnumConstants())
                .filter(enumInstance -> enumInstance.name().compareToIgnoreCase(match) == 0)
                .findFirst().orElse(null);
    }

    /**
     * Equivalent to Enum.valueOf() but ignores case when matching.
     *
     * @param enumClass the enum class
     * @param match enum instance name
     * @return matching enum
     * @throws IllegalArgumentException if no matching enum
     */
    public static <E extends Enum<?>> E valueOfIgnoreCase(@NotNull Class<E> enumClass, @NotNull String match)
    {
        E found = lookupIgnoreCase(enumClass, match);
        if (found == null)
        {
            // A null name throws NullPointerException, as Enum.valueOf does, rather than
            // IllegalArgumentException.
            if (match == null)
            {
                throw new NullPointerException();
            }
            throw new IllegalArgumentException(enumClass.getName() + " does not contain a match for \"" + match + "\".");
        }
        return found;
    }
}
