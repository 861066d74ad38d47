package com.landetia.tlp.vdata.process;

import com.landetia.message.nobj.ProcessConnection;

/**
 * Allows the client to register for receiving VDAQ process-related messages. For example, this will get called 
 * back when a ping response is received from the configured VDAQ processes or whenever a process connects or 
 * disconnects.
 */
public interface ProcessMonitorListener
{
	/**
	 * Called back when the process monitor has been updated because a process message
	 * triggered an update.
	 * 
	 * @param pc the process connection that state changed (contains the status + process info)
	 */
	void processUpdate(ProcessConnection pc);
}
