package com.landetia.wx.dialog.client.editpanel;

import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.landetia.wx.dialog.client.DialogPanelController;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;

/**
 * Controls an edit dialog ({@link com.landetia.wx.dialog.client.WxDialogBox}) around an
 * {@link EditPanel}: button one saves (when {@link #validateInputForms()} passes, the edited
 * definition goes to the {@link EditDoneEvent} handlers), button two cancels.
 *
 * @param <P> the type of the definition
 * @param <E> the edit panel
 */
public abstract class EditDialogPanelController<P, E extends EditPanel<P>> implements DialogPanelController {

    /** True when an existing definition is edited, false when a new one is made. */
    protected boolean isEdit;

    private final HandlerManager handlers = new HandlerManager(this);
    private E editPanel;
    private ContentModifiedHandler contentModifiedHandler;
    private ButtonEnableHandler buttonEnableHandler;
    private final boolean[] buttonEnabled = {true, true, true};

    /**
     * Passes button states on to the dialog's handler. States set before the dialog gives its
     * handler (while the dialog builds its content) are applied when it does.
     */
    private final ButtonEnableHandler buttonEnableForwarder = new ButtonEnableHandler() {
        @Override
        public void onEnableButtonOne(boolean enabled) {
            buttonEnabled[0] = enabled;
            if (buttonEnableHandler != null) {
                buttonEnableHandler.onEnableButtonOne(enabled);
            }
        }

        @Override
        public void onEnableButtonTwo(boolean enabled) {
            buttonEnabled[1] = enabled;
            if (buttonEnableHandler != null) {
                buttonEnableHandler.onEnableButtonTwo(enabled);
            }
        }

        @Override
        public void onEnableButtonThree(boolean enabled) {
            buttonEnabled[2] = enabled;
            if (buttonEnableHandler != null) {
                buttonEnableHandler.onEnableButtonThree(enabled);
            }
        }
    };

    /** Passes content changes on to the dialog's handler, if it gave one. */
    private final ContentModifiedHandler contentModifiedForwarder = new ContentModifiedHandler() {
        @Override
        public void onContentModified() {
            if (contentModifiedHandler != null) {
                contentModifiedHandler.onContentModified();
            }
        }
    };

    public E getEditPanel() {
        return editPanel;
    }

    public void setEditPanel(E editPanel) {
        this.editPanel = editPanel;
    }

    /** Shows the definition in the edit panel. */
    public void initWithDefinition(P definition) {
        editPanel.initDefinition(definition);
    }

    public HandlerRegistration addEditDoneEventHandler(EditDoneEventHandler<P> handler) {
        return handlers.addHandler(EditDoneEvent.TYPE, handler);
    }

    /** Tells the {@link EditDoneEvent} handlers about the saved definition. */
    protected void fireSaveObjectEvent(P definition) {
        handlers.fireEvent(new EditDoneEvent<P>(definition));
    }

    /** Whether the input may be saved; true unless a subclass checks its forms. */
    public boolean validateInputForms() {
        return true;
    }

    @Override
    public boolean onButtonOneClicked() {
        if (!validateInputForms()) {
            return false;
        }
        fireSaveObjectEvent(editPanel.getDefinition());
        return true;
    }

    @Override
    public boolean onButtonTwoClicked() {
        return true;
    }

    @Override
    public boolean onButtonThreeClicked() {
        return true;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public String getButtonThreeText() {
        return null;
    }

    @Override
    public boolean centerButtons() {
        return false;
    }

    @Override
    public boolean showDialogCenterHeader() {
        return false;
    }

    @Override
    public String getDialogCenterHeaderText() {
        return null;
    }

    @Override
    public void setContentModifiedHandler(ContentModifiedHandler contentModifiedHandler) {
        this.contentModifiedHandler = contentModifiedHandler;
    }

    public ContentModifiedHandler getContentModifiedHandler() {
        return contentModifiedForwarder;
    }

    @Override
    public void setButtonEnableHandler(ButtonEnableHandler buttonEnableHandler) {
        this.buttonEnableHandler = buttonEnableHandler;
        if (buttonEnableHandler != null) {
            buttonEnableHandler.onEnableButtonOne(buttonEnabled[0]);
            buttonEnableHandler.onEnableButtonTwo(buttonEnabled[1]);
            buttonEnableHandler.onEnableButtonThree(buttonEnabled[2]);
        }
    }

    public ButtonEnableHandler getButtonEnableHandler() {
        return buttonEnableForwarder;
    }
}
