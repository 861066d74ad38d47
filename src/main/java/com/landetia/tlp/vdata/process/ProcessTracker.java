package com.landetia.tlp.vdata.process;

import com.landetia.message.MessageException;
import com.landetia.message.MessagePassing;
import com.landetia.message.MessageUtil;
import com.landetia.message.ProcessInfo;
import com.landetia.message.nobj.ProcessConnection;
import com.landetia.message.nobj.ProcessInfoMsg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * The ProcessTracker class is used to track the state of various VDAQ processes configured in startup.cfg.
 * 
 * In any case, we track various processes and determine whether or not they are alive.
 */
public class ProcessTracker
{
	/**
	 * An entry in the process monitoring pool.
	 */
	public final class Entry
	{
		/**
		 * The config is copied in the constructor, so later changes to the caller's ProcessConfig
		 * do not reach the entry.
		 */
		private final ProcessConfig config;			// the process type config
		private ProcessConnection connection;		// last-notified state, message info pair

		private long lastUpdated;	// last time the process was updated in milliseconds
		private long lastPing;		// the last time this process has been pinged from the service

		/** Returns the process configuration associated with this entry. */
		public ProcessConfig getConfig() { return config; }

		/** Returns the Process Connection associated with this entry. The state of the connection indicates whether it is connected and alive */
		public ProcessConnection getConnection() { return connection; }

		/** Returns the time in milliseconds that this entry was last updated. This value can be used to determine if an entry is alive or not. */
		public long getLastUpdated() { return lastUpdated; }

		/**
		 * Constructs a new Entry with the specified process configuration.
		 * 
		 * @param config the process config associated with this entry
		 */
		private Entry(ProcessConfig config) { this(config, null); }

		/**
		 * Constructs a new Entry with the specified process configuration and takes over the state, last updated
		 * time and last ping time from oldInfo, if given.
		 * 
		 * @param config the process config associated with this entry
		 * @param oldInfo the entry previously tracked for this process, or null
		 */
		private Entry(ProcessConfig config, Entry oldInfo)
		{
			this.config = new ProcessConfig(config);

			// Uses the tracker's current time field, not the wall clock, so the entry starts at
			// the last update or setTime value.
			this.lastUpdated = time;
			ProcessConnection.State state = ProcessConnection.State.DISCONNECTED;
			if (oldInfo != null) {
				// Only state, lastUpdated and lastPing carry over. Process info is rebuilt with
				// version "0.0" and PID_UNKNOWN, so hasResponded is false until the next message.
				ProcessConnection conn = oldInfo.connection;
				state = conn.getState();
				this.lastUpdated = oldInfo.getLastUpdated();
				this.lastPing = oldInfo.lastPing;
			}
			else {
				// Spreads initial ping times over the preceding second so new entries are not all
				// pinged at once.
				lastPing = time - (long) (Math.random() * 1000);  // stagger the initial ping times
				lastUpdated = time;
			}

			ProcessInfoMsg pinfo = new ProcessInfoMsg(config.getProcess(), "0.0", config.getTag(), ProcessInfo.PID_UNKNOWN);
			connection = new ProcessConnection(state, pinfo);
		}

		/**
		 * Determines whether or not this process is currently alive. This is determined from the time of the last update.
		 * If the last update was within the last {@link ProcessTracker#getMaxSilence() maxSilence} milliseconds and the process is
		 * not disconnected (or has not reported a process id yet), this method returns true.
		 * 
		 * @return true if this service is currently alive
		 */
		public boolean isUp()
		{
			boolean up = false;
			// Silence is measured against tracker time. If that time is stale, processes stay up
			// longer.
			long dur = (time - lastUpdated);
			// Example: time 200000 and lastUpdated 70000 give dur 130000. That exceeds the default
			// 120000, so the entry is down whatever its state.
			if (dur <= maxSilence) {
				ProcessConnection.State state = connection.getState();
				up = (state != ProcessConnection.State.DISCONNECTED);
				// A DISCONNECTED entry that has never reported a pid, such as a freshly loaded
				// one, counts as up until maxSilence passes.
				if (!up && (connection.getInfo().getPid() == ProcessInfo.PID_UNKNOWN.intValue())) {
					up = true;
				}
			}
			return up;
		}

		/**
		 * Determines whether or not this process has responded and provided back a process id. This is determined by looking for a 
		 * process-id that is not {@link ProcessInfo#PID_UNKNOWN}. 
		 * 
		 * @return true if a real process-id has been received
		 */
		public boolean hasResponded()
		{
			int pid = connection.getInfo().getPid();
			return (pid != ProcessInfo.PID_UNKNOWN.intValue());
		}

		/**
		 * Determines whether or not this process is alive and of the specified type. This is an internal method that is called to count the number of alive processes 
		 * of a specific type (if the argument type is null, all types of processes are counted).
		 * 
		 * @param type the process type to count (core, util or gui), or null to count all types
		 * @return true if this process is of the specified type and alive
		 */
		private boolean isUp(ProcessConfig.Type type)
		{
			boolean up = false;
			// A null type matches every entry.
			if ((type == null) || (type == config.getType())) up = isUp();
			return up;
		}

		/**
		 * Gets the time of the last update or the last ping request sent to this process.
		 * 
		 * @return the maximum of the last updated time or the last ping time
		 */
		private long getTimeLastComm() { return Math.max(lastPing, lastUpdated); }

		/**
		 * Sets the time of the last time this process was pinged,
		 * 
		 * @param time the time in milliseconds of the last ping request sent to this process
		 */
		private void setLastPing(long time) { this.lastPing = time; }
	}

	private HashMap<String, Entry> processes = new HashMap<>();

	/**
	 * 120000 ms. pingCheck pings at about half of this.
	 */
	private long maxSilence = 2 * 60 * 1000;  // maximum allowed time in milliseconds a process can be silent before it is considered down
	/**
	 * Starts at construction time and changes only through update, setTime or updateTime.
	 */
	private long time = System.currentTimeMillis();

	/** Returns the maximum allowed time in milliseconds a process can be silent before it is considered down. */
	public long getMaxSilence() { return maxSilence; }

	/** Sets maximum allowed time in milliseconds a process can be silent before it is considered down. */
	public void setMaxSilence(long maxSilence) { this.maxSilence = maxSilence; }

	/**
	 * Returns the time of the current operation. This is typically the system time in milliseconds from UNIX epoch. The time is used for determining the
	 * alive status of processes (since tracked processes update their last-updated time, the tracker needs to be able to determine if the elapsed time 
	 * has exceeded the maxSilence time period).
	 * 
	 * @return the time in milliseconds of the current pool operation (since epoch)
	 */
	public long getTime() { return time; }

	/**
	 * Sets the time for the pool's current execution.
	 * 
	 * @param time time of the current pool operation (since epoch)
	 */
	public void setTime(long time) { this.time = time; }

	/**
	 * Updates the pool's time of its current execution to the current system time.
	 */
	public void updateTime() { this.time = System.currentTimeMillis(); }

	/**
	 * Loads the process pool from the system process configuration file startup.cfg. Calling this method will reconstruct the pool of processes using 
	 * startup.cfg, preserving the existing process updated times.
	 *
	 * @throws IOException	if the startup.cfg file cannot be found or read for some reason
	 */
	public void load() throws IOException { load(null); }

	/**
	 * Loads the process pool from the system process configuration file startup.cfg, keeping only the processes of the specified type. Calling this
	 * method will reconstruct the pool of processes using startup.cfg, preserving the existing process states, updated and ping times.
	 *
	 * @param type the type of process to load (core, util, gui, etc), or null to load all processes of all types.
	 * @throws IOException if the startup.cfg file cannot be found or read for some reason
	 */
	public void load(ProcessConfig.Type type) throws IOException
	{
		ArrayList<ProcessConfig> configs = ProcessConfig.load();
		// If ProcessConfig.load throws, it does so before the swap, leaving the current map
		// intact. Tags that are no longer configured, or of another type, are dropped, while kept
		// tags retain their state.
		HashMap<String, Entry> oldProcesses = processes;
		processes = new HashMap<>();
		for (ProcessConfig config : configs) {
			if ((type != null) && (config.getType() != type)) continue;
			String tag = config.getTag();
			// When a tag appears twice in the file, the later line wins, and both lines reuse the
			// same old entry.
			Entry oldEntry = oldProcesses.get(tag);
			add(config, oldEntry);
		}
	}

	/**
	 * Adds the given process to this tracker. Note that a newly-added process entry will be placed in a disconnected state.
	 * 
	 * @param config the process config associated with this entry
	 */
	public void add(ProcessConfig config) { add(config, null); }

	/**
	 * Updates the specified process with whatever state and info was available from a process message, using the current system time.
	 *
	 * This has the side effect of replacing the ProcessInfo for the client so that when a disconnect occurs, there's enough information
	 * to understand what the last state was.
	 * 
	 * @param conn the process connection (state + info pair) object containing the status and info of the process
	 * @return true if this is a process entry that's being watched; otherwise false
	 */
	public boolean update(ProcessConnection conn) { return update(conn, System.currentTimeMillis()); }

	/**
	 * Updates the specified process with whatever state and info was available from a process message.
	 * This has the side effect of updating the lastUpdated time and ProcessInfo for the client so that
	 * when a disconnect occurs, there's enough information to understand what the last state was.
	 * 
	 * @param conn	 the process connection (state + info pair) object containing the status and info of the process
	 * @param timeMillis	 the time in milliseconds for this received update
	 * @return true if this is a process entry that's being watched; otherwise false
	 */
	public boolean update(ProcessConnection conn, long timeMillis)
	{
		// Tracker time advances even when the tag is not tracked.
		this.time = timeMillis;
		String tag = conn.getInfo().getTag();
		Entry entry = processes.get(tag);
		boolean updated = false;
		if (entry != null) {
			entry.lastUpdated = this.time;
			// A new ProcessConnection is stored, so later setState calls on the caller's object do
			// not change the entry. The info object itself is shared.
			entry.connection = new ProcessConnection(conn.getState(), conn.getInfo());  // copy constructor
			updated = true;
		}
		return updated;
	}

	/**
	 * Gets the entry associated with the specified process tag.
	 * 
	 * @param tag the process tag
	 * @return the entry associated with the specified process tag
	 */
	public final Entry getEntry(String tag) { return processes.get(tag); }

	/**
	 * Returns the number of processes in this pool.
	 * 
	 * @return the total number of processes being tracked (up or down)
	 */
	public final int getCount() { return getCount(null); }

	/**
	 * Returns the number of alive processes of the given type in this tracker, or the total number of tracked processes if the type is null.
	 * 
	 * @param type the process type to count, core, util or gui, or null for all
	 * @return the number of alive processes of the specified type, or the total number of processes if type is null
	 */
	public final int getCount(ProcessConfig.Type type)
	{
		// A null type returns all entries, up or down, unlike getCountUp(null). A non-null type
		// counts only up entries.
		if (type == null) return processes.size();
		int cnt = 0;
		for (Entry entry : processes.values()) {
			if (entry.isUp(type)) ++cnt;
		}
		return cnt;
	}

	/**
	 * Returns the number of processes that are alive in this tracker.
	 * 
	 * @return the number of alive processes
	 */
	public final int getCountUp() { return getCountUp(null); }

	/**
	 * Returns the number of processes that are alive and match the required ProcessConfig.Type specification.
	 * 
	 * @param type the process type to count, core, util or gui, or NULL for all
	 * @return the number of alive processes of the specified type (or all if NULL for type)
	 */
	public final int getCountUp(ProcessConfig.Type type)
	{
		int cnt = 0;
		for (Entry entry : processes.values()) {
			if (entry.isUp(type)) ++cnt;
		}
		return cnt;
	}

	/** Returns a set using which all the keys of the HashMap processes can be iterated; the returned set is backed by the processes map (changes occur in both). */
	public final Set<String> getTags() {
		// After load() replaces the map, views taken earlier still refer to the old map.
		return processes.keySet();
	}

	/** Returns a collection view of the values contained in the Map such that changes in the map are reflected in the collection (and vice-versa). */
	public final Collection<Entry> getEntries() {
		return processes.values();
	}

	/** 
	 * Checks all the processes and sends ping requests to those that have not communicated for more than about half the
	 * maximum silence time.
	 * 
	 * The recorded ping times are slightly spaced out, so that the processes are not all pinged again at the same moment.
	 * 
	 * @param mp		the message passing interface
	 * @param now		the time of this call
	 * @return the number of ping requests sent
	 * @throws IOException if a ping message cannot be built
	 * @throws MessageException if a ping message cannot be sent
	 */
	public final int pingCheck(MessagePassing mp, long now) throws IOException, MessageException {
		int cnt = 0;
		// With the default 120000 ms, maxDur is 59500, so about 60 s of silence triggers a ping.
		// The 500 ms floor applies once maxSilence is 2000 or less.
		long maxDur = (getMaxSilence() / 2) - 500;  // ping a bit before half the allowed silence period has passed
		maxDur = Math.max(500, maxDur);  // Restrict the minimum time as well

		// One buffer is reused, and reset per entry so each message holds a single address and
		// ping ID.
		ByteArrayOutputStream outBuf = new ByteArrayOutputStream(100);
		DataOutputStream out = new DataOutputStream(outBuf);
		for (Entry entry : processes.values()) {
			long lastComm = entry.getTimeLastComm();
			long dur = now - lastComm;
			// An entry heard from or pinged within maxDur is skipped, so each process gets at most
			// one ping per maxDur.
			if (dur <= maxDur) continue;
			outBuf.reset();
			ProcessConfig cfg = entry.getConfig();
			MessageUtil.appendToProcess(out, cfg.getProcess());
			out.write(MessageUtil.PING_REQUEST_ID);
			byte[] msg = outBuf.toByteArray();
			// A send failure leaves the loop. Remaining entries are not pinged and their lastPing
			// stays unchanged.
			mp.send(msg);
			// The nth ping is recorded 3n ms early, for example cnt 2 records now - 6, so their
			// thresholds expire at different times.
			entry.setLastPing(now - (3 * cnt));  // slight space out the ping times
			++cnt;
		}
		return cnt;
	}

	/**
	 * Adds the specified process entry to the list.
	 * 
	 * @param config the process config associated with this entry
	 * @param oldInfo the process information (if any) that was previously being tracked
	 */
	private void add(ProcessConfig config, Entry oldInfo)
	{
		String tag = config.getTag();
		Entry entry = new Entry(config, oldInfo);
		// Replaces any entry already stored under the same tag.
		processes.put(tag, entry);
	}
}
