/*
 * Checks the common fields of a color scale after its mappings or joints are already built: name,
 * type, version and data type. The name must be present, at most 100 UTF-16 chars and match the
 * pattern; the version must equal 1. Problems raised as IllegalArgumentException are rethrown as
 * ColorScaleSemanticsException, so callers see a single exception type.
 */
package com.landetia.fire.colorscale.shared.util;

import com.google.gwt.regexp.shared.RegExp;
import com.landetia.fire.colorscale.shared.ColorScaleSemanticsException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.platform.core.shared.util.ValidatorUtils;

public final class ColorScaleValidator
{
    private static final int MAX_NAME_LENGTH = 100;

    // This a pattern for a non-empty name consisting of unicode characters from U+0020 upwards.
    private static final String NAME_PATTERN = "^(?:[\\u0020-\\uD7FF]|[\\uE000-\\uFFFF]|[\\uD800-\\uDBFF][\\uDC00-\\uDFFF]|[\\uD800-\\uDBFF](?![\\uDC00-\\uDFFF])|(?:[^\\uD800-\\uDBFF]|^)[\\uDC00-\\uDFFF])+$";

    private ColorScaleValidator()
    {
        throw new AssertionError("Utility class");
    }

    private static final RegExp NAME_REG_EXP = RegExp.compile(NAME_PATTERN);

    public static void validateV1(ColorScale colorScale)
    {
        // The cause is kept on the rethrown exception, so the original stack trace stays
        // available.
        try
        {
            validateName(colorScale.getName());
            ValidatorUtils.validateNotNull(colorScale.getType(), "type");
            ValidatorUtils.validateNotNull(colorScale.getVersion(), "version");
            ValidatorUtils.validateTrue(colorScale.getVersion() == 1, "Version is not '1'");
            ValidatorUtils.validateNotNull(colorScale.getColorScaleDataType(), "dataType");
            ValidatorUtils.validateNotNull(colorScale.getColorScaleDataType().getDataType(), "dataType.dataType");
        }
        catch(IllegalArgumentException e)
        {
            throw new ColorScaleSemanticsException(e.getMessage(), e);
        }
    }

    private static void validateName(String name)
    {
        ValidatorUtils.validateNotNull(name, "name");
        // Length counts UTF-16 code units, so a character outside the Basic Multilingual Plane
        // counts as two toward the limit of 100.
        if(name.length() > MAX_NAME_LENGTH)
        {
            throw new ColorScaleSemanticsException("Color scale name is longer than the allowed " + MAX_NAME_LENGTH + " characters.");
        }
        // The pattern rejects the empty string and any char below U+0020, such as a tab or
        // newline.
        if(! NAME_REG_EXP.test(name))
        {
            throw new ColorScaleSemanticsException("Color scale name does not match the expected pattern: " + NAME_PATTERN);
        }
    }
}
