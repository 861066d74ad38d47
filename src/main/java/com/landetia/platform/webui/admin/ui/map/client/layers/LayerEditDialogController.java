package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel.QueryPanel;
import com.landetia.platform.webui.admin.ui.map.client.projectionpanel.SupportedProjectionsPanel;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerTimeSupport;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapLegend;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewBoundingBox;

import java.util.ArrayList;
import java.util.List;

public class LayerEditDialogController extends EditDialogController<Layer, LayerRowData>
{
   private static final AdminMapStrings MESSAGES = GWT.create( AdminMapStrings.class );

   private LayerData layerData;
   /**
    * The panel fields are only set by the create methods, so getInputFormPanels must run before
    * onButtonOneClicked or validateInputForms use them.
    */
   private LayerInformationFormInput informationFormInput;
   private QueryPanel queryPanel;
   private SupportedProjectionsPanel projectionsPanel;
   private LayerTimeSupportFormInput timeSupportFormInput;
   private LayerStyleFormInput layerStyleFormInput;
   private LayerCopyrightFormInput copyrightFormInput;
   /**
    * Passed on to the information form together with LayerData.
    */
   private List<String> titleList;

   public LayerEditDialogController(LayerData layerData, List<String> titleList)
   {
      super();
      this.layerData = layerData;
      this.titleList = titleList;
   }

   @Override
   protected Layer getNewSubject()
   {
      return new Layer();
   }

   @Override
   public String getDialogTitle()
   {
      return isEdit ? MESSAGES.editMapLayer() : MESSAGES.addMapLayer();
   }

   @Override
   public String getDialogCenterHeaderText()
   {
      return MESSAGES.mapLayerInformation();
   }

   @Override
   public List<FlowPanel> getInputFormPanels()
   {
      List<FlowPanel> inputFormPanelList = new ArrayList<FlowPanel>();

      // The list order here is the order in which the panels are handed to the dialog.
      inputFormPanelList.add( createInformationPanel() );
      inputFormPanelList.add( createQueryParametersPanel() );
      inputFormPanelList.add( createProjectionsPanel() );
      inputFormPanelList.add( createTimeSupportPanel() );
      inputFormPanelList.add( createLayerStyleFormPanel() );
      inputFormPanelList.add( createCopyrightFormPanel() );
      
      return inputFormPanelList;
   }

   private FlowPanel createInformationPanel()
   {
      informationFormInput = new LayerInformationFormInput( layerData, titleList );

      if ( isEdit )
      {
         informationFormInput.initialize( subject );
      }

      informationFormInput.setValidationObserver( this );

      return informationFormInput.getPanel();
   }

   private FlowPanel createQueryParametersPanel()
   {
      queryPanel = new QueryPanel();
      
      if ( isEdit )
      {
         queryPanel.initialize( subject );
      }
      
      queryPanel.setValidationObserver( this );

      return queryPanel.getPanel( MESSAGES.layerQuerySettings() );
   }

   private FlowPanel createProjectionsPanel()
   {
      projectionsPanel = new SupportedProjectionsPanel();
      // Runs in both add and edit mode, so subject must already be set; later, updateValue writes
      // back into this same projections collection.
      projectionsPanel.initializeData( layerData.getSrsDefinitionList(), subject.getSupportedProjections() );
      
      if ( isEdit )
      {
         // Validated before the observer is registered, so the existing selection gets its state
         // without this controller being notified.
         projectionsPanel.validateWithoutNotify();
      }
      
      projectionsPanel.setValidationObserver( this );

      return projectionsPanel.getPanel( MESSAGES.supportedCoordinateReferenceSystems() );
   }
   
   private FlowPanel createTimeSupportPanel()
   {
      timeSupportFormInput = new LayerTimeSupportFormInput();
      
      // A stored layer may have no time support yet; onButtonOneClicked creates it on save.
      if ( isEdit && subject.getTimeSupport() != null )
      {
         timeSupportFormInput.initialize( subject.getTimeSupport() );
      }
      
      timeSupportFormInput.setValidationObserver( this );

      return timeSupportFormInput.getPanel( MESSAGES.timeSupport() );
   }

   private FlowPanel createLayerStyleFormPanel()
   {
      layerStyleFormInput = new LayerStyleFormInput();
      
      if ( isEdit )
      {
         layerStyleFormInput.initialize( subject.getLayerLegend() );
      }
      
      layerStyleFormInput.setValidationObserver( this );

      return layerStyleFormInput.getPanel( MESSAGES.layerStyle() );
   }
   
   private FlowPanel createCopyrightFormPanel()
   {
      copyrightFormInput = new LayerCopyrightFormInput();
      
      if ( isEdit )
      {
         copyrightFormInput.initialize( subject );
      }
      
      copyrightFormInput.setValidationObserver( this );

      return copyrightFormInput.getPanel();
   }
   
   @Override
   public boolean onButtonOneClicked()
   {
      // validateInputForms also returns false when no form reports a change, so an untouched
      // dialog returns false here and subject is left unchanged.
      boolean valid = validateInputForms();
      
      if ( valid  )
      {
         informationFormInput.updateValue( subject );
         queryPanel.updateValue( subject );

         projectionsPanel.updateValue( subject.getSupportedProjections() );
         
         // The time support form writes into an existing object, so one is created first for
         // layers that have none.
         if ( subject.getTimeSupport() == null )
         {
            subject.setTimeSupport( new LayerTimeSupport() );
         }
         timeSupportFormInput.updateValue( subject.getTimeSupport() );
         
         // No form fills the extents, but a saved layer always carries a non-null, default
         // bounding box.
         if ( subject.getLayerExtents() == null )
         {
            subject.setLayerExtents( new MapViewBoundingBox() );
         }
         
         // Like the time support, the legend must exist before the style form can write into it.
         if ( subject.getLayerLegend() == null )
         {
            subject.setLayerLegend( new MapLegend() );
         }
         layerStyleFormInput.updateValue( subject.getLayerLegend() );

         copyrightFormInput.updateValue( subject );

         // Runs only after all forms have written into subject, so the saved layer has every
         // panel's values.
         saveSubject();
         
         return true;
      }
      
      return false;
   }

   public boolean validateInputForms()
   {
      // A non-null projectionsPanel shows the panels have been built; with none built, or none
      // modified, the result is false.
      if(projectionsPanel != null && (informationFormInput.isModified() ||  projectionsPanel.isModified()
            || timeSupportFormInput.isModified() || layerStyleFormInput.isModified() 
            || copyrightFormInput.isModified() || queryPanel.isModified()))
    {
        // The non-short-circuit & makes every form validate and mark its own errors even after an
        // earlier one has failed; with && the later forms would be skipped.
        boolean valid = informationFormInput.validateWithoutNotify();

        valid = queryPanel.validateWithoutNotify() & valid;

        valid = projectionsPanel.validateWithoutNotify() & valid;
        
        valid = timeSupportFormInput.validateWithoutNotify() & valid;

        valid = layerStyleFormInput.validateWithoutNotify() & valid;

        valid = copyrightFormInput.validateWithoutNotify() & valid;

        return valid;
    }
    
    return false;
   }
}
