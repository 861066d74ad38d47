package com.landetia.tlp.vdata.process;

import com.landetia.config.TlpConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One startup.cfg entry. The setters reject null for every field, so equals and toString can
 * dereference the strings without checks.
 */
public final class ProcessConfig
{
	public static enum Type { core, util, gui }

	/**
	 * Convenience method that converts the given string to a Type enum value. The conversion is case
	 * insensitive. So, this method will convert 'Core' to Type.core. If the specified string is null or not one
	 * of 'core', 'util' or 'gui' (ignoring case), then this returns null.
	 * 
	 * @param typeStr the string name of a Type to convert to an enum value (matching is case insensitive)
	 * @return the type matching the given string or null
	 */
	public static Type toType(String typeStr)
	{
		try {
			// Lower-casing lets "CORE" map to core. A null typeStr throws NullPointerException
			// here, which is caught below and turned into null.
			return Type.valueOf(typeStr.toLowerCase());
		}
		catch (NullPointerException | IllegalArgumentException e) {
			return null;
		}
	}

	private Type type;			// core, util or gui
	private String process;		// the executable: smqd, java, node etc
	private String tag;			// the process tag to identify a process
	private boolean allowDups;	// whether a process type may have more than one running instance
	private String args;		// arguments to the process, if any

	/**
	 * Constructs a new process config record (startup.cfg entry) from the given information.
	 */
	public ProcessConfig(Type type, String process, String tag, boolean allowDups, String args)
	{
		setType(type);
		setProcess(process);
		setTag(tag);
		setAllowsDups(allowDups);
		setArgs(args);
	}

	/**
	 * Constructs a default instance: a util process named "false" with tag "false", no duplicates and no arguments.
	 */
	public ProcessConfig() { this(Type.util, "false", "false", false, ""); }

	/**
	 * Copy constructor. Constructs a new instance as a copy of the given instance.
	 * 
	 * @param orig the instance to be copied
	 */
	public ProcessConfig(ProcessConfig orig) { this(orig.type, orig.process, orig.tag, orig.allowDups, orig.args); }

	/**
	 * Compares all attributes of this config with those of the given config.
	 * 
	 * @param pc the config to compare with
	 * @return true if the given config is not null and all attributes are equal
	 */
	public boolean equals(ProcessConfig pc)
	{
		// This overloads rather than overrides equals(Object), so it runs only when the argument's
		// static type is ProcessConfig.
		return (pc != null) && (allowDups == pc.allowDups) && type.equals(pc.type) && tag.equals(pc.tag)
				&& process.equals(pc.process) && args.equals(pc.args);
	}

	/** {@inheritDoc} */
	@Override public String toString()
	{
		StringBuilder sb = new StringBuilder(512);
		sb.append(type.name());
		// Columns follow the order read() parses: type, y/n flag, process, tag, args. For example,
		// "core n java mytag -x 1" reads back into an equal entry.
		sb.append((allowDups ? " y " : " n "));
		sb.append(process);
		sb.append(' ');
		sb.append(tag);
		// Empty args leave no trailing space, so the line ends at the tag.
		if (args.length() > 0) {
			sb.append(' ');
			sb.append(args);
		}
		return sb.toString();
	}

	/**
	 * Throws a {@code NullPointerException} if the given object is null.
	 * 
	 * @param o the object to check for null
	 * @throws NullPointerException if {@code o} is null
	 */
	private static void nullCheck(Object o)
	{
		if (o == null) throw new NullPointerException();
	}

	/**
	 * Gets the process type.
	 * 
	 * @return core, util or gui
	 */
	public Type getType() { return type; }

	/**
	 * Sets the process type.
	 * 
	 * @param type either core, util or gui
	 * @throws NullPointerException if the given type is null
	 */
	public void setType(Type type)
	{
		nullCheck(type);
		this.type = type;
	}

	/**
	 * Gets the process executable name, such as java or smqd. Note that this is not the name that identifies the
	 * process, which is represented by the tag attribute.
	 * 
	 * @return the process executable name (for example, java)
	 */
	public String getProcess() { return process; }

	/**
	 * Sets the process executable name.
	 * 
	 * @param process the process executable name
	 * @throws NullPointerException if the given process name is null
	 */
	public void setProcess(String process)
	{
		nullCheck(process);
		this.process = process;
	}

	/**
	 * Gets the process tag. The process tag identifies a process.
	 * 
	 * @return the process tag
	 */
	public String getTag() { return tag; }

	/**
	 * Sets the process tag.
	 * 
	 * @param tag the process tag
	 * @throws NullPointerException if the given tag is null
	 */
	public void setTag(String tag)
	{
		nullCheck(tag);
		this.tag = tag;
	}

	/**
	 * Gets whether more than one process with this tag is allowed to be running at a time.
	 * 
	 * @return true if this process may have multiple instances with the process's tag running
	 */
	public boolean allowsDups() { return allowDups; }

	/**
	 * Sets whether more than one process with this tag is allowed to be running at a time.
	 * 
	 * @param allowDups true if duplicates are OK; otherwise false
	 */
	public void setAllowsDups(boolean allowDups) { this.allowDups = allowDups; }

	/**
	 * Gets the arguments that are passed to the process when it is started.
	 * 
	 * @return command line arguments passed to the executable to start
	 */
	public String getArgs() { return args; }

	/**
	 * Sets the arguments to be passed along to the executable.
	 * 
	 * @param args the executable's arguments
	 * @throws NullPointerException if the given args string is null
	 */
	public void setArgs(String args)
	{
		nullCheck(args);
		this.args = args;
	}

	/**
	 * Reads and parses the given startup.cfg file.
	 * 
	 * @param in the input stream that is the startup.cfg file to process
	 * @return the list of process config entries in the startup.cfg file
	 * @throws IOException if an I/O error occurs while reading the given input stream
	 */
	public static ArrayList<ProcessConfig> read(InputStream in) throws IOException
	{
		ArrayList<ProcessConfig> list = new ArrayList<>();
		// Group 1 is the type and cannot contain '#', so comment lines never match. Group 2 is a
		// lowercase n or y. Groups 3 and 4 are single-word process and tag. Group 5 is the rest of
		// the line, for example "core y smqd smq -d 2" gives args "-d 2".
		String patternStr = "^\\s*([^#\\s]+)\\s+([ny])\\s+([^\\s]+)\\s+([^\\s]+)\\s*(.*)$";
		Pattern parser = Pattern.compile(patternStr);
		// Uses the platform default charset. The reader is not closed here, so the caller owns the
		// stream, as load() does.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			// Trimming means group 5 never carries trailing whitespace.
			line = line.trim();
			Matcher match = parser.matcher(line);
			// Blank lines, comments, lines with fewer than four fields and an uppercase flag are
			// dropped silently.
			if (match.matches() == false) continue;
			MatchResult results = match.toMatchResult();
			String typeStr = results.group(1);
			Type type = ProcessConfig.toType(typeStr);
			// An unknown type also drops the line without any error.
			if (type == null) continue;
			String allowDupsStr = results.group(2);
			boolean allowDups = ("y".equals(allowDupsStr));
			String process = results.group(3);
			String tag = results.group(4);
			String args = results.group(5);
			ProcessConfig pc = new ProcessConfig(type, process, tag, allowDups, args);
			list.add(pc);
		}
		return list;
	}

	/**
	 * Gets the default file that is imported (read) by {@code load()}.
	 * 
	 * @return "$VAI_HOME/tlp/etc/startup.cfg"
	 */
	public static File getDefaultFile()
	{
		// Resolved against TlpConfig.getVaiHome(), not the working directory.
		return new File(TlpConfig.getVaiHome(), "tlp/etc/startup.cfg");
	}

	/**
	 * Gets the configured process information. Processes are configured in the 
	 * startup.cfg file, which is located in the $VAI_HOME/tlp/etc directory.
	 * 
	 * @return the list of process config entries in the default file
	 * @throws IOException if the file cannot be opened or read
	 */
	public static ArrayList<ProcessConfig> load() throws IOException
	{
		File f = getDefaultFile();
		try (FileInputStream in = new FileInputStream(f))
		{
			return read(in);
		}
	}

	/**
	 * Gets the last modified time of the processes' startup configuration file (startup.cfg). If no such file exists
	 * (startup.cfg) then this returns 0.
	 * 
	 * @return the last modified time, as returned by the file's {@code lastModified()} method
	 */
	public static long lastModified()
	{
		File f = getDefaultFile();
		// A missing file yields 0, the same value File.lastModified returns on error, so callers
		// see "no file" as time 0.
		long modTime = 0;
		if (f.exists()) modTime = f.lastModified();
		return modTime;
	}
}
