/*
 * Declares the English default text for each label and message the color scale editor shows.
 * Inside a default, {0} and {1} stand for the method's arguments in order.
 */
package com.landetia.fire.client.map.colorscale;

import com.landetia.wx.localization.StringBundle;

public interface ColorScaleEditorStrings extends StringBundle {
    @Default("Gradients")
    String gradients();

    @Default("Ranges")
    String ranges();

    @Default("Map")
    String map();

    @Default("Open ended scale")
    String openEndedScale();

    @Default("No")
    String no();

    @Default("Low end")
    String lowEnd();

    @Default("High end")
    String highEnd();

    @Default("Both ends")
    String bothEnds();

    @Default("Add row")
    String addRow();

    @Default("Save")
    String save();

    @Default("Cancel")
    String cancel();

    @Default("Gradient")
    String gradient();

    @Default("Solid")
    String solid();

    @Default("Save as...")
    String saveAs();

    /**
     * Same default text as saveAs, kept as a separate key so the action title can be translated on
     * its own.
     */
    @Default("Save as...")
    String actionTitleSaveAs();

    @Default("Give the new color scale a name")
    String actionInstructionsSaveAs();

    @Default("Could not save color scale")
    String couldNotSaveColorScale();

    @Default("Unknown error")
    String unknownError();

    @Default("Invalid color scale name. Only characters and numbers allowed.")
    String invalidColorScaleName();

    @Default("Color scale name is too long.")
    String colorScaleNameTooLong();

    @Default("Edit Color Scale")
    String editorPopupTitle();

    @Default("Name")
    String name();

    @Default("Scale type")
    String scaleType();

    @Default("Values and Colors")
    String valuesAndColors();

    @Default("Edit Color Scale")
    String editColorScaleTitle();

    @Default("Delete")
    String delete();

    @Default("Are you sure you want to delete this color scale?")
    String confirmDelete();

    @Default("Could not delete color scale")
    String couldNotDeleteColorScale();

    /**
     * The color scale name fills {0}. saveColorScale uses this message when a duplicate is not
     * tied to an organization.
     */
    @Default("Color scale '{0}' already exists. Please choose a different name.")
    Object duplicateColorScale(String colorScaleName);

    /**
     * Chosen when the duplicate is tied to an organization. {0} is the scale name and {1} is the
     * user who created it.
     */
    @Default("Color scale '{0}' already exists. Created by user '{1}'. Please choose a different name.")
    Object duplicateColorScaleForOrganization(String colorScaleName, String username);

    @Default("Values must be in ascending order")
    String incorrectValueOrder();

    @Default("Value must be between")
    String valueOutOfRange(int minValue, int maxValue);

    @Default("Duplicate values not allowed")
    String duplicateValuesError();

    @Default("Close")
    String closeButton();
}
