/*
 * A do-nothing endpoint: connect and disconnect always report success, and sent bytes are
 * discarded.
 */
package com.landetia.message;

public class MessagePassingNull
	extends MessagePassingAdapter
{

	protected boolean doConnect()
			throws MessageException
	{
		return true; // connected
	}

	protected boolean doDisconnect()
			throws MessageException
	{
		return true;	// disconnected
	}

	protected void doSend(byte[] byteArray)
			throws MessageException
	{
		// no actual message passing here
	}

}
