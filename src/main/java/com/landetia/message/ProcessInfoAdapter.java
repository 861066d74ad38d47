package com.landetia.message;

import com.landetia.io.IpcUtil;
import com.landetia.util.AppInfo;

import java.net.InetAddress;

/**
 * Trivial implementation of {@linkplain ProcessInfo}. Passing an argument of <i>true</i> to
 * {@linkplain #setNeedsReload(boolean)} or {@linkplain #setNeedsShutdown(boolean)} will not do
 * anything more than set the state if the derived class does not define the listener method
 * {@linkplain #doConfigReload()} or {@linkplain #doShutdown()}.
 *
 */
public class ProcessInfoAdapter implements ProcessInfo {
  private InetAddress myIp;
  private Integer myPid;
  private String myName;
  private String myVersion;
  private String myTag;
  private String[] myArgs;
  private boolean myNeedConfig;
  private boolean myNeedShutdown;

  /**
   * Make an object for the {@linkplain ProcessInfo} interface using default values.
   */
  public ProcessInfoAdapter() {
    this(IP_UNKNOWN, PID_UNKNOWN);
  }

  public ProcessInfoAdapter(InetAddress ip, Integer pid) {
    this(ip, pid, NAME_UNKNOWN, VERSION_UNKNOWN, TAG_UNKNOWN, ARGS_UNKNOWN);
  }

  public ProcessInfoAdapter(InetAddress ip, Integer pid, String name, String version, String tag,
      String[] args) {
    // Nulls are rejected up front, including each argument, so the getters never return null.
    checkNull(ip);
    checkNull(pid);
    checkNull(name);
    checkNull(version);
    checkNull(tag);
    checkNull(args);
    for (int i = 0; i < args.length; i++) {
      checkNull(args[i]);
    }
    myIp = ip;
    myPid = pid;
    myName = name;
    myVersion = version;
    myTag = tag;
    // Stored as given, not copied, so getArgs returns this same array.
    myArgs = args;
    myNeedConfig = false;
    myNeedShutdown = false;
  }

  /**
   * Create information <i>about the process calling this method</i>, finding the PID/IP that the
   * messaging thinks is correct for the <i>process calling</i> this method.
   * <p>
   * The returned value's arguments set up to appear like a process was started using
   * {@linkplain #createJavaArgs(Class, String[])}.
   * <p>
   * This method makes <i>only</i> information about this process and makes it available via simple
   * methods.
   *
   * @param main
   *          the Class that describes the program/process.
   * @param appInfo
   *          the application version information.
   * @param args
   *          the runtime arguments to the process.
   * @return the description of the process that called this method.
   */
  public static ProcessInfoAdapter createSelf(Class main, AppInfo appInfo, String[] args) {
    int pid;
    InetAddress ip;
    int lastPeriod;

    IpcUtil iu = IpcUtil.getInstance();
    pid = iu.getPid();
    ip = iu.getIp();
    String[] javaArgs = ProcessInfoAdapter.createJavaArgs(main, args);
    // Default tag is the text after the last period, e.g. "com.x.Foo" gives "Foo". A name whose
    // only period is at index 0 is kept whole.
    String tag = appInfo.getName();
    // Keep only the part after the last period.
    lastPeriod = tag.lastIndexOf('.');
    if (lastPeriod > 0) {
      tag = tag.substring(lastPeriod + 1);
    }
    // The first "-tag" or "--tag" that has a following value overrides the default tag, and a
    // trailing flag with no value is ignored. args must not be null here, unlike in
    // createJavaArgs.
    for (int i = 0; i < args.length - 1; i++) {
      String arg = args[i];
      if (arg.equals("-tag") || arg.equals("--tag")) {
        tag = args[i + 1];
        break;
      }
    }
    String version = appInfo.getVersion();
    // The process name is always "java"; the class name travels as the first argument instead.
    return new ProcessInfoAdapter(ip, pid, "java", version, tag, javaArgs);
  }

  /**
   * Reserved for processes run from shell command line argument lists.
   *
   * @param main
   *          the Class that describes the program/process.
   * @param args
   *          the runtime arguments to the process.
   * @param version
   *          the application version.
   * @return {@linkplain ProcessInfoAdapter#createSelf(Class, String[])}
   */
  public static ProcessInfoAdapter createSelf(Class main, String[] args, String version) {
    return createSelf(main, args);
  }

  /**
   * Reserved for processes run from shell command line argument lists.
   *
   * @param main
   *          the Class that describes the program/process.
   * @param args
   *          the runtime arguments to the process.
   * @return the object about this process.
   */
  public static ProcessInfoAdapter createSelf(Class main, String[] args) {
    String appName = main.getSimpleName();
    AppInfo app = new AppInfo(appName, appName);
    return createSelf(main, app, args);
  }

  /**
   * Create the 'java' process invocation arguments, starting with the full name of the class that
   * started execution.
   *
   * @param main
   *          The class that contains the main method.
   * @param args
   *          The runtime arguments supplied by the user.
   * @return The array to be used to feed
   *         {@linkplain ProcessInfoAdapter#ProcessInfoAdapter(InetAddress, Integer, String, String, String, String[])}
   *         .
   */
  public static String[] createJavaArgs(Class main, String[] args) {
    int prependCnt = 1;
    // A null args gives just the class name, e.g. main com.x.Foo with {"-a"} gives {"com.x.Foo",
    // "-a"} and with null gives {"com.x.Foo"}.
    int n = (null != args) ? args.length + prependCnt : prependCnt;
    String[] javaArgs = new String[n];
    javaArgs[0] = main.getName();
    for (int i = prependCnt; i < n; i++) {
      javaArgs[i] = args[i - prependCnt];
    }
    return javaArgs;
  }

  private void checkNull(Object obj) {
    if (null == obj) {
      throw new NullPointerException();
    }
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ProcessInfo(name=");

    sb.append(myName);
    // Comparisons are by identity: only the shared sentinel instances are hidden, and an equal but
    // distinct string or address is still printed. A boxed -1 is always the cached Integer, so it
    // matches PID_UNKNOWN.
    if (myVersion != VERSION_UNKNOWN) {
      sb.append(", version=");
      sb.append(myVersion);
    }
    if (myTag != TAG_UNKNOWN) {
      sb.append(", tag=");
      sb.append(myTag);
    }
    if (myIp != IP_UNKNOWN) {
      sb.append(", ip=");
      sb.append(myIp.getHostAddress());
    }
    if (myPid != PID_UNKNOWN) {
      sb.append(", pid=");
      sb.append(myPid.toString());
    }
    if (myArgs != ARGS_UNKNOWN) {
      sb.append(", args={");
      for (int i = 0; i < myArgs.length; i++) {
        if (0 == i) {
          sb.append(" \"");
        } else {
          sb.append(", \"");
        }
        sb.append(myArgs[i]);
        sb.append('"');
      }
      sb.append(" }");
    }
    sb.append(", reload=");
    sb.append(myNeedConfig);
    sb.append(", shutdown=");
    sb.append(myNeedShutdown);
    sb.append(')');
    return sb.toString();
  }

  public final boolean needsReload() {
    return myNeedConfig;
  }

  public final void setNeedsReload(boolean state) {
    // The listener runs only when the flag is set to true; setting false just clears it.
    myNeedConfig = state;
    if (state) {
      doConfigReload();
    }
  }

  /**
   * Dummy method to <i>listen to</i> changes to the "needs config" state.
   */
  protected void doConfigReload() {
  }

  public final boolean needsShutdown() {
    return myNeedShutdown;
  }

  public final void setNeedsShutdown(boolean state) {
    myNeedShutdown = state;
    if (state) {
      doShutdown();
    }
  }

  /**
   * Dummy method to <i>listen to</i> changes to the "needs shutdown" state.
   */
  protected void doShutdown() {
  }

  /**
   * Return the IP address of the local process.
   *
   * @return the IP address.
   */
  @Override
  public final InetAddress getIp() {
    return myIp;
  }

  /**
   * Return the PID of the local process.
   *
   * @return the PID.
   */
  @Override
  public final Integer getPid() {
    return myPid;
  }

  @Override
  public final String getName() {
    return myName;
  }

  /**
   * Return the version string.
   *
   * @return the version string.
   */
  @Override
  public final String getVersion() {
    return myVersion;
  }

  @Override
  public final String getTag() {
    return myTag;
  }

  /**
   * A process may have an array of arguments much like that which is passed to a run time executive
   * upon invocation (e.g. <i>execve</i>). Return the arguments the process was started with.
   *
   * @return the argument vector.
   */
  @Override
  public final String[] getArgs() {
    return myArgs;
  }

  @Override
  public final void reloadConfig() {
    // The listener is called even if a reload was already pending.
    myNeedConfig = true;
    doConfigReload();
  }

  @Override
  public void shutdown() {
    myNeedShutdown = true;
    doShutdown();
  }
}
