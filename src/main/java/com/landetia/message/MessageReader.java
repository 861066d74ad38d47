/*
 * Parses serialized messages by dispatching on their leading id bytes through a tree of 256-slot
 * TypedHandler tables. A FROM_SPECIFIC prefix is consumed and its IP and pid recorded, then the
 * rest is dispatched again from the root. With processToSpecific, the two TO_SPECIFIC prefixes are
 * skipped the same way. readNext reads one message from a stream, capped at maxLen, and dispatches
 * it, while messageReceived dispatches arrays pushed to it. The from-info is cleared before each
 * message, so it describes only the latest one.
 */
package com.landetia.message;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This class provides utility methods for reading Message
 * objects from a java.io.DataInputStream.
 */
public final class MessageReader 
	extends MessageListenerAdapter
{
	private boolean hasFromInfo;
	private byte[] fromIp;
	private int fromPid;	
	private TypedHandler myDispatchTable;
	private int maxLen = 1048576;
	
	public MessageReader(boolean processToSpecific)
	{
		myDispatchTable = new TypedHandler();	
		myDispatchTable.setHandler(MessageUtil.FROM_SPECIFIC_ID, new MessageFromHandler());		
		if (processToSpecific)
		{
			// add handling of the TO_SPECIFIC tag if requested
			myDispatchTable.setHandler(MessageUtil.TO_SPECIFIC_ID, new MessageToHandler());
			
			// add handling for the " sometimes" received TO_SPECIFIC_NAME tag
			myDispatchTable.setHandler(MessageUtil.TO_SPECIFIC_NAME,
							new ToSpecificTagHandler());
		}		
	}	
	
	public MessageReader()
	{
		this(false);
	}	
	
	public int getMaxSize()
	{
		return maxLen;
	}
	
	public void setMaxSize(int maxLen)
	{
		if (maxLen < 1)
		{
			throw new IllegalArgumentException("Attempting to set the maximum length to " + maxLen + " is not permitted (minimum is 1)");
		}
		this.maxLen = maxLen;
	}
	
	/**
	 * Clearing from-info before dispatch keeps a previous message's sender from being reported for
	 * this one.
	 */
	public byte[] readNext(DataInputStream in) 
		throws IOException, EOFException
	{
		byte[] msg = MessageUtil.readMessage(in, maxLen);
		reset();
		processRemainder(msg,0);
		return msg;
	}

	/**
	 * Stops at end of stream, whose EOFException is swallowed, or when readNext returns null;
	 * other IOExceptions still propagate.
	 */
	public long readAll(DataInputStream in) 
		throws IOException
	{
		long cnt = 0;
		try
		{
			while(readNext(in) != null)
			{
				cnt++;
			}
		}
		catch (EOFException eof)
		{
			// suppress
		}
		return cnt;
	}
	
	public void messageReceived(byte[] serializeForm, int ofs)
	{
		reset();
		myDispatchTable.messageReceived(serializeForm, ofs);
	}

	/**
	 * Ids share the root table with the handlers the constructor installs, so registering one of
	 * their ids replaces them. An empty id is refused because dispatch needs at least one byte.
	 */
	public void setHandler(byte[] id, MessageListener ml)
	{
		if (id.length < 1)
		{
			throw new IllegalArgumentException();
		}
		myDispatchTable.setHandler(id, 0, ml);
	}
	
	public void removeHandler(byte[] idBytes)
	{
		setHandler(idBytes, null);
	}	
	
	public boolean hasFromInfo()
	{
		return hasFromInfo;
	}
	
	public InetAddress getFromIp()
	{
		if (!hasFromInfo)
		{
			return ProcessInfo.IP_UNKNOWN;
		}
		
		try
		{
			return Inet4Address.getByAddress(fromIp);
		}
		catch (UnknownHostException e)
		{
			return ProcessInfo.IP_UNKNOWN;
		}		
	}
	
	public Integer getFromPid()
	{
		return hasFromInfo?Integer.valueOf(fromPid):ProcessInfo.PID_UNKNOWN;
	}	
	
	/**
	 * Re-enters the root table, so once a prefix is consumed the rest is dispatched by its own
	 * first byte, and prefixes can chain.
	 */
	private void processRemainder(byte[] serializeForm, int  ofs)
	{
		myDispatchTable.messageReceived(serializeForm, ofs);
	}	

	private void reset()
	{
		hasFromInfo = false;
	}
	
	static class TypedHandler extends MessageListenerAdapter
	{
		private final MessageListener[] myTypedHandlers = 
			new MessageListener[256];
	
		public TypedHandler()
		{
			// default construction
		}
		
		public void messageReceived(byte[] serializedForm, int ofs)
		{
			int n = serializedForm.length;
			if (ofs < n)
			{
				// Masking maps bytes 0x80 to 0xff to slots 128 to 255 instead of negative indexes.
				// A missing handler or an offset past the end drops the message.
				int id = serializedForm[ofs] & 0xff;
				MessageListener handler = myTypedHandlers[id];
				if (handler != null)
				{
					handler.messageReceived(serializedForm, ofs + 1);
				}
			}		
		}
		
		public void setHandler(byte[] idBytes, int ofs, MessageListener ml)
		{
			int id = idBytes[ofs] & 0xff;
			if (ofs == (idBytes.length - 1) )
			{			
				myTypedHandlers[id] = ml;
			}
			else
			{
				// A plain listener already in this slot is replaced by a new table, so a longer id
				// discards a shorter one that is its prefix.
				MessageListener subHandler = myTypedHandlers[id];
				if (!(subHandler instanceof TypedHandler))
				{
					subHandler = new TypedHandler();
					myTypedHandlers[id] = subHandler;
				}
				((TypedHandler)subHandler).setHandler(idBytes, ofs +1, ml);
			}
		}
		
		public void setHandler(byte[] idBytes, MessageListener ml)
		{
			setHandler(idBytes, 0, ml);
		}
	}
	
	private class MessageFromHandler extends MessageListenerAdapter
	{
		public void messageReceived(byte[] serializedForm, int ofs)
		{
			int n = serializedForm.length;
			// 4 bytes of IP address followed by 4 bytes of pid
			int startNext = ofs + 8;
			// At least one byte must follow the eight, or the message is dropped. The pid is
			// big-endian: bytes 00 00 01 02 give 258.
			if (startNext < n)
			{	
				int pid = 0;
				byte[] ipBytes = new byte[4];
				for (int i = 0; i < 4; i++)
				{
					ipBytes[i] = serializedForm[ofs + i];
					pid <<= 8;
					pid += (serializedForm[ofs + i + 4] & 0xff);	
				}
				MessageReader.this.fromIp = ipBytes;
				MessageReader.this.fromPid = pid;
				MessageReader.this.hasFromInfo = true;
				processRemainder(serializedForm, startNext);
			}			
		}		
	}	
	
	private class ToSpecificTagHandler 
		extends MessageListenerAdapter
	{
		public void messageReceived(byte[] serializedForm, int ofs)
		{
			int n = serializedForm.length;
			// Skips through the first zero byte; with no zero byte the message is dropped.
			for (int i = ofs; i < n; i++)
			{
				char c = (char)(serializedForm[i] & 0xff);
				if (c==0)
				{
					processRemainder(serializedForm, i+1);
					// break out, we found the tag 
					return; 
				}
			}
		}
	}
	
	private class MessageToHandler extends MessageListenerAdapter
	{
		public void messageReceived(byte[] serializedForm, int ofs)
		{
			int n = serializedForm.length;
			int startNext = ofs + 8;
			if (startNext < n)
			{	
				processRemainder(serializedForm, startNext);
			}
		}		
	}	
}
