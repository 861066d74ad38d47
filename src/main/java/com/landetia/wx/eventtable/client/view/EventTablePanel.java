/*
 * Builds a GWT event table screen: a data grid with a pager, filter inputs (search text, severity
 * and type lists) that write into the grid's EventDataFilter, a date picker that switches the view
 * into archive mode, and pause and clear buttons. The constructor creates the grid and every
 * provided widget before UiBinder binds the layout, then wires the handlers. Filter changes go
 * from the inputs into the shared filter, and the grid's display-data callback then shows the
 * clear-filter button while that filter is active. Archive and button actions go to an optional
 * EventArchiveHandler and EventButtonHandler, and the paused flag decides whether the pause button
 * pauses or resumes.
 */
package com.landetia.wx.eventtable.client.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.LabelElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.user.datepicker.client.DateBox;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxDateTimeMonth;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventSeverity;
import com.landetia.wx.event.api.shared.EventType;
import com.landetia.wx.eventtable.client.EventTableCss;
import com.landetia.wx.eventtable.client.EventTableMessages;
import com.landetia.wx.eventtable.client.EventTableResources;
import com.landetia.wx.eventtable.client.archive.EventArchiveHandler;
import com.landetia.wx.eventtable.client.archive.ImageTextButton;
import com.landetia.wx.eventtable.client.button.EventButtonHandler;
import com.landetia.wx.eventtable.client.filter.EventDataFilter;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminDatePickerInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.table.client.DateTimeFormatter;
import com.landetia.wx.table.client.data.DisplayDataChangeHandler;
import com.landetia.wx.table.client.data.StringDataFilter;
import com.landetia.wx.webcomp.common.SelectElement;
import com.landetia.wx.webcomp.widgets.tooltip.GenericTooltip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class EventTablePanel<F extends StringDataFilter<EventItem, EventRowData>> extends ResizeComposite
{

    private static final Logger logger = Logger.getLogger(EventTablePanel.class.getName());

    private static final EventTableCss CSS = EventTableResources.INSTANCE.css();
    private static final EventTableMessages MESSAGES = GWT.create(EventTableMessages.class);
    
    
    interface Binder extends UiBinder<DockLayoutPanel, EventTablePanel>
    {
    }
    
    private static final Binder BINDER = GWT.create(Binder.class);

    
    /**
     * Milliseconds in one minute, used to turn the time zone's standard offset, counted here in
     * minutes, into milliseconds.
     */
    public static final long MIN_IN_MS = 60 * 1000;
    protected EventArchiveHandler archiveHandler;

    /**
     * True between stopUpdates and resumeUpdates; pauseButtonClick reads it to choose which of the
     * two to call.
     */
    protected boolean paused;
    protected EventButtonHandler buttonHandler;
    
    @UiField DockLayoutPanel mainPanel;
    @UiField LabelElement filterLabel;
    
    @UiField LabelElement severitiesLabel;
    @UiField LabelElement typesLabel;
    @UiField LabelElement dateLabel;
    @UiField LabelElement searchLabel;
    @UiField TextBox searchBox;
    @UiField(provided=true) SimplePager pager;
    @UiField(provided=true) AdminSingleChoiceInput<EventSeverity> severityListBox;
    @UiField(provided=true) AdminSingleChoiceInput<EventType> typeListBox;
    
    /**
     * Same object as the grid's data filter, cast to EventDataFilter so severity and type can be
     * set on it; the search box reaches it through the grid instead.
     */
    protected EventDataFilter dataFilter;
    
    @UiField(provided=true) protected AdminDatePickerInput dateField;
    @UiField protected PushButton calendarButton;
    @UiField protected ImageTextButton returnLiveButton;
    @UiField protected LabelElement archiveLabel;
    @UiField protected Button clearButton;
    @UiField protected Button pauseButton;
    @UiField protected LabelElement buttonSeparatorLabel;
    @UiField Button clearFilterButton;

    /**
     * Created first in the constructor, because the pager field and createDataGrid both read it
     * during binding.
     */
    protected EventDataGrid<F> eventDataGrid;

    /**
     * Made lazily by setPauseButtonTooltipText so the pause button keeps one tooltip whose text is
     * swapped later.
     */
    protected GenericTooltip pauseButtonTooltip;

    public EventTablePanel()
    {
        CSS.ensureInjected();
        
        // The grid must exist before createAndBindUi, which calls createDataGrid and places the
        // pager taken from it.
        eventDataGrid = GWT.create(EventDataGrid.class);
        pager = eventDataGrid.getPager();
        
        dataFilter = (EventDataFilter) eventDataGrid.getDataFilter();
        
        // UiBinder takes provided fields as they stand, so dateField, pager and both list boxes
        // are all assigned before createAndBindUi.
        dateField = GWT.create(AdminDatePickerInput.class);
        dateField.setInvalidDateFormatErrorMessage(MESSAGES.invalidDateFormat());
        dateField.asWidget().addStyleName(CSS.inputBox());
        dateField.asWidget().addStyleName(CSS.leftSideFirst());
       
        createSeverityListBox();
        createTypeListBox();
        
        // Binding injects the @UiField widgets, so labels and buttons are only touched after this
        // call.
        initWidget(BINDER.createAndBindUi(this));
        
        filterLabel.setInnerText(MESSAGES.filter());
        
        severitiesLabel.setInnerText(MESSAGES.severities());
        typesLabel.setInnerText(MESSAGES.types());
        dateLabel.setInnerText(MESSAGES.date());

        archiveLabel.setInnerText(MESSAGES.archive());

        ((DateBox)dateField.getWidget()).addValueChangeHandler(new ValueChangeHandler<Date>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<Date> event)
            {
                // Text that fails validation leaves the archive state and the handler untouched.
                if (dateField.validate())
                {
                    long offset = 0;
                    
                    if(DateTimeFormatter.getTimeZone() != null)
                    {
                        // Example: a standard offset of 120 gives 120 * 60000 = 7,200,000 ms.
                        offset = DateTimeFormatter.getTimeZone().getStandardOffset() * MIN_IN_MS;
                        logger.fine("timezone offset: " + offset);
                    }
                    
                    // Takes the picked calendar day at UTC midnight; Date.UTC uses the same
                    // years-since-1900 and zero-based month as getYear and getMonth, so the parts
                    // pass straight through.
                    long utcLong = Date.UTC(event.getValue().getYear(),
                                            event.getValue().getMonth(),
                                            event.getValue().getDate(),
                                            0, 0, 0);
                    
                    // Moves that midnight by the zone offset, for example two hours later for an
                    // offset of 120.
                    utcLong += offset;
                    
                    Date utcDateWithOffset =  new Date(utcLong);

                    try
                    {
                        // Built only to check that the shifted date fits the JX range; the built
                        // value is not kept.
                        JxDateTimeBuilder.fromParts( 
                            utcDateWithOffset.getYear() + 1900, // getYear method returns years since 1900
                            JxDateTimeMonth.fromNum(utcDateWithOffset.getMonth() + 1), // JxDateTimeMonth is 1 based. getMonth method is zero based.
                            utcDateWithOffset.getDate(),
                            utcDateWithOffset.getHours(),
                            utcDateWithOffset.getMinutes(),
                            utcDateWithOffset.getSeconds(), 0);
                    }
                    catch(IllegalArgumentException e)
                    {
                        // IllegalArgumentException will be thrown if date is out of JX range. Use the epoch date instead.
                        utcDateWithOffset = new Date(0);
                    }
                    
                    logger.fine("utc date with offset: " + utcDateWithOffset.toString());
                    
                    // Only a date that passed validation and the range check reaches archive mode.
                    onDateChanged(utcDateWithOffset);
                }
            }
        });
        
        eventDataGrid.getDataProvider().addDisplayDataChangeHandler(new DisplayDataChangeHandler()
        {
            @Override
            public void onDisplayDataChange(int dataSize, int displayDataSize)
            {
                // Rechecked on each display data change so the clear-filter button shows only
                // while a filter is active.
                setClearButtonVisibility();
            }
        });
       
        searchLabel.setInnerText(MESSAGES.search());

        clearButton.setText(MESSAGES.clearView());
        // The clear button's tooltip text is fixed; only the pause button's tooltip changes with
        // the paused state.
        new GenericTooltip(MESSAGES.clearCurrentListView()).registerForWidget(clearButton);
        pauseButton.setText(MESSAGES.pauseUpdates());
        setPauseButtonTooltipText(MESSAGES.pauseEventUpdatingNoNewEventsAreAddedUntilUpdatingIsResumed());

         returnLiveButton.addStyleName(CSS.returnLiveButton());

         // Starts in live mode: return button hidden and archive label not bold.
         showArchive(false);
         
         clearFilterButton.setText(MESSAGES.clearFilterButton());
         new GenericTooltip(MESSAGES.clearFilterButtonTooltip()).registerForWidget(clearFilterButton);
         clearFilterButton.addClickHandler(new ClickHandler()
         {

            @Override
            public void onClick(ClickEvent event)
            {
                // Resets the inputs as well as the filter so the controls match the cleared state.
                searchBox.setValue("");
                severityListBox.setDefault();
                typeListBox.setDefault();
                dataFilter.clearFilters();
            }
            
         });
    }

    /**
     * Called by UiBinder during createAndBindUi to supply the grid owned by eventDataGrid rather
     * than a new one.
     */
    @UiFactory
    DataGrid createDataGrid()
    {
        DataGrid dataGrid = eventDataGrid.getDataGrid();
        dataGrid.addStyleName(CSS.dataGrid());
        return dataGrid;
    }

    @UiHandler("calendarButton")
    void calendarButtonClick(ClickEvent event)
    {
        ((DateBox)dateField.getWidget()).showDatePicker();
    }
    
    @UiHandler("searchBox")
    void searchBoxKey(KeyUpEvent event)
    {
        // Each key release re-filters on the whole current text, so deleting all text passes an
        // empty string.
        eventDataGrid.getDataFilter().setString(searchBox.getText());
    }

    /**
     * UiBinder factory for returnLiveButton, giving it the return arrow image and its label.
     */
    @UiFactory
    ImageTextButton createImageTextButton()
    {
        return new ImageTextButton(EventTableResources.INSTANCE.returnArrow(), MESSAGES.returnLive());
    }
    
    private void setClearButtonVisibility()
    {
        clearFilterButton.setVisible(dataFilter.isActive());
    }
    
    public EventDataGrid<F> getEventDataGrid()
    {
        return eventDataGrid;
    }
    
    
    private void createSeverityListBox()
    {
        // fill the values
        List<SelectElement<EventSeverity>> itemList = new ArrayList<SelectElement<EventSeverity>>();
        // Leading "all" entry carries a null value; choosing it passes null to setEventSeverity.
        itemList.add(new SelectElement<EventSeverity>(MESSAGES.all(), null));

        // One entry per enum constant, in declaration order, labelled through EnumLocalizer.
        for (EventSeverity eventSeverity : EventSeverity.values())
        {
            itemList.add(new SelectElement<EventSeverity>(
                EnumLocalizer.getMessage(eventSeverity), eventSeverity));
        }
        severityListBox = new AdminSingleChoiceInput<EventSeverity>(itemList,
            SingleChoiceInput.Type.SELECT_FIRST); 
        
        severityListBox.addValueChangeHandler(new ValueChangeHandler<EventSeverity>()
        {
            
            @Override
            public void onValueChange(ValueChangeEvent<EventSeverity> event)
            {
                dataFilter.setEventSeverity(event.getValue());
            }
        });
        // Removes any inline width so the CSS classes added below decide the size.
        severityListBox.asWidget().getElement().getStyle().clearWidth();
        severityListBox.asWidget().addStyleName(CSS.inputBox());
        severityListBox.asWidget().addStyleName(CSS.severityListBox());
    }
    
    private void createTypeListBox()
    {
        // fill the values
        List<SelectElement<EventType>> itemList = new ArrayList<SelectElement<EventType>>();
        // Same layout as the severity list: a null "all" entry first, then every EventType
        // constant.
        itemList.add(new SelectElement<EventType>(MESSAGES.all(), null));

        for (EventType eventType : EventType.values())
        {
            itemList.add(new SelectElement<EventType>(
                EnumLocalizer.getMessage(eventType), eventType));
        }
        typeListBox = new AdminSingleChoiceInput<EventType>(itemList,
            SingleChoiceInput.Type.SELECT_FIRST);
        
        typeListBox.addValueChangeHandler(new ValueChangeHandler<EventType>()
        {
            
            @Override
            public void onValueChange(ValueChangeEvent<EventType> event)
            {
                dataFilter.setEventType(event.getValue());
            }
        });
        
        typeListBox.asWidget().getElement().getStyle().clearWidth();
        typeListBox.asWidget().addStyleName(CSS.inputBox());
        typeListBox.asWidget().addStyleName(CSS.typeListBox());
    }

    /**
     * Switches the view into archive mode before notifying the handler; with no handler set only
     * the UI changes.
     */
    protected void onDateChanged(Date date)
    {
        showArchive(true);

        if (archiveHandler != null)
        {
            archiveHandler.onArchive(date);
        }
    }
    
    /**
     * The return button's visibility and the bold archive label always change together.
     */
    protected void showArchive(boolean show)
    {
        returnLiveButton.setVisible(show);

        if (show)
        {
            archiveLabel.addClassName(CSS.boldLabel());
        }
        else
        {
            archiveLabel.removeClassName(CSS.boldLabel());
        }
    }

    @UiHandler("returnLiveButton")
    void returnLiveButtonClick(ClickEvent event)
    {
        showArchive(false);

        // clear the selected archive date
        ((DateBox)dateField.getWidget()).setValue(null);

        // Setting the date to null above raises no ValueChangeEvent, so onDateChanged is not
        // re-entered and the handler hears only onReturnLive.
        if (archiveHandler != null)
        {
            archiveHandler.onReturnLive();
        }
    }

    public void setPauseButtonTooltipText(String text)
    {
        // The first call creates and registers the tooltip; later calls only change its text, so
        // the button never gets a second tooltip.
        if (pauseButtonTooltip == null)
        {
            pauseButtonTooltip = new GenericTooltip(text);
            pauseButtonTooltip.registerForWidget(pauseButton);
        }
        else
        {
            pauseButtonTooltip.setText(text);
        }

    }

    public void setButtonHandler(EventButtonHandler handler)
    {
        buttonHandler = handler;
    }

    @UiHandler("clearButton")
    void clearButtonClick(ClickEvent event)
    {
        if (buttonHandler != null)
        {
            buttonHandler.onClear();
        }
    }

    @UiHandler("pauseButton")
    void pauseButtonClick(ClickEvent event)
    {
        // Toggles state: the local UI changes first, then the optional handler is told.
        if (paused)
        {
            resumeUpdates();
            if (buttonHandler != null)
            {
                buttonHandler.onResume();
            }
        }
        else
        {
            stopUpdates();

            if (buttonHandler != null)
            {
                buttonHandler.onPause();
            }
        }

    }

    /**
     * Public, so callers can pause without a click, and then the button handler is not notified;
     * clear stays disabled until resumeUpdates enables it.
     */
    public void stopUpdates()
    {
        paused = true;
        setPauseButtonTooltipText(MESSAGES.resumeUpdatingEvents());
        pauseButton.setText(MESSAGES.resumeUpdates());
        clearButton.setEnabled(false);
    }

    public void resumeUpdates()
    {
        paused = false;
        setPauseButtonTooltipText(MESSAGES.pauseEventUpdatingNoNewEventsAreAddedUntilUpdatingIsResumed());
        pauseButton.setText(MESSAGES.pauseUpdates());
        clearButton.setEnabled(true);
    }

    public void setArchiveHandler(EventArchiveHandler handler)
    {
        archiveHandler = handler;
    }

    /**
     * The separator uses CSS visibility rather than display, so it keeps its space in the layout
     * when hidden.
     */
    public void showUpdateButtons(boolean show)
    {
        pauseButton.setVisible(show);
        clearButton.setVisible(show);
        if (show)
        {
            buttonSeparatorLabel.getStyle().setVisibility(Style.Visibility.VISIBLE);
        }
        else
        {
            buttonSeparatorLabel.getStyle().setVisibility(Style.Visibility.HIDDEN);
        }
    }
}
