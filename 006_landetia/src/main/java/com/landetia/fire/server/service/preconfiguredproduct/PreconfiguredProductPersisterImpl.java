/*
 * Turns one protected-area warning into stored preconfigured radar products, one for each
 * criterion, radar and task or selection that match. createPreconfiguredProducts loads the
 * warning, its area and its criteria, then fetches sites and products filtered by the criteria's
 * data and product types and drops radars whose range misses the area. For each remaining radar on
 * which every criterion matches a selection, LIVE criteria build raster options and a range-based
 * bounding box per task, and PREGEN criteria use the latest past product and its reprojected
 * extent. Products that already exist for the same warning are skipped. init must run before any
 * elevation is rounded.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.protectedarea.db.ProtectedAreaDao;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.service.PastProductTimesService;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.ReprojectorService;
import com.landetia.fire.server.service.event.GeometryException;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.eventsandalerts.CriteriaDao;
import com.landetia.fire.server.service.eventsandalerts.ProtectedAreaWarningDao;
import com.landetia.fire.server.service.eventsandalerts.WarningPlanTimesService;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.ImmutableBaseOptions;
import com.landetia.fire.shared.dto.ImmutableCappiOptions;
import com.landetia.fire.shared.dto.ImmutableMaxOptions;
import com.landetia.fire.shared.dto.ImmutablePpiOptions;
import com.landetia.fire.shared.dto.ImmutableThickOptions;
import com.landetia.fire.shared.dto.ImmutableTopsOptions;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.dto.sitesproducts.SourceTask;
import com.landetia.fire.shared.dto.sitesproducts.SourceVolumeConfiguration;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("preconfiguredProductPersister")
public class PreconfiguredProductPersisterImpl implements PreconfiguredProductPersister {

    private static final Logger LOG = LoggerFactory.getLogger(PreconfiguredProductPersisterImpl.class);

    /**
     * Compared case-insensitively with a criterion's product type and with the first word of a
     * selection's display group name, and stored as the product type of LIVE products.
     */
    private static final String LIVE = "LIVE";

    /**
     * Compared case-insensitively with a criterion's product type in isSelectionMatching, and
     * stored as the product type of PREGEN products.
     */
    private static final String PREGEN = "PREGEN";

    /**
     * This and the five constants below are case labels of the switch in buildLiveOptions, which
     * compares exactly, so a criterion's product value must use this upper-case spelling to reach
     * its branch.
     */
    private static final String PPI = "PPI";

    private static final String CAPPI = "CAPPI";
    
    private static final String BASE = "BASE";

    private static final String TOPS = "TOPS";
    
    private static final String THICK = "THICK";

    private static final String MAX = "MAX";

    @Inject
    private ProtectedAreaWarningDao protectedAreaWarningDao;

    @Inject
    private ProtectedAreaDao protectedAreaDao;

    @Inject
    private CriteriaDao criteriaDao;

    @Inject
    private RadarViewService radarViewService;

    @Inject
    private GeometryService geometryService;

    @Inject
    private PreconfiguredProductDao preconfiguredProductDao;

    @Inject
    private WarningPlanTimesService warningPlanTimesService;

    @Inject
    private RadarRangeCalculator radarRangeCalculator;

    @Inject
    private PastProductTimesService pastProductTimesService;

    @Inject
    private GeoCoordinateTransformerFactory ctf;

    @Inject
    private ReprojectorService reprojectorService;

    /**
     * Created once in init and shared by every call; NumberFormat instances are not thread-safe,
     * so roundElevation locks on this object around each use.
     */
    private NumberFormat elevationNumberFormat;

    @PostConstruct
    public void init() {
        // The formatter rounds elevations to one decimal place with HALF_UP, so a configured angle
        // and a sweep angle compare equal when they agree to 0.1 degree. For example, 2.46 and
        // 2.54 both become 2.5. Grouping is off so a value like 1234.5 formats without separators.
        // The text is read back with Double.valueOf, which accepts only a '.' decimal separator,
        // so the formatter uses Locale.ROOT, whose decimal separator is '.'.
        elevationNumberFormat = NumberFormat.getInstance(Locale.ROOT);
        elevationNumberFormat.setMaximumFractionDigits(1);
        elevationNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        elevationNumberFormat.setGroupingUsed(false);
    }

    /**
     * Rounds by formatting to text with at most one fraction digit and parsing it back, e.g. 3.14
     * gives "3.1" and then 3.1, so two rounded values can be compared with Double.equals.
     */
    private Double roundElevation(double value) {
        // Both the async entry point and direct callers can round at the same time, and the shared
        // formatter keeps internal state while formatting.
        synchronized (elevationNumberFormat) {
            return Double.valueOf(elevationNumberFormat.format(value));
        }
    }

    /**
     * Runs on Spring's async executor inside a new, separate transaction, so its writes commit or
     * roll back independently of any caller transaction. On success it returns a completed future
     * holding true; any failure is logged and rethrown wrapped, and the caller then sees it from
     * Future.get as an ExecutionException.
     */
    @Override
    @Async
    @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public Future<Boolean> createPreconfsForPawAsync(Long protectedAreaWarningId) {
        try {
            createPreconfiguredProducts(protectedAreaWarningId);
            return new AsyncResult<>(true);
        } catch (Exception ex) {
            LOG.error("Error creating preconfigured products async", ex);
            throw new PreconfiguredProductPersistenceException("Error creating preconfigured products async", ex);
        }
    }

    /**
     * Joins the caller's transaction, or starts one if none is active, and lets exceptions
     * propagate unwrapped; an unchecked exception partway through rolls back products already
     * created in the same transaction.
     */
    @Override
    @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
    public void createPreconfsForPaw(Long protectedAreaWarningId) {
        createPreconfiguredProducts(protectedAreaWarningId);
    }

    /**
     * Validates if there are any preconfigured products to be created for the given protectedAreaWarningId and if do
     * creates them
     */
    private void createPreconfiguredProducts(Long protectedAreaWarningId) {

        // Rejected before any lookup, so a null id never reaches the DAO.
        if (protectedAreaWarningId == null) {
            throw new PreconfiguredProductException("Protected Area Warning id cannot be null");
        }

        ProtectedAreaWarning protectedAreaWarning = protectedAreaWarningDao.getById(protectedAreaWarningId);
        LOG.info("Creating Preconfigured products for protectedAreaWarningId " + protectedAreaWarning);

        // A missing warning is an error, while missing criteria or radars below simply end the
        // call with nothing created.
        if (protectedAreaWarning == null) {
            throw new PreconfiguredProductException("No protected area warning with id = " + protectedAreaWarningId);
        }

        ProtectedArea protectedArea = protectedAreaDao.getById(protectedAreaWarning.getAreaId());
        if (protectedArea == null) {
            throw new PreconfiguredProductException("Warning and/or Protected Area not configured proper");
        }
        LOG.info("Protected Area id: " + protectedArea.getId() + ", name: " + protectedArea.getName());

        // Criteria are looked up by the warning definition id the area warning refers to, not by
        // the area warning's own id.
        List<Criteria> criterias = criteriaDao.getAllWithWarningId(protectedAreaWarning.getWarningId());

        // No criteria means there is nothing to match, so the call returns quietly.
        if (criterias == null || criterias.isEmpty()) {
            return;
        }

        // The returned contents and tasks already exclude radars whose range was judged not to
        // reach the area.
        SitesProducts sitesProducts = getFilteredSitesProducts(criterias, protectedArea);

        if (sitesProducts == null || sitesProducts.getContents() == null || sitesProducts.getContents().isEmpty()) {
            LOG.info("No metadata found for protectedAreaWarningId=" + protectedAreaWarningId);
            return;
        }

        List<RadarSiteWithLocation> matchingRadars = null;

        // getIntersectingRadars handles geometry failures per radar; if one still escapes here,
        // matchingRadars stays null and the null check below ends the call.
        try {
            matchingRadars = getIntersectingRadars(protectedArea, sitesProducts);
            LOG.info("Radars in range: "
                    + matchingRadars.stream().map(RadarSite::getId).collect(Collectors.toList()));
        } catch (GeometryException gEx) {
            LOG.error("Could not check the radars close to area with id: " + protectedArea.getId(), gEx);
        }

        if (matchingRadars == null || matchingRadars.isEmpty()) {
            return;
        }

        for (RadarSiteWithLocation radar : matchingRadars) {

            // The selection pairs offered by this radar, looked up by the same radar object used
            // as a key in the contents map.
            List<Pair<ProductSelection, PregenProductMetadata>> selectionPairs = sitesProducts.getContents().get(radar);

            // check if criterias are met
            if (!areCriteriasMet(criterias, selectionPairs)) {
                LOG.info("Criterias not met for in range radar id=" + radar.getId());
                continue;
            }
            
            // A radar can own several tasks, and each LIVE criterion produces one product per task
            // whose source id equals the radar id.
            List<Task> matchedTasks = sitesProducts.getTasks().keySet().stream()
                        .filter(t -> t.getSourceId().equals(radar.getId()))
                        .collect(Collectors.toList());
            
            // Criteria are processed in list order; an exception from any of them aborts the
            // remaining criteria and radars as well.
            criterias.forEach(criteria -> {
                if (criteria.getProductType().equalsIgnoreCase(LIVE)) { 
                    // LIVE

                    if (matchedTasks == null || matchedTasks.isEmpty()) {
                        // Thrown instead of skipping because a radar that passed the criteria
                        // check is expected to have tasks; this ends the whole call.
                        throw new PreconfiguredProductException("Malformed metadata. No tasks for selection");
                    }

                    matchedTasks.forEach(matchedTask -> {
                        createLivePreconfiguredProduct(sitesProducts, criteria,
                                radar, protectedAreaWarningId, matchedTask);
                    });

                } else { 
                    // PREGEN
                    List<Pair<ProductSelection, PregenProductMetadata>> matchedSelectionPairs = matchSelectionMetadata(
                            selectionPairs, criteria);

                    // The cast expects every selection whose display group name equals a PREGEN
                    // criterion's product value to be a PregenProductSelection; each match becomes
                    // its own product.
                    if (matchedSelectionPairs != null && !matchedSelectionPairs.isEmpty()) {
                        matchedSelectionPairs.forEach(
                                p -> createPregenPreconfiguredProduct(criteria, radar, protectedAreaWarningId,
                                        (PregenProductSelection) p.getLeft()));
                    }
                }
            });
        }
    }

    /**
     * LIVE criteria name a MomentLabel, which is mapped to its DataType, while other criteria name
     * a DataType directly; an unknown name makes valueOf throw IllegalArgumentException. Every
     * criterion's product value becomes an allowed ProductType. Radars and their tasks that fail
     * the range test are then removed in place from the returned object's contents and tasks maps.
     */
    private SitesProducts getFilteredSitesProducts(List<Criteria> criterias, ProtectedArea protectedArea) {

        Set<ProductType> allowedProductTypes = criterias.stream()
                .map(crit -> new ProductType(crit.getProductValue()))
                .collect(Collectors.toSet());

        Set<DataType> allowedDataTypes = criterias.stream()
                .map(crit -> (
                        crit.getProductType().equalsIgnoreCase(LIVE)
                        ? MomentLabel.valueOf(crit.getDataType()).getDataType()
                        : DataType.valueOf(crit.getDataType()))
                ).collect(Collectors.toSet());

        SitesProducts sitesProducts = radarViewService.getAllSitesAndProductsFiltered(allowedDataTypes,
                allowedProductTypes, true, false, false, true);

        // A radar is removed when it has no location, when its range does not reach the area, or
        // when the range check throws, so geometry errors count as out of range.
        List<RadarSite> toBeRemovedRadars = sitesProducts != null && sitesProducts.getSites() != null
                ? sitesProducts.getSites().stream()
                    .filter(r -> {
                        try {
                            return !(r instanceof RadarSiteWithLocation)
                                    || !geometryService.isAreaInRadarRange((RadarSiteWithLocation) r, protectedArea,
                                            sitesProducts);
                        } catch (GeometryException gEx) {
                            LOG.error("Could not check the radars close to area with id: " + protectedArea.getId(), gEx);
                            return true;
                        }
                    }).collect(Collectors.toList())
                : new ArrayList<>();
                
         
        List<Task> toBeRemovedTasks;
        // A task is removed when its source id equals the id of any removed radar, e.g. removing
        // radar A also drops every task of A.
        toBeRemovedTasks = sitesProducts != null && sitesProducts.getTasks() != null
                ? sitesProducts.getTasks().entrySet().stream()
                        .filter(task -> {
                            for(RadarSite radar : toBeRemovedRadars) {
                                if (radar.getId().equals(task.getKey().getSourceId())) {
                                    return true;
                                }
                            }
                            return false;
                        })
                        .map(Map.Entry::getKey)
                        .collect(Collectors.toList())
                : new ArrayList<Task>();
                        
        // When the service returned null, both removal lists are empty, so these loops do nothing
        // and null is returned for the caller to handle.
        toBeRemovedRadars.forEach(r -> {
            List<Pair<ProductSelection, PregenProductMetadata>> rem = sitesProducts.getContents().remove(r);
        });
        
        toBeRemovedTasks.forEach(t -> {
            SourceTask rem = sitesProducts.getTasks().remove(t);
        });
        
        return sitesProducts;
    }

    /**
     * Tests each radar key of the contents map again; a radar whose range check throws is left out
     * and logged, so one failure does not stop the others.
     */
    private List<RadarSiteWithLocation> getIntersectingRadars(ProtectedArea protectedArea, SitesProducts sitesProducts)
            throws GeometryException {
        return sitesProducts.getContents().keySet().stream()
                .filter(r -> {
                    try {
                        // Ids with these two prefixes are never treated as radars in range,
                        // whatever their location.
                        if (r.getId().getValue().startsWith("saved_view_id_")
                                || r.getId().getValue().startsWith("temp_comp_id_")) {
                            return false;
                        }

                        return (r instanceof RadarSiteWithLocation) && geometryService
                                .isAreaInRadarRange((RadarSiteWithLocation) r, protectedArea, sitesProducts);
                    } catch (GeometryException gEx) {
                        LOG.error("Could not check the radars close to area with id: " + protectedArea.getId(), gEx);
                        return false;
                    }
                })
                .map(r -> (RadarSiteWithLocation) r)
                .collect(Collectors.toList());
    }

    /**
     * Returns true for an empty criteria list and false at the first criterion with no matching
     * selection pair. For example, with criteria LIVE "PPI" and PREGEN "X", a radar whose pairs
     * include "LIVE PPI" but no group named "X" fails.
     */
    private boolean areCriteriasMet(List<Criteria> criterias,
            List<Pair<ProductSelection, PregenProductMetadata>> selectionPairs) {

        for (Criteria criteria : criterias) {
            List<Pair<ProductSelection, PregenProductMetadata>> matchedSelectionPairs = matchSelectionMetadata(
                    selectionPairs, criteria);
            if (matchedSelectionPairs == null || matchedSelectionPairs.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates nothing and returns when a matching product already exists, when no options can be
     * built from the task's sweeps, or when the radar and task have no latest live product time.
     * Otherwise the product is stored with new random ids for itself, its options and its bounding
     * box.
     */
    private void createLivePreconfiguredProduct(SitesProducts metadata, Criteria criteria,
            RadarSiteWithLocation radar, Long areaWarningId,
            Task task) {

        LOG.info("Creating LIVE Preconfigured Product from radarId=" + radar.getId()
                + ", taskName=" + task.getTaskName());

        // The task name serves as the task key of the duplicate check.
        if (doesPreconfiguredProductExist(criteria, areaWarningId, task.getTaskName(), radar.getId().getValue())) {
            LOG.info("Preconfigured product already exists");
            return;
        }

        LiveRasterOptions options = buildLiveOptions(criteria, metadata.getTasks().get(task));

        if (options == null) {
            LOG.info("Preconfigured product options cannot be empty. Cancelling creation.");
            return;
        }

        // Only used as a gate: the scan id must exist, but it is not stored in the product.
        String lastScanId = getLastScanIdForPreconf(radar.getId().getValue(), task.getTaskName());

        if (lastScanId == null) {
            LOG.info("Last scan cannot be empty. Cancelling creation.");
            return;
        }

        // The options type is derived from the concrete options class built by buildLiveOptions.
        PreconfiguredProductOptions preconfiguredProductOptions = ImmutablePreconfiguredProductOptions
                .builder()
                .id(UUID.randomUUID().toString())
                .options(options)
                .type(PreconfiguredProductOptionsUtil.getOptionsType(options))
                .build();

        // The box spans the radar's maximum range around its location, in Web Mercator like the
        // stored srs.
        BoundingBox boundingBox = buildLiveBoundingBox(radar.getId().getValue(), radar.getLocation(), Srs.WEB_MERCATOR,
                metadata);

        PreconfiguredProductBoundingBox preconfigProdBoundingBox = ImmutablePreconfiguredProductBoundingBox.builder()
                .id(UUID.randomUUID().toString())
                .boundingBox(boundingBox)
                .build();

        String ppId = UUID.randomUUID().toString();

        // LIVE products always get a fixed 900 by 900 pixel size; the name is the criterion's
        // product value, which the duplicate check compares.
        PreconfiguredProduct preconfiguredProduct = ImmutablePreconfiguredProduct.builder()
                .id(ppId)
                .productType(LIVE)
                .name(criteria.getProductValue())
                .criteriaId(criteria.getId())
                .heightPx(900)
                .widthPx(900)
                .moment(criteria.getDataType())
                .srs(Srs.WEB_MERCATOR.getValue())
                .task(task.getTaskName())
                .preconfProductOptions(preconfiguredProductOptions)
                .preconfBoundingBox(preconfigProdBoundingBox)
                .radarId(radar.getId().getValue())
                .criteriaId(criteria.getId())
                .areaWarningId(areaWarningId)
                .build();

        preconfiguredProductDao.create(preconfiguredProduct);

        LOG.info("LIVE Preconfigured Product created");
    }

    /**
     * Two outcomes are kept apart: null means this task's sweeps cannot serve the criterion, so
     * the caller skips quietly, while an exception means the criterion itself is misconfigured and
     * ends the whole creation. Settings are cast to String and parsed with Double.valueOf, so a
     * missing or non-numeric setting throws.
     */
    private LiveRasterOptions buildLiveOptions(Criteria criteria, SourceTask sourceTask) {

        if (criteria == null || sourceTask == null) {
            throw new PreconfiguredProductException("No metadata available for this criteria");
        }

        if (!criteria.getProductType().equalsIgnoreCase(LIVE)) {
            throw new PreconfiguredProductException("Criteria doesn't fit the type of options");
        }

        if (criteria.getProductSettings() == null) {
            throw new PreconfiguredProductException("No settings found for LIVE criteria");
        }

        Map<String, String> productSettings = criteria.getProductSettings();

        // The criterion's moment must appear on at least one sweep of any volume configuration of
        // the task, or no options are built.
        if (!isMomentAvailable(criteria, sourceTask)) {
            return null;
        }

        switch (criteria.getProductValue()) {
        case PPI:
            // A PPI criterion needs an elevationDeg setting; without it the product is treated as
            // misconfigured rather than skipped.
            if (productSettings != null && productSettings.get("elevationDeg") != null) {
                ElevationIndex elevationIndex = getElevationIndex(criteria, sourceTask);
                if (elevationIndex == null) {
                    return null;
                }
                
                List<SourceVolumeConfiguration> configList = sourceTask.getVolumeConfigurations().values().stream()
                        .filter(c -> c.getSweepMoments().containsKey(elevationIndex))
                        .collect(Collectors.toList());

                if (configList == null || configList.isEmpty()) {
                    return null;
                }

                // The options carry the task's own elevation index rather than the configured
                // angle, e.g. a configured "0.5" can select a sweep at 0.54 degrees.
                ImmutablePpiOptions result = ImmutablePpiOptions.builder()
                        .compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                        .blur(0d)
                        .shadow(false)
                        .moment(MomentLabel.valueOf(criteria.getDataType()))
                        .sweepIndex(elevationIndex)
                        .build();
                
                return result;
            } else {
                throw new PreconfiguredProductException("Misconfigured product options");
            }
        case CAPPI:
            // Only this CAPPI branch sets pseudoCappi, always to true.
            Double altitude =
                    Double.valueOf((String) criteria.getProductSettings().get("altitude"));
            return ImmutableCappiOptions.builder()
                    .compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                    .blur(0d)
                    .shadow(false)
                    .moment(MomentLabel.valueOf(criteria.getDataType()))
                    .altitude(altitude)
                    .pseudoCappi(true)
                    .build();
        case BASE:
            Double baseReflThreshold =
                    Double.valueOf((String) criteria.getProductSettings().get("reflectivityThreshold"));
            return ImmutableBaseOptions.builder()
                    .compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                    .blur(0d)
                    .shadow(false)
                    .moment(MomentLabel.valueOf(criteria.getDataType()))
                    .reflectivityThreshold(baseReflThreshold)
                    .build();
        case TOPS:
            Double topReflThreshold =
                    Double.valueOf((String) criteria.getProductSettings().get("reflectivityThreshold"));
            return ImmutableTopsOptions.builder()
                    .compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                    .blur(0d)
                    .shadow(false)
                    .moment(MomentLabel.valueOf(criteria.getDataType()))
                    .reflectivityThreshold(topReflThreshold)
                    .build();
        case THICK:
            Double thickReflThreshold =
                    Double.valueOf((String) criteria.getProductSettings().get("reflectivityThreshold"));
            return ImmutableThickOptions.builder()
                    .compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                    .blur(0d)
                    .shadow(false)
                    .moment(MomentLabel.valueOf(criteria.getDataType()))
                    .reflectivityThreshold(thickReflThreshold)
                    .build();
        case MAX:
            // Both heights are multiplied by 1000 before use, e.g. settings "1.5" and "12" become
            // 1500.0 and 12000.0.
            Double minHeight = 1000d * Double.valueOf(
                    ((String) criteria.getProductSettings().get("minHeight")));
            Double maxHeight = 1000d * Double.valueOf(
                    ((String) criteria.getProductSettings().get("maxHeight")));
            return ImmutableMaxOptions.builder()
                    .compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                    .blur(0d)
                    .shadow(false)
                    .moment(MomentLabel.valueOf(criteria.getDataType()))
                    .minHeight(minHeight)
                    .maxHeight(maxHeight)
                    .build();
        // Any product value other than the six supported ones is rejected with an exception.
        default:
            throw new PreconfiguredProductException("Criteria doesn't fit any type of product");
        }
    }

    /**
     * The duplicate check uses the selection's display name as the task key. The latest past
     * product before now must exist, or an exception ends the whole creation. Its raster is
     * fetched at a 10 by 10 request size, and the stored width and height come from the returned
     * raster's shape. PREGEN products carry no raster options.
     */
    private void createPregenPreconfiguredProduct(Criteria criteria, RadarSiteWithLocation radar, Long areaWarningId,
            PregenProductSelection selection) {

        LOG.info("Creating PREGEN Preconfigured Product from radarId=" + radar.getId() + ", selection="
                + selection.getDisplayName());

        if (doesPreconfiguredProductExist(criteria, areaWarningId, selection.getDisplayName(),
                radar.getId().getValue())) {
            LOG.info("Preconfigured product already exists");
            return;
        }

        try {
            Optional<ProductTime> productTime = pastProductTimesService.lastProduct(selection,
                    new DateTimeImpl(JxDateTimeBuilder.fromNow()));

            if (!productTime.isPresent()) {
                throw new PreconfiguredProductException("No products for pregen criteria");
            }

            RasterProduct raster = radarViewService.getRasterProductWithSize(
                    new PregenProductKey(selection, productTime.get().getTime()),
                    new RasterSize(10, 10));
            PreconfiguredProductBoundingBox preconfigProdBoundingBox = getPregenBoundingBox(raster);

            RasterSize rasterSize = raster.getRasterShape().getRasterSize();

            PreconfiguredProduct preconfiguredProduct = ImmutablePreconfiguredProduct.builder()
                    .id(UUID.randomUUID().toString())
                    .productType(PREGEN)
                    .name(selection.getDisplayGroupName())
                    .criteriaId(criteria.getId())
                    .heightPx(rasterSize.getHeight())
                    .widthPx(rasterSize.getWidth())
                    .moment(criteria.getDataType())
                    .srs(Srs.WEB_MERCATOR.getValue())
                    .task(selection.getDisplayName())
                    .preconfProductOptions(null)
                    .preconfBoundingBox(preconfigProdBoundingBox)
                    .radarId(radar.getId().getValue())
                    .criteriaId(criteria.getId())
                    .areaWarningId(areaWarningId)
                    .build();

            preconfiguredProductDao.create(preconfiguredProduct);

            LOG.info("PREGEN Preconfigured Product created");
        } catch (ProductNotFoundException pne) {
            throw new PreconfiguredProductException("No products for pregen criteria");
        }

    }

    /**
     * Returns a new list of the pairs matching the criterion, empty when none match.
     */
    private List<Pair<ProductSelection, PregenProductMetadata>> matchSelectionMetadata(
            List<Pair<ProductSelection, PregenProductMetadata>> matchedSelectionPairs, Criteria criteria) {
        return matchedSelectionPairs.stream()
                .filter(selectionPair -> isSelectionMatching(criteria, selectionPair))
                .collect(Collectors.toList());
    }

    /**
     * For LIVE criteria the display group name is split on single spaces; its first word must be
     * LIVE and its second must equal the product value ignoring case, e.g. "Live PPI" matches a
     * LIVE "ppi" criterion. For PREGEN criteria the whole group name must equal the product value
     * ignoring case. Any other product type throws.
     */
    private boolean isSelectionMatching(Criteria criteria,
            Pair<ProductSelection, PregenProductMetadata> selectionPair) {
        if (criteria.getProductType().equalsIgnoreCase(LIVE)) {
            String[] selectionParts = selectionPair.getLeft().getDisplayGroupName()
                    .split(" ");

            return selectionParts[0].equalsIgnoreCase(LIVE)
                    && selectionParts[1].equalsIgnoreCase(criteria.getProductValue());

        } else if (criteria.getProductType().equalsIgnoreCase(PREGEN)) {
            String selection = selectionPair.getLeft().getDisplayGroupName();

            return selection.equalsIgnoreCase(criteria.getProductValue());
        } else {
            throw new PreconfiguredProductException("Unknown product type");
        }
    }

    /**
     * @return null if there is no satisfying sweep index
     */
    private ElevationIndex getElevationIndex(Criteria criteria, SourceTask sourceTask) {

        // Volume configurations are searched in map iteration order. In each, only the first sweep
        // whose rounded angle equals the rounded setting is checked, and it counts only if it
        // lists the criterion's moment; otherwise the search moves to the next configuration. For
        // example, a setting "2.5" rounds to 2.5 and matches a sweep at 2.46.
        Double elevationDeg = Double.valueOf((String) criteria.getProductSettings().get("elevationDeg"));
        Double roundedElevation = roundElevation(elevationDeg);

        Map<String, SourceVolumeConfiguration> volConfigs = sourceTask.getVolumeConfigurations();
        for (SourceVolumeConfiguration svc : volConfigs.values()) {
            Map<ElevationIndex, List<MomentLabel>> sweepMoments = svc.getSweepMoments();

            Optional<ElevationIndex> elevation = sweepMoments.keySet().stream()
                    .filter(i -> {
                        Double roundedConfElev = roundElevation(i.getElevationDeg());
                        return roundedElevation.equals(roundedConfElev);
                    })
                    .findFirst();

            if (elevation.isPresent()) {
                List<MomentLabel> moments = sweepMoments.get(elevation.get());
                Optional<MomentLabel> moment = moments.stream()
                        .filter(m -> MomentLabel.valueOf(criteria.getDataType()).equals(m))
                        .findFirst();

                if (moment.isPresent()) {
                    return elevation.get();
                }
            }
        }
        return null;
    }

    /**
     * Returns true as soon as any sweep of any volume configuration lists the criterion's moment,
     * without regard to elevation; an unknown moment name throws from MomentLabel.valueOf.
     */
    private boolean isMomentAvailable(Criteria criteria, SourceTask sourceTask) {
        Map<String, SourceVolumeConfiguration> volConfigs = sourceTask.getVolumeConfigurations();
        for (SourceVolumeConfiguration svc : volConfigs.values()) {
            Map<ElevationIndex, List<MomentLabel>> sweepMoments = svc.getSweepMoments();
            for (List<MomentLabel> moments : sweepMoments.values()) {

                Optional<MomentLabel> moment = moments.stream()
                        .filter(m -> MomentLabel.valueOf(criteria.getDataType()).equals(m))
                        .findFirst();

                if (moment.isPresent()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads all products of the area warning and looks for one with the same criterion id, warning
     * id, task, radar id and name; every comparison is exact and case-sensitive.
     */
    private boolean doesPreconfiguredProductExist(Criteria criteria, Long areaWarningId, String task, String radarId) {
        List<PreconfiguredProduct> products = preconfiguredProductDao.getAllWithAreaWarningId(areaWarningId);

        Optional<PreconfiguredProduct> matchedProduct = products.stream()
                .filter(p -> p.getCriteriaId().equals(criteria.getId())
                        && p.getAreaWarningId().equals(areaWarningId)
                        && p.getTask().equals(task)
                        && p.getRadarId().equals(radarId)
                        && p.getName().equals(criteria.getProductValue()))
                .findFirst();

        return matchedProduct.isPresent();
    }

    /**
     * Returns null when the service has no latest time; a non-null result is cast to
     * LiveProductTime, so any other ProductTime subtype throws ClassCastException.
     */
    private String getLastScanIdForPreconf(String radarId, String task) {
        ProductTime productTime = warningPlanTimesService.getLatestLiveProductTime(radarId, task);

        if (productTime == null) {
            return null;
        }

        return ((LiveProductTime) productTime).getScanId();
    }

    private BoundingBox buildLiveBoundingBox(String radarId, LonLat radarLocation, Srs srs, SitesProducts metadata) {
        // The calculator takes the radar id and the shared metadata, and its result is used as a
        // distance in meters for the box.
        double distanceMeters = radarRangeCalculator.getRadarMaximumRange(radarId, metadata);

        return RpgCore.calculateRadarBoundingBox(ctf, srs, radarLocation, distanceMeters);
    }

    private PreconfiguredProductBoundingBox getPregenBoundingBox(RasterProduct rasterProduct) {
        // The raster is reprojected to Web Mercator first, so the stored box uses the same srs as
        // the product it belongs to.
        rasterProduct = reprojectorService.reproject(rasterProduct, Srs.WEB_MERCATOR);
        RasterShape rasterShape = rasterProduct.getRasterShape();
        BoundingBox boundingBox = rasterShape.getBoundingBox();

        return ImmutablePreconfiguredProductBoundingBox.builder()
                .id(UUID.randomUUID().toString())
                .boundingBox(boundingBox)
                .build();
    }
}
