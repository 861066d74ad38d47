/*
 * Builds and parses an Apache Commons CLI command line, with help, version and version-long
 * options preseeded by the constructor. Callers add their own options, then call parseOrExit. It
 * first parses with a fresh instance holding only the three preseeded options, to answer help or
 * version requests, and then parses again with every registered option. The typed getters read
 * values by option id. Help, version, parse errors and bad integer values all end the process
 * through System.exit.
 */
package com.landetia.cli;

import com.landetia.util.AppInfo;

import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public class StandardCommandLine
{
	private final Options _Options;
	private final AppInfo _AppInfo;
	/**
	 * Starts as the AppInfo version and can be replaced by setVersion; parseOrExit falls back to
	 * AppInfo when this is null.
	 */
	private String _Version;

	public StandardCommandLine(AppInfo appInfo)
	{
		_Version = appInfo.getVersion();
		_Options = new Options();
		// Preseed help and version
		_AppInfo = appInfo;
		Option help = Option.builder("h").longOpt("help").desc("Show this help information and exit").build();
		_Options.addOption(help);
		// Has no short name, so getOptionId identifies it by its long name "version".
		Option version = Option.builder().desc("Print version number and exit").longOpt("version").build();
		_Options.addOption(version);
		Option versionLong = Option.builder().desc("Print version number and exit").longOpt("version-long").build();
		_Options.addOption(versionLong);
	}

	public StandardCommandLine(Class c)
	{
		this(new AppInfo(c.getCanonicalName(), c.getCanonicalName()));
	}

	AppInfo getAppInfo()
	{
		return _AppInfo;
	}

	public void setVersion(String version)
	{
		_Version = version;
	}

	public String getAppName()
	{
		return _AppInfo.getName();
	}

	public void addOption(Option opt)
	{
		_Options.addOption(opt);
	}

	public Option addDebugOption()
	{
		Option debug = Option.builder().longOpt("debug").desc("Run in debug mode").build();
		addOption(debug);
		return debug;
	}

	public Option addPortOption()
	{
		Option port = Option.builder("p").longOpt("port").desc("The port number we use to listen for incoming connections").hasArgs().argName("PORT").required(false).build();
		addOption(port);
		return port;
	}

	public Option addTagOption()
	{
		Option tag = Option.builder().longOpt("tag").desc("The unique tag to associate with the process").hasArgs().argName("TAG").required(true).build();
		addOption(tag);
		return tag;
	}

	public final boolean isOptionSet(CommandLine cl, Option opt)
	{
		String id = getOptionId(opt);
		return cl.hasOption(id);
	}

	/**
	 * Returns the short name when there is one, else the long name; hasOption and getOptionValue
	 * look options up by this key. The port option gives "p", while the debug option gives
	 * "debug".
	 */
	public final String getOptionId(Option opt)
	{
		String id = opt.getOpt();
		if (id == null)
		{
			id = opt.getLongOpt();
		}
		return id;
	}

	/**
	 * Prefers the long form and adds the argument name when set, so the port option formats as
	 * "--port PORT".
	 */
	public final String formatOption(Option opt)
	{
		StringBuilder sb = new StringBuilder();
		String longParam = opt.getLongOpt();
		if (longParam != null)
		{
			sb.append("--");
			sb.append(longParam);
		}
		else
		{
			sb.append('-');
			sb.append(opt.getOpt());
		}
		if (opt.hasArgName())
		{
			sb.append(' ');
			sb.append(opt.getArgName());
		}
		return sb.toString();
	}

	public final String getString(CommandLine cl, Option opt, String defVal)
	{
		String id = getOptionId(opt);
		return cl.getOptionValue(id, defVal);
	}

	public final String getString(CommandLine cl, Option opt)
	{
		return getString(cl, opt, null);
	}

	/**
	 * An absent option returns defVal without a range check.
	 */
	public final Integer getIntOrExit(CommandLine cl, Option opt, Integer defVal, int minVal, int maxVal)
	{
		String strVal = getString(cl, opt, null);
		Integer results = defVal;
		if (strVal == null)
		{
			return defVal;
		}
		try
		{
			int val = Integer.parseInt(strVal);
			if ((val >= minVal) && (val <= maxVal))
			{
				results = val;
			}
			else
			{
				// Lets an out-of-range value share the catch path used for non-numeric text. For
				// example, "70000" for the port option prints the range message for 1 to 65535 and
				// exits with status 1.
				throw new ParseException(null);
			}
		}
		catch (ParseException | NumberFormatException ignore)
		{
			String arg = formatOption(opt);
			System.err.println("The " + arg + " option requires that " + opt.getArgName() + " be an integer value in the range of " + minVal + " to " + maxVal);
			System.exit(1);
		}
		return results;
	}

	public final Integer getPortOrExit(CommandLine cl, Option opt, Integer defVal)
	{
		return getIntOrExit(cl, opt, defVal, 1, 65535);
	}

	public CommandLine parseOrExit(String[] args)
	{
		try
		{
			// The "--help" option always kicks in. In addition, this preliminary pass just
			// assumes all options are here, whereas the following code may interpret the
			// results based on the definition of optional / required parameters.
			CommandLineParser clParser = new DefaultParser();
			StandardCommandLine prelimCheck = new StandardCommandLine(_AppInfo);
			// Passing true tells the parser to stop at tokens it does not know instead of
			// throwing, so caller-added options do not fail this pass. The arguments are copied
			// before parsing.
			CommandLine cl = clParser.parse(prelimCheck._Options, Arrays.copyOf(args, args.length), true);

			if (cl.hasOption('h'))
			{
				// Prints this instance's full option list, not just the three preseeded options.
				printUsage(new PrintWriter(System.out), null, 0);
				System.exit(0);
			}

			if (cl.hasOption("version"))
			{
				String version = _Version != null ? _Version : _AppInfo.getVersion();
				System.out.println(getAppName() + " v" + version);
				System.exit(0);
			}

			if (cl.hasOption("version-long"))
			{
				String version = _Version != null ? _Version : _AppInfo.getVersion();
				String buildStamp = AppInfo.formatIso8601Z(new Date(_AppInfo.getBuildTimeMillis()));
				System.out.println(getAppName() + " " + version + " " + buildStamp);
				System.out.println(_AppInfo.getCopyright());
				System.exit(0);
			}

			// Continue parsing if the arguments look OK
			clParser = new DefaultParser();
			// Enforces the full definitions, for example the required --tag option. A missing or
			// unknown option throws ParseException, which is handled by the catch block below.
			cl = clParser.parse(_Options, args);

			if (cl.hasOption("debug"))
			{
				logToStderr(Level.DEBUG);
			}

			return cl;
		}
		catch (ParseException ex)
		{
			// Prints the parser message and then the usage text to stderr, and exits with status
			// 1.
			printUsage(new PrintWriter(System.err), ex.getLocalizedMessage(), 1);
			return null;
		}
	}


	/**
	 * Reloads log4j from the classpath resource log4j2.debug.xml, then sets the root level unless
	 * it is DEBUG. If that fails, for example because the resource is absent, it only sets the
	 * root level, prints the first error and returns it. It returns the second error if that
	 * fallback also fails, and null on success.
	 */
	public static Throwable logToStderr(Level level)
	{
		try
		{
			URL url = StandardCommandLine.class.getClassLoader().getResource("log4j2.debug.xml");
			URI uri = url.toURI();
			Configurator.reconfigure(uri);
			if (level != Level.DEBUG)
				Configurator.setRootLevel(level);
			return null;
		}
		catch (Throwable e)
		{
			try
			{
				Configurator.setRootLevel(level);
			}
			catch (Throwable err)
			{
				return err;
			}
			e.printStackTrace(System.err);
			return e;
		}
	}

	public void printUsage(PrintWriter pw)
	{
		HelpFormatter formatter = new HelpFormatter();
		int width = 78;
		formatter.printUsage(pw, width, "java " + getAppName(), _Options);
		pw.println();
		pw.println("where:");
		// Pads each option by 2 columns on the left and its description by 2 columns, within the
		// 78-column width.
		formatter.printOptions(pw, width, _Options, 2, 2);
		pw.flush();
	}

	public void printUsage(PrintWriter pw, String errmsg, int exitCode)
	{
		if (errmsg != null)
		{
			pw.println(errmsg);
			pw.println();
		}
		printUsage(pw);
		System.exit(exitCode);
	}

}
