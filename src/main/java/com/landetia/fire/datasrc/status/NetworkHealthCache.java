package com.landetia.fire.datasrc.status;

import com.landetia.fire.datasrc.Receiver;
import com.landetia.fire.lightning.LightningUtils;
import com.landetia.fire.lightning.NetworkHealth;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionStatusReport;
import com.landetia.util.CacheForMany;

/**
 * A {@link com.landetia.fire.datasrc.Receiver Receiver} and a
 * {@link com.landetia.util.CacheForMany CacheForMany} to maintain time-ordered access to {@link RegionStatusReport} data.
 */
public final class NetworkHealthCache extends CacheForMany<NetworkHealth>
		implements Receiver<RegionStatusReport> {

	/**
	 * Starts below any real timestamp so the first report is always accepted, whatever its time.
	 */
	private long lastReportTime = Long.MIN_VALUE;
	private volatile NetworkHealth lastReport;

	/** Creates a cache with default settings for capacity. */
	public NetworkHealthCache() {
		this(5, 100);
	}

	/**
	 * Creates a cache with a custom capacity. The cache capacity grows in as many buffers of
	 * <code>bufSize</code> entries as specified with <code>bufCnt</code>, max.
	 * 
	 * @param bufCnt bufCnt
	 * @param bufSize bufSize
	 */
	public NetworkHealthCache(int bufCnt, int bufSize) {
		super(bufCnt, bufSize);
	}

	@Override
	public boolean process(RegionStatusReport report) {
		long reportTime = report.getTimeStamp().getTime();
		// Handle only new data
		if (reportTime > lastReportTime) {
			lastReportTime = reportTime;
			// lastReport changes only when a report is accepted, so it always matches the newest
			// cached entry.
			add(lastReport = LightningUtils.convertToNetworkHealth(report));
		}
		return true;
	}

	/**
	 * Returns the last {@link RegionStatusReport} received.
	 * @return null if there is no data, otherwise the data describing network health 
	 */
	public NetworkHealth getLastReport() {
		return lastReport;
	}

	/**
	 * Gets a {@link Reader} starting from the newer end of the cache data.
	 * @param ofs ofs
	 * @return Reader
	 */
	public Reader getReportFromNew(int ofs) {
		return createReaderAndGet(checkIdx(ofs));
	}

	/**
	 * Gets a {@link Reader} starting from the older end of the cache data.
	 * @param idx idx
	 * @return Reader
	 */
	public Reader getReportFromOld(int idx) {
		// Turns an index counted from the oldest end into an offset from the newest end, e.g. size
		// 10 and idx 3 give offset 7; idx 0 gives offset 10.
		return createReaderAndGet(checkIdx(size() - idx));
	}

	/**
	 * Finds the index of the event closest to <code>timeMillisFind</code>.
	 * @param timeMillisFind timeMillisFind
	 * @return the index in cache with the data recorded as close as possible (before, if equal) to the time searched.
	 */
	public synchronized int binarySearchForClosestTime(long timeMillisFind) {
		// Searches by oldest-based index but returns an offset from the newest end (n - index),
		// ready for getReportFromNew.
		int n = size(); // n could be zero...
		if (n == 0) {
			return 0; // if the cache is empty, we'll just return any index (lower bound)...
		}

		// For the zero case we can not get to fencepost positions here...
		int l = 0, r = n - 1;
		long timeStamp = 0L;
		while (l < r) {
			int m = (r + l) >>> 1; // >>> 1 means divide by 2 and round down
			timeStamp = getReportFromOld(m).get(0).getTimeStamp();
			if (timeStamp < timeMillisFind) {
				l = m + 1;
			} else if (timeStamp > timeMillisFind) {
				r = m - 1;
			} else {
				// Exact match at oldest index m, e.g. n = 10 and m = 3 returns offset 7.
				return n - m;
			}
		}
		timeStamp = getReportFromOld(l).get(0).getTimeStamp();
		// An entry at or after the target returns offset n - l; an earlier one steps to the next
		// newer entry, n - (l + 1).
		if (timeStamp >= timeMillisFind) {
			return n - l;
		} else {
			return n - (l + 1);
		}
	}

	private int checkIdx(int idx) {
		int n = size();
		// Accepts idx == n as well as 0..n-1, matching the range shown in the message.
		if (idx < 0 || idx > n) {
			throw new IllegalArgumentException("Index " + idx + " out of range [0, " + n + "]");
		}
		return idx;
	}
}
