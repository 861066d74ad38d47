package com.landetia.message;

import java.net.InetAddress;

/**
 * The information about a process that is of interest to the messaging layer.
 */
public interface ProcessInfo {
  /**
   * These defaults act as sentinels. ProcessInfoAdapter.toString recognises them by identity, and
   * MessageUtil sends TAG_UNKNOWN as an empty tag.
   */
  public static final InetAddress IP_UNKNOWN = InetAddress.getLoopbackAddress();
  public static final Integer PID_UNKNOWN = -1;
  public static final String NAME_UNKNOWN = "noName";
  public static final String VERSION_UNKNOWN = "0.0";
  public static final String TAG_UNKNOWN = "noTag";
  public static final String[] ARGS_UNKNOWN = {};

  /**
   * Return the IP address of the local process.
   *
   * @return the IP address.
   */
  public InetAddress getIp();

  /**
   * Return the PID of the local process.
   *
   * @return the PID.
   */
  public Integer getPid();

  public String getName();

  public String getVersion();

  public String getTag();

  /**
   * A process may have an array of arguments much like that which is passed to a run time executive
   * upon invocation (e.g. <i>execve</i>). Return the arguments the process was started with.
   *
   * @return the argument vector.
   */
  public String[] getArgs();

  public void reloadConfig();

  public void shutdown();
}
