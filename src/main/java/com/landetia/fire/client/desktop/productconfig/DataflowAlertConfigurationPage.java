/*
 * Builds a page that fetches data flow alert metadata and hands it to injected JavaScript, which
 * renders a site and task table into a div inside this widget. A static block injects script
 * libraries and a stylesheet once, when the class is initialized. The constructor lays out a
 * header with a help button over an empty result panel. Each time the widget is attached, onLoad
 * requests the metadata. On success, the site-to-task map is converted into an array of plain
 * JavaScript objects and passed, with the target element, to the global renderTasks function,
 * replacing whatever the result panel held.
 */
package com.landetia.fire.client.desktop.productconfig;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.desktop.toaster.MessageType;
import com.landetia.fire.client.desktop.toaster.NotificationToaster;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.js.JavascriptResources;
import com.landetia.fire.client.lib.LibraryResources;
import com.landetia.fire.client.map.ToolHeader;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.react.ReactResources;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.Task;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;

import java.util.List;
import java.util.Map;

/**
 * Data flow alert configuration page.
 */
public class DataflowAlertConfigurationPage extends Composite {
    private static final ProductConfigurationStrings STR =
            GWT.create(ProductConfigurationStrings.class);


    private static final ProductConfigurationResources RES =
            ProductConfigurationResources.INSTANCE;
    private static final LibraryResources LIBRARY_RESOURCES =
            LibraryResources.INSTANCE;
    private static final ReactResources REACT_RESOURCES =
            ReactResources.INSTANCE;
    private static final JavascriptResources JS_RES =
            JavascriptResources.INSTANCE;
    private static final ProductConfigurationResources.Css CSS =
            RES.css();
    private final SimplePanel resultWidget = new SimplePanel();
    /**
     * Client context, used on every load to reach the data repository.
     */
    private FireModule fm;

    static {
        // Runs at class initialization, so the scripts and the stylesheet are in the page before
        // any instance is built and before createJsContent calls into the injected code.
        DuplicateAvoidingScriptInjector.inject(LIBRARY_RESOURCES.jquery(),
                "jQuery");

        DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.react(),
                "React");
        DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.reactDom(),
                "ReactDOM");

        DuplicateAvoidingScriptInjector.inject(JS_RES.polyfills(),
                "polyfills");
        DuplicateAvoidingScriptInjector.inject(JS_RES.localization(),
                "localizationModule");
        DuplicateAvoidingScriptInjector.inject(JS_RES.utils(),
                "utils");
        DuplicateAvoidingScriptInjector.inject(JS_RES.constants(),
                "CONSTANTS");
        DuplicateAvoidingScriptInjector.inject(JS_RES.siteTasks(),
                "siteTasksModule");
        DuplicateAvoidingScriptInjector.inject(JS_RES.expandableTableRow(),
                "expandableTableRow");
        DuplicateAvoidingScriptInjector.inject(JS_RES.table(),
                "tableWithExpandableRows");
        DuplicateAvoidingScriptInjector.inject(JS_RES.inputWithRegex(),
                "inputWithRegex");

        // dataflowCss is a TextResource rather than a CssResource, so its text, class names
        // included, reaches the page unchanged.
        StyleInjector.inject(RES.dataflowCss().getText());
    }

    /**
     * Constructor.
     * @param fm Client context.
     */
    public DataflowAlertConfigurationPage(FireModule fm) {
        // Injects the shared CSS resource that supplies the dataflowContent, resultWidgetContent
        // and helpButton class names used here; ensureInjected does nothing after its first call.
        CSS.ensureInjected();
        this.fm = fm;

        FlowPanel content = new FlowPanel();
        content.addStyleName(CSS.dataflowContent());
        resultWidget.addStyleName(CSS.resultWidgetContent());
        HeaderContentPanel headerContentPanel =
                new HeaderContentPanel(createHeader(), resultWidget);
        content.add(headerContentPanel);
        // The header sits inside the scroll panel together with the result panel, so both scroll
        // as one.
        initWidget(new ScrollPanel(content));
    }

    @Override
    protected void onLoad() {
        // Runs on every attach, so each re-attach fetches the metadata again and rebuilds the
        // table.
        loadSites();
    }

    private void loadSites() {
        // Only success is handled here; the table is built once the callback delivers the filtered
        // metadata.
        fm.getDataRepository().getDataFlowAlertFilteredMetadata(new
                SimpleAsyncCallback<SiteProductMetadata>() {
                    @Override public void onSuccess(SiteProductMetadata result) {
                        createConfigContent(result);
                    }
                });
    }

    private void createConfigContent(SiteProductMetadata siteMetadata) {
        JsArray<JavaScriptObject> siteTaskDataForTable = prepareSiteTaskDataForTable(siteMetadata);

        FlowPanel flow = new FlowPanel();
        // Create dummy div for new content.

        final HTML div = new HTML("<div></div>");
        // The element belongs to a new HTML widget that is not yet attached; the script renders
        // into it before the widget is added to the panel below.
        final Element tableElement = div.getElement();

        createJsContent(this, tableElement, siteTaskDataForTable,
                GWT.getModuleBaseURL());

        flow.add(div.asWidget());
        // setWidget replaces the previous content, so repeated loads do not stack tables.
        resultWidget.setWidget(flow);


    }

    private Widget createHeader() {
        PushButton helpButton = DocUtils.createHelpButtonWithText(
                "setting_up_data_flow_alerts.html",
                "dataflow-config-help");
        ToolHeader header = new ToolHeader();
        header.titleLabel.setText(STR.dataflowConfigPageTitle());
        helpButton.addStyleName(CSS.helpButton());
        header.right.add(helpButton);

        return header;
    }

    /**
     * Method to add a new toaster message
     * @param message string message
     * @param messageType type of message
     */
    private void addToasterMessage(String message, String messageType) {
        // valueOf needs the exact name of a MessageType constant; any other string throws
        // IllegalArgumentException.
        NotificationToaster.INSTANCE.addMessage(message,
                MessageType.valueOf(messageType));
    }


    private JsArray<JavaScriptObject> prepareSiteTaskDataForTable(
            SiteProductMetadata metadata) {

        Map<RadarSite, List<Task>> sitesTasks = metadata.getSitesTasks();

        JsArray<JavaScriptObject> sitesTasksJs =
                (JsArray<JavaScriptObject>) JavaScriptObject.createArray().cast();

        // One entry per site, in the map's key iteration order, each with one sub-row per task; a
        // site with no tasks still appears, with empty subRows. Example: site "North" with tasks
        // "a" and "b" becomes {id, siteName: "North", subRows: [{id: "North-a", ...}, {id:
        // "North-b", ...}]}.
        for (RadarSite site : sitesTasks.keySet()) {
            JavaScriptObject dataflowEntry = createSiteTaskEntry(
                    site.getId().getValue(),
                    site.getName());

            // The entry is pushed before its tasks are added; the array holds the same object, so
            // the sub-rows added later appear in it.
            sitesTasksJs.push(dataflowEntry);

            for (Task task : sitesTasks.get(site)) {
                addTaskEntryToSite(dataflowEntry,
                        task.getTaskName());
            }
        }

        return sitesTasksJs;
    }

    /**
     * Creates the top-level row object; id is the site id string and subRows starts empty for
     * addTaskEntryToSite to fill.
     */
    private static native JavaScriptObject createSiteTaskEntry(String siteId,
                                                               String siteName)
    /*-{

        return {
            id: siteId,
            siteName: siteName,
            subRows: []
        }

    }-*/;

    /**
     * Appends a sub-row whose id joins the site name and task name with a hyphen, so two tasks
     * with the same name under one site yield the same id. A null entry is left alone and null is
     * returned; the caller ignores the return value.
     */
    private static native JavaScriptObject addTaskEntryToSite(
            JavaScriptObject dataflowEntry,
            String taskName)
    /*-{
        if (dataflowEntry != null) {
            dataflowEntry["subRows"].push({
                id: dataflowEntry["siteName"] + '-' + taskName,
                siteName: dataflowEntry["siteName"],
                taskName: taskName,
            })
        }
        return dataflowEntry;
    }-*/;

    /**
     * Calls the global renderTasks from the injected scripts with this page object, the target
     * element, the row data and the module base URL, and returns whatever it returns.
     */
    private static native JavaScriptObject createJsContent(
            DataflowAlertConfigurationPage page,
            Element element,
            JsArray<JavaScriptObject> sitesTasks,
            String moduleBaseUrl)
    /*-{
        return $wnd.js.renderTasks(page, element, sitesTasks, moduleBaseUrl);
     }-*/;
}
