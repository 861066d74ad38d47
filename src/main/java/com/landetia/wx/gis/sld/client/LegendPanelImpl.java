/*
 * Fetches an SLD style document over HTTP, parses it with the GWT XML parser and fills this panel
 * with a legend built from one NamedLayer. initSldLegend sends the request, and its callback later
 * hands the text to showLegend, which picks the layer, clears the panel and adds an optional title
 * and one addRule row per Rule. childText and text read element content regardless of namespace
 * prefix. A send error, network error, non-200 status, unparsable XML, no matching layer or a
 * layer without rules each ends in displayNoLegendLabel.
 */
package com.landetia.wx.gis.sld.client;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.xml.client.Document;
import com.google.gwt.xml.client.Element;
import com.google.gwt.xml.client.Node;
import com.google.gwt.xml.client.NodeList;
import com.google.gwt.xml.client.XMLParser;

/**
 * A map legend drawn from an SLD style document: one row per rule of the named layer, a colour box
 * of the rule's fill colour and the rule's title. When the legend cannot be had, the "no legend
 * available" text is shown.
 */
public class LegendPanelImpl extends FlowPanel {

    /**
     * Until set, the fallback label shows an empty text.
     */
    private String noLegendAvailable = "";
    private boolean showTitle;

    public void setNoLegendAvailable(String noLegendAvailable) {
        this.noLegendAvailable = noLegendAvailable;
    }

    /** Whether the layer's title is shown above the rules. */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void displayNoLegendLabel() {
        clear();
        add(new Label(noLegendAvailable));
    }

    /** Loads the SLD document at sldUrl and shows the legend of its layer (or style) sldName. */
    public void initSldLegend(String sldUrl, final String sldName) {
        RequestBuilder builder = new RequestBuilder(RequestBuilder.GET, sldUrl);
        try {
            builder.sendRequest(null, new RequestCallback() {
                @Override
                public void onResponseReceived(Request request, Response response) {
                    // The callback runs asynchronously after initSldLegend has returned; the name
                    // is trimmed, so " roads " matches a Name of "roads".
                    if (response.getStatusCode() != Response.SC_OK || !showLegend(response.getText(), sldName.trim())) {
                        displayNoLegendLabel();
                    }
                }

                @Override
                public void onError(Request request, Throwable exception) {
                    displayNoLegendLabel();
                }
            });
        } catch (RequestException e) {
            displayNoLegendLabel();
        }
    }

    private boolean showLegend(String sldText, String sldName) {
        Document document;
        try {
            // A parse failure is reported as no legend rather than thrown out of the callback.
            document = XMLParser.parse(sldText);
        } catch (RuntimeException e) {
            return false;
        }
        NodeList layers = document.getElementsByTagName("NamedLayer");
        for (int i = 0; i < layers.getLength(); i++) {
            Element layer = (Element) layers.item(i);
            // A document with a single NamedLayer is used whatever its Name, so a mismatched
            // sldName still draws that layer.
            if (sldName.equals(childText(layer, "Name")) || layers.getLength() == 1) {
                // Clearing happens only once a layer is chosen, so earlier content stays until a
                // legend or the fallback label replaces it.
                clear();
                if (showTitle) {
                    String title = childText(layer, "Title");
                    add(new Label(title != null ? title : sldName));
                }
                NodeList rules = layer.getElementsByTagName("Rule");
                for (int r = 0; r < rules.getLength(); r++) {
                    addRule((Element) rules.item(r));
                }
                // A layer without rules counts as a failure, and the caller then replaces the
                // title just added with the fallback label.
                return rules.getLength() > 0;
            }
        }
        return false;
    }

    private void addRule(Element rule) {
        String title = childText(rule, "Title");
        FlowPanel row = new FlowPanel();
        Label colour = new Label();
        // A 12 by 12 pixel inline box, 4 pixels from the text, acts as the colour swatch on the
        // rule's line.
        colour.setPixelSize(12, 12);
        colour.getElement().getStyle().setProperty("display", "inline-block");
        colour.getElement().getStyle().setMarginRight(4, com.google.gwt.dom.client.Style.Unit.PX);
        NodeList parameters = rule.getElementsByTagName("CssParameter");
        for (int i = 0; i < parameters.getLength(); i++) {
            Element parameter = (Element) parameters.item(i);
            // Only the first CssParameter named fill anywhere inside the rule sets the colour;
            // without one the box has no background.
            if ("fill".equals(parameter.getAttribute("name"))) {
                colour.getElement().getStyle().setBackgroundColor(text(parameter));
                break;
            }
        }
        row.add(colour);
        // The rule's Name stands in when it has no Title.
        Label label = new Label(title != null ? title : childText(rule, "Name"));
        label.getElement().getStyle().setProperty("display", "inline-block");
        row.add(label);
        add(row);
    }

    /** The text of the first direct child element with the given local name (any namespace prefix). */
    private static String childText(Element element, String localName) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                String name = child.getNodeName();
                // "se:Title" matches the local name "Title" as well as a plain "Title".
                if (name.equals(localName) || name.endsWith(":" + localName)) {
                    return text(child);
                }
            }
        }
        return null;
    }

    private static String text(Node node) {
        Node first = node.getFirstChild();
        // Reads only the first child node and trims it, so a Title holding " Roads " gives "Roads"
        // and an empty element gives "".
        return first == null ? "" : first.getNodeValue().trim();
    }
}
