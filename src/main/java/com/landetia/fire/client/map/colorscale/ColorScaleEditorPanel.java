/*
 * Hosts the page's JavaScript color scale editor in a dialog for one color scale and turns the
 * editor's save, modify and delete actions into color scale service calls. The static block loads
 * the editor's scripts and styles. On attach, onLoad fetches the user's permissions and then hands
 * the editor a localized JSON copy of the scale, the permission flags and three Java callbacks.
 * Save creates a new scale and replies to the editor asynchronously. Modify updates the current
 * scale under its old id and replies at once. Delete asks for confirmation first. Successful
 * creates and updates are written to ColorScaleCache and passed to the caller's callback.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.colorscale.shared.DuplicateColorScaleException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScalePermission;
import com.landetia.fire.colorscale.shared.dto.ColorScaleStatus;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.util.ColorScaleSerializer;
import com.landetia.fire.shared.rpc.ClientColorScaleService;
import com.landetia.fire.shared.rpc.ClientColorScaleServiceImpl;
import com.landetia.platform.storemodel.client.ClientJsonUtils;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ColorScaleEditorPanel extends WxDialogBox {

    private static final ColorScaleResources RES = GWT.create(ColorScaleResources.class);
    private static final ColorScaleEditorStrings STR = GWT.create(ColorScaleEditorStrings.class);
    private static final ColorScaleResources.Css CSS = RES.css();

    static {
        // Class initialization runs before any constructor, so these scripts are on the page
        // before any instance's onLoad calls $wnd.initColorScaleEditor.
        DuplicateAvoidingScriptInjector.inject(RES.jQuery(), "jQuery");
        DuplicateAvoidingScriptInjector.inject(RES.chroma(), "chroma");
        DuplicateAvoidingScriptInjector.inject(RES.jscolor(), "jscolor");
        DuplicateAvoidingScriptInjector.inject(RES.colorScale(), "colorScaleModule");
        DuplicateAvoidingScriptInjector.inject(RES.transformer(), "colorScaleTransformerModule");
        DuplicateAvoidingScriptInjector.inject(RES.dragAndDrop(), "dragAndDropModule");

        DuplicateAvoidingScriptInjector.inject(RES.editor(), "colorScaleEditorModule");
        DuplicateAvoidingScriptInjector.inject(RES.fireEditor(), "fireColorScaleEditorModule");
        // For Toggle Button
        DuplicateAvoidingScriptInjector.inject(RES.toggleButton(), "toggleButtonModule");
        DuplicateAvoidingScriptInjector.inject(RES.landetiaUiCommon(), "landetiaUiCommonModule");

        // These stylesheets are injected as raw bundle text. The typed CSS bundle is injected
        // separately through ensureInjected in the constructor.
        StyleInjector.inject(RES.colorScaleCss().getText());
        StyleInjector.inject(RES.fireEditorCss().getText());
        StyleInjector.inject(RES.editorCss().getText());
        StyleInjector.inject(RES.landetiaUiCommonCss().getText());
        StyleInjector.inject(RES.toggleButtonCss().getText());
    }

    /**
     * The scale being edited. Its id is the old id for updates, and its id value is sent to the
     * editor as the name option.
     */
    private final ColorScaleWithId colorScale;
    private final ClientColorScaleService service = new ClientColorScaleServiceImpl();
    /**
     * Notified with the server's result after a successful create or update.
     */
    private final SimpleAsyncCallback<ColorScaleWithId> onSaveCallback;
    /**
     * Package-visible. Its DOM element is the mount point given to the JavaScript editor.
     */
    final SimplePanel editorPlaceholder = new SimplePanel();

    public ColorScaleEditorPanel(ColorScaleWithId colorScale,
            SimpleAsyncCallback<ColorScaleWithId> onSaveCallback) {
        CSS.ensureInjected();
        this.colorScale = colorScale;
        this.onSaveCallback = onSaveCallback;

        editorPlaceholder.setStyleName(CSS.editorPlaceholder());
        getElement().getStyle().setZIndex(CSS.colorScaleEditorPopupZIndex());
        this.add(editorPlaceholder);

        // Configure the Dialog Box style.
        setStyleName(CSS.dialog());
        getCaption().asWidget().setStyleName(CSS.dialogTitle());
    }

    @Override
    protected void onLoad() {
        // The editor is built only once permissions arrive, and again on every attach. If this
        // request never succeeds, the placeholder stays empty.
        service.getPermissions(colorScale.getId(),
                new SimpleAsyncCallback<Set<ColorScalePermission>>() {
                    @Override
                    public void onSuccess(Set<ColorScalePermission> permissions) {
                        // The editor receives the localized form of the scale. Everything it sends
                        // back goes through standardizeColorScale before reaching the service.
                        ColorScale scaled = DefaultColorScalePanel.localizeColorScale(colorScale.getColorScale());
                        Map<String, Object> map = ColorScaleSerializer.serialize(scaled);
                        String colorScaleJson = ClientJsonUtils.stringifyObjectToJson(map);
                        // canModify and canDelete are true only if the permission set contains
                        // MODIFY or DELETE respectively.
                        initJsEditor(editorPlaceholder.getElement(), colorScaleJson,
                                ColorScaleEditorPanel.this, colorScale.getId(),
                                permissions.contains(ColorScalePermission.MODIFY),
                                permissions.contains(ColorScalePermission.DELETE),
                                colorScale.getId().getValue(), DocUtils.getProductColorsUrl());
                    }
                });
    }

    /**
     * Binds three JavaScript functions to this instance. The save function returns nothing because
     * its result comes later through the callback. The modify and delete functions return the JSON
     * string their Java method produces.
     */
    private static native void initJsEditor(Element editorElement, String colorScaleJson,
            ColorScaleEditorPanel thisJava, ColorScaleId colorScaleId, boolean canModify,
            boolean canDelete, String colorScaleIdValue, String productColorsUrl) /*-{
		$wnd.initColorScaleEditor(editorElement, colorScaleJson,
				function(json, callback) {
					thisJava.@com.landetia.fire.client.map.colorscale.ColorScaleEditorPanel::saveColorScale(Ljava/lang/String;Lcom/google/gwt/core/client/JavaScriptObject;)(json, callback);
				},
				function(json) {
					return thisJava.@com.landetia.fire.client.map.colorscale.ColorScaleEditorPanel::modifyColorScale(Ljava/lang/String;)(json);
				},
				function(id) {
					return thisJava.@com.landetia.fire.client.map.colorscale.ColorScaleEditorPanel::deleteColorScale(Ljava/lang/String;)(id);
				},
				productColorsUrl,
				{ colorScaleId: colorScaleId, canModify: canModify, canDelete: canDelete, name: colorScaleIdValue });
    }-*/;

    private void saveColorScale(String json, JavaScriptObject callback) {
        /*
         * Errors such as a duplicate name are only known after the server call, so the response
         * map is passed to the JavaScript callback asynchronously.
         */
        Map<String, Object> response = new HashMap<>();

        try {
            // A failure while parsing, deserializing or standardizing lands in the catch block.
            // That block replies to the editor at once with status error and a generic message.
            Map<String, Object> map = (Map<String, Object>) ClientJsonUtils.parseJsonToObject(json);
            ColorScale colorScale = ColorScaleSerializer.deserialize(map);
            colorScale = DefaultColorScalePanel.standardizeColorScale(colorScale);
            // On success the editor's callback is never invoked. The dialog simply hides.
            service.create(colorScale, new AsyncCallback<ColorScaleWithId>() {

                @Override
                public void onFailure(Throwable caught) {
                    if (caught instanceof DuplicateColorScaleException) {
                        DuplicateColorScaleException e = (DuplicateColorScaleException) caught;
                        response.put("status", "error");
                        if (e.isOrganizationRelated()) {
                            response.put("message", STR.duplicateColorScaleForOrganization(
                                    e.getColorScaleName(), e.getUsername()));
                        } else {
                            response.put("message",
                                    STR.duplicateColorScale(e.getColorScaleName()));
                        }
                        doCall(callback, ClientJsonUtils.objectToJs(response));
                    } else {
                        // Only duplicate-name failures produce an editor reply. Any other failure
                        // is rethrown, and the JavaScript callback is not called.
                        throw new RuntimeException(caught);
                    }
                }

                @Override
                public void onSuccess(ColorScaleWithId result) {
                    // The new scale is cached as ACTIVE before the caller is notified. The
                    // callback from ColorScalePanelWithEditButton also puts the same result into
                    // the cache.
                    ColorScaleCache.INSTANCE.put(
                            ImmutableColorScaleWithIdAndStatus.builder().colorScale(result)
                                    .status(ColorScaleStatus.ACTIVE).build());
                    onSaveCallback.onSuccess(result);
                    hide();
                }

            });

        } catch (Exception e) {
            ClientLog.error("Could not save color scale: '" + json + "'", e);
            response.put("status", "error");
            response.put("message", STR.couldNotSaveColorScale());
            doCall(callback, ClientJsonUtils.objectToJs(response));
        }
    }

    /**
     * Calls the JavaScript function with the response map converted by ClientJsonUtils.objectToJs.
     */
    private static native void doCall(JavaScriptObject callback, Object response) /*-{
		callback(response);
    }-*/;

    /**
     * Returns a JSON string synchronously. Status ok means only that the JSON parsed and the
     * update request was sent. The server's answer arrives later and does not change the returned
     * status.
     */
    private String modifyColorScale(String json) {
        Map<String, Object> response = new HashMap<>();

        try {
            Map<String, Object> map = (Map<String, Object>) ClientJsonUtils.parseJsonToObject(json);
            ColorScale colorScale = ColorScaleSerializer.deserialize(map);
            colorScale = DefaultColorScalePanel.standardizeColorScale(colorScale);
            ColorScaleId oldId = this.colorScale.getId();
            service.update(colorScale, oldId, new SimpleAsyncCallback<ColorScaleWithId>() {
                @Override
                public void onSuccess(ColorScaleWithId result) {
                    // The cache entry is swapped under the old id, so it is replaced even if the
                    // result carries a different id.
                    ColorScaleCache.INSTANCE.replace(oldId,
                            ImmutableColorScaleWithIdAndStatus.builder().colorScale(result)
                                    .status(ColorScaleStatus.ACTIVE).build());
                    onSaveCallback.onSuccess(result);
                }
            });
            // Hides without waiting for the update to finish.
            hide();
            response.put("status", "ok");
        } catch (Exception e) {
            ClientLog.error("Could not modify color scale: '" + json + "'", e);
            response.put("status", "error");
            response.put("message", STR.couldNotSaveColorScale());
        }

        return ClientJsonUtils.stringifyObjectToJson(response);
    }

    /**
     * Only opens a confirmation dialog. Status ok means the dialog was shown, not that anything
     * was deleted. The id string comes from the JavaScript editor.
     */
    private String deleteColorScale(String colorscaleId) {
        Map<String, Object> response = new HashMap<>();

        try {
            WxDialogBox confirmDialog = createConfirmDialog(colorscaleId, this);
            confirmDialog.setGlassStyleName(CSS.glassPanel());
            confirmDialog.show();
            response.put("status", "ok");
        } catch (Exception e) {
            ClientLog.error("Could not delete color scale: '" + colorscaleId + "'", e);
            response.put("status", "error");
            response.put("message", STR.couldNotDeleteColorScale());
        }
        return ClientJsonUtils.stringifyObjectToJson(response);
    }

    /**
     * Button one sends the delete request and closes the editor via csep. Button two uses the
     * shared cancel text.
     */
    private WxMessageDialog createConfirmDialog(String colorscaleId,
            final ColorScaleEditorPanel csep) {
        return new WxMessageDialog(STR.delete(), STR.confirmDelete()) {

            public String getButtonTwoText() {
                return MESSAGES.cancel();
            }

            public boolean onButtonOneClicked() {
                ColorScaleId id = new ColorScaleId(colorscaleId);
                service.delete(id, new SimpleAsyncCallback<ColorScaleId>() {

                    @Override
                    public void onSuccess(ColorScaleId activated) {
                        ColorScaleCache.INSTANCE.remove(id, activated);
                    }
                });
                // The editor closes right after the request is sent, before the server answers.
                csep.hide();
                return true;
            }
        };
    }

}
