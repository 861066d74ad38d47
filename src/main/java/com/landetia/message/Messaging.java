package com.landetia.message;

import com.landetia.util.Sleep;

/**
 * A wrapper around the messaging connection and other support objects. This takes care of keeping
 * the messaging connection up enough so that it can be usable.
 *
 */
public final class Messaging {
  private final MessageDispatcher md;
  private final String url;
  private final MessagePassing mp;
  private Thread reader;
  private volatile boolean runReader;
  private final long millisBetweenConnects;
  private final ProcessInfo pinfo;

  /**
   * Create a messaging object for the url. This will not throw an exception if unable to connect;
   * the connection is (re)established by the reader thread when, and if, possible.
   *
   * @param pinfo
   *          The process information to use when sending connect/disconnect messages over the
   *          messaging connection.
   * @param url
   *          The messaging connection string/url.
   * @throws MessageException
   *           only should something be wrong with the url string.
   */
  public Messaging(ProcessInfo pinfo, String url) throws MessageException {
    this.pinfo = pinfo;
    md = new MessageDispatcher(pinfo);
    this.url = url;
    // The thread is created here but only started by connect(); construction never attempts a
    // connection.
    reader = new Thread(() -> run());
    // Milliseconds to wait after one connection attempt before the next.
    millisBetweenConnects = 10_000;
    mp = MessageUtil.create(url);
    md.connect(mp);
  }

  public MessageDispatcher getMessageDispatcher() {
    return md;
  }

  public void send(Message msg) throws MessageException {
    mp.send(msg);
  }

  public void send(byte[] msg) throws MessageException {
    mp.send(msg);
  }

  /**
   * Start managing the message passing connection in a background thread.
   */
  public void connect() {
    synchronized (this) {
      runReader = true;
      // Avoids starting an already running reader; a Thread object can only be started once.
      if (!reader.isAlive()) {
        // A reader that has finished after a disconnect is replaced by a new one.
        if (reader.getState() == Thread.State.TERMINATED) {
          reader = new Thread(() -> run());
        }
        reader.start();
      }
    }
  }

  /**
   * Abandon all attempts to use the messaging connection, but disconnect cleanly.
   */
  public void disconnect() {
    synchronized (this) {
      // The reader notices this at its next loop check, then sends the disconnect message and
      // closes the connection itself.
      runReader = false;
      if (reader.isAlive()) {
        reader.interrupt();
      }
    }
  }

  private void run() {
    long now, lastAttempt;
    boolean needsConnection;
    long millisToNextAttempt;

    // Attempt to connect immediately if not yet connected;
    // otherwise the reconnect timer starts now.
    needsConnection = !mp.isConnected();
    // lastAttempt = 0 makes the first attempt due at once.
    lastAttempt = needsConnection ? 0 : System.currentTimeMillis();
    while (runReader) {
      try {
        if (!mp.isConnected()) {
          now = System.currentTimeMillis();
          millisToNextAttempt = millisBetweenConnects - (now - lastAttempt);
          // The loop polls every 500 ms, so the real gap between attempts is 10 to 10.5 s.
          if (millisToNextAttempt <= 0) {
            lastAttempt = now;
            mp.connect(url);
            // Reached only when connect did not throw, so each successful (re)connect announces
            // this process once.
            MessageUtil.sendProcessConnectMessage(mp, pinfo);
          }
        }
      } catch (MessageException dismiss) {
        // Continue with it.
      }
      Sleep.sleep(500);
    }
    // Try to clean up nicely.
    MessageUtil.sendProcessDisconnectMessage(mp, pinfo);
    try {
      mp.disconnect();
    } catch (MessageException dismiss) {
      // ignore
    }
  }
}
