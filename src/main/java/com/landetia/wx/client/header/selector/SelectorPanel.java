package com.landetia.wx.client.header.selector;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.wx.common.client.util.ComputeLabelWidthPanel;
import com.landetia.wx.forminput.client.header.HeaderSingleChoiceInput;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.List;
import java.util.logging.Logger;

/**
 * The base class for various widgets which handle the selection of organization and the context for current user.
 * These widgets are displayed in the top navigation panel.
 * If there are no valid organization and context for the current user, then the default panel will show.
 * Otherwise, the appropriate subclass will be instantiated based on the available organizations and contexts.
 *
 */
public class SelectorPanel extends FlowPanel {
    
    protected static final Logger logger = Logger.getLogger(SelectorPanel.class.getName());
    protected static final SelectorCss CSS = SelectorResources.INSTANCE.css(); 
    /**
     * All widths are in pixels.
     */
    public static final int LISTBOX_MARGINS_AND_ICON_WIDTH = 26;
    public static final int MAX_LISTBOX_WIDTH = 170;
    public static final int SEPARATOR_WIDTH = 35;
    protected SimplePanel separator;

    /**
     * Every subclass starts with this separator as its first child, before anything it adds.
     */
    public SelectorPanel() {
        CSS.ensureInjected();
        setStyleName(CSS.selectorPanel());
        separator = new SimplePanel();
        separator.setStyleName(CSS.separator());
        add(separator);
    }

    /**
     * Fits the text into 167 px (170 minus 3 padding). An empty result from computeVisibleText
     * means the full text is shown, with no tooltip. Otherwise the shortened text is shown and the
     * full text goes into the tooltip.
     */
    protected Label getLabel(String text) {
        Label label = GWT.create(Label.class);
        label.setStyleName(CSS.selectorLabel());
        int padding = 3; // some extra padding so that ellipsis is actually shown
        String displayText = ComputeLabelWidthPanel.get().computeVisibleText(text, MAX_LISTBOX_WIDTH - padding, 
                new String[]{label.getStyleName()});
        if(displayText.isEmpty()) {
            displayText = text;
            label.setTitle(null); // don't show tooltip if text will not be shrinked
        } else {
            label.setTitle(text);
        }
        label.setText(displayText);
        return label;
    }
    
    protected HeaderSingleChoiceInput<String> getListBox(List<SelectElement<String>> itemList) {
        HeaderSingleChoiceInput<String> listBox = new HeaderSingleChoiceInput<String>(itemList);
        listBox.getWidget().setStyleName(CSS.headerListBox());
        return listBox;
    }
    
    /**
     * Width follows the value text. Example: 100 px is under 144, so the listbox gets 126 and the
     * container 161. At 150 px the tooltip is added and the container gets 205, but no inline
     * listbox width is set.
     */
    protected void setListBoxValue(HeaderSingleChoiceInput<String> listBox, String value) {
        listBox.setValue(value);
        
        int width = ComputeLabelWidthPanel.get().computeLabelSize(value, new String[]{CSS.selectorLabel()}); // set width based on content
        if(width < MAX_LISTBOX_WIDTH - LISTBOX_MARGINS_AND_ICON_WIDTH) {
            width += LISTBOX_MARGINS_AND_ICON_WIDTH;
            listBox.getWidget().getElement().getStyle().setWidth(width, Style.Unit.PX);
        } else {
            listBox.addTooltip(value);
            width = MAX_LISTBOX_WIDTH;
        }
        listBox.setContainerWidth(width + SEPARATOR_WIDTH);
    }
}
