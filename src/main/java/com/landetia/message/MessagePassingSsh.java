/*
 * Runs ipcterm on a remote host over SSH, attached to a queue, and exchanges messages with it
 * through the exec channel's streams. Each message is framed as a four-byte big-endian length
 * followed by that many bytes. doConnect parses the sshq URL, starts the command and then a fresh
 * reader thread, and the reader hands each complete frame to notifyMessageReceived. Any read
 * failure or bad frame is reported through notifyConnectionError and ends in a disconnect, which
 * stops the reader and closes the session.
 */
package com.landetia.message;

import com.jcraft.jsch.ChannelExec;
import com.landetia.io.SshStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MessagePassingSsh extends MessagePassingAdapter implements Runnable
{
	private static int uniqueId = 0;
	static private final String THREAD_ID_PREFIX = "MessagePassingSsh-";
	
	private final SshStream ssh;
	private Thread myThread;
	private final int id;
	
	// streams and channel
	private ChannelExec channel;
	private InputStream in;
	private DataOutputStream out;
	/**
	 * Inbound lengths outside 1 to 1048576 bytes are rejected as broken framing.
	 */
	private final int maxMessageLen = 1048576;
	
	public MessagePassingSsh()
	{
		super();
		id= uniqueId++;
		myThread = new Thread(this, THREAD_ID_PREFIX + id);
		ssh = new SshStream();
		ssh.setUser("vops");
	}

	public void run()
	{
		DataInputStream msgsIn = new DataInputStream(in);
		while (!myThread.isInterrupted() && isConnected())
		{
			try
			{
				byte[] msg = null;

				int msgLen = msgsIn.readInt();
				if (msgLen <= 0  ||  msgLen> maxMessageLen)
				{
					String statusMsg =
						"Read bad size of message (" + msgLen + ") from input - bailing out";
					throw new IOException(statusMsg);
				}
				
				msg = new byte[msgLen];

				// One read may fill only part of the buffer, so reads are repeated into the
				// remaining space until msgLen bytes have arrived.
				int  actualLen = msgsIn.read (msg, 0, msgLen);
				while (actualLen < msgLen  &&  actualLen > 0)
				{
					actualLen += 
						msgsIn.read (msg, actualLen, msgLen - actualLen);
				}

				if (actualLen != msgLen)
				{
					String statusMsg =
						"Read in " + actualLen + " instead of " + msgLen 
						+ " bytes of message (short message - bailing out)";
					throw new IOException(statusMsg);
				}
				notifyMessageReceived(msg, 0);
			}
			catch (IOException e)
			{
				String errmsg =
					"I/O Error while reading data from " + getUrl();
				// No message is attached, since a partly read frame is never passed on.
				notifyAndDisconnect(null, errmsg, e);
				break;
			}
			catch (Throwable t)
			{
				String errmsg =
					"Unexpected exception in shared memory message processing loop from "
							+ getUrl();
				notifyAndDisconnect(null, errmsg, t);
				break;
			}
		}
	}

	protected boolean doConnect() 
		throws MessageException
	{
		String url = getUrl();
		try
		{
			ssh.close();

			int sshPos = url.indexOf(',');
			String proto = "sshq://";
			int protoPos = url.indexOf(proto);
			if ((protoPos != 0)  ||  (sshPos < proto.length()))
			{
				throw new MessageException("URL (" + url + ") is not in the form of \"" + proto + "QUEUE_NAME,SSH_CONNECTION\"");
			}
			String queueName = "smq://" + url.substring(proto.length(), sshPos);
			String sshConnection = url.substring(sshPos + 1);
			
			ssh.setConnection(sshConnection);
			ssh.setEscape(false);
			String[]  command = { "source", ".bash_profile", "&&", "ipcterm", "-attach", queueName, "-to", "pipe://", "-quiet", "-pkt" };
			ssh.setCommand(command);
			channel = ssh.startExec();
			in = channel.getInputStream();
			out = new DataOutputStream(channel.getOutputStream());
			channel.connect();
			
			// A new thread each time, since a Thread can be started only once. It starts after in
			// and out are set because run wraps in as soon as it begins.
			myThread = new Thread(this, THREAD_ID_PREFIX + id);
			myThread.start();
			myThread.setName(THREAD_ID_PREFIX + id + "(" + url + ")");

			return true;
		}
		catch (Throwable e)
		{
			String msg = "Failed to open " + url;
			throw new MessageException(msg, e);
		}
	}
	
	@Override
	protected boolean doDisconnect()
		throws MessageException
	{
		myThread.setName(THREAD_ID_PREFIX + id + "(disconnecting)");
		ChannelExec c;
		synchronized (this)
		{
			c = channel;
			channel = null;
		}
		// From another thread, the reader is interrupted and the session closed before waiting up
		// to 250 ms for it to end; c is cleared so the session is not closed twice. When the
		// reader calls this itself, it skips the wait and the close below runs instead.
		if (Thread.currentThread() != myThread  &&  myThread.isAlive())
		{
			myThread.interrupt();
			if (c != null)
			{
				ssh.close();
				c = null;
			}
			try
			{
				myThread.join(250);
			}
			catch (InterruptedException ignored)
			{
			}
		}
		
		if (c != null)
		{
			ssh.close();
		}
		myThread.setName(THREAD_ID_PREFIX + id + "(disconnected)");
		return true;
	}

	@Override
	protected void doSend(byte[] byteArray)
		throws MessageException
	{
		try
		{
			int size = byteArray.length;
			// Same framing the reader expects: the length as a four-byte big-endian int, then the
			// bytes, flushed at once.
			out.writeInt(size);
			out.write(byteArray);
			out.flush();
		}
		catch (IOException e)
		{
			String msg = "Failed to write " + byteArray.length + " byte message to " + getUrl();
			throw new MessageException(msg, e);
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
		}
		catch (MessageException disconnect_e)
		{
			// suppress
		}
	}

}
