/*
 * Builds vertical cross-section rasters along a polyline, then encodes them as PNG with a color
 * scale or reads one pixel's value, geographic position and altitude. A single-radar key is
 * rendered from that radar's scan. A composite site's key is expanded into one key per component
 * radar with a product close enough in time, each is rendered, and the results are merged with the
 * composite algorithm using the first component's data scale. Per-radar distance data depends only
 * on raster height, altitude range and radar, so it is cached across calls. Both public methods
 * check the license first.
 */
package com.landetia.fire.server.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.product.RpgLookupProvider;
import com.landetia.fire.product.RpgRadarProvider;
import com.landetia.fire.server.rpg.DistanceData;
import com.landetia.fire.server.rpg.PixelToHeight;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.server.util.CursorToolUtils;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ImmutableCrossSectionProductImageKey;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.ImmutableSpecialValueHolder;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveScanKey;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.SpecialValueHolder;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.CrossSectionUtils;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.InterpolationUtils;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service("crossSectionService")
public class CrossSectionServiceImpl implements CrossSectionService
{

  @Inject
  private GeoCoordinateTransformerFactory ctf;

  @Inject
  private PngEncodingService pngEncodingService;

  @Inject
  private ColorScaleService colorScaleService;

  @Inject
  private RpgRadarProvider rpgRadarProvider;

  @Inject
  private RpgLookupProvider rpgLookupProvider;

  @Inject
  private LicenseService licenseService;

  @Inject
  private CompositeRadarConfigService compositeRadarConfigService;

  @Inject
  private ProductTimesService timesService;

  /**
   * The key for this cache for generated distance data is height, min and max
   * altitude values and the key strings of the radars.
   */
  private final Cache< Serializable,List< List< DistanceData[] > > >
          distanceDatasListCache = CacheBuilder.newBuilder().maximumSize( 100 )
                  .build();

  @Override
  public byte[] getCrossSectionPng(CrossSectionProductImageKey key,
          final DateTime timestamp) throws ProductNotFoundException
  {
    checkPermissions();
    final SourceId sourceId = key.getScanKey().getSourceId();
    RpgRadar rpgRadar;
    RasterImage crossSectionRasterImage;
    // composite site

    if ( isCompositeSource( sourceId.getValue() ) )
    {
      rpgRadar = getRpgRadarForCompositeKey( key, timestamp );
      crossSectionRasterImage = getCompositeCrossSectionRasterImage( key,
              sourceId, timestamp );
    }
    else
    {
      // A non-composite key must carry a LiveScanKey, or this cast fails with ClassCastException.
      rpgRadar = rpgRadarProvider.getRpgRadar(
              ( (LiveScanKey)key.getScanKey() ).getScanId(), key.getMoment() );
      // A single-radar image is drawn with beam centers; composite components are rendered with
      // this flag false.
      crossSectionRasterImage = getCrossSectionRasterImage( key, true );

    }

    return pngEncodingService.getPng( crossSectionRasterImage,
            rpgRadar.dataScale.getDataScaleConverter(),
            colorScaleService.getById( key.getColorScaleId() ),
            ColorScale.NOT_SCANNED );

  }

  private RasterImage getCompositeCrossSectionRasterImage(
          CrossSectionProductImageKey key, final SourceId sourceId,
          final DateTime timestamp) throws ProductNotFoundException
  {
    // The source id must resolve to a CompositeRadarSite here; isCompositeSource has already
    // checked that on both call paths.
    final CompositeRadarSite compositeSite =
            (CompositeRadarSite)compositeRadarConfigService
                    .getRadarById( sourceId.getValue() );
    final CompositeAlgorithm algoType =
            key.getCompositeAlgorithm() == null ? compositeSite.getAlgoType()
                    : key.getCompositeAlgorithm();

    List< CrossSectionProductImageKey > compositeKeys = getCrossSectionProductImageKeys( key, timestamp, compositeSite );

    // The first component's data scale is used to combine all images.
    key = compositeKeys.get( 0 );

    final RpgRadar rpgRadar = rpgRadarProvider.getRpgRadar(
            ( (LiveScanKey)key.getScanKey() ).getScanId(), key.getMoment() );

    final List< RasterImage > rasterImages = new ArrayList<>();
    for ( final CrossSectionProductImageKey k : compositeKeys )
    {
      rasterImages.add( getCrossSectionRasterImage( k, false ) );
    }

    return combineImages( rasterImages, rpgRadar.dataScale, algoType );
  }

  private List< CrossSectionProductImageKey > getCrossSectionProductImageKeys(
          CrossSectionProductImageKey key, DateTime timestamp,
          CompositeRadarSite compositeSite) throws ProductNotFoundException
  {
    List< CrossSectionProductImageKey > compositeKeys =
            new ArrayList<>();

    for ( final RadarSiteWithLocation radarSite : compositeSite.getRadars() )
    {       
      final LiveProductSelection productSelection =
              new LiveProductSelection( radarSite.getId(),
                      LiveProductSelection.LIVE_PPI,
                      key.getScanKey().getTaskName() );
      final ProductTime closestProductTime = timesService.getClosestProductTime(
              productSelection, key.getTime(),
              compositeSite.getTimeIntervalMinutes(), timestamp );
      // Radars with no product close enough in time are skipped.
      if ( closestProductTime != null )
      {
        // The time service must return a LiveProductTime for a live selection, or this cast fails.
        final String scanId =
                ( (LiveProductTime)closestProductTime ).getScanId();
        final String scanHash =
                ( (LiveProductTime)closestProductTime ).getScanHash();

        CrossSectionProductImageKey componentKey = createKeyForRadarInComposite(
                radarSite.getId(), closestProductTime, key, scanId, scanHash );
        compositeKeys.add( componentKey );
      }
    }
    // No component radar has a product within the site's time interval.
    if ( compositeKeys.isEmpty() )
      throw new ProductNotFoundException( "No products for composite" );
    return compositeKeys;
  }

  private RasterImage combineImages(List< RasterImage > rasterImages,
          final RpgDataScale dataScale, final CompositeAlgorithm algorithm)
  {
    assert rasterImages.size() > 0;

    SpecialValueHolder specialValues = ImmutableSpecialValueHolder.builder()
            .notScanned(
                    dataScale.dataScaleConverter.getIntValue( SpecialValue.NOT_SCANNED ) )
            .underThreshold( dataScale.dataScaleConverter
                    .getIntValue( SpecialValue.UNDER_THRESHOLD ) )
            .unknown( dataScale.dataScaleConverter
                    .getIntValue( SpecialValue.UNKNOWN_QUANTITY ) )
            .build();

    return algorithm.getMergedRasterImage( rasterImages, specialValues );
  }

  private CrossSectionProductImageKey createKeyForRadarInComposite(SourceId id,
          ProductTime closestProductTime, CrossSectionProductImageKey key,
          String scanId, String scanHash)
  {

    final ScanKey scanKey = ImmutableLiveScanKey.builder()
            .time( closestProductTime.getTime() ).sourceId( id )
            .taskName( key.getScanKey().getTaskName() ).scanId( scanId )
            .scanHash( scanHash ).build();

    return ImmutableCrossSectionProductImageKey.builder().from( key )
                    .time( closestProductTime.getTime() ).scanKey( scanKey )
                    .build();
  }

  /**
   * Treats any id that does not resolve to a CompositeRadarSite, including a null lookup result,
   * as a single radar, since instanceof is false for null.
   */
  private boolean isCompositeSource(final String radarId)
  {
    final RadarSiteWithLocation radarSite =
            compositeRadarConfigService.getRadarById( radarId );
    return radarSite instanceof CompositeRadarSite;
  }

  private RasterImage getCrossSectionRasterImage(
          CrossSectionProductImageKey key, boolean showBeamCenters)
          throws ProductNotFoundException
  {
    ScanKey scanKey = key.getScanKey();
    final List< GeoPoint > points =
            CrossSectionUtils.convertToSmoothPolyline( key.getPoints() );
    final RpgRadar rpgRadar = rpgRadarProvider.getRpgRadar(
            ( (LiveScanKey)scanKey ).getScanId(), key.getMoment() );
    DataType dataType = rpgRadar.dataType;
    // Only checked with assertions enabled: the radar loaded for the moment must report the same
    // data type as the moment.
    assert dataType == key.getMoment().getDataType();

    final List< List< DistanceData[] > > distanceDatasListPerRadar =
            getDistanceDatasListPerRadarCached( key.getRasterSize().getHeight(),
                    key.getMinAltitude(), key.getMaxAltitude(),
                    Collections.singletonList( rpgRadar ) );
    final List< PartialFunction2d[] > azEqTransformersList = new ArrayList<>();

    final Srs srs = key.getSrs();
    final BoundingBox radarBox = rpgLookupProvider
            .getRadarMaximumBoundingBox( srs, rpgRadar.location );
    azEqTransformersList.add( rpgLookupProvider.getAzEqTransformers( srs,
            radarBox, rpgRadar.location ) );

    final PixelToHeight pixelToHeight = new PixelToHeight(
            key.getRasterSize().getHeight(), key.getMinAltitude(),
            key.getMaxAltitude() );
    final DataScaleConverter dataScaleConverter = rpgRadar.dataScale.getDataScaleConverter();
    // A new RpgDataScale pairs the radar's converter with the radar's data type.
    final RpgDataScale rpgDataScale = new RpgDataScale( dataScaleConverter , dataType );      
    return RpgCore.getCrossSection( pixelToHeight, rpgDataScale,
            Collections.singletonList( rpgRadar ), azEqTransformersList,
            RpgCore.getEvenDistancePoints( points,
                    key.getRasterSize().getWidth() ),
            distanceDatasListPerRadar, showBeamCenters );
  }

  @Override
  public CrossSectionValue getCrossSectionValue(CrossSectionProductImageKey key,
          Pixel pixel) throws ProductNotFoundException
  {
    checkPermissions();
    DataType dataType = key.getMoment().getDataType();
    final List< GeoPoint > points =
            CrossSectionUtils.convertToSmoothPolyline( key.getPoints() );

    final double yt = pixel.getY() / key.getRasterSize().getHeight();
    final double xt = pixel.getX() / key.getRasterSize().getWidth();
    final double altitude = InterpolationUtils.interpolateLinear( yt,
            key.getMaxAltitude(), key.getMinAltitude() );

    // The point is in the key's SRS and is inverse-transformed to longitude and latitude.
    final Point2d pt = CrossSectionUtils.getPointOnPolyLine( points, xt );
    final LonLat lonLat =
            CoordinateTransformerUtils.getLonLatTransformer( ctf, key.getSrs() )
                    .inverseTransform( new GeoPoint( pt ) );

      RpgRadar rpgRadar;
      RasterImage crossSectionRasterImage;
    if (isCompositeSource( key.getScanKey().getSourceId().getValue() ) ) {
      rpgRadar = getRpgRadarForCompositeKey( key );
      // The composite raster is built at the scan key's time, while the radar above is chosen at
      // the key's time.
      crossSectionRasterImage = getCompositeCrossSectionRasterImage( key, key.getScanKey().getSourceId(), key.getScanKey().getTime() );
    } else {
      rpgRadar = rpgRadarProvider.getRpgRadar(
              ( (LiveScanKey)key.getScanKey() ).getScanId(), key.getMoment() );
      crossSectionRasterImage = getCrossSectionRasterImage( key, true );
    }
    final DataScaleConverter dataScaleConverter =
            rpgRadar.dataScale.getDataScaleConverter();
    // In the composite case the value is decoded with the first component's converter, the same
    // scale used when merging.
    final ProductDataValue rasterDataValue = CursorToolUtils
            .getRasterDataValue( crossSectionRasterImage, dataType,
                    dataScaleConverter, pixel.getXInt(), pixel.getYInt() );

    return new CrossSectionValue( rasterDataValue, lonLat, altitude );
  }

  private RpgRadar getRpgRadarForCompositeKey(CrossSectionProductImageKey key)
          throws ProductNotFoundException
  {
    // Uses the key's own time as the timestamp.
    return getRpgRadarForCompositeKey( key, key.getTime() );
  }

  private RpgRadar getRpgRadarForCompositeKey(CrossSectionProductImageKey key,
          DateTime timestamp) throws ProductNotFoundException
  {
    CompositeRadarSite compositeSite =
            (CompositeRadarSite)compositeRadarConfigService
                    .getRadarById( key.getScanKey().getSourceId().getValue() );
    List< CrossSectionProductImageKey > compositeKeys = getCrossSectionProductImageKeys( key, timestamp, compositeSite );
    CrossSectionProductImageKey candidateKey = compositeKeys.get( 0 );
    return rpgRadarProvider.getRpgRadar(
            ( (LiveScanKey)candidateKey.getScanKey() ).getScanId(),
            candidateKey.getMoment() );
  }

  private void checkPermissions()
  {
    try
    {
      licenseService.validateLicense();
    }
    catch ( LicenseInvalidException e )
    {
      throw new IllegalDataAccessException(
              "User tried to access products without permission: license error: "
                      + e.getMessage() );
    }
  }

  private synchronized List< List< DistanceData[] > >
          getDistanceDatasListPerRadarCached(final int rasterHeight,
                  final double minAltitude, final double maxAltitude,
                  final List< RpgRadar > rpgRadars)
  {
    // Get distance datas list from cache, or calculate and cache it

    final ArrayList< String > key = new ArrayList<>();

    key.add( rasterHeight + "," + minAltitude + "," + maxAltitude );

    for ( RpgRadar rpgRadar : rpgRadars )
      key.add( rpgRadar.getKeyString() );

    final List< List< DistanceData[] > > cached =
            distanceDatasListCache.getIfPresent( key );

    if ( cached != null )
      return cached;

    final PixelToHeight pixelToHeight =
            new PixelToHeight( rasterHeight, minAltitude, maxAltitude );

    // List of distance datas for each radar
    final List< List< DistanceData[] > > result = new ArrayList<>();

    for ( RpgRadar radar : rpgRadars )
    {
      // One entry is added per radar, in the order of rpgRadars, which is the order the
      // cross-section code receives them.
      result.add( RpgCore.calculateDistanceDatasForAllHeights( pixelToHeight,
              radar ) );
    }
    distanceDatasListCache.put( key, result );

    return result;
  }

}
