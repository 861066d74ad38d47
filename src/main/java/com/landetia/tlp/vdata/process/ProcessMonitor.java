package com.landetia.tlp.vdata.process;

import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageException;
import com.landetia.message.MessageListener;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessagePassing;
import com.landetia.message.MessageUtil;
import com.landetia.message.ProcessInfoAdapter;
import com.landetia.message.nobj.ProcessConnection;
import com.landetia.message.nobj.ProcessInfoMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps track of the alive state of the various VDAQ processes.
 * 
 * Process messages (connect, disconnect and still alive) received through the registered message
 * dispatcher are passed to the process tracker, and any listeners are then notified about the
 * update via the {@link ProcessMonitorListener#processUpdate } interface.
 * 
 * The {@link #pingCheck pingCheck} method sends ping requests to configured processes that have
 * been silent for too long. Ping requests are only made if the connection to the message bus is good.
 */
public final class ProcessMonitor
{
	/**
	 * Minimum gap, 60 s, between ALIVE notifications for this process's own entry in pingCheck.
	 */
	private static final long ALIVE_POST_INTERVAL = 60 * 1000; // the ALIVE notify interval
	private static final ProcessMonitorListener[] EMPTY_LIST = new ProcessMonitorListener[0];
	private static final Logger LOGGER = LogManager.getLogger(ProcessMonitor.class);
	
	/**
	 * Eager singleton: startup.cfg is read when the class loads. A failure there is only logged,
	 * leaving the tracker empty.
	 */
	private static final ProcessMonitor INSTANCE = new ProcessMonitor();

	/**
	 * Gets the one instance of the process monitor.
	 * 
	 * @return the singleton instance
	 */
	public static ProcessMonitor getInstance() { return INSTANCE; }
	
	private final ProcessTracker tracker = new ProcessTracker();
	/**
	 * Not synchronized. Notification iterates a copy, so a listener may add or remove listeners
	 * during processUpdate.
	 */
	private final ArrayList<ProcessMonitorListener> listeners = new ArrayList<>();
	private MessageDispatcher dispatcher;
	private long lastAliveTime;

	private long lastModifiedTime = 0;

	/**
	 * Constructs the process monitor from the startup.cfg file.
	 */
	private ProcessMonitor()
	{
		// The dispatcher is still null here, so this first load sends no ping request.
		loadConfig();
		this.lastAliveTime = System.currentTimeMillis();
	}

	/**
	 * Adds a listener to be notified of incoming message updates.
	 * 
	 * @param l the listener to be added
	 */
	public void addListener(ProcessMonitorListener l)
	{
		// Null and duplicate listeners are ignored, so each listener is called once per update.
		if ((l != null) && listeners.contains(l) == false) listeners.add(l);
	}

	/**
	 * Removes the given listener from the notification list.
	 * 
	 * @param l the listener to remove
	 */
	public void removeListener(ProcessMonitorListener l) { listeners.remove(l); }

	/**
	 * Registers the process messages with the given message dispatcher. Process messages include 'connect', 
	 * 'disconnect' and 'still alive'.
	 * 
	 * @param md the message dispatcher to configure
	 */
	public void registerListener(MessageDispatcher md)
	{
		dispatcher = md;
		// need to build a new message handler for each message ID because we need to hard-code the ping state ID
		registerHandler(md, ProcessConnection.State.ALIVE, MessageUtil.STILL_ALIVE_ID);
		registerHandler(md, ProcessConnection.State.CONNECTED, MessageUtil.CONNECT_ID);
		registerHandler(md, ProcessConnection.State.DISCONNECTED, MessageUtil.DISCONNECT_ID);
	}

	/**
	 * Registers a process message listener on the given dispatcher with the
	 * specified message ID. The given state is used to create the ProcessConnection
	 * object when the handler is notified.
	 *
	 * @param md	message dispatcher to receive process messages
	 * @param state default state of the process connection object
	 * @param id	message ID to listen to on the specified dispatcher
	 */
	private void registerHandler(MessageDispatcher md, ProcessConnection.State state, byte[] id) {
		// we need to hard-code the ping state ID, so need to create our listener individually
		MessageListener processListener = new MessageListenerAdapter() {
			@Override public void messageReceived(byte[] msg, int ofs)
			{
				// Messages that fail to deserialize are dropped without notifying anyone.
				ProcessInfoMsg pim = ProcessInfoMsg.deserialize(msg, ofs);
				if (pim != null) {
					// The state comes from the registerHandler argument, so each message ID maps
					// to one fixed state.
					ProcessConnection pc = new ProcessConnection(state, pim);
					processConnectionNotify(pc);  // notify the process monitor
				}
			}
		};
		md.setHandler(id, processListener);
	}

	/**
	 * Notifies the process monitor that the state of the specified process connection has changed.
	 * This method is called by the message handlers registered in {@link #registerListener registerListener}
	 * and by the {@link #pingCheck pingCheck} method.
	 *
	 * The listeners are notified from a copy of the listener list. A listener that throws an error
	 * is removed via {@link #removeListener removeListener()}.
	 *
	 * @param pc the process connection that has changed state (connect, disconnect or ping response)
	 */
	public void processConnectionNotify(ProcessConnection pc)
	{
		// The tracker is updated before listeners run, so they see the new state. Tags not in the
		// tracker are ignored there, but listeners are still notified.
		tracker.update(pc);
		ProcessMonitorListener[] list = listeners.toArray(EMPTY_LIST);  // immutable
		for (ProcessMonitorListener l : list) {
			try {
				l.processUpdate(pc);
			}
			catch (Throwable err) {
				LOGGER.error("Error occurred while notifying a process connection listener (" + l.toString() + ")", err);
				// A listener that throws once is never called again unless it is added back.
				removeListener(l);
			}
		}
	}

	/**
	 * (Re)loads the startup.cfg configuration.
	 * 
	 * @return true if the configuration was loaded; otherwise false
	 */ 
	public boolean loadConfig()
	{
		boolean ok = false;
		try {
			// The timestamp is read before loading, so a file edited during the load still
			// compares as changed later.
			long modTime = ProcessConfig.lastModified();
			// Only core processes are tracked.
			tracker.load(ProcessConfig.Type.core);
			LOGGER.info("Loaded startup.cfg and found " + tracker.getCount() + " core processes configured");
			if (dispatcher != null) dispatcher.getMessagePassing().send(MessageUtil.PING_REQUEST_ID);  // ask for an updated process status on all processes
			ok = true;
			// Advanced only on success. After an I/O or send failure, isConfigOutOfDate keeps
			// returning true.
			lastModifiedTime = modTime;  // remember last modified time for processes configuration file
		}
		catch (MessageException | IOException ex) {
			LOGGER.error("Problem reading startup.cfg file", ex);
		}
		return ok;
	}

	/**
	 * Checks to see if the latest configuration file for this process monitor is out of date and, if it is,
	 * then returns {@code true}; otherwise, this returns {@code false}. Call this method to determine if 
	 * the process monitor should be reloaded.
	 * 
	 * @return {@code true} if the current configuration file has a modified time that is different from the
	 *	last time it was loaded
	 */
	public boolean isConfigOutOfDate()
	{
		long modTime = ProcessConfig.lastModified();
		// Any difference counts, including an older time or a deleted file (time 0).
		return (modTime != lastModifiedTime);
	}

	/**
	 * Gets the last modified time of the configuration file, which is in milliseconds since
	 * midnight January 1, 1970 GMT.
	 * 
	 * @return UNIX millisecond time
	 */
	public long getLastModifiedTime() { return lastModifiedTime; }

	/**
	 * Convenience method to get the process configuration from a process message.
	 * 
	 * @param pc the process connection object received from a process message
	 * @return the startup process configuration for the specified process connection object
	 *	or {@code null} if not found
	 */
	public ProcessConfig getProcessConfig(ProcessConnection pc)
	{
		ProcessConfig cfg = null;
		if (pc != null)
		{
			// Entries are keyed by tag, not by executable name.
			String tag = pc.getInfo().getTag();
			ProcessTracker.Entry entry = tracker.getEntry(tag);
			if (entry != null) cfg = entry.getConfig();
		}
		return cfg;
	}
	
	/** 
	 * Marks this process as alive, sends ping requests to the tracked processes that have been silent for too long
	 * and notifies the listeners about processes that have gone down.
	 * 
	 * A ping request is not made when the connection to the message bus is down.
	 * 
	 * @param selfTag	the process tag of this process
	 * @param mp		the message passing interface
	 * @param now		the time of this call
	 */
	public final void pingCheck(String selfTag, MessagePassing mp, long now) {
		try {
			// With the bus down, nothing runs: no self update, no pings and no down detection.
			if (mp.isConnected()) {
				Collection<ProcessTracker.Entry> entrySet = tracker.getEntries();
				ProcessTracker.Entry[] entries = new ProcessTracker.Entry[entrySet.size()];
				// Holds the live Entry objects, so states read after tracker.pingCheck reflect its
				// changes.
				entries = entrySet.toArray(entries);  // link to ProcessTracker entries, not copies

				// we reset the ALIVE time of our self process tag if alive (so the system doesn't clog up with pings being fired off)
				ProcessTracker.Entry self = tracker.getEntry(selfTag);
				// Found only when selfTag is a core entry in startup.cfg.
				if (self != null) {
					ProcessConnection conn = self.getConnection();
					conn.setState(ProcessConnection.State.ALIVE);
					tracker.update(conn, now);
					// For example, calls every 10 s produce one self notification per minute.
					if ((now - this.lastAliveTime) >= ALIVE_POST_INTERVAL) {
						this.lastAliveTime = now;
						processConnectionNotify(conn);
					}
				}

				// remember the states of the entries before the ping check
				ProcessConnection.State[] states = new ProcessConnection.State[entries.length];
				for (int i = 0; i < entries.length; ++i) {
					ProcessTracker.Entry entry = entries[i];
					ProcessConnection conn = entry.getConnection();
					states[i] = conn.getState();
				}

				// send out any pings as needed
				tracker.pingCheck(mp, now);
				// Aligns tracker time with now, so isUp below measures silence up to this call.
				tracker.setTime(now);

				// determine which entries have gone down since the ping check started
				for (int i = 0; i < entries.length; ++i) {
					ProcessTracker.Entry entry = entries[i];
					ProcessConnection conn = entry.getConnection();
					// An entry silent longer than maxSilence counts as DISCONNECTED whatever state
					// it last recorded.
					ProcessConnection.State state = (entry.isUp()) ? conn.getState() : ProcessConnection.State.DISCONNECTED;
					// Only a change into DISCONNECTED is announced. Because the state is then
					// stored, the next call sees no change and does not announce it again.
					if ((states[i] != state) && (state == ProcessConnection.State.DISCONNECTED)) {
						conn.setState(ProcessConnection.State.DISCONNECTED);
						processConnectionNotify(conn);	// notify the listeners of the change in state
					}
				}
			}
		}
		catch (IOException | MessageException err) {
			// A failed send aborts the whole check, including down detection, until the next call.
			if (LOGGER.isErrorEnabled()) LOGGER.error("Failed to send process ping message(s)", err);
		}
	}

	/** 
	 * Sends a ping request to the other VDAQ processes, if the message passing connection is up.
	 * 
	 * @param mq		the message dispatcher used as the connection for this service
	 * @return true if the ping request was sent; otherwise false
	 */
	public boolean request(MessageDispatcher mq) {
		boolean success = false;
		MessagePassing mp = mq.getMessagePassing();
		if (mp.isConnected()) {
			// One broadcast request, unlike tracker.pingCheck, which addresses each process
			// separately.
			byte[] msg = MessageUtil.PING_REQUEST_ID;
			try {
				mp.send(msg);
				success = true;
			}
			catch (MessageException e) {
				// A send failure just returns false.
				;     // nothing. might just be disconnected
			}
		}
		return success;
	}

	/** Gets the live instance of the tracker. */
	public final ProcessTracker getTracker() { return tracker; }

	public static void main(String[] args) {
		ProcessInfoAdapter pia = ProcessInfoAdapter.createSelf(ProcessMonitor.class, args);
		MessageDispatcher mq = new MessageDispatcher(pia);
		ProcessMonitor processMon = ProcessMonitor.getInstance();
		processMon.registerListener(mq);
		processMon.addListener(new ProcessMonitorListener() {
			@Override
			public void processUpdate(ProcessConnection pc) {
				System.out.println("Got process update: " + pc.toString());
			}
		});
		try {
			mq.connect("smq://ProcessCommunications");
			processMon.request(mq);
			// 125 s is longer than the tracker's default 2-minute silence limit.
			Thread.sleep(125000);
			mq.disconnect();
		} catch (Throwable e) {
			LOGGER.error("Process monitor failed while connected to the message bus", e);
			try {
				mq.disconnect();
			} catch (Throwable ex) {
				LOGGER.error("Failed to disconnect the message dispatcher", ex);
			}
			System.exit(1);
		}
	}
}
