package com.landetia.io;

import com.google.gson.Gson;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs commands on a remote host over SSH.
 */
public class SshStream {
    private String host = "127.0.0.1";
    private int port = 22;
    private String user = System.getProperty("user.name", "svcuser");
    private String password = "<password>";
    private String[] command = new String[] { "/bin/cat", "/etc/hosts" };
    private boolean escape = false;
    private Session session;
    /**
     * Used as a set of channels from startExec not yet closed; always accessed under this.
     */
    private final HashMap<ChannelExec, ChannelExec> openChannels = new HashMap<>();
    /**
     * This is in milliseconds and passed to Session.setTimeout.
     */
    private final int timeout = 10000;


    public boolean isEscape() {
        return escape;
    }

    public void setEscape(boolean escape) {
        this.escape = escape;
    }

    public String[] getCommand() {
        // The copy stops callers changing the stored command through the result.
        return command.clone();
    }

    public void setCommand(String[] command) {
        for (String arg : command) {
            checkNull(arg);
        }
        // A null array throws in the loop. An empty array passes, but startExec then throws in
        // joinShellArgs reading args[0].
        this.command = command.clone();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        checkNull(password);
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        checkNull(user);
        this.user = user;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        checkNull(host);
        this.host = host;
    }

    /**
     * Read SSH passwords file ${user.home}/.ssh/passwords.json where each entry
     * is an SSH connection description and a password.
     *
     * @param key Connection description
     * @return True if password was found or false if not
     */
    public boolean readPassword(String key) {
        boolean foundPassword = false;

        try {
            File dir = new File(System.getProperty("user.home"), ".ssh");
            if (dir.isDirectory()) {
                File jsonFile = new File(dir, "passwords.json");
                if (jsonFile.canRead()) {
                    Map<String, String> passwords = new HashMap<String, String>();
                    Gson gson = new Gson();
                    String json = FileUtils.readFile(jsonFile);
                    // If readFile returns null, Gson returns null and the lookup is skipped. Parse
                    // errors or a non-string value end in the catch, which returns false.
                    passwords = gson.fromJson(json, passwords.getClass());

                    if (passwords != null) {
                        // The key is the exact string given to setConnection, e.g.
                        // "op@sensor1:2222".
                        String pass = passwords.get(key);
                        if (pass != null) {
                            setPassword(pass);
                            foundPassword = true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            //Just say that no password was found
        }

        return foundPassword;
    }

    /**
     * Set the SSH connection string in either [USER@]IPADDR[:PORT] format.  If
     * the string does not specify, the USER will default to the username for
     * the current enviroment and the port will default to 22.
     *
     * @param conn Connection string
     * @throws IllegalArgumentException If connection string is malformed or
     *     missing required data
     * @throws NumberFormatException If connection string does not contain a
     *     valid port number
     */
    public void setConnection(String conn) throws IllegalArgumentException, NumberFormatException {
        int len = conn.length();
        // For "op@sensor1:2222", endUser=2, startHost=3 and endHost=10; the port is parsed from
        // index 11 as 2222.
        int endHost = conn.lastIndexOf(':');
        // lastIndexOf lets the user part contain '@'. For "a:b@h", endHost 1 < startHost 4, so
        // HOST is reported missing.
        int endUser = conn.lastIndexOf('@');
        int startHost = (endUser == -1) ? 0 : (endUser + 1);
        int startPort = 0;

        if (endHost == -1) {
            endHost = len;
        } else {
            startPort = endHost + 1;
        }

        if ((endHost - startHost) < 1) {
            throw new IllegalArgumentException("Missing HOST in [USER@]HOST[:PORT] (" + conn + ")");
        }

        // A trailing ':' leaves the current port unchanged. The port is parsed before user and
        // host are set, so a bad port changes nothing.
        if (startPort > 0 && startPort < len) {
            int newPort = Integer.parseInt(conn.substring(startPort));
            setPort(newPort);
        }

        // For "@host" the user is kept, though host still starts after '@'.
        if (endUser > 0) {
            setUser(conn.substring(0, endUser));
        }

        setHost(conn.substring(startHost, endHost));
        // If no password is found, the previous password stays.
        readPassword(conn);
    }

    public String getConnection() {
        StringBuilder sb = new StringBuilder(getUser());
        // User and port are always included, so the result may differ from the string passed to
        // setConnection and from the passwords key.
        sb.append('@').append(getHost()).append(':').append(port);

        return sb.toString();
    }

    /**
     * Escape any characters in an argument that are non-alphanumeric so that
     * they are interpreted by a shell literally as part of the argument rather
     * than as characters that spawn other I/O or commands.
     *
     * @param arg Command argument sent to a Bash shell
     * @return Escaped argument that can be passed into an already-quoted
     *     shell de-references that will evaluate to the origianl literal
     *     characters.
     */
    public static String escapeShellArg(String arg) {
        int n = arg.length();
        //Most characters don't need to be excaped, but escape any that might.
        StringBuilder escaped = new StringBuilder(n * 2);
        for (int i = 0; i < n; ++i) {
            char c = arg.charAt(i);
            // Letters include non-ASCII letters, which stay unescaped. Every other char, space
            // included, gets a backslash: "a b$" becomes "a\ b\$".
            if (!Character.isLetterOrDigit(c)) {
                //Non-letters and digits have no cardianl value to a shell.  They
                // only have a reserved meaning, most of which are not allowed
                // or treated specially withtin quotation marks.  Assume they are
                // prepended with a backslash to make what ever follows literal,
                // which will exclude non-control characters and other escaped
                // characters.
                escaped.append('\\');
            }
            escaped.append(c);
        }

        return escaped.toString();
    }

    /**
     * Get shell arguments as a single string with arguments separated by spaces.
     * @param args Array of shell arguments
     * @param escape Set to true escape individual arguments
     * @return Arguments joined in list
     */
    public static String joinShellArgs(String[] args, boolean escape) {
        int n = args.length;
        // With escape set, {"ls","-l"} becomes "ls \-l".
        StringBuilder cmd = new StringBuilder(escape ? escapeShellArg(args[0]) : args[0]);
        for (int i = 1; i < n; ++i) {
            String arg = escape ? escapeShellArg(args[i]) : args[i];
            cmd.append(' ').append(checkNull(arg));
        }

        return cmd.toString();
    }

    /**
     * Start execution of a command using current connection settings.
     *
     * @return Open, executing SSH channel
     * @throws JSchException If execution fails
     */
    public ChannelExec startExec() throws JSchException {
        final String cmdLine = joinShellArgs(command, escape);
        Session s;

        // The lock covers reading and storing the field and connecting; building the session
        // runs outside it.
        synchronized (this) {
            s = session;
        }

        if (s == null) {
            JSch jsch = new JSch();
            File knownHosts = new File(new File(System.getProperty("user.home"), ".ssh"), "known_hosts");
            // known_hosts is loaded only when readable; host key checking is otherwise left to
            // JSch defaults.
            if (knownHosts.canRead()) {
                jsch.setKnownHosts(knownHosts.getPath());
            }
            s = jsch.getSession(user, host, port);
            // Host, user, port and password are read only when the session is built. Later setter
            // changes apply after close() drops the session.
            s.setTimeout(timeout);
            s.setPassword(password);

            synchronized (this) {
                if (session == null) {
                    session = s;
                } else {
                    s = session;
                }
            }
        }

        // A cached session that has disconnected is reconnected here.
        synchronized (this) {
            if (!s.isConnected()) {
                s.connect();
            }
        }

        ChannelExec channel = (ChannelExec) s.openChannel("exec");

        synchronized (this) {
            openChannels.put(channel, channel);
        }

        channel.setCommand(cmdLine);

        // The channel has its command set but is not connected; the caller starts it.
        return channel;
    }

    /**
     * Close channel.
     * @param channel Open channel to close
     */
    public void closeChannel(ChannelExec channel) {
        // A channel already closed is removed but not disconnected.
        if (channel != null) {
            synchronized (this) {
                openChannels.remove(channel);
            }

            if (!channel.isClosed()) {
                channel.disconnect();
            }
        }
    }

    /** Shutdown all open remote command channels */
    public void close() {
        Session s;
        Set<ChannelExec> channels;

        synchronized (this) {
            s = session;
            // The channels are copied under the lock and disconnected outside it. Clearing session
            // makes the next startExec build a fresh one with current settings.
            channels = new HashSet<>(openChannels.keySet());
            openChannels.clear();
            session = null;
        }

        channels.forEach(channel -> channel.disconnect());

        if (s != null && s.isConnected()) {
            s.disconnect();
        }
    }

    /** Assert value is not null */
    private static String checkNull(String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        return s;
    }

}
