/*
 * Client bundle for the color scale UI. css() merges the theme stylesheets with ColorScale.css
 * into the typed Css interface. The other methods return scripts and stylesheets as raw text,
 * which ColorScaleEditorPanel injects into the page. The Css interface also carries the numeric
 * constants used to size and layer the editor popup.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface ColorScaleResources extends DayThemedResources {

    /**
     * Overrides the inherited css() so the theme base and day stylesheets are combined with
     * ColorScale.css, which comes last.
     */
    @Override
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "ColorScale.css"})
    ColorScaleResources.Css css();

    @Source("fire-color-scale-editor.css")
    TextResource fireEditorCss();

    @Source("color-scale-editor.css")
    TextResource editorCss();

    /**
     * Library paths are relative to this package and climb two levels to a shared lib folder.
     */
    @Source("../../lib/jquery-3.5.1.min.js")
    TextResource jQuery();

    @Source("../../lib/chroma.min.js")
    TextResource chroma();

    @Source("../../lib/jscolor.js")
    TextResource jscolor();

    @Source("color-scale.css")
    TextResource colorScaleCss();

    @Source("color-scale.js")
    TextResource colorScale();

    @Source("color-scale-transformer.js")
    TextResource transformer();

    @Source("drag-and-drop.js")
    TextResource dragAndDrop();

    @Source("color-scale-editor.js")
    TextResource editor();

    @Source("fire-color-scale-editor.js")
    TextResource fireEditor();

    @Source("landetia-ui-common.css")
    TextResource landetiaUiCommonCss();

    @Source("landetia-ui-common.js")
    TextResource landetiaUiCommon();

    @Source("toggle-button.js")
    TextResource toggleButton();

    @Source("toggle-button.css")
    TextResource toggleButtonCss();

    /**
     * Typed class names and constants. editorPopupWidth is used to center the popup, and
     * colorScaleEditorPopupZIndex sets the dialog's z-index.
     */
    interface Css extends ThemeBasedCss {
        int editorPopupWidth();

        int editorPopupMaxHeight();

        int colorScaleEditorPopupZIndex();

        String dataTypePanel();

        String dataTypeNameLabel();

        String scalePanel();

        String dataTypeUnitLabel();
        
        String editButton();
        
        String glassPanel();
        
        String editorPlaceholder();

        String dialog();

        String dialogTitle();
    }

}
