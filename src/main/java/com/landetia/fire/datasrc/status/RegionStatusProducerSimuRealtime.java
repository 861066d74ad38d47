package com.landetia.fire.datasrc.status;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.io.FileUtils;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.random.RandomRange;
import com.landetia.random.RandomSupplier;
import com.landetia.random.RandomTools;
import com.landetia.tlp.regstatd2.RegionInfo;
import com.landetia.tlp.regstatd2.RegionStatusReport;
import com.landetia.tlp.regstatd2.RegionStatusTools;
import com.landetia.tlp.regstatd2.Regstatd2CfgXml;
import com.landetia.tlp.regstatd2.SensorInfo;
import com.landetia.util.ValueOf;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Re-emits one template report on a randomized period. The same base object is mutated every
 * round, so each report reflects only the latest roll.
 */
class RegionStatusProducerSimuRealtime extends ProducerAdapter<RegionStatusReportOuterClass.RegionStatusReport> {

	private final RegionStatusReport base;
	
	/**
	 * PRNG 
	 */
	private final RandomSupplier uniformRandomSupplier;

	/**
	 * Whether to treat the model as never updated and only refresh the 
	 * time stamps of the base template
	 */
	private final boolean staticReport; 
	
	/**
	 * The seconds between simulation events.
	 */
	private final RandomRange secsBetween;

	/**
	 * The chance of simulated sensor being down during event period
	 */
	private final double sensorDownChance;
	
	/**
	 * The chance to consider the region was lightning based within the period.
	 */
	private final double byLightningChance;
	
	/**
	 * The simulation range of lightning count when the threshold is not reached 
	 */
	private final RandomRange toFewLd;

	/**
	 * The simulation range of lightning count when the threshold is reached and passed
	 */
	private final RandomRange enoughLd;

	/**
	 * The chance for the average CHI to be rolled above the average CHI limit
	 */
	private final double chiAvgChance;

	/**
	 * The chance for the fraction of high CHI samples to be rolled above its limit
	 */
	private final double chiHighChance;

	/**
	 * The chance that the average DoF is rolled below its ideal value 
	 */
	private final double dofAvgChance;

	/**
	 * The chance that the median LA is rolled above its ideal value
	 */
	private final double laMdnChance;

	/**
	 * The DoF confidence multiplier
	 */
	private final double dofMul;

	/**
	 * The LA confidence multiplier
	 */
	private final double laMul;

	/**
	 * The average CHI limit
	 */
	private final double chiAvgLimit; 

	/**
	 * The limit for the fraction of high CHI samples
	 */
	private final double chiHighLimit;
	
	private long simuNextEventTime;
	
	public RegionStatusProducerSimuRealtime(ValueLookup cfg) {
		this(cfg, false);
	}
	
	RegionStatusProducerSimuRealtime(ValueLookup cfg, boolean shouldTerminate) {
		super(shouldTerminate);
		this.base = readTemplate(cfg);
		this.secsBetween = RandomTools.createRandomRange(cfg, "period", new RandomRange(10 * 60.0, 10 * 60.0)); // Default every 10 min
		this.simuNextEventTime = System.currentTimeMillis() - 1; // ensure first round starts
		
		SecureRandom rng = new SecureRandom();
		this.uniformRandomSupplier = RandomTools.createUniformSupplier(rng);

		// Without fixed settings, the CHI limits fall back to 1.5 and 0.02.
		Map<String,String> fixed = base.getFixedSettings();
		if (fixed == null) {
			fixed = new HashMap<>();
		}
		
		final Regstatd2CfgXml rcfg = base.getConfig();
		this.laMul = ValueOf.doubleValue(rcfg.getLAconfidenceMul(), Regstatd2CfgXml.LAconfidenceMul_DEF);
		this.dofMul = ValueOf.doubleValue(rcfg.getDOFconfidenceMul(), Regstatd2CfgXml.DOFconfidenceMul_DEF);
		final long minLdCnt = ValueOf.longValue(rcfg.getMinStrokesPerRegion(), Regstatd2CfgXml.minStrokesPerRegion_DEF);
		
		// The two lightning count ranges never include minLdCnt itself. For example, minLdCnt 50
		// gives 0..49 for too few and 51..1100 for enough.
		this.toFewLd = new RandomRange(
				RandomTools.createGaussianLeftSupplier(rng, 4.0), 
				0.0, 
				minLdCnt - 1);
		
		this.enoughLd = new RandomRange(
				RandomTools.createGaussianLeftSupplier(rng, 2.0),
				minLdCnt + 1,
				minLdCnt * 2 + 1000);
		
		this.chiAvgLimit = ValueOf.getDouble(fixed.get("chiAvgLimit"), 1.5);
		this.chiHighLimit = ValueOf.getDouble(fixed.get("chiFracHighLimit"), 0.02);
		
		// Confidence roll settings 
		this.staticReport = cfg.getBoolean("static", false);
		this.sensorDownChance = cfg.getDouble("sensor.down.chance", 0.0);
		this.chiAvgChance = cfg.getDouble("chi.avg.chance", 0.01);
		this.chiHighChance = cfg.getDouble("chi.high.chance", 0.0025);
		this.dofAvgChance = cfg.getDouble("dof.avg.chance", 0.05);
		this.laMdnChance = cfg.getDouble("la.mdn.chance", 0.02);
		this.byLightningChance = cfg.getDouble("by.lightning.chance", 0.5);
	}

	static RegionStatusReport readTemplate(ValueLookup cfg) {
		final String reportFile = cfg.getString("template.file", "/etc/landetia/lightning/regionstatus.simu.json");
		final String repJson = FileUtils.readFile(reportFile);
		RegionStatusReport rep = RegionStatusReport.fromJson(repJson);
		// A template that fails to parse stops construction, since every round mutates it.
		if (rep == null) {
			throw new IllegalArgumentException("Failed to load region status simulation template from: " + reportFile);
		}
		return rep;
	}

	@Override
	protected void run() {
		notifyStart();
		try {
			while (shouldRun()) {
				final long nowMillis = System.currentTimeMillis();
				if (nowMillis >= simuNextEventTime) {
					simulateRegionStatus(nowMillis);
					RegionStatusReportOuterClass.RegionStatusReport report = RegionStatusTools.toProtobuf(base);
					// The next event time is advanced from the previous scheduled time, not from
					// now. A round that runs late is therefore followed by back-to-back rounds
					// until the schedule catches up.
					computeNextEventTime();
					notifyDataToProcess(report);
					Thread.sleep(1); // Some trailing sleep to make producer pumps smoothly
				} else {
					// In order to be more interruptable, we may not sleep the full intended time
					Thread.sleep(Math.min(50, simuNextEventTime - nowMillis));
				}
			}
		} catch (InterruptedException ignore) {
			// Restores the interrupt flag that Thread.sleep cleared, so the owning thread can
			// still see it.
			Thread.currentThread().interrupt();
		} finally {
			notifyEnd();
		}
	}

	/**
	 * Gives true when the draw is below limit, so limit acts as the chance of true.
	 */
	private boolean rollBinary(double limit) {
		double r = uniformRandomSupplier.next();
		return r < limit;
	}
	
	/**
	 * Randomize the value based on the normal importance 
	 * 
	 * @param roll The probability to roll the good (false) or bad (true) value
	 * @param importance The value used as the center of the range in both directions
	 * @param good The direction multiplier: 1.0 when a higher value is bad,
	 *        -1.0 when a lower value is bad
	 * @return The random value
	 */
	private double rollValue(double roll, double importance, double good) {
		// For draws in [0,1), rr stays below 0.25, so the result lies within 25% of importance.
		// For example, importance 1.5 with good 1.0 gives up to 1.875 on a bad roll and down to
		// 1.125 otherwise.
		double rr = uniformRandomSupplier.next() / 4.0;
		rr = good * (rollBinary(roll) ? rr : -rr);
		return importance * (1.0 + rr);
	}
	
	RegionStatusReport simulateRegionStatus(long nowMillis) {
		// Update base time stamps
		base.setEndTime(new Date(nowMillis - 20_000));
		base.setStartTime(new Date(nowMillis - 12 * 3600_000)); 
		base.setTimeStamp(new Date(nowMillis));
		base.setLastSensorStatusBasedModelTime(base.getEndTime());
		if (staticReport) {
			return base;
		}
		final int nsensors = base.getSensorCount();
		for (int i = 0; i < nsensors; i++) {
			SensorInfo s = base.getSensorInfo(i);
			// A sensor is set down when the down chance hits. With the default 0.0 chance, no
			// sensor goes down for non-negative draws.
			s.setState(!rollBinary(sensorDownChance));
		}
		final int rows = base.getRegionRows();
		final Date timeStamp = base.getEndTime();
		for (int row = 0; row < rows; row++) {
			final int cols = base.getRegionCols(row);
			for (int col = 0; col < cols; col++) {
				simulationRegionInfo(timeStamp, base.getRegion(row, col));
			}
		}
		return base;
	}

	private void simulationRegionInfo(final Date now, RegionInfo region) {
		// A null coverage flag counts as not covered, and such regions keep their previous values.
		if (Boolean.TRUE.equals(region.isCovered())) {
			final double dofAvg = rollValue(dofAvgChance, region.getIdealAverageDOF() * dofMul, -1.0); // lower is bad
			final double laMdn = rollValue(laMdnChance, region.getIdealMedianLA() * laMul, 1.0); // higher is bad
			if (rollBinary(byLightningChance)) {
				final double chiAvg = rollValue(chiAvgChance, chiAvgLimit, 1.0);
				final double chiHigh = rollValue(chiHighChance, chiHighLimit, 1.0);
				region.setLdCount(enoughLd.nextLong());
				region.setByLdQuality(now, chiAvg, chiHigh, dofAvg, laMdn, false);
			} else {
				region.setLdCount(toFewLd.nextLong());
				region.setBySensorQuality(dofAvg, laMdn);
			}
			region.setStatus(region.computeRelativeHealth(dofMul, laMul, false));
		}
	}

	protected long computeNextEventTime() {
		long millisToNext = (long) (secsBetween.next() * 1_000);
		// Adding at least 1 ms keeps the schedule moving even when the period truncates to 0 ms,
		// such as 0.0004 s. The returned value is not clamped.
		simuNextEventTime += Math.max(millisToNext, 1); // Always in future
		return millisToNext;
	}

}
