/*
 * Draws a vertical cross-section chart on a canvas and keeps it in step with the map state.
 * Altitude gridlines run up the left side, distance along the drawn path runs along the bottom,
 * and A/B markers sit at the two ends, with an optional CAPPI altitude line and a mouse-following
 * highlight line on top. Store update handlers drive everything: one shared handler redraws the
 * chart, the points store swaps the help text for the chart, and the product key store shows or
 * hides the chart. Mouse moves write the pointer's fraction along the path into the highlight
 * store, which in turn triggers a redraw.
 */
package com.landetia.fire.client.map.tools.xsect;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.MomentSelector;
import com.landetia.fire.client.map.ValueSliderPanel;
import com.landetia.fire.client.map.animation.CrossSectionData;
import com.landetia.fire.client.map.colorscale.CrossSectionColorScalePanel;
import com.landetia.fire.client.projections.FireClientCoordinateTransformer;
import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.CappiOptions;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.util.CrossSectionUtils;
import com.landetia.fire.shared.util.FireDataFormatUtils;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.webcomp.common.HandlerRegistrationHolder;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CrossSectionPanel extends Composite
{
    private static final CrossSectionResources RES = CrossSectionResources.INSTANCE;
    private static final CrossSectionResources.Css CSS = RES.css();
    private static final CrossSectionStrings STRINGS = GWT.create(CrossSectionStrings.class);

    /**
     * Used for the mouse highlight line and for both CAPPI lines and their label.
     */
    private static final String HIGHLIGHT_COLOR = "#D61A00";

    /**
     * Shared marker images from CrossSectionLayer; renderAB copies them onto the canvas at the two
     * ends of the distance axis.
     */
    private final Image labelA = CrossSectionLayer.labelA;
    private final Image labelB = CrossSectionLayer.labelB;

    private final DataValueFormatter altitudeFmt = ClientLocalization.getDataValueFormatter(DataType.HEIGHT.name());
    private final DataValueFormatter distanceFmt = ClientLocalization.getDataValueFormatter("DISTANCE");

    private final Canvas canvas = Canvas.createIfSupported();
    private final SimplePanel momentInputHolder = new SimplePanel();
    private final CrossSectionCursorTool cursorTool = new CrossSectionCursorTool();

    /**
     * The canvas is the raster size from the size store plus these margins. The left margin holds
     * altitude labels and the rotated axis title, and the bottom margin holds distance labels and
     * their title.
     */
    private static final int MARGIN_LEFT = 60;
    private static final int MARGIN_TOP = 25;
    private static final int MARGIN_BOTTOM = 40;
    private static final int MARGIN_RIGHT = 15;

    private static final int TEXT_PADDING = 3;

    /** The main view of the panel. */
    private FlowPanel mainView;
    /** The clear button for the main view. */
    private final Widget mainViewClear;
    /**
     * Shown whenever the current product key is not a LiveRasterProductImageKey.
     */
    private final Label errorLabel;
    private final MapState mapState;
    private final ValueSliderPanel maxAltitudeSlider;
    private final FlowPanel flow = new FlowPanel();
    /**
     * Starts at -1, a count no list can have, so the first points update always counts as a change
     * and builds the view.
     */
    private int numPoints = -1;

    private Label noDataAvailableLabel = new HTML(STRINGS.noDataAvailable());

    /**
     * Holds the product-selection listener for the current top radar layer; layersUpdated clears
     * it before subscribing again, so only one such listener exists at a time.
     */
    private final HandlerRegistrationHolder layerHandlers = new HandlerRegistrationHolder();

    public CrossSectionPanel(MapState mapState)
    {
        this.mapState = mapState;

        // Must run before createMainView, which adds this slider to the bottom toolbar; otherwise
        // that toolbar would be given a null widget.
        this.maxAltitudeSlider = createMaxAltitudeSlider();

        CSS.ensureInjected();
        initWidget(flow);
        flow.ensureDebugId("cross-section-panel");

        // Built once; recreateView adds this same instance back into the flow each time instead of
        // rebuilding it.
        mainView = createMainView();
        // A second clear button, separate from the one inside mainView. The product key handler
        // shows it exactly when mainView is hidden, so the user can still clear points while the
        // chart is hidden.
        mainViewClear = makeClearButton();
        mainViewClear.setVisible(false);

        errorLabel = new Label(STRINGS.crossSectionOnlyForLive());
        errorLabel.addStyleName(CSS.errorLabel());
        errorLabel.setVisible(false);

        // Style the no data text and hide it by default.
        this.noDataAvailableLabel.setStyleName(CSS.noDataAvailable());
        this.noDataAvailableLabel.setVisible(false);

        momentInputHolder.addStyleName(CSS.momentInputHolder());

        // Set once here; every later fillText and measureText call on this context uses this font.
        canvas.getContext2d().setFont("10px Verdana");
        canvas.ensureDebugId("cross-section-panel-image");

        HasValue<Integer> crossSectionSizeStore = mapState.getCrossSectionSizeStore();
        StoreUtils.registerUpdateHandler(this, crossSectionSizeStore, createCrossSectionSizeUpdateHandler(
                crossSectionSizeStore));

        // One handler serves the data, display time, product key and highlight stores, so any of
        // them triggers a full redraw of the chart.
        UpdateHandler updateCrossSection = this::renderCrossSectionFromState;
        StoreUtils.registerUpdateHandler(this, mapState.getCrossSectionDataStore(), updateCrossSection);
        StoreUtils.registerUpdateHandler(this, mapState.getDisplayTimeStore(), updateCrossSection);

        // Whether a top live radar layer exists is checked only once, here, to pick which key
        // store to listen to. renderCrossSectionFromState re-checks this on every call.
        if (mapState.getTopLiveRadarLayerRef() != null)
        {
            StoreUtils.registerUpdateHandler(this, mapState.getTopLiveRadarLayerRef()
                    .getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY), updateCrossSection);
        }
        else
        {
            StoreUtils.registerUpdateHandler(this, mapState.getMasterProductKeyStore(), updateCrossSection);
        }

        StoreUtils.registerUpdateHandler(this, mapState.getCrossSectionHighlightPointStore(), updateCrossSection);

        StoreUtils.registerVersionUpdateHandler(this, mapState.getLayers(), this::layersUpdated);

        // Switching to a product source other than the one the section was drawn for clears the
        // points, which drops the count to zero and brings back the help view.
        StoreUtils.registerUpdateHandler(this, mapState.getProductSourceStore(), () ->
        {
            SourceId currentSource = mapState.getProductSourceStore().getValue();
            SourceId xsectSource = mapState.getCrossSectionSourceStore().getValue();
            if (!Objects.equals(currentSource, xsectSource))
            {
                mapState.getCrossSectionPointsStore().setValue(Collections.<LonLat> emptyList(), true);
            }
        });

        // Registers a second handler on the same key store as above; this one toggles the chart
        // versus error visibility rather than redrawing.
        if (mapState.getTopLiveRadarLayerRef() != null)
        {
            StoreUtils.registerUpdateHandler(this, mapState.getTopLiveRadarLayerRef()
                    .getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY),
                    createProductKeyUpdateHandler(mapState));
        }
        else
        {
            StoreUtils.registerUpdateHandler(this, mapState.getMasterProductKeyStore(),
                    createProductKeyUpdateHandler(mapState));
        }

        // Rebuilds the layout only when the point count changes. Moving existing points keeps the
        // count, so the chart is then refreshed only through the data store handler.
        StoreUtils.registerUpdateHandler(this, mapState.getCrossSectionPointsStore(), () ->
        {
            int newNumPoints = mapState.getCrossSectionPointsStore().getValue().size();
            if (newNumPoints != numPoints)
            {
                numPoints = newNumPoints;
                recreateView();
            }
        });

        canvas.addMouseMoveHandler(createCanvasMouseMoveHandler(crossSectionSizeStore));

        // Leaving the canvas removes the highlight line and hides the value cursor.
        canvas.addMouseOutHandler(event ->
        {
            mapState.getCrossSectionHighlightPointStore().setValue(null, true);
            cursorTool.setVisibility(false);
        });
    }

    /**
     * Runs on each layers version change, re-pointing the moment selector at whichever layer is
     * now the top live radar layer. If no such layer exists, the old listener is dropped and the
     * holder keeps its current widget.
     */
    public void layersUpdated()
    {
        layerHandlers.clear();
        StructRef updatedFirstRadarLayerRef = mapState.getTopLiveRadarLayerRef();
        if (updatedFirstRadarLayerRef != null)
        {
            HasValue<ProductSelection> productSelection = updatedFirstRadarLayerRef.<ProductSelection> getValueRef(
                    LayerState.PRODUCT_SELECTION_KEY);
            createMomentInputFromState();
            // Called once immediately so the holder matches the current selection, then again on
            // every selection change of that layer.
            layerHandlers.set(StoreUtils.addUpdateHandler(productSelection, () -> createMomentInputFromState()));
        }
    }

    private UpdateHandler createCrossSectionSizeUpdateHandler(HasValue<Integer> crossSectionSizeStore)
    {
        return () ->
        {
            // For example, a 400x300 raster gives a 475x365 canvas: 400+60+15 wide and 300+25+40
            // high.
            RasterSize size = CrossSectionUtils.getRasterSize(crossSectionSizeStore.getValue());

            int width = size.getWidth() + MARGIN_LEFT + MARGIN_RIGHT;
            int height = size.getHeight() + MARGIN_TOP + MARGIN_BOTTOM;

            setWidth(width + "px");

            // Keeping the coordinate space equal to the CSS pixel size gives one drawing unit per
            // pixel. Resizing the coordinate space also blanks the canvas bitmap, so the chart
            // stays empty until the next render.
            canvas.setPixelSize(width, height);
            canvas.setCoordinateSpaceWidth(width);
            canvas.setCoordinateSpaceHeight(height);
            noDataAvailableLabel.setWidth(width + "px");
            noDataAvailableLabel.setHeight(height + 2 + "px");
            // Top padding of half the height pushes the no-data text down to about the vertical
            // middle of the area the canvas would fill.
            noDataAvailableLabel.getElement().getStyle().setPaddingTop(height / 2, Style.Unit.PX);
        };
    }

    private UpdateHandler createProductKeyUpdateHandler(MapState mapState)
    {
        return () ->
        {
            ProductImageKey key;
            if (mapState.getTopLiveRadarLayerRef() != null)
            {
                key = mapState.getTopLiveRadarLayerRef().<ProductImageKey> getValueRef(
                        LayerState.PRODUCT_IMAGE_KEY_KEY).getValue();
            }
            else
            {
                key = mapState.getMasterProductKeyStore().getValue();
            }
            // Only live raster products get the chart; any other key, including null, shows the
            // error label and the spare clear button instead.
            boolean showView = key != null && key instanceof LiveRasterProductImageKey;
            mainView.setVisible(showView);
            mainViewClear.setVisible(!showView);
            if (showView)
            {
                // Keys with a future time show the no-data label in place of the canvas; the
                // toolbar and slider stay visible.
                if (key.getTime().isFutureTime())
                {
                    createMainViewForAdvectedProduct();
                }
                else
                {
                    createMainViewForNormalProduct();
                }
                // The slider is redrawn each time the main view is shown.
                maxAltitudeSlider.getSlider().redraw();
            }
            errorLabel.setVisible(!showView);
        };
    }

    private MouseMoveHandler createCanvasMouseMoveHandler(HasValue<Integer> crossSectionSizeStore)
    {
        return event ->
        {
            int x = event.getRelativeX(canvas.getCanvasElement());
            int y = event.getRelativeY(canvas.getCanvasElement());

            RasterSize size = CrossSectionUtils.getRasterSize(crossSectionSizeStore.getValue());

            // Fractions across and down the plot area. With width 400, x=260 gives (260-60)/400 =
            // 0.5; x=40 gives -0.05, which is outside the plot.
            double xt = (double) (x - MARGIN_LEFT) / size.getWidth();
            double yt = (double) (y - MARGIN_TOP) / size.getHeight();

            // Only the horizontal position matters here, so pointing above or below the plot still
            // highlights that spot along the path.
            if ((xt >= 0) && (xt <= 1))
            {
                mapState.getCrossSectionHighlightPointStore().setValue(xt, true);
            }
            else
            {
                mapState.getCrossSectionHighlightPointStore().setValue(null, true);
            }

            // The value cursor, unlike the highlight, needs the pointer inside the plot on both
            // axes.
            if ((xt >= 0) && (xt <= 1) && (yt >= 0) && (yt <= 1))
            {
                // Plot-relative pixel; it equals (x - MARGIN_LEFT, y - MARGIN_TOP).
                Pixel pixel = new Pixel(xt * size.getWidth(), yt * size.getHeight());

                CrossSectionData data = mapState.getCrossSectionDataStore().getValue();
                // With no data loaded the cursor tool is neither updated nor hidden here.
                if (data != null)
                {
                    CrossSectionProductImageKey key = data.getKey();
                    cursorTool.setLastKey(key);
                    cursorTool.setLastPixel(pixel);
                    cursorTool.mouseMoved(event.getClientX(), event.getClientY());
                }
            }
            else
            {
                cursorTool.setVisibility(false);
            }
        };
    }

    private void createMainViewForAdvectedProduct()
    {
        canvas.setVisible(false);
        noDataAvailableLabel.setVisible(true);
    }

    private void createMainViewForNormalProduct()
    {
        noDataAvailableLabel.setVisible(false);
        canvas.setVisible(true);
    }

    /**
     * Rebuilds the flow from scratch; the error label always comes first, and its visibility is
     * managed by the product key handlers.
     */
    private void recreateView()
    {
        flow.clear();
        flow.add(errorLabel);
        // Fewer than two points cannot form a line to section, so help text is shown instead of
        // the chart.
        if (numPoints < 2)
        {
            Label helpLabel = new HTML(STRINGS.longHelp());
            helpLabel.addStyleName(CSS.helpLabel());
            flow.add(helpLabel);

            // Only create a tools panel if there's something to clear.
            if (numPoints > 0)
            {
                FlowPanel tools = new FlowPanel();
                tools.ensureDebugId("cross-section-not-defined-tools");
                tools.add(makeClearButton());
                flow.add(tools);
            }
        }
        else
        {
            // The main view carries its own clear button. mainViewClear is added here too, but it
            // is visible only while the main view is hidden.
            flow.add(mainView);

            FlowPanel tools = new FlowPanel();
            tools.ensureDebugId("cross-section-no-product-tools");
            tools.add(mainViewClear);
            flow.add(tools);

            // The slider is redrawn when the main view is re-added to the flow.
            maxAltitudeSlider.getSlider().redraw();
        }
    }

    /**
     * Assembles the chart view: moment selector and color scale on top, then canvas and no-data
     * label, then clear button and altitude slider. Both the canvas and the slider are field
     * instances, so this must be called only once.
     */
    private FlowPanel createMainView()
    {
        FlowPanel flow = new FlowPanel();

        FlowPanel toolbar = new FlowPanel();
        toolbar.addStyleName(CSS.toolbar());
        toolbar.add(momentInputHolder);
        toolbar.add(new CrossSectionColorScalePanel(mapState.getCrossSectionMomentStore()));

        flow.add(toolbar);
        flow.add(canvas);
        noDataAvailableLabel.setVisible(true);
        flow.add(noDataAvailableLabel);

        HorizontalPanel bottomToolbar = new HorizontalPanel();
        bottomToolbar.ensureDebugId("cross-section-main-tools");
        bottomToolbar.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
        bottomToolbar.add(makeClearButton());
        bottomToolbar.add(maxAltitudeSlider);
        // Lines the bottom toolbar up with the plot's left edge, which sits MARGIN_LEFT pixels
        // into the canvas.
        bottomToolbar.getElement().getStyle().setMarginLeft(MARGIN_LEFT - 2, Style.Unit.PX);
        flow.add(bottomToolbar);
        // Pulls the canvas 15px up toward the toolbar; the top margin area above the plot already
        // holds only the A/B markers.
        canvas.getElement().getStyle().setMarginTop(-15.0, Style.Unit.PX);
        return flow;
    }

    private ValueSliderPanel createMaxAltitudeSlider()
    {
        // The step is 2.5 local units for kilofeet formatters and 1 otherwise, converted to
        // standard units and multiplied by 1000 to match the store's scale, which getText divides
        // back out.
        double step = altitudeFmt.convertLocalToStandard(FireDataFormatUtils.isKiloFeet(altitudeFmt) ? 2.5 : 1) * 1000;

        ValueSliderPanel maxAltitudeSlider = new ValueSliderPanel(mapState.getCrossSectionMaxAltitudeStore(),
                step, 30000, step, "cross-section-value-slider")
        {
            @Override
            protected String getText(double val)
            {
                // Store values are divided by 1000 before the altitude formatter formats them with
                // its unit.
                return STRINGS.maxAltitude(altitudeFmt.formatWithUnit(val / 1000));
            }
        };
        maxAltitudeSlider.addStyleName(CSS.maxAltitude());

        return maxAltitudeSlider;
    }

    private Button makeClearButton()
    {
        Button clear = new Button(STRINGS.clear());
        clear.ensureDebugId("cross-section-clear-button");
        clear.addStyleName(CSS.clearButton());
        clear.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent clickEvent)
            {
                // An empty list sets the point count to zero, so recreateView shows only the help
                // text with no tools panel.
                mapState.getCrossSectionPointsStore().setValue(Collections.<LonLat> emptyList(), true);
            }
        });

        return clear;
    }

    /**
     * Replaces the moment selector whenever the top radar layer has a live selection, and empties
     * the holder in every other case. A new MomentSelector is built on each call rather than
     * updated.
     */
    private void createMomentInputFromState()
    {
        StructRef structRef = mapState.getTopLiveRadarLayerRef();
        if (structRef != null)
        {
            ProductSelection productSelection = structRef.<ProductSelection> getValueRef(
                    LayerState.PRODUCT_SELECTION_KEY).getValue();
            if (productSelection instanceof LiveProductSelection)
            {
                LiveProductSelection selection = (LiveProductSelection) productSelection;
                // Bound to the cross-section moment store, the same store the toolbar's color
                // scale panel is given.
                momentInputHolder.setWidget(new MomentSelector(mapState.getSiteProductMetadata(),
                        ImmutableTask.of(selection.getSourceId(), selection.getTaskName()),
                        mapState.getCrossSectionMomentStore(), structRef));
            }
            else
            {
                momentInputHolder.clear();
            }
        }
        else
        {
            momentInputHolder.clear();
        }
    }

    /**
     * Gathers everything the chart needs from the stores and draws it. A non-live key also clears
     * the points, which collapses the layout back to help text.
     */
    private void renderCrossSectionFromState()
    {
        RasterSize rasterSize = CrossSectionUtils.getRasterSize(mapState.getCrossSectionSizeStore().getValue());

        HasValue<CrossSectionData> xsect = mapState.getCrossSectionDataStore();

        ProductImageKey key;
        if (mapState.getTopLiveRadarLayerRef() != null)
        {
            key = mapState.getTopLiveRadarLayerRef().<ProductImageKey> getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY)
                    .getValue();
        }
        else
        {
            key = mapState.getMasterProductKeyStore().getValue();
        }

        Double cappiAltitude = null;

        // Is this a live product?
        boolean showView = key instanceof LiveRasterProductImageKey;
        // Only CAPPI options carry an altitude; other live options leave cappiAltitude null, so no
        // CAPPI line is drawn.
        if (showView)
        {
            LiveRasterProductImageKey liveKey = (LiveRasterProductImageKey) key;
            LiveRasterOptions options = liveKey.getOptions();
            if (options instanceof CappiOptions)
            {
                cappiAltitude = ((CappiOptions) options).getAltitude();
            }
        }
        else
        {
            // Clearing the points here triggers the points handler, which then rebuilds the layout
            // as help text.
            mapState.getCrossSectionPointsStore().setValue(Collections.<LonLat> emptyList(), true);
        }

        Double highlightPoint = mapState.getCrossSectionHighlightPointStore().getValue();

        renderCrossSection(rasterSize, xsect.getValue(), cappiAltitude, highlightPoint);

        errorLabel.setVisible(!showView);
    }

    /**
     * Drawing order matters. Grid, markers, CAPPI line and highlight go first, then the section
     * image over them, so those lines show through only where the image is transparent and in the
     * margins. The CAPPI label is drawn last so it stays on top.
     */
    private void renderCrossSection(RasterSize size, CrossSectionData data, Double cappiAltitude,
            Double highlightPoint)
    {
        int width = size.getWidth() + MARGIN_LEFT + MARGIN_RIGHT;
        int height = size.getHeight() + MARGIN_TOP + MARGIN_BOTTOM;

        Context2d context2d = canvas.getContext2d();
        // The clear happens before the null checks, so a stale chart is erased even when there is
        // nothing new to draw.
        context2d.clearRect(0, 0, width, height);

        if (data == null)
        {
            return;
        }

        ImageElement image = data.getImageElement();
        if (image == null)
        {
            return;
        }

        context2d.setStrokeStyle("#ccc");
        context2d.setFillStyle("black");

        CrossSectionProductImageKey key = data.getKey();
        // The key's altitudes are divided by 1000 and the axes work in that scaled unit; the CAPPI
        // altitude is compared against them multiplied back by 1000.
        double minAltitudeKm = key.getMinAltitude() / 1000d;
        double maxAltitudeKm = key.getMaxAltitude() / 1000d;

        // Total path length along the key's points; it sets the scale of the distance axis.
        double xRange = calculateXRange(key);

        renderHorizontalLines(context2d, size, minAltitudeKm, maxAltitudeKm);
        renderVerticalLines(context2d, size, xRange);
        renderAB(context2d, size);

        Double cappiYpx = null;
        // A CAPPI altitude outside the key's altitude span would land outside the plot, so no line
        // is drawn for it.
        if (cappiAltitude != null && cappiAltitude >= minAltitudeKm * 1000
                && cappiAltitude <= maxAltitudeKm * 1000)
        {
            cappiYpx = getCappiYpx(size, cappiAltitude, minAltitudeKm, maxAltitudeKm);
        }

        if (cappiYpx != null)
        {
            renderCappiAltitudeUnderlay(context2d, cappiYpx, size);
        }

        if (highlightPoint != null)
        {
            renderHighlightPoint(context2d, size, highlightPoint);
        }

        context2d.drawImage(image, MARGIN_LEFT, MARGIN_TOP);

        if (cappiYpx != null)
        {
            renderCappiAltitudeOverlay(context2d, cappiYpx);
        }
    }

    private void renderHighlightPoint(Context2d context2d, RasterSize size, double pt)
    {
        context2d.setStrokeStyle(HIGHLIGHT_COLOR);
        context2d.beginPath();
        // For example, pt 0.5 with width 400 gives x = 260. The line starts at y 22, just above
        // the plot top at 25, and runs TEXT_PADDING past the plot bottom.
        double x = MARGIN_LEFT + size.getWidth() * pt;
        context2d.moveTo(x, 22);
        context2d.lineTo(x, MARGIN_TOP + size.getHeight() + TEXT_PADDING);
        context2d.stroke();
    }

    private void renderAB(Context2d context2d, RasterSize size)
    {
        // Each marker is centred horizontally on its end of the plot, with its bottom edge at y
        // 19, above the plot top.
        context2d.drawImage(ImageElement.as(labelA.getElement()), MARGIN_LEFT - labelA.getWidth() / 2, 19
                - labelA.getHeight());
        context2d.drawImage(ImageElement.as(labelB.getElement()), MARGIN_LEFT + size.getWidth() - labelB.getWidth() / 2, 19
                - labelB.getHeight());
    }

    private static void renderCappiAltitudeUnderlay(Context2d context2d, double ypx, RasterSize size)
    {
        context2d.setFillStyle(HIGHLIGHT_COLOR);
        context2d.setStrokeStyle(HIGHLIGHT_COLOR);

        context2d.beginPath();
        // Spans the full plot, reaching 3px into the left margin and TEXT_PADDING past the right
        // edge, so the line stays visible where the image covers it.
        context2d.moveTo(MARGIN_LEFT - 3, ypx);
        context2d.lineTo(MARGIN_LEFT + size.getWidth() + TEXT_PADDING, ypx);
        context2d.stroke();
    }

    private void renderCappiAltitudeOverlay(Context2d context2d, double ypx)
    {
        // Redraws a short segment of the CAPPI line above the image, 6px longer than the label,
        // and puts the label on it. The label starts 3px in, with a bottom baseline so the text
        // sits on the line.
        double textWidth = context2d.measureText(STRINGS.cappi()).getWidth();

        context2d.setFillStyle(HIGHLIGHT_COLOR);
        context2d.setStrokeStyle(HIGHLIGHT_COLOR);

        context2d.beginPath();
        context2d.moveTo(MARGIN_LEFT, ypx);
        context2d.lineTo(MARGIN_LEFT + textWidth + 6, ypx);
        context2d.stroke();
        context2d.setTextAlign(Context2d.TextAlign.LEFT);
        context2d.setTextBaseline(Context2d.TextBaseline.BOTTOM);
        context2d.fillText(STRINGS.cappi(), MARGIN_LEFT + 3, ypx);
    }

    private static double getCappiYpx(RasterSize size, double cappiAltitude, double minAltitudeKm,
            double maxAltitudeKm)
    {
        double yRange = maxAltitudeKm - minAltitudeKm;
        // Canvas y grows downward, so the minimum altitude maps to the plot bottom. For example,
        // min 0, max 10, height 300 and CAPPI 2500 give 25 + 300 - 0.25*300 = 250.
        return MARGIN_TOP + size.getHeight() - (cappiAltitude / 1000d - minAltitudeKm) / yRange * size.getHeight();
    }

    private void renderVerticalLines(Context2d context2d, RasterSize size, double xRange)
    {
        context2d.setTextAlign(Context2d.TextAlign.CENTER);
        context2d.setTextBaseline(Context2d.TextBaseline.TOP);

        double[] distanceSteps = GraphUtils.getLocalizedSteps(distanceFmt);

        // Asks for at most one tick per 80px of width; a width of 400 allows up to 5.
        for (double x : GraphUtils.getSteps(0, xRange, distanceSteps, size.getWidth() / 80.0))
        {
            double xpx = 0;
            // With zero range, such as when all points coincide, the division is skipped and lines
            // are drawn at canvas x 0 instead.
            if (xRange != 0)
            {
                xpx = MARGIN_LEFT + (x / xRange * size.getWidth());
            }
            context2d.beginPath();
            context2d.moveTo(xpx, MARGIN_TOP);
            context2d.lineTo(xpx, MARGIN_TOP + size.getHeight());
            context2d.stroke();
            context2d.fillText(distanceFmt.format(x), xpx, MARGIN_TOP + size.getHeight() + TEXT_PADDING);
        }

        // The axis title is centred under the plot, 15px below the tick labels.
        context2d.fillText(STRINGS.distance(distanceFmt.getUnit()),
                MARGIN_LEFT + size.getWidth() / 2, MARGIN_TOP + size.getHeight() + TEXT_PADDING + 15);
    }

    /**
     * Sums the geodetic distances between consecutive key points after converting each point from
     * the key's SRS back to lon/lat. Fewer than two points give 0.
     */
    private static double calculateXRange(CrossSectionProductImageKey key)
    {
        LonLatCoordinateTransformer transformer = CoordinateTransformerUtils.getLonLatTransformer(
                FireClientCoordinateTransformer.getFactory(), key.getSrs());

        double xRange = 0;
        for (int i = 1; i < key.getPoints().size(); i++)
        {
            GeoPoint prev = key.getPoints().get(i - 1);
            GeoPoint next = key.getPoints().get(i);

            double dist = FireClientGeodeticCalculator.distance(
                    transformer.inverseTransform(prev),
                    transformer.inverseTransform(next));
            xRange += dist;
        }
        return xRange;
    }

    private void renderHorizontalLines(Context2d context2d, RasterSize size, double minAltitudeKm,
            double maxAltitudeKm)
    {
        context2d.setTextAlign(Context2d.TextAlign.RIGHT);
        context2d.setTextBaseline(Context2d.TextBaseline.MIDDLE);

        double yRange = maxAltitudeKm - minAltitudeKm;
        double[] altitudeSteps = GraphUtils.getLocalizedSteps(altitudeFmt);

        // Asks for at most one altitude tick per 30px of plot height.
        List<Double> steps = GraphUtils.getSteps(minAltitudeKm, maxAltitudeKm, altitudeSteps, size.getHeight() / 30.0);

        for (double y : steps)
        {
            // Uses the same downward-growing mapping as getCappiYpx, so ticks and the CAPPI line
            // line up.
            double ypx = MARGIN_TOP + size.getHeight() - (y - minAltitudeKm) / yRange * size.getHeight();

            context2d.beginPath();
            context2d.moveTo(MARGIN_LEFT, ypx);
            context2d.lineTo(MARGIN_LEFT + size.getWidth(), ypx);
            context2d.stroke();

            context2d.fillText(altitudeFmt.format(y), MARGIN_LEFT - TEXT_PADDING, ypx);
        }

        // Save and restore keep the rotation from affecting later drawing. Rotating by -90° at x 5
        // makes the title read bottom to top, and the TOP baseline places the text to the right of
        // x 5.
        context2d.save();
        context2d.translate(5, MARGIN_TOP + size.getHeight() / 2);
        context2d.rotate(-Math.PI / 2);
        context2d.setTextAlign(Context2d.TextAlign.CENTER);
        context2d.setTextBaseline(Context2d.TextBaseline.TOP);
        context2d.fillText(STRINGS.altitude(altitudeFmt.getUnit()), 0, 0);
        context2d.restore();
    }
}
