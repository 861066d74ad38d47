/*
 * Connects the layer admin list to the map view context RPC service. It loads all layers into the
 * grid's data provider as row data, and it saves or deletes single layers and mirrors each result
 * in that provider. It also fetches layer types, geo format types and SRS definitions into the
 * LayerData holder given at construction. Every call is asynchronous, so nothing changes until a
 * callback runs. Each failure callback logs at FINER, shows a server error dialog under the layer
 * heading, and forwards the exception to GWT's uncaught exception handler when one is set.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTService;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTServiceAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Service class for Layer data
 * Provides access to GWT services
 */
public class LayerDataService extends DataService<Layer, LayerRowData>
{
    private static final Logger LOGGER = Logger.getLogger( LayerDataService.class.getName() );

    protected static final AdminMapStrings MESSAGES = GWT.create( AdminMapStrings.class );

    /**
     * RPC proxy shared by every call here; getDataGWTServiceAsync also hands it out.
     */
    private final MapViewContextGWTServiceAsync mapService = GWT.create( MapViewContextGWTService.class );
    
    /**
     * Holder shared with the caller; the load methods replace its lists wholesale with the
     * server's lists instead of filling the existing ones.
     */
    private LayerData layerData;
    

    public LayerDataService(LayerData layerData)
    {
       super();
       this.layerData = layerData;
    }

    @Override
    public void loadData()
    {
       mapService.findAllLayers( new AsyncCallback<List<Layer>>()
       {
          @Override
          public void onSuccess( List<Layer> layerList )
          {
             // The whole provider content is set from the server's list in one call; each layer
             // becomes one row, in server order.
             dataProvider.setListData(
                   convertLayerListToRowData( layerList ) );
          }

          @Override
          public void onFailure( Throwable caught )
          {
             LOGGER.finer( "LayerDataService load layers failure: " + caught.getMessage() );
             
             displayServerErrorDialogMessage( MESSAGES.layer(),
                   new String[] { MESSAGES.errorLoadingLayers()});
             
             // No uncaught exception handler may be installed, so it is checked before the failure
             // is forwarded.
             if ( GWT.getUncaughtExceptionHandler() != null )
             {
                GWT.getUncaughtExceptionHandler().onUncaughtException( caught );
             }
          }
       } );
   }
    
    @Override
    protected void saveData( final Layer layer, final LayerRowData rowData )
    {
       // Inside onSuccess the parameter layer shadows the one sent, so the grid row is rebuilt
       // from what the server returned; onFailure still names the layer that was sent.
       mapService.saveOrUpdate( layer, new AsyncCallback<Layer>()
       {
          @Override
          public void onSuccess( Layer layer )
          {
             LayerRowData rowData2 = new LayerRowData( layer );
             // The original row is passed along with the new one so the provider can match the old
             // entry when it applies the saved layer.
             updateDataProviderOnSave( rowData, rowData2 );
          }

          @Override
          public void onFailure( Throwable caught )
          {
             LOGGER.finer( "LayerDataService save layer failure: " + caught.getMessage() );
             
             displayServerErrorDialogMessage(
                   MESSAGES.layer(), new String[] { MESSAGES.errorSavingLayer( layer.getName()) });
             
             if ( GWT.getUncaughtExceptionHandler() != null )
             {
                GWT.getUncaughtExceptionHandler().onUncaughtException( caught );
             }
          }
       } );
    }
    
    @Override
    protected void deleteData(final LayerRowData rowData)
    {
       // Deletes by id, and the row is removed from the provider only after the server confirms.
       mapService.deleteLayer( rowData.getSubject().getId(), new AsyncCallback<Void>()
       {
          @Override
          public void onSuccess( Void v )
          {
             dataProvider.removeData( rowData );
          }

          @Override
          public void onFailure( Throwable caught )
          {
             LOGGER.finer( "LayerDataService delete layer failure: " + caught.getMessage() );
             
             // The server message is split onto separate lines: each ", " becomes a newline and
             // each ":" gets a newline after it. For "In use: A, B" the text becomes "In use:\n
             // A\nB". Both patterns are regexes but contain no special characters.
             String errorMessage = MESSAGES.errorDeletingLayer( rowData.getSubject().getName() )
                   + "\n" + caught.getMessage().replaceAll( ", ",  "\n" ).replaceAll(":", ":\n" );
             
             displayServerErrorDialogMessage(
                   MESSAGES.layer(), new String[] { errorMessage });
             
             if ( GWT.getUncaughtExceptionHandler() != null )
             {
                GWT.getUncaughtExceptionHandler().onUncaughtException( caught );
             }
          }
       } );
       
    }
    
    /**
     * Builds one row per layer in the same order; an empty list gives an empty result.
     */
    private List<LayerRowData> convertLayerListToRowData( List<Layer> layerList )
    {
       List<LayerRowData> rowDataList = new ArrayList<LayerRowData>();
       for ( Layer layer : layerList )
       {
          rowDataList.add( new LayerRowData(layer) );
       }
       return rowDataList;
    }

    public void loadLayerTypes()
    {
      // On success LayerData's layer type list is replaced; code that reads it before the reply
      // sees the previous list.
      mapService.findAllLayerTypes( new AsyncCallback<List<LayerType>>()
       {
          @Override
          public void onSuccess( List<LayerType> layerTypeList )
          {
             layerData.setLayerTypeList( layerTypeList );
          }

          @Override
          public void onFailure( Throwable caught )
          {
             LOGGER.finer( "LayerDataService load layer types failure: " + caught.getMessage() );
             
             displayServerErrorDialogMessage( MESSAGES.layer(),
                   new String[] { MESSAGES.errorLoadingLayerTypes()});
             
             if ( GWT.getUncaughtExceptionHandler() != null )
             {
                GWT.getUncaughtExceptionHandler().onUncaughtException( caught );
             }
          }
       } );
      
    }

    public void loadGeoFormatTypes()
    {
       // Same pattern as loadLayerTypes, but for the geo format type list.
       mapService.findAllGeoFormatTypes( new AsyncCallback<List<GeoFormatType>>()
        {
           @Override
           public void onSuccess( List<GeoFormatType> geoFormatTypeList )
           {
              layerData.setGeoFormatTypeList( geoFormatTypeList );
           }

           @Override
           public void onFailure( Throwable caught )
           {
              LOGGER.finer( "LayerDataService load geo format types failure: " + caught.getMessage() );
              
              displayServerErrorDialogMessage( MESSAGES.layer(),
                    new String[] { MESSAGES.errorLoadingGeoFormatTypes()});
              
              if ( GWT.getUncaughtExceptionHandler() != null )
              {
                 GWT.getUncaughtExceptionHandler().onUncaughtException( caught );
              }
           }
        } );
       
    }
    
    public void loadSrsDefinitions()
    {
       // The SRS list loaded here feeds the supported projections panel of the edit dialog, which
       // reads it when the panel is built.
       mapService.findAllSRSDefinitions( new AsyncCallback<List<SRSDefinition>>()
       {
          @Override
          public void onSuccess( List<SRSDefinition> srsDefinitionList )
          {
             layerData.setSrsDefinitionList( srsDefinitionList );
          }
          
          @Override
          public void onFailure( Throwable caught )
          {
             LOGGER.finer( "LayerDataService load srs definitions failure: " + caught.getMessage() );
             
             displayServerErrorDialogMessage( MESSAGES.layer(),
                   new String[] { MESSAGES.errorLoadingSrsDefinitions()});
             
             if ( GWT.getUncaughtExceptionHandler() != null )
             {
                GWT.getUncaughtExceptionHandler().onUncaughtException( caught );
             }
          }
       } );
       
    }
    
    @Override
    protected Object getDataGWTServiceAsync()
    {
       return mapService;
    }


    /**
     * Copies the titles of the rows now in the provider, in provider order; the list is a
     * snapshot, so later grid changes don't show in it.
     */
    public List<String> getTitleList()
    {
       List<String> titleList = new ArrayList<String>();
       for (LayerRowData rowData : dataProvider.getList())
       {
          titleList.add(rowData.getSubject().getTitle());
       }
      return titleList;
    }

}
