/*
 * Connects to a URL through an IpcMethod made by IpcUtil and runs a reader thread that passes each
 * message read to notifyMessageReceived, while doSend writes through the same IpcMethod. doConnect
 * first tears down any earlier link, then opens a new one and starts a fresh reader. Disconnecting
 * sets myIpc to null under the instance lock, and both the reader and doSend check that field. It
 * then interrupts the reader until it has exited before closing the old IpcMethod. Read failures
 * that need a reconnect are reported through notifyConnectionError and end in a disconnect.
 */
package com.landetia.message;

import com.landetia.io.IpcException;
import com.landetia.io.IpcMethod;
import com.landetia.io.IpcUtil;

public class MessagePassingIpc extends MessagePassingAdapter
								implements Runnable
{
	/**
	 * Shared by all instances; each construction takes the next number for its thread names.
	 */
	private static int uniqueId = 0;

	private Thread myThread;
	private IpcMethod myIpc;
	final private int id = uniqueId++;

	public MessagePassingIpc()
	{
		myThread = new Thread(this, "MessagePassingIpc-" + id);
		myIpc = null;
	}

	protected boolean doConnect()
			throws MessageException
	{
		IpcUtil ipcUtils = IpcUtil.getInstance();
		String url = getUrl();

		try
		{
			// On a first connect the constructor's thread was never started, so isAlive is false
			// and no wait happens.
			disconnectIpc();
			// A fresh reader thread per connection: the old one was interrupted (which sticks even
			// on a thread not yet started) and a thread cannot be started twice.
			myThread = new Thread(this, "MessagePassingIpc-" + id);

			myIpc = ipcUtils.createIpcMethod();
			myIpc.open(url, 100);

			myThread.start();
			myThread.setName("MessagePassingIpc-" + id + "(" + url + ")");
			return true;
		} catch (IpcException e)
		{
			throw new MessageException("Failed to open " + url, e);
		}
	}

	private void disconnectIpc() throws IpcException
	{
		myThread.setName("MessagePassingIpc-" + id + "(disconnecting)");
		IpcMethod ipc = null;
		synchronized (this)
		{
			ipc = myIpc;
			myIpc = null;
		}
		// When the reader itself disconnects through notifyAndDisconnect, it must not wait for its
		// own end, which would never come.
		if (Thread.currentThread() != myThread)
		{
			myThread.interrupt();
			// the thread may not react to a single interrupt, hence
			// we need to continue interrupting it now and then...
			while (myThread.isAlive())
			{
				try
				{
					myThread.interrupt();
					Thread.sleep(10);
				} catch (Exception ok) {}
			}
		}
		myThread.setName("MessagePassingIpc-" + id + "(disconnected)");

		if (ipc != null)
		{
			ipc.close();
		}
	}
	
	protected boolean doDisconnect()
			throws MessageException
	{
		try
		{
			disconnectIpc();
			return true;
		} catch (IpcException e)
		{
			throw new MessageException("Failed disconnect " + getUrl(), e);
		}
	}

	protected void doSend(byte[] byteArray)
			throws MessageException
	{
		try
		{
			// Read once into a local so a concurrent disconnect that nulls myIpc cannot slip in
			// between the check and the write.
			IpcMethod ipc = myIpc;
			if (ipc == null)
			{
				throw new MessageException("Failed to write " + byteArray.length
											+ " byte message to " + getUrl(), (Throwable) null);
			}
			ipc.write(byteArray);
		} catch (IpcException e)
		{
			throw new MessageException("Failed to write " + byteArray.length
										+ " byte message to " + getUrl(), e);
		}
	}

	public void run()
	{
		while (!myThread.isInterrupted())
		{
			IpcMethod ipc = myIpc;
			if (ipc == null)
			{
				break;
			}

			byte[] msg = null;

			try
			{
				msg = ipc.read();
				notifyMessageReceived(msg, 0);
			} catch (IpcException e)
			{
				// Errors that do not need a reconnect are dropped and the loop reads again. If
				// myIpc is already null, a disconnect is under way, so nothing is reported and the
				// next pass leaves at the null check.
				if (e.requiresReconnect() && (myIpc != null))
				{
					String errmsg = "Error while reading data from " + getUrl();
					notifyAndDisconnect(msg, errmsg, e);
					break;
				}
			} catch (Throwable t)
			{
				String errmsg =
					"Unexpected exception in shared memory message processing loop from "
							+ getUrl();
				notifyAndDisconnect(msg, errmsg, t);
				break;
			}
		}
	}

	private void notifyAndDisconnect(byte[] msg, String errmsg, Throwable t)
	{
		MessageException me = new MessageException(errmsg, t);
		if (msg != null)
		{
			me.setAssociatedMessage(new MessageAdapter(msg));
		}
		notifyConnectionError(me);
		try
		{
			disconnect();
		} catch (MessageException disconnect_e)
		{
			// suppress
		}
	}
}
