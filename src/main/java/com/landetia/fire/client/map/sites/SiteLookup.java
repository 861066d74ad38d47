/*
 * Indexes the sites of a SitesProducts. Each site's id, plus the auxiliary radar ids of located
 * sites, maps to the site. Tasks are grouped under the site whose id string matches the task's
 * source id. A UI-sorted list and a set of all sites are also kept. The plain site getters drop
 * temporary and saved-view composites by id prefix, while the "WithTempComposite" variants return
 * every site.
 */
package com.landetia.fire.client.map.sites;

import com.landetia.fire.shared.dto.RadarId;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.UiOrderComparators;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.dto.sitesproducts.SourceTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class SiteLookup {

    /**
     * Package-private because SelectionLookup reads this map to build its ordering comparator.
     */
    final Map<SourceId, RadarSite> idToSite = new HashMap<SourceId, RadarSite>();
    private final Set<RadarSite> siteSet = new HashSet<RadarSite>();
    
    private final Map<RadarSite, List<Task>> taskMap = new HashMap<>();
    
    private final List<RadarSite> uiOrderedSites = new ArrayList<RadarSite>();
    /**
     * Each predicate is true for sites to keep. The filter methods chain both.
     */
    private Predicate<RadarSite> tempCompositePrefixFilter = site ->  ! site.getId().getValue().startsWith(SitesUtils.TEMP_COMPOSITE_PREFIX);
    private Predicate<RadarSite> savedViewCompositePrefixFilter = site ->  ! site.getId().getValue().startsWith(SitesUtils.SAVED_VIEW_COMPOSITE_PREFIX);

    public SiteLookup(SitesProducts sitesProducts) {

        Map<Task, SourceTask> tasks = sitesProducts.getTasks();
        for (RadarSite site : sitesProducts.getContents().keySet()) {
            final SourceId id = site.getId();
            // If an auxiliary id equals another site's primary id, whichever put runs last decides
            // which site the id resolves to.
            this.idToSite.put(id, site);
            if (site instanceof RadarSiteWithLocation) {

                // Also map the site's auxiliary radar ids to the site

                if (((RadarSiteWithLocation) site).getRadarIds() != null) {
                    List<RadarId> auxiliaryIds = ((RadarSiteWithLocation) site).getRadarIds();
                    for (RadarId auxiliaryId : auxiliaryIds) {
                        idToSite.put(new SourceId(auxiliaryId.getId()), site);
                    }

                    List<Task> taskList = new ArrayList<>();
                    // Every task is scanned for every such site and matched on the id string
                    // values, so the cost grows with sites times tasks.
                    for (Task task : tasks.keySet()) {
                        if (task.getSourceId().getValue().equals(site.getId().getValue())) {
                            taskList.add(task);
                        }
                    }
                    // Sites with no matching task get no entry, so getTasksForSite returns null
                    // for them, not an empty list.
                    if (!taskList.isEmpty()) {
                        taskMap.put(site, taskList);
                    }
                }
            }
            this.siteSet.add(site);
            this.uiOrderedSites.add(site);
        }
        // Sorting runs after all sites are added. The filtered getter keeps this order because
        // stream filtering preserves list order.
        Collections.sort(this.uiOrderedSites, new UiOrderComparators.RadarSiteComparator());
    }

    public Map<RadarSite, List<Task>> getSitesTasks() {
        // Returns the internal map itself, so callers can see and change the stored grouping.
        return taskMap;
    }

    public List<Task> getTasksForSite(RadarSite site) {
        return taskMap.get(site);
    }

    public RadarSite getSite(SourceId sourceId) {
        return this.idToSite.get(sourceId);
    }

    public List<RadarSite> getUiOrderedSites() {
        // Builds a new list on each call. Despite the method name, saved-view composites are
        // removed as well.
        return filterTempCompositeFromUiOrderedSites();
    }
    
    public List<RadarSite> getUiOrderedSitesWithTempComposite() {
        return Collections.unmodifiableList(this.uiOrderedSites);
    }

    public Set<RadarSite> getSites() {
        return filterTempCompositeFromSiteSet();
    }

    public Set<RadarSite> getSitesWithTempComposite() {
        return Collections.unmodifiableSet(this.siteSet);
    }

    private Set<RadarSite> filterTempCompositeFromSiteSet() {
        // Collects into a new set on each call, so changes to the result do not reach siteSet.
        return siteSet.stream().filter(this.tempCompositePrefixFilter).filter(savedViewCompositePrefixFilter).collect(Collectors.toSet());
    }

    private List<RadarSite> filterTempCompositeFromUiOrderedSites() {
        return uiOrderedSites.stream().filter(this.tempCompositePrefixFilter).filter(savedViewCompositePrefixFilter).collect(Collectors.toList());
    }
}
