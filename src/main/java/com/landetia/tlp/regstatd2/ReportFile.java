package com.landetia.tlp.regstatd2;

import com.landetia.config.TlpConfig;
import com.landetia.config.ValueLookup;
import com.landetia.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Static utilities to help with reading and writing json report files
 */
public final class ReportFile
  {
  /**
   * These formats use the JVM default time zone. Writing and reading must share that zone, or a
   * report near midnight maps to a different day's file.
   */
  private static final DateFormat YYYY_FORMAT    = new SimpleDateFormat("yyyy");
  private static final DateFormat MM_FORMAT      = new SimpleDateFormat("MM");
  private static final DateFormat FILE_NAME_FORMAT  = new SimpleDateFormat("yyyy-MM-dd");


  /**
   * Directly write a report file with default report format.
   * @param report the report to write
   * @param rootDir the directory where to write the file, or null for the default directory
   * @return the written file.
   * @throws IOException when Input output operation fails
   * @throws NullPointerException if report is null.
   */
  public static File write(final RegionStatusReport report, final File rootDir)
         throws IOException, NullPointerException
    {
    // A null rootDir keeps the default directory from getDefaultDir().
    final ReportFile rw = new ReportFile();

    if ( rootDir != null )
      {
      rw.setDir(rootDir);
      }

    final File   ofile = rw.write(report);

    return( ofile );
    }


  /**
   * Directly read a report file.
   * @param rootDir the root directory where to read the file
   * @param reportTime the time when report was written
   * @return the read report
   * @throws NullPointerException if reportTime is null.
   */
  public static RegionStatusReport read(final File rootDir, final Date reportTime )
         throws NullPointerException
    {
    // The path is <root>/yyyy/MM/yyyy-MM-dd.rs.json, derived from reportTime in the same way
    // write() derives it.
    final File    repDir  = getDir(rootDir,reportTime);
    final File    repFile = getReportFile(repDir,reportTime);
    final String  repJson = FileUtils.readFile(repFile);

    return( RegionStatusReport.fromJson(repJson) );
    }

  /**
   * Find most recent report file.
   * @param rootDir root report directory
   * @param maxDaysBack maximum number of days to search backwards for a report
   * @return null if not found or the report
   */
  public static RegionStatusReport fromRecentReport(final File rootDir, final int maxDaysBack)
    {
    // 1000 * 60 * 60 * 24 = 86400000 ms, one day back per attempt.
    final long dayMs = 1000L*60L*60L*24L;

    long reportTime = System.currentTimeMillis();

    // The bound is inclusive: maxDaysBack 0 tries only today, and 2 tries today plus two earlier
    // days. A negative value tries nothing and returns null.
    for ( int i = 0 ; i <= maxDaysBack ; i++, reportTime-=dayMs )
      {
      try
        {
        final Date reportDate = new Date(reportTime);
        final RegionStatusReport report = read(rootDir, reportDate);

        // A day that throws NullPointerException, or yields a null report, is skipped. Other
        // exceptions propagate to the caller.
        if (report!=null)
          {
          return(report);
          }
        }
      catch(final NullPointerException ignored)
        {
        // Ignore
        }
      }
    return( null );
    }

  /**
   * Determines the default location for the report files.
   * @return the reports/region folder under the VAI home directory
   */
  public static File getDefaultDir()
    {
    // Resolves to <VAI home>/reports/region.
    File odir = new File(TlpConfig.getVaiHome(), "reports");
    odir = new File(odir, "region");
    return(odir);
    }


  // ================= state and methods for writing a report file ==========================================


  /** The directory where to place the rs.json files */
  private File _OutDir = getDefaultDir();


  /**
   * Sets the directory to place reports.
   * @param dir the new directory to place rs.json report files
   * @throws NullPointerException if dir is null
   * @throws IllegalArgumentException if supplied file is an existing file
   */
  public void setDir(final File dir)
          throws NullPointerException, IllegalArgumentException
    {
    // A null dir throws NullPointerException here. A path that does not exist yet is accepted and
    // created on write.
    if ( dir.isFile() )
      {
      throw new IllegalArgumentException("Method requires a directory, passed location of existing file");
      }
    _OutDir = dir;
    }

  /** Writes the report as json into its dated file below the output directory,
   * creating the directory if needed. The report end time, or the current time
   * if there is none, determines the file location.
   * @param report the report to write
   * @return the written file
   * @throws IOException if failing at creating directory structure
   * @throws NullPointerException if report is null
   */
  public File write(final RegionStatusReport report)
         throws IOException, NullPointerException
    {
    // Files are named by the report end time, so read() must be given a time on the same calendar
    // day to locate the report.
    final Date   repTime  = report.getEndTime();
    final Date   fileTime = (repTime!=null)?repTime:new Date( System.currentTimeMillis() );
    final File   odir = createDir(_OutDir, fileTime);
    // All reports whose end time falls on the same day share this file name.
    final String fileName = FILE_NAME_FORMAT.format(fileTime) + ".rs.json";
    final File   ofile    = new File(odir,fileName);

    final String json   = report.toJson(true);
    FileUtils.writeFile(ofile, json);
    return(ofile);
    }

  // ================== Static convenience methods ===================


  /**
   * Returns the file path to the output file for a given time.
   * @param dir the base diretory (as returned by getDir()
   * @param timeStamp the time stamp for the report
   * @return the file location
   * @throws NullPointerException if timeStamp is null
   */
  public static File getReportFile(final File dir, final Date timeStamp)
         throws NullPointerException
    {
    // Only the date part of timeStamp matters; any two times on the same day give the same file.
    final String fileName = FILE_NAME_FORMAT.format(timeStamp) + ".rs.json";
    final File reportFile = new File(dir,fileName);
    return(reportFile);
    }


  /**
   * Returns the YYYY/MM directory for output at the given timestamp.
   * It is not guaranteed the file has been created yet.
   * @param rootDir the root folder
   * @param timeStamp time stamp for the report
   * @return the (full) folder to place the report file into
   * @throws NullPointerException if timeStamp is null
   */
  public static File getDir(final File rootDir, final Date timeStamp)
         throws NullPointerException
    {
    // Year then month subfolders, e.g. <root>/yyyy/MM.
    File odir = new File(rootDir,YYYY_FORMAT.format(timeStamp));

    odir = new File(odir,MM_FORMAT.format(timeStamp));

    return( odir );
    }


  /**
   * Creates the output directory, including missing parent directories,
   * or throws an exception if that fails.
   * @param rootDir Root directory under which report files are written
   * @param timeStamp the time for when report was written
   *
   * @return the created/located folder to place the rs.json files into.
   * @throws IOException if failing at creating directory structure
   * @throws NullPointerException if the timeStamp is null (unlikely)
   */
  private static File createDir(final File rootDir, final Date timeStamp)
         throws IOException, NullPointerException
    {
    final File odir = getDir(rootDir, timeStamp);

    // Check first: mkdirs() returns false when the directory already exists, which would otherwise
    // be reported as a failure.
    if ( !odir.isDirectory() )
      {
      if ( !odir.mkdirs() )
        {
        throw new IOException( "Failed to create report output directory: " + odir );
        }
      }
    return(odir);
    }


  /**
   * Indirectly obtains report configuration data by first obtaining the runtime environment configuration values,
   * then extracting report parameters from the corresponding map.  These (map) values are then validated within
   * value ranges before being copied to the formal Regstatd2Cfg configuration object.  All specific validity checks
   * fail if a value for a particular parameter is specified but outside an acceptable range.
   */
  public static Regstatd2CfgXml readConfig(final String rs2cfgPath)
         throws IOException, IllegalArgumentException
    {
    // Read provided configuration file... or by default attempt to load regstatd2.cfg
    final TlpConfig     tc     = new TlpConfig();
    // A null path falls back to the file name regstatd2.cfg.
    final String        cpath  = (rs2cfgPath != null ? rs2cfgPath : "regstatd2.cfg");
    tc.readTlpConfig(cpath);

    // Obtain map of configuration parameters as strings...
    final Map<String,String>   map = ValueLookup.getMap( tc.getValueLookup() );

    // Import configuration parameters and define/create missing directories...
    final Regstatd2CfgXml   cfg = new Regstatd2CfgXml();

    // The map may hold other keys; only the regstatd2 keys are read, and missing keys keep their
    // defaults.
    cfg.loadFromMap(map);

    // The directory check runs after loading, so it sees the configured report path or its
    // default.
    TlpConfig.verifyOrCreateDirectory(Regstatd2CfgXml.reportPath_KEY, cfg.getReportPath() );

    return( cfg );
    }
  }
