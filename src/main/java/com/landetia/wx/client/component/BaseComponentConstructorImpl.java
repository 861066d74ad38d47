/*
 * Builds a column-container component in three steps. It wires up a new controller, defers model
 * initialization until the component is first shown, and wraps the controller's main panel in a
 * column adapter. Subclasses supply the controller and mediator factories and a displayed name,
 * while the component name defaults to the concrete class name. The returned adapter is linked
 * back to the controller and carries the mediator.
 */
package com.landetia.wx.client.component;

import com.google.gwt.event.logical.shared.AttachEvent;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.wx.client.adminnavigator.model.ColumnComponentAdapter;
import com.landetia.wx.client.adminnavigator.model.ComponentAdapter;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.adminnavigator.model.componentconstructors.ComponentConstructorImpl;
import com.landetia.wx.client.componentutils.ComponentMediator;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.common.client.time.WxConditionalCommand;
import com.landetia.wx.common.client.time.WxScheduler;

public abstract class BaseComponentConstructorImpl<M> extends ComponentConstructorImpl
{
    public BaseComponentConstructorImpl(final ContainerModel containerModel)
    {
        super(containerModel);
    }

    @Override
    public ComponentAdapter constructForColumnContainer(final SessionUserData sessionUserData, final Module module)
    {
        // init runs after the user, module and desktop controller are set so the view and widget
        // controller it creates can use them. getComponentView below returns null until init has
        // run.
        final BaseComponentControllerImpl<M> controller = createNewComponentController();
        controller.setUserTakingAction(sessionUserData);
        controller.setModule(module);
        controller.setDesktopController(getDesktopController());
        controller.init();

        BaseComponentContainer container = controller.getComponentView().getMainPanel();
        container.addAttachHandler(new AttachEvent.Handler() {
            @Override
            public void onAttachOrDetach(final AttachEvent event)
            {
                if (event.isAttached()) {
                    // Model initialization waits for the first attach, and then for the controller
                    // to report that its widget is loaded.
                    if (!controller.isModelInitialized()) {
                        WxScheduler.get().scheduleConditional(new WxConditionalCommand() {

                            @Override
                            public boolean condition()
                            {
                                return controller.isWidgetLoaded();
                            }

                            @Override
                            public void command()
                            {
                                // Each attach while the model is uninitialized schedules another
                                // command, so this re-check lets only the first command to run
                                // initialize the model.
                                if (controller.isModelInitialized()) {
                                    return;
                                }
                                controller.initializeModel();
                                controller.setModelInitialized(true);
                                controller.getComponentView().onWidgetLoaded();
                            }
                        });

                    }
                }
            }
        });

        // Assign to controller a component adapter this component constructor creates
        final ColumnComponentAdapter adapter = new ColumnComponentAdapter(getComponentName(), container);
        adapter.setScrollable(false);
        adapter.setSessionUserData(sessionUserData);
        // The adapter is set before setHeading because headings are only forwarded to an adapter
        // that already exists.
        controller.setComponentAdapter(adapter);
        controller.setHeading(getDisplayedName());
        adapter.setDesktopController(getDesktopController());
        // The mediator receives the same desktop controller the adapter was just given.
        final ComponentMediator mediator = createNewComponentMediator(controller, sessionUserData, adapter.getDesktopController());
        adapter.setComponentMediator(mediator);
        return adapter;
    }

    protected abstract BaseComponentControllerImpl<M> createNewComponentController();

    protected abstract ComponentMediator createNewComponentMediator(BaseComponentControllerImpl<M> controller, SessionUserData sessionUserData, DesktopController desktopController);

    @Override
    public String getComponentName()
    {
        return this.getClass().getName();
    }

    @Override
    public abstract String getDisplayedName();
}
