/*
 * Schedules and runs alert checks for protected-area warnings as incoming data arrives. Radar task
 * completions and lightning strikes are collected in buffers and drained by a preprocessor job,
 * while LTZ reports and preconfigured products become check jobs at once. Check jobs are filed
 * into per-sync-id AlertCheckWarningJobQueues, and those queues are placed in a three-level
 * priority queue. processQueuedAlertJobs drains that priority queue into a fixed thread pool every
 * 500 ms and after most enqueues. Changes to criteria and areas run as high-priority jobs that
 * edit the criteria condition cache. Check jobs refresh the cached condition, intersect the new
 * data with polygons, build events through focusEventFactory and post them through eventPoster.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.LightningCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.server.dto.ltz.LtzReport;
import com.landetia.fire.server.dto.ltz.LtzStormRisk;
import com.landetia.fire.server.service.eventsandalerts.ProtectedAreaWarningDao;
import com.landetia.fire.server.service.eventsandalerts.lightning.LightningAlertService;
import com.landetia.fire.server.service.eventsandalerts.polygons.PolygonService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.TaskCompletion;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.util.GrabBuffer;
import com.landetia.fire.util.PriorityQueues;
import com.landetia.fire.util.RunStats;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.event.service.api.DtoEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * Spring bean named alertCheckManager. Its thread count and flush timeout come from properties.
 * Mutable state shared across threads: the priority job queues, the drain flag, the radar and
 * lightning buffers, and the two preprocessor start times.
 */
@Service("alertCheckManager")
public class AlertCheckManagerImpl implements AlertCheckManager {

    /**
     * Backlog limit for each non-high priority queue, checked in queueJob. Worked example: when
     * 2001 jobs are waiting in the low queue, the whole queue is cleared and the new job is added,
     * leaving 1 job.
     */
    private static final int HOLY_COW_WE_HAVE_TO_BAIL = 2000;
    private static final Logger LOG = LoggerFactory.getLogger(AlertCheckManagerImpl.class);
    /**
     * Label for the LTZ run statistics.
     */
    public static final String LTZ = "LTZ";

    /**
     * These statistics are null when INFO logging is off, because createStats returns null then.
     * They are passed to jobs in that state.
     */
    private static final RunStats RADAR_STATS = createStats("RadarIndividual");
    private static final RunStats RADAR_GROUPED_STATS = createStats("RadarGrouped");
    private static final RunStats PREGEN_STATS = createStats("PregenWarns");
    private static final RunStats LIGHTNING_STATS = createStats("Lightning");
    private static final RunStats LTZ_STATS = createStats(LTZ);

    private static final RunStats GROUP_STATS = createStats("GroupStates"); // For group cache check job

    private static final RunStats LIGHTNING_PREPROCESSING = createStats("LightningPreprocessing");
    /**
     * Time the last lightning preprocessor job was queued. newLightningData queues another one if
     * the buffer has been non-empty for more than 5 seconds since then.
     */
    private long lightningPreprocessorStartTime; // Lightning asynch preprocessor
    private static final RunStats LIVE_RADAR_PREPROCESSING = createStats("RadarPreprocessing");
    /**
     * Radar counterpart of lightningPreprocessorStartTime, used the same way by newRadarData.
     */
    private long radarPreprocessorStartTime; // Radar asynch preprocessor

    /**
     * Per-sync-id job queues, looked up by a job's sync id in addAreaWarningJob. The flush timeout
     * given to the constructor is passed on to them.
     */
    private final AlertCheckWarningJobQueues warningJobQueues;
    @Inject
    private CriteriaConditionCache criteriaConditionCache;
    @Inject
    private CriteriaConditionFactory criteriaConditionFactory;
    @Inject
    private CriteriaCacheService criteriaCacheService;
    @Inject
    private AlertDataService alertDataService;
    @Inject
    private PolygonService polygonService;
    @Inject
    private LightningAlertService lightningAlertService;
    @Inject
    private ProtectedAreaWarningDao protectedAreaWarningDao;
    @Inject
    private FocusEventFactory focusEventFactory;
    @Inject
    private EventPoster eventPoster;

    /**
     * Returns null when INFO is disabled. This is why the preprocessors test
     * LIGHTNING_PREPROCESSING and LIVE_RADAR_PREPROCESSING for null before writing their INFO
     * summaries.
     */
    private static RunStats createStats(String label) {
        return LOG.isInfoEnabled() ? new RunStats(label) : null;
    }

    /**
     * Fixed-size pool: core and maximum are the same thread count, so the 5 second keep-alive does
     * not shrink it. Its work queue is fair and bounded to twice the thread count. When that queue
     * is full, CallerRunsPolicy runs the job on the thread that called execute.
     */
    private final ThreadPoolExecutor alertJobExecutor;
    /**
     * Indexes into queuedJobs. startQueuedJobs reads the per-priority sizes with them to decide
     * how many threads to keep in reserve.
     */
    private static final int PRIORITY_HIGH = 0;
    private static final int PRIORITY_MEDIUM = 1;
    private static final int PRIORITY_LOW = 2;
    private final PriorityQueues<Runnable> queuedJobs;
    /**
     * True while one thread is draining queuedJobs. It is read and written only while holding the
     * lock on this.
     */
    private boolean isProcessingQueuedJobs;

    /**
     * Default settings are 12 threads and a 120.0 flush timeout. The thread count is raised to at
     * least 3 so the reserve rules in startQueuedJobs still leave a thread for low-priority work.
     * With 3 threads and only low jobs queued, one job starts, and then 2 threads are left free.
     */
    public AlertCheckManagerImpl(@Value("${app.alert.threads:12}") int alertProcessingThreads,
            @Value("${app.alert.flushTimeOut:120.0}") double alertFlushTimeOut) {
        queuedJobs = new PriorityQueues<>(3);
        warningJobQueues = new AlertCheckWarningJobQueues("AreaWarningJobs", alertFlushTimeOut);
        alertProcessingThreads = Math.max(3, alertProcessingThreads);
        LOG.info("Alert processing will use up to {} threads", alertProcessingThreads);
        // Example: with 12 threads, the executor's own queue holds up to 24 waiting jobs.
        alertJobExecutor = new ThreadPoolExecutor(alertProcessingThreads, alertProcessingThreads,
                5000, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<>(alertProcessingThreads * 2, true),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Runs 500 ms after the previous run ends, and is also called directly after jobs are queued.
     * Nothing starts before the cache is ready, so jobs queued earlier wait until then. A caller
     * that finds a drain already running returns at once and leaves its jobs to that drain or to
     * the next tick.
     */
    @Scheduled(fixedDelay = 500)
    public void processQueuedAlertJobs() {
        if (!criteriaConditionCache.isCacheReady()) {
            // It's too early to do anything with the cache.
            return;
        }

        synchronized (this) {
            if (isProcessingQueuedJobs) {
                return;
            }
            isProcessingQueuedJobs = true;
        }

        // Keeps starting rounds while each round starts at least one job. It stops once the pool
        // is full, the reserve is reached or nothing is queued. Yielding between rounds gives
        // started jobs a chance to be picked up.
        while (startQueuedJobs() > 0) {
            Thread.yield();
        }

        synchronized (this) {
            isProcessingQueuedJobs = false;
        }
    }

    /**
     * Returns how many jobs it handed to the executor. Free threads are worked out from
     * getActiveCount, which ThreadPoolExecutor reports only approximately. The local activeCount
     * is raised for each job started, so a lagging count cannot start more jobs than threads.
     */
    private int startQueuedJobs() {
        int total = alertJobExecutor.getMaximumPoolSize();
        int started = 0;
        int activeCount = alertJobExecutor.getActiveCount();
        while (activeCount < total) {
            int[] sizes = queuedJobs.sizes();

            // Sizes are read again on every pass, because the queues can change while jobs are
            // being started.
            if (sizes[PRIORITY_HIGH] == 0) {
                // Without high priority jobs, keep one thread in reserve, and two if no medium priority jobs are
                // queued.
                int threadsLeft = total - activeCount;
                // Example with 12 threads: medium jobs waiting but no high ones, starting stops
                // with 11 active. With only low jobs waiting, it stops at 10 active. High jobs may
                // fill all 12.
                if (threadsLeft <= 1 || (sizes[PRIORITY_MEDIUM] == 0 && threadsLeft == 2)) {
                    return started;
                }
            }

            // Returns null once the queues are empty, which ends the loop below.
            Runnable entry = queuedJobs.remove();

            if (entry != null) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Starting alert job {}, {} of {} threads available, {} jobs left", entry, total - activeCount, total,
                            queuedJobs.size());
                }
                // If the executor's queue were full, CallerRunsPolicy would run the job here, on
                // the draining thread.
                alertJobExecutor.execute(entry);
                started++;
                activeCount++;
            } else {
                activeCount = total; // Really just for safety, breaks out of while loop.
            }
        }
        return started;
    }

    /**
     * Every 30 seconds, each expired group gets a job that refreshes its group cache. The job is
     * keyed by the group config id, so it goes into that id's warning job queue like the data
     * checks do. The queues are then started at low priority.
     */
    @Scheduled(fixedDelay = 30000)
    public void checkGroups() {
        if (!criteriaConditionCache.isCacheReady()) {
            // It's too early to do anything with the cache.
            return;
        }

        Set<AlertCheckWarningJobQueue> queuesToStart = new HashSet<>();

        List<CriteriaConditionGroup> expiredGroups = criteriaCacheService.getExpiredGroups();
        expiredGroups.forEach(
                g -> addAreaWarningJob(queuesToStart, new AlertCheckWarningJob(g.getGroupConfig().getId(), GROUP_STATS, () -> {
                    criteriaCacheService.refreshGroupCache(g);
                    return null;
                }, criteriaConditionCache)));
        startAreaWarningJobs(queuesToStart);
    }

    // ***********************************************************************************************
    // Cruds on criteria set and removed from protected areas
    // ***********************************************************************************************
    @Override
    public void criteriaSetOnArea(final long protectedAreaWarningId) {
        // This runs as a plain high-priority job rather than through a warning job queue. A
        // warning that no longer exists is skipped, and so is one of a disabled area, as the cache load
        // and protectedAreaUpdated do. A criteria type other than SINGLE or GROUP only logs.
        queueJob(new AlertCheckJob(Long.toString(protectedAreaWarningId), () -> {
            // The warning is read fresh from the DAO when the job runs, not when it is queued.
            ProtectedAreaWarning paw = protectedAreaWarningDao.getById(protectedAreaWarningId);
            if (paw == null) {
                return null;
            }
            // Only when the factory yields a condition and its area is enabled is the cache entry
            // for the warning id added or replaced. Otherwise the cache is left as it is.
            if (paw.getCriteriaType().equals(CriteriaType.SINGLE)) {
                Optional<CriteriaCondition> criteriaCondition = criteriaConditionFactory.getSingleCondition(paw);
                criteriaCondition.filter(cc -> cc.getProtectedArea().isEnabled())
                        .ifPresent(cc -> criteriaConditionCache.addOrReplace(protectedAreaWarningId, cc));
            }
            // Groups are cached under the warning id as well, the same key the single case uses.
            if (paw.getCriteriaType().equals(CriteriaType.GROUP)) {
                Optional<CriteriaConditionGroup> ccg = criteriaConditionFactory.getConditionGroup(paw);
                ccg.filter(g -> g.getProtectedArea().isEnabled())
                        .ifPresent(g -> criteriaConditionCache.addOrReplace(protectedAreaWarningId, g));
            }
            LOG.info("Criteria set on area pawId={}", protectedAreaWarningId);
            return null;
        }), PRIORITY_HIGH);
    }

    @Override
    public void criteriaRemovedFromArea(final long protectedAreaWarningId) {
        if (criteriaConditionCache.getSyncKeyForId(protectedAreaWarningId) == null) {
            return; // Nothing is cached for it, and the job below needs its sync key.
        }
        // Queued directly on the high-priority queue, not through warningJobQueues. This starts a
        // drain at once.
        queueJob(new AlertCheckWarningJob(protectedAreaWarningId, () -> {
            criteriaConditionCache.remove(protectedAreaWarningId);
            return null;
        }, criteriaConditionCache), PRIORITY_HIGH);
    }

    /**
     * Queues one removal job for each cached single and each group of the area. Singles are queued
     * without starting a drain, and each group job starts one. With no groups, the single removals
     * wait for the 500 ms scheduler.
     */
    @Override
    public void protectedAreaRemoved(final long protectedAreaId) {
        if (!criteriaConditionCache.isCacheReady()) {
            // The configs of the area can't be found from the cache before it is loaded, so the removal is ignored.
            LOG.error("Ignoring attempt to remove protected area {} before cache load completed", protectedAreaId);
            return;
        }
        // Lookups by area id need the loaded cache, so this runs only after the readiness check
        // above.
        List<CriteriaCondition> criteriaConds = criteriaConditionCache.getAllSinglesForArea(protectedAreaId);
        criteriaConds.forEach(
                cc -> queueJob(new AlertCheckWarningJob(cc.getCriteriaConfig().getId(), () -> {
                    criteriaConditionCache.remove(cc.getCriteriaConfig().getId());
                    return null;
                }, criteriaConditionCache), PRIORITY_HIGH, false));

        List<CriteriaConditionGroup> criteriaGroups = criteriaConditionCache.getAllGroupsForArea(protectedAreaId);
        criteriaGroups.forEach(
                cc -> queueJob(new AlertCheckWarningJob(cc.getGroupConfig().getId(), () -> {
                    criteriaConditionCache.remove(cc.getGroupConfig().getId());
                    return null;
                }, criteriaConditionCache), PRIORITY_HIGH));
    }

    /**
     * Removes every cached single and group of the area, then re-adds the area's warnings if it is
     * enabled. All jobs are queued without starting. One drain is started at the end.
     */
    @Override
    public void protectedAreaUpdated(final ProtectedArea protectedArea) {
        // Only checked when the JVM runs with assertions enabled.
        assert protectedArea.getId() != null;
        if (!criteriaConditionCache.isCacheReady()) {
            // The update goes on, but the cache load may still overwrite it, so just log a warning.
            LOG.warn("Update to protected area {} ({}) before cache load complete - might be overwritten",
                    protectedArea.getName(), protectedArea.getId());
        }
        List<CriteriaCondition> areaCritConds = criteriaConditionCache.getAllSinglesForArea(protectedArea.getId());
        areaCritConds.forEach(
                cc -> queueJob(new AlertCheckWarningJob(cc.getCriteriaConfig().getId(), () -> {
                    criteriaConditionCache.remove(cc.getCriteriaConfig().getId());
                    return null;
                }, criteriaConditionCache), PRIORITY_HIGH, false));
        List<CriteriaConditionGroup> areaCritGroups = criteriaConditionCache.getAllGroupsForArea(protectedArea.getId());
        areaCritGroups.forEach(
                cc -> queueJob(new AlertCheckWarningJob(cc.getGroupConfig().getId(), () -> {
                    criteriaConditionCache.remove(cc.getGroupConfig().getId());
                    return null;
                }, criteriaConditionCache), PRIORITY_HIGH, false));

        // Each warning gets a high-priority wrapper job. The wrapper calls criteriaSetOnArea,
        // which queues the real add job only when the wrapper runs. So the add jobs enter the high
        // queue after the removal jobs queued above.
        if (protectedArea.isEnabled()) {
            List<ProtectedAreaWarning> paws = protectedAreaWarningDao.getAllWithAreaId(protectedArea.getId());
            paws.forEach(p -> queueJob(new AlertCheckJob("ProtectedAreaUpdate:" + p.getId(), () -> {
                assert p.getId() != null;
                criteriaSetOnArea(p.getId());
                return null;
            }), PRIORITY_HIGH, false));
        }
        // Before the cache is ready this returns at once, and the queued jobs wait for the
        // scheduler to find the cache ready.
        processQueuedAlertJobs();

        LOG.info("Protected Area updated: {}", protectedArea.getName());
    }

    // ***************************************************************************************************
    // Handle new data coming in
    // ***************************************************************************************************
    private final GrabBuffer<TaskCompletion> incomingLiveRadar = new GrabBuffer<>();

    /**
     * Tasks that fail AlertCheckUtils.isRecentTask are dropped before buffering. A preprocessor
     * job is queued when the buffer was empty, which is taken to mean none is pending. It is also
     * queued when the last one started more than 5 seconds ago. Worked example: a task at 0 s
     * queues a job; a task at 2 s does not; if the buffer is still not grabbed at 6 s, a second
     * job is queued. That second job may then grab an empty list, which it handles as no work.
     */
    @Override
    public void newRadarData(TaskCompletion task) {
        if (!AlertCheckUtils.isRecentTask(task)) {
            long duration = System.currentTimeMillis() - task.getAcquisitionStarted().toEpochMilli();
            LOG.warn("Incoming radar data from {}:{} is too old to bother with - start time {} is {} minutes old",
                    task.getSourceId(), task.getTaskName(), task.getAcquisitionStarted(),
                    AlertCheckUtils.millisToNiceMinutes(duration));
            return;
        }

        long now = System.currentTimeMillis();
        boolean needToStartThread;
        synchronized (incomingLiveRadar) {
            needToStartThread = (incomingLiveRadar.size() == 0); // Not already running in that case
            incomingLiveRadar.add(task);
            if (!needToStartThread) {
                long durationSinceLastStart = now - radarPreprocessorStartTime;
                if (durationSinceLastStart > 5000) {
                    // Been over 5 seconds, start new run
                    needToStartThread = true;
                }
            }
        }
        if (needToStartThread) {
            radarPreprocessorStartTime = now;
            AlertCheckJob job = new AlertCheckJob("RadarPreprocessor", () -> {
                processIncomingRadarTask();
                return null;
            }, LIVE_RADAR_PREPROCESSING);
            // Low priority, with an immediate drain attempt.
            queueJob(job, PRIORITY_LOW);
        }
    }

    /**
     * Recency is checked again here because the job may have waited in the low-priority queue.
     * Tasks that have grown too old since they were buffered are logged and skipped.
     */
    private void processIncomingRadarTask() {
        List<TaskCompletion> newTasks = incomingLiveRadar.grab();
        for (TaskCompletion task : newTasks) {
            if (AlertCheckUtils.isRecentTask(task)) {
                queueLiveRadarJobs(task);
            } else {
                long duration = System.currentTimeMillis() - task.getAcquisitionStarted().toEpochMilli();
                LOG.warn("Data from {}:{} is too old for RadarPreprocessor - start time {} is {} minutes old",
                        task.getSourceId(), task.getTaskName(), task.getAcquisitionStarted(),
                        AlertCheckUtils.millisToNiceMinutes(duration));
            }
        }
    }

    /**
     * Asks alertDataService for the single and group criterion plans matching the task, then files
     * one check job per condition that has plans. Singles are keyed by their criteria config id.
     * Every member of a group is keyed by the group config id, so all of a group's work shares one
     * warning job queue.
     */
    private void queueLiveRadarJobs(TaskCompletion taskCompletion) {
        long start = System.currentTimeMillis();
        Map<CriteriaCondition, List<CriterionPlan>> matchingSingle = alertDataService.getSinglePlans(taskCompletion);
        long tSingle = System.currentTimeMillis();
        Map<CriteriaConditionGroup, Map<CriteriaCondition, List<CriterionPlan>>> matchingGroup = alertDataService
                .getGroupPlans(taskCompletion);

        if (LOG.isDebugEnabled()) {
            long now = System.currentTimeMillis();
            LOG.debug(
                    "RadarPreprocessor fetch took {} msecs to find {} matching single and {} msecs to find {} matching group configs ({} msecs total) for "
                            + "processing radar data from source: {} task: {} started: {} finished: {}",
                    tSingle - start, matchingSingle.size(), now - tSingle, matchingGroup.size(), now - start,
                    taskCompletion.getSourceId(), taskCompletion.getTaskName(), taskCompletion.getAcquisitionStarted(),
                    taskCompletion.getAcquisitionFinished());
        }

        // With no matches, the timing summary below is skipped too.
        if (matchingSingle.isEmpty() && matchingGroup.isEmpty()) {
            return; // No jobs are queued
        }

        int cntQueued = 0;
        Set<AlertCheckWarningJobQueue> queuesToStart = new HashSet<>();
        for (Map.Entry<CriteriaCondition, List<CriterionPlan>> entry : matchingSingle.entrySet()) {
            CriteriaCondition criteriaCondition = entry.getKey();
            List<CriterionPlan> plans = entry.getValue();
            @NotNull
            Long id = criteriaCondition.getCriteriaConfig().getId();
            if (queueRadarJob(id, plans, criteriaCondition, RADAR_STATS, queuesToStart, taskCompletion)) {
                cntQueued++;
            }
        }
        for (Map.Entry<CriteriaConditionGroup, Map<CriteriaCondition, List<CriterionPlan>>> e : matchingGroup.entrySet()) {
            CriteriaConditionGroup ccg = e.getKey();
            LOG.debug("RadarPreprocessor processing protected area: {}, group name: {}", ccg.getProtectedArea().getName(),
                    ccg.getGroupConfig().getName());
            List<CriteriaCondition> criteriaConditions = new ArrayList<>(ccg.getCriteriaConditions());
            // Sorts a copy of the group's conditions by ascending priority value, so their jobs
            // are filed in that order.
            criteriaConditions.sort(Comparator.comparing(cc -> cc.getCriteriaConfig().getPriority()));
            for (CriteriaCondition cc : criteriaConditions) {
                // Null when a member has no plans for this task. queueRadarJob then returns false
                // and nothing is counted.
                List<CriterionPlan> plans = e.getValue().get(cc); // get all the relevant plans for this criteria
                // condition
                @NotNull
                Long id = ccg.getGroupConfig().getId();
                if (queueRadarJob(id, plans, cc, RADAR_GROUPED_STATS, queuesToStart, taskCompletion)) {
                    cntQueued++;
                }
            }
        }
        // Each touched queue is started once, at low priority, after all jobs are filed.
        startAreaWarningJobs(queuesToStart);

        // The summary is written only when INFO is on (the stats object is non-null) and either
        // jobs were queued or DEBUG is on.
        if ((LIVE_RADAR_PREPROCESSING != null) && ((cntQueued != 0) || LOG.isDebugEnabled())) {
            LOG.info("RadarPreprocessor queued {} new live radar alert jobs in {} msecs from source: {} task: {} started: {} finished: {} duration",
                    cntQueued, System.currentTimeMillis() - start, taskCompletion.getSourceId(), taskCompletion.getTaskName(),
                    taskCompletion.getAcquisitionStarted(), taskCompletion.getAcquisitionFinished());
        }
    }

    /**
     * Returns true only when a job was filed, which feeds the caller's count. A null or empty plan
     * list files nothing.
     */
    private boolean queueRadarJob(Long id, List<CriterionPlan> plans, CriteriaCondition cc, RunStats stats,
            Set<AlertCheckWarningJobQueue> queuesToStart, TaskCompletion task) {
        if (plans == null || plans.isEmpty()) {
            return false;
        }
        // The job captures the condition and plans as they are now. The condition is refreshed
        // from the cache for each plan when the job runs.
        AlertCheckWarningJob job = new AlertCheckWarningJob(id, stats, () -> {
            execRadCritCond(cc, plans);
            return null;
        }, criteriaConditionCache);
        AlertCheckWarningJobQueue jobQueue = addAreaWarningJob(queuesToStart, job);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Added {} job to {} to process {} in {} on radar data from source {}, task {} that finished at {}",
                    job, jobQueue, cc.getCriteriaConfig().getName(), cc.getProtectedArea().getName(), task.getSourceId(),
                    task.getTaskName(), task.getAcquisitionFinished());
        }
        return true;
    }

    /**
     * Buffer of strikes waiting for processQueuedLightning, guarded by synchronizing on itself in
     * newLightningData.
     */
    private final GrabBuffer<LightningEvent> incomingLightning = new GrabBuffer<>();

    /**
     * Same buffering and 5 second restart rule as newRadarData, but the preprocessor is queued at
     * medium priority without starting a drain. It waits for the next 500 ms tick or for another
     * caller's drain.
     */
    @Override
    public void newLightningData(List<LightningEvent> lightningEvents) {
        if (lightningEvents.isEmpty()) {
            return; // Nothing to do!
        }

        long now = System.currentTimeMillis();
        boolean needToStartThread;
        synchronized (incomingLightning) {
            needToStartThread = (incomingLightning.size() == 0); // Not already running in that case
            incomingLightning.addAll(lightningEvents);
            if (!needToStartThread) {
                long durationSinceLastStart = now - lightningPreprocessorStartTime;
                if (durationSinceLastStart > 5000) {
                    // Been over 5 seconds, start new run
                    needToStartThread = true;
                }
            }
        }
        if (needToStartThread) {
            lightningPreprocessorStartTime = now;
            AlertCheckJob job = new AlertCheckJob("LightningPreprocessor", () -> {
                processQueuedLightning();
                return null;
            }, LIGHTNING_PREPROCESSING);
            queueJob(job, PRIORITY_MEDIUM, false);
        }
    }

    /**
     * Processes one batch of buffered strikes. A batch that is already empty, for example after a
     * second preprocessor ran, ends at once. Group members with a lightning condition are appended
     * to the single list, in ascending priority per group. Every job is keyed by the condition's
     * own criteria config id, not the group id as in the radar path. All jobs share the same event
     * list.
     */
    private void processQueuedLightning() {
        List<LightningEvent> lightningEvents = incomingLightning.grab();

        int numEvents = lightningEvents.size();
        if (numEvents == 0) {
            return; // Nothing to do because queue was already empty
        }

        // Fetch all configs for which we want to process these lightning events
        List<CriteriaCondition> matchingSingleConfig = alertDataService.getSinglesWithLightning();
        int numSingle = matchingSingleConfig.size();
        List<CriteriaConditionGroup> matchingGroupConfig = alertDataService.getGroupsWithLightning();
        int numGroup = matchingGroupConfig.size();
        if (numSingle == 0 && numGroup == 0) {
            LOG.debug("Alert engine ignoring {} lightning events - no configurations use lightning data", numEvents);
            return;
        }

        for (CriteriaConditionGroup g : matchingGroupConfig) {
            List<CriteriaCondition> groupSingles = new ArrayList<>(g.getCriteriaConditions());
            groupSingles.sort(Comparator.comparing(cc -> cc.getCriteriaConfig().getPriority()));

            for (CriteriaCondition c : groupSingles) {
                if (CriteriaConditionUtils.hasLightningCondition(c)) {
                    matchingSingleConfig.add(c);
                }
            }
        }

        // Queues touched by several conditions appear once in this set, so each is started once.
        Set<AlertCheckWarningJobQueue> queuesToStart = new HashSet<>();
        // Start a job to process the strikes for each of these configs
        for (CriteriaCondition criteriaCondition : matchingSingleConfig) {
            @NotNull
            Long id = criteriaCondition.getCriteriaConfig().getId();
            AlertCheckWarningJob job = new AlertCheckWarningJob(id, LIGHTNING_STATS, () -> {
                execLgtCritCond(lightningEvents, criteriaCondition);
                return null;
            }, criteriaConditionCache);
            AlertCheckWarningJobQueue jobQueue = addAreaWarningJob(queuesToStart, job);
            if (LOG.isDebugEnabled()) {
                // getTime is divided by one million before ofEpochMilli, so it is treated as
                // nanoseconds. The time shown is that of the last event in the list.
                Instant lastEvent = Instant.ofEpochMilli(lightningEvents.get(numEvents - 1).getTime() / 1000 / 1000);
                LOG.debug("Added {} job to {} to process {} in {} on {} lightning events last of which occurred at {}", job, jobQueue,
                        criteriaCondition.getCriteriaConfig().getName(), criteriaCondition.getProtectedArea().getName(),
                        numEvents, lastEvent);
            }
        }
        startAreaWarningJobs(queuesToStart);

        if (LIGHTNING_PREPROCESSING != null) {
            // Counts group members as well as singles, so it can exceed numSingle.
            int totalMatches = matchingSingleConfig.size();

            LOG.info("LightningPreprocessor Queued {} new lightning alert jobs for {} lightning events from {} single and {} "
                            + "grouped alert configurations", totalMatches, numEvents, numSingle, numGroup);
        }
    }

    /**
     * Runs on the caller's thread up to the point where jobs are filed. It returns early when no
     * single or group uses LTZ data. It also drops reports whose request time is more than 20
     * minutes before now: a report requested 25 minutes ago gives a cutoff 5 minutes after its
     * time, so it is ignored. Group members with an LTZ condition become their own jobs, keyed by
     * criteria config id.
     */
    @Override
    public void newLtzReportData(LtzReport report) {
        // Fetch all configs for which we want to process this LTZ report
        List<CriteriaCondition> critConditions = alertDataService.getSinglesWithLtz();
        List<CriteriaConditionGroup> critGroups = alertDataService.getGroupsWithLtz();
        if (critConditions.isEmpty() && critGroups.isEmpty()) {
            return;
        }

        // If the LTZ report is older than 20 minutes, ignore it
        DateTime cutoffTime = new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(20));
        DateTime reportTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(report.reqTime().getTime()));
        if (cutoffTime.isAfter(reportTime)) {
            return;
        }

        for (CriteriaConditionGroup group : critGroups) {
            List<CriteriaCondition> groupSingles = new ArrayList<>(group.getCriteriaConditions());
            groupSingles.sort(Comparator.comparing(cc -> cc.getCriteriaConfig().getPriority()));

            for (CriteriaCondition single : groupSingles) {
                if (CriteriaConditionUtils.hasLtzCondition(single)) {
                    critConditions.add(single);
                }
            }
        }

        // Start job to process LTZ report for each criterion condition
        Set<AlertCheckWarningJobQueue> queuesToStart = new HashSet<>();
        // execLtzCritCond rejects conditions that are not LTZ-only, so a group member mixing LTZ
        // with other criteria is only logged as an error.
        for (CriteriaCondition cc : critConditions) {
            addAreaWarningJob(queuesToStart, new AlertCheckWarningJob(cc.getCriteriaConfig().getId(), LTZ_STATS, () -> {
                execLtzCritCond(report, cc);
                return null;
            }, criteriaConditionCache));
        }
        startAreaWarningJobs(queuesToStart);
    }

    /**
     * One job keyed by the product's area warning id, started at low priority.
     */
    @Override
    public void newPreconfiguredProduct(AlertPreconfiguredProduct preconfiguredProduct) {
        Set<AlertCheckWarningJobQueue> queuesToStart = new HashSet<>();
        addAreaWarningJob(queuesToStart,
                new AlertCheckWarningJob(preconfiguredProduct.getAreaWarningId(), PREGEN_STATS, () -> {
                    execNewPreconfProd(preconfiguredProduct);
                    return null;
                }, criteriaConditionCache));
        startAreaWarningJobs(queuesToStart);
    }

    // ***************************************************************************************************
    private void queueJob(Runnable event, int priority, boolean startNow) {
        // The high-priority queue is never trimmed. Only the medium and low queues are subject to
        // the backlog limit.
        if (priority == PRIORITY_HIGH) { // High priority queue for cruds, expected to be short.
            queuedJobs.add(event, priority);
        } else {
            int queueSize = queuedJobs.size(priority);
            if (queueSize > HOLY_COW_WE_HAVE_TO_BAIL) {
                // Backlog too large, give up on really old pending runs
                queuedJobs.clear(priority);
                LOG.error("Alert processing hit backlog limit in priority {} queue, SKIPPED {} oldest jobs in queue to "
                        + "catch up to current time", priority, queueSize);
            }
            queuedJobs.add(event, priority);
        }
        // Callers that queue several jobs pass false and start one drain afterwards.
        if (startNow) {
            processQueuedAlertJobs(); // If enough free threads available they'll be started now.
        }
    }

    private void queueJob(Runnable event, int priority) {
        queueJob(event, priority, true);
    }

    /**
     * Files the job in the queue for its sync id. That queue is added to the set only when its
     * queueJob returns false. The queue is returned either way, for logging.
     */
    private AlertCheckWarningJobQueue addAreaWarningJob(Set<AlertCheckWarningJobQueue> queues, AlertCheckWarningJob job) {
        AlertCheckWarningJobQueue jobQueue = warningJobQueues.get(job.getSyncId());
        if (!jobQueue.queueJob(job)) {
            queues.add(jobQueue); // Mark for later start
        }
        return jobQueue;
    }

    /**
     * Each queue is itself queued as a Runnable at the given priority, low by default. A single
     * drain is attempted after all are added, and only if there was at least one.
     */
    private void startAreaWarningJobs(Set<AlertCheckWarningJobQueue> queuesToStart, int priority) {
        for (AlertCheckWarningJobQueue jobQueue : queuesToStart) {
            queueJob(jobQueue, priority, false); // Don't start immediately, they get queued for later processing in batch
        }
        if (!queuesToStart.isEmpty()) {
            processQueuedAlertJobs(); // If enough free threads available they'll be started now.
        }
    }

    private void startAreaWarningJobs(Set<AlertCheckWarningJobQueue> queuesToStart) {
        startAreaWarningJobs(queuesToStart, PRIORITY_LOW);
    }

    /**
     * The area warning id must resolve to exactly one of a cached single or a cached group; both
     * or neither is logged and skipped. For a group, the first member in ascending priority order
     * that has a criterion with the product's criteria id is the one updated.
     */
    private void execNewPreconfProd(AlertPreconfiguredProduct preconfiguredProduct) {
        Optional<CriteriaCondition> hasCriteriaCondition = criteriaConditionCache
                .getSingle(preconfiguredProduct.getAreaWarningId());
        Optional<CriteriaConditionGroup> hasGroup = criteriaConditionCache
                .getGroup(preconfiguredProduct.getAreaWarningId());
        if (hasCriteriaCondition.isPresent() == hasGroup.isPresent()) {
            LOG.error(
                    "Criteria condition config error. Both single and group event present/absent for preconf. "
                            + "Exactly one should be present. Configuration might have been removed in the meantime.");
            return;
        }

        CriteriaCondition initialCondition = hasCriteriaCondition.orElse(null);

        CriteriaConditionGroup conditionGroup = hasGroup.orElse(null);
        if (!hasCriteriaCondition.isPresent()) {
            List<CriteriaCondition> criteriaConditions = conditionGroup.getCriteriaConditions();
            // Sorts the list returned by getCriteriaConditions in place.
            criteriaConditions.sort(Comparator.comparing(cc -> cc.getCriteriaConfig().getPriority()));
            // Start from the top and find first criterionCondition that has the same criterion as the
            // preconfiguredproduct
            next_condition: for (CriteriaCondition cc : criteriaConditions) {
                List<CriterionCondition> criterionConditions = cc.getCriterionConditions();
                for (CriterionCondition criterion : criterionConditions) {
                    CriterionConfig criterionConfig = criterion.getCriterionConfig();
                    if (Objects.equals(criterionConfig.getCriterion().getId(), preconfiguredProduct.getCriteriaId())) {
                        initialCondition = cc;
                        break next_condition;
                    }
                }
            }
        }

        // Replace or add the criteriacondition
        assert initialCondition != null;
        // Returns null when there is nothing to change, and the cache is then left untouched.
        CriteriaCondition updatedCondition = criteriaCacheService
                .updateProductInCondition(initialCondition, preconfiguredProduct);
        if (updatedCondition == null) {
            return; // Already in the condition (loaded with the link), or no criterion of its own.
        }

        // A group member is replaced inside its group, and the whole group is stored under its
        // group config id. A single is stored under the area warning id.
        if (!hasCriteriaCondition.isPresent()) {
            CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionInGroup(conditionGroup,
                    updatedCondition);
            criteriaConditionCache.addOrReplace(updatedGroup.getGroupConfig().getId(), updatedGroup);
        } else {
            criteriaConditionCache.addOrReplace(preconfiguredProduct.getAreaWarningId(), updatedCondition);
        }
    }

    // ***************************************************************************************************************
    // Background tasks
    // ***************************************************************************************************************

    private void execRadCritCond(CriteriaCondition criteriaCondition, List<CriterionPlan> plans) {
        // Runs the plans in order, one at a time. A RuntimeException from any plan skips the
        // remaining plans for this condition. It is logged and not rethrown.
        LOG.debug("Processing protected area: {}, condition name: {}, plans: {}", criteriaCondition.getProtectedArea().getName(),
                criteriaCondition.getCriteriaConfig().getName(), plans.size());

        try {
            for (CriterionPlan plan : plans) {
                executeCriterionPlan(criteriaCondition, plan);
            }
        } catch (RuntimeException rEx) {
            LOG.error("Could not check criteria condition " + criteriaCondition.getCriteriaConfig().getName() + " on area " +
                    criteriaCondition.getProtectedArea().getName(), rEx);
        }
    }

    /**
     * Filter incoming strikes based on the criteria config settings and handle the remaining ones
     * as a lightning only or a mixed condition.
     */
    private void execLgtCritCond(List<LightningEvent> lightningEvents, CriteriaCondition criteriaCondition) {
        // Runs the settings filter before refreshing the condition, so a condition with no
        // matching strikes returns without a cache refresh.
        try {
            List<LightningEvent> validLgts = lightningAlertService.filterLightningBySettings(lightningEvents, criteriaCondition);

            LOG.debug("{} criteria {} filtered {} lightning events to: {}", criteriaCondition.getProtectedArea().getName(),
                    criteriaCondition.getCriteriaConfig().getName(), lightningEvents.size(), validLgts.size());

            if (validLgts.isEmpty()) {
                return; // No valid lightnings for this critera condition
            }

            // The refreshed condition decides between the lightning-only and mixed paths.
            criteriaCondition = criteriaCacheService.refreshConditionCache(criteriaCondition);

            if (CriteriaConditionUtils.isLightningOnly(criteriaCondition)) {
                handleLightningOnlyCondition(validLgts, criteriaCondition);
            } else {
                handleMixedCondition(validLgts, criteriaCondition);
            }
        } catch (RuntimeException rEx) {
            LOG.error("Could not check criteria condition " + criteriaCondition.getCriteriaConfig().getName() + " on area " +
                    criteriaCondition.getProtectedArea().getName(), rEx);
        }
    }

    /**
     * Trim the report to the storm risk info relevant for the criteria condition and handle it.
     */
    private void execLtzCritCond(LtzReport report, CriteriaCondition cc) {
        // The condition is refreshed before the report is trimmed, so trimming uses the current
        // cached settings.
        try {
            cc = criteriaCacheService.refreshConditionCache(cc);
            List<LtzStormRisk> trimmedReport = AlertCheckUtils.trimLtzReport(report, cc);
            if (trimmedReport.isEmpty()) {
                return;
            }

            if (!CriteriaConditionUtils.isLtzOnly(cc)) {
                // The exception is unchecked, since the method declares none, so the catch below
                // logs it like any other failure.
                throw new AlertCheckException("LTZ criterion cannot be grouped. Use LTZ only.");
            }

            handleLtzOnly(trimmedReport, cc);
        } catch (RuntimeException rEx) {
            LOG.error("Could not check criteria condition " + cc.getCriteriaConfig().getName() + " on area " +
                    cc.getProtectedArea().getName(),
                    rEx);
        }
    }

    /**
     * Polygons are intersected with the area for this condition. Nothing is cached or posted when
     * none remain. The report time is taken from the first storm risk's reference time. Results
     * are cached before events are built, with persistent conditions using their own builder.
     */
    private void handleLtzOnly(List<LtzStormRisk> stormRiskReports, CriteriaCondition cc) {
        if (stormRiskReports.isEmpty()) {
            return;
        }
        List<WellKnownTextType> filteredPolys = polygonService.intersectLtzWithAreaForCritCond(stormRiskReports, cc);
        if (filteredPolys.isEmpty()) {
            return;
        }

        DateTime reportTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(stormRiskReports.get(0).referenceTime().getTime()));

        // Add new LTZ results to cached info for the criteria condition
        criteriaCacheService.addNewLtzResults(cc, reportTime, filteredPolys);

        Set<DtoEvent> events;
        if (CriteriaConditionUtils.isPersistentCondition(cc)) {
            events = focusEventFactory.buildPersistentLtzEvents(cc, filteredPolys, reportTime);
        } else {
            events = focusEventFactory.buildLtzEvents(cc, filteredPolys, reportTime);
        }

        eventPoster.postEvents(cc, events);
    }

    /**
     * Decides which strikes count as triggers, posts events for them and caches all strikes with
     * the new last trigger time. With more than one strike needed and no cached result: with 3
     * needed and 5 new strikes, sorted by time, indexes 2 to 4 are posted. With a cached result
     * whose last trigger is within the all-clear minutes, every new strike is posted. Otherwise
     * the count carries on from the cached strikes. With one strike needed, all are posted and the
     * last trigger stays null.
     */
    private void handleLightningOnlyCondition(List<LightningEvent> lightningEvents, CriteriaCondition criteriaCondition) {
        DateTime newLastTrigger = null; // Only set if strike count required is > 1
        Set<DtoEvent> events = new HashSet<>();
        Optional<LightningCheckResult> hasLgtResult = CriteriaConditionUtils.getLightningResult(criteriaCondition);
        int neededStrikes = CriteriaConditionUtils.getNeededStrikes(criteriaCondition);

        LOG.debug("Handle lightning only condition; neededStrikes={}", neededStrikes);
        if (neededStrikes > 1) {
            int newCount = lightningEvents.size();
            if (hasLgtResult.isPresent()) {
                // check allclear time and is there more strikes than required
                LightningCheckResult lgtResult = hasLgtResult.get();
                Optional<DateTime> hasLastTrigger = lgtResult.getLastTriggerTime();
                int allClearMins = CriteriaConditionUtils.getAllClearMinutes(criteriaCondition);
                // The all-clear window ends this many minutes before now. A last trigger after
                // that point keeps the alert on.
                DateTime cutoffTime = new DateTimeImpl(JxDateTimeBuilder.fromNow()).minusMinutes(allClearMins);

                // Keep the alert on if the last trigger is within the all clear time
                boolean keepAlertOn = false;
                if (hasLastTrigger.isPresent()) {
                    DateTime lastTrigger = hasLastTrigger.get();
                    keepAlertOn = lastTrigger.isAfter(cutoffTime);
                }
                // Sorted in place so that the index arithmetic below and getLastTime work on time
                // order.
                lightningEvents.sort(Comparator.comparing(LightningEvent::getTime));
                int prevCount = lgtResult.getLightningEvents().size();
                if (keepAlertOn) {
                    events = focusEventFactory.buildAllEventsToPost(criteriaCondition, lightningEvents);
                    newLastTrigger = AlertCheckUtils.getLastTime(lightningEvents);
                } else {
                    // If already more than required and new incoming start from 0 otherwise decrease the previous count
                    if ((prevCount + newCount) >= neededStrikes) {
                        // Index of the strike that completes the count. With 5 needed and 2
                        // cached, the third new strike (index 2) completes it, so indexes 2 onward
                        // are posted. With 6 cached, all new strikes are posted from index 0.
                        // Below the total, nothing is posted and the last trigger stays null.
                        int fromIndex = prevCount >= neededStrikes ? 0 : (neededStrikes - prevCount - 1);
                        List<LightningEvent> lgtToPost = lightningEvents.subList(fromIndex, lightningEvents.size());
                        events = focusEventFactory.buildAllEventsToPost(criteriaCondition, lgtToPost);
                        newLastTrigger = AlertCheckUtils.getLastTime(lgtToPost);
                    }
                }
            } else {
                // Only new
                lightningEvents.sort(Comparator.comparing(LightningEvent::getTime));
                // Example: with 3 needed and only 2 new strikes, the event set stays empty and
                // nothing is posted, but the strikes are still cached below.
                if (newCount >= neededStrikes) {
                    List<LightningEvent> lgtToPost = lightningEvents.subList(neededStrikes - 1, lightningEvents.size());
                    events = focusEventFactory.buildAllEventsToPost(criteriaCondition, lgtToPost);
                    newLastTrigger = AlertCheckUtils.getLastTime(lgtToPost);
                }
            }
        } else {
            // Here required strike count is just 1
            events = focusEventFactory.buildAllEventsToPost(criteriaCondition, lightningEvents);
        }
        // Posting happens even when the event set is empty.
        eventPoster.postEvents(criteriaCondition, events);
        LOG.info("Posted {} lightning only events, new last trigger: {}", events.size(), newLastTrigger);
        // Every filtered strike is cached, not only the posted ones, so later batches add to this
        // count.
        criteriaCacheService.addNewLightningResults(lightningEvents, criteriaCondition, newLastTrigger);
    }

    /**
     * Builds events only where the new strikes meet the condition's current radar polygons. With
     * no radar intersection it returns before caching the strikes. Otherwise the strikes are
     * cached without a trigger time, and the events from every polygon set are merged. A
     * persistent post receives the set of sources found on those events.
     */
    private void handleMixedCondition(List<LightningEvent> lightningEvents, CriteriaCondition criteriaCondition) {

        LOG.debug("Handle mixed condition with new {} lightning events", lightningEvents.size());
        List<RadarPolygons> intersectedRadarPolygonsList = polygonService.intersectRadarPolygons(criteriaCondition);
        if (intersectedRadarPolygonsList.isEmpty()) {
            return; // No radar intersections are found
        }

        criteriaCacheService.addNewLightningResults(lightningEvents, criteriaCondition, null);

        Set<DtoEvent> allEvents = new HashSet<>();

        for (RadarPolygons radarPolygons : intersectedRadarPolygonsList) {
            RadarPolygons intersectedPolys = polygonService
                    .intersectRadAndLgt(lightningEvents, criteriaCondition, radarPolygons);

            Set<DtoEvent> events = focusEventFactory
                    .buildRadarEvents(criteriaCondition, intersectedPolys);
            allEvents.addAll(events);
        }

        if (allEvents.isEmpty()) {
            return;
        }

        LOG.info("Posting {} mixed condition events from {} intersected radar polygons", allEvents.size(),
                intersectedRadarPolygonsList.size());

        if (CriteriaConditionUtils.isPersistentCondition(criteriaCondition)) {
            Set<String> sources = allEvents.stream()
                    .map(DtoEvent::getSource)
                    .collect(Collectors.toSet());
            eventPoster.postPersistentEvents(criteriaCondition, allEvents, sources);
        } else {
            eventPoster.postEvents(criteriaCondition, allEvents);
        }
    }

    /**
     * Checks one radar plan against the condition. It refreshes the condition, computes the plan's
     * polygons and returns before caching when there are none. It then caches the radar result and
     * uses the condition returned by the cache, and intersects the result with earlier data,
     * stopping when nothing overlaps. A lightning condition narrows the polygons further. Finally
     * the polygons are intersected with the area and events are posted, persistent or plain.
     */
    private void executeCriterionPlan(CriteriaCondition criteriaCondition, CriterionPlan plan) {
        boolean debug = LOG.isDebugEnabled();

        // The timing values stay 0 when DEBUG is off and are only read when it is on.
        long start = debug ? System.currentTimeMillis() : 0;

        // Update criteria condition with new info since last run
        criteriaCondition = criteriaCacheService.refreshConditionCache(criteriaCondition);

        long conditionTime = debug ? System.currentTimeMillis() : 0;

        @NotNull
        Criterion criterion = plan.getCriterion();
        String key = criterion.getId();
        // Get polygons for this criterion plan
        Set<WellKnownTextType> planPolygons = polygonService.getPlanPolygons(criteriaCondition, plan);

        long polygonsTime = debug ? System.currentTimeMillis() : 0;

        if (debug) {
            LOG.debug(
                    "Took {} msecs to process volume to detect {} plan polygons for {}:({}:{}) criteria {} ({}, {}, {}, {}, {}) condition msecs: {}, polygons msecs: {}",
                    polygonsTime - start, planPolygons.size(),
                    criteriaCondition.getProtectedArea().getName(),
                    criteriaCondition.getCriteriaConfig().getId(),
                    criteriaCondition.getCriteriaConfig().getName(),
                    key,
                    criterion.getProductType(),
                    criterion.getProductValue(),
                    criterion.getDataType(),
                    criterion.getThresholdSign(),
                    criterion.getThresholdValue(),
                    conditionTime - start,
                    polygonsTime - conditionTime
                    );
        }
        if (planPolygons.isEmpty()) {
            return;
        }

        // Add new radar results to cached info for the criteria condition
        criteriaCondition = criteriaCacheService.addNewRadarResultsToCache(criteriaCondition, plan, planPolygons);

        // Intersect new data with old data
        RadarPolygons radarPolygons = polygonService
                .intersectWithNewData(criteriaCondition, plan, planPolygons);
        // A null or time-empty result means nothing overlaps, so no events are built.
        if (radarPolygons == null || radarPolygons.getPolygonsByTime().isEmpty()) {
            return;
        }
        // If contains lightning condition: intersect areawarning with plan polygons per timestamp
        // and lightning events to get polygons with required timestamps
        if (CriteriaConditionUtils.hasLightningCondition(criteriaCondition)) {
            // Only conditions that include lightning take this extra intersection step.
            radarPolygons = polygonService.intersectWithLightning(criteriaCondition, radarPolygons);
        }

        Set<DtoEvent> events;
        long postStartTime;

        if (CriteriaConditionUtils.isPersistentCondition(criteriaCondition)) {
            // Intersect wkts with areaWarning to get relevant polygons
            radarPolygons = polygonService.intersectAllWithArea(criteriaCondition, radarPolygons, true);

            postStartTime = debug ? System.currentTimeMillis() : 0;

            // Construct an event for each polygon-time pair and post the events
            events = focusEventFactory.buildRadarEvents(criteriaCondition, radarPolygons);

            // A persistent post is given one source: the source id of the plan's preconfigured
            // product.
            Set<String> sources = new HashSet<>();
            sources.add(plan.getPreconfiguredProduct().getSourceId());
            eventPoster.postPersistentEvents(criteriaCondition, events, sources);
        } else {
            // Intersect wkts with areawarning to get relevant polygons
            radarPolygons = polygonService.intersectAllWithArea(criteriaCondition, radarPolygons, false);

            postStartTime = debug ? System.currentTimeMillis() : 0;

            // The non-persistent path calls intersectAllWithArea with false and posts plain
            // events.
            events = focusEventFactory.buildRadarEvents(criteriaCondition, radarPolygons);
            eventPoster.postEvents(criteriaCondition, events);
        }

        if (debug) {
            long eventTime = System.currentTimeMillis();
            int intersectingCnt = 0;
            // Adds up the polygons over all timestamps, for the debug line only.
            for (Set<WellKnownTextType> set : radarPolygons.getPolygonsByTime().values()) {
                intersectingCnt += set.size();
            }

            LOG.debug("Took {} msecs to find {} polygons intersecting {}/{} and {} msecs to post {} events",
                    postStartTime - polygonsTime,
                    intersectingCnt,
                    criteriaCondition.getProtectedArea().getName(),
                    criteriaCondition.getCriteriaConfig().getName(),
                    eventTime - postStartTime,
                    events.size()
                    );
        }

    }
}
