package com.landetia.tlp.corr;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;

/**
 * Class to encapsulate a standard sensor_changes.tsv table for use within the
 * auto site error corrections module.
 */
public final class SensorChangesTable {

	// The following are constants for the sensor changes .tsv file defined by
	// an initial header and then following rows associated with that header.
	
	/** sensor identifier column header */
	public static final String SID_COL = "SID";
	
	/** Date of module change, e.g.: 2010-11-24 */
	public static final String CHANGE_DATE_COL = "Change Date";
	
	/** Ready flag column header, e.g.: true */
	public static final String READY_COL = "Ready";
	
	/** Date of that the correction was last applied to a site error map, e.g.: 2014-02-12T22:23:22.997+0000 */
	public static final String CORRECTION_DATE_COL = "Correction Date";
	
	/** default filename of the Sensor Changes table, within default {@link #getDefaultFile() location} */
	public static final String FILE_NAME = "sensor_changes.tsv";
	
	/**
	 * @return default File referring to where the {@link #FILE_NAME file name} of this
	 * SensorChangesTable instance should hold a predefined instance.
	 */
	public static File getDefaultFile() {
		// With user.home set to /home/u this gives /home/u/autositerr/etc/sensor_changes.tsv.
		// Without the property the path is relative to the working directory.
		String dir = System.getProperty("user.home", "." ) + File.separator+"autositerr"+File.separator+"etc";
		return new File(dir, FILE_NAME);
	}

	/** default format of the sensor_changes.tsv file: tab delimited and this header */
	private static final CSVFormat CSV_FORMAT =
		CSVFormat.TDF
		.withHeader(SID_COL, CHANGE_DATE_COL, READY_COL, CORRECTION_DATE_COL)
		.withSkipHeaderRecord(false);
	
	/**
	 * Keys are Integer values boxed from int by add, and get and remove box the same way. Lookups
	 * match because add is the only place entries are stored.
	 */
	private final HashMap<Number,SensorChanges> _Map = new HashMap<Number,SensorChanges>();
	
	/**
	 * @return all the Sensor ID currently set in the encapsulated table
	 * of this object, sorted. If there are none then this will return a
	 * zero length array (not null!).
	 */
	public int[] getSids() {
		// Sorting makes write emit rows in ascending sensor id order.
		int[] sids = new int[_Map.size()];
		Iterator<Number> iter = _Map.keySet().iterator();
		for( int i=0; iter.hasNext(); i++ ) {
			sids[i] = iter.next().intValue();
		}
		Arrays.sort(sids);
		return sids;
	}
	
	/**
	 * @param sid [1..4095]
	 * @return any added SensorChanges object for the given parameter
	 */
	public SensorChanges get(int sid) {
		return _Map.get(sid); // auto-boxed
	}
	
	/**
	 * Adds the given object to our encapsulated Map under its sensor id
	 * ({@link SensorChanges#getSid()}), replacing any previous one.
	 * @param sc
	 * @return always true
	 */
	public boolean add(SensorChanges sc) {
		// A second record for the same sid replaces the first, so the last row for a sid in a file
		// wins.
		_Map.put(sc.getSid(), sc); // auto-boxed
		return true;
	}
	
	/**
	 * @param sid [1..4095]
	 * @return the removed object, or null if none was set
	 */
	public SensorChanges remove(int sid) {
		return _Map.remove(sid); // auto-boxed
	}
	
	/**
	 * Clear all sensor information.
	 * <br />
	 * <b>Be sure to save before using this!</b>
	 */
	public void clear() {
		_Map.clear();
	}

	/**
	 * @return number of sensors current in this instance
	 */
	public int size() {
		return _Map.size();
	}
	
	public boolean isEmpty() {
		return size() == 0;
	}

	/**
	 * @see java.util.Map#values()
	 * @return
	 */
	public Collection<SensorChanges> values() {
		return _Map.values();
	}
	
	/**
	 * Uses {@link #getDefaultFile()} to read the default sensor_changes.tsv.
	 * @throws IOException
	 * @throws ParseException
	 */
	public void read()
	throws IOException, ParseException {
		File file = getDefaultFile();
		try( FileReader reader = new FileReader(file) ) {
			read( reader );
		}
	}
	
	/**
	 * Use the given reader to read the given SensorChanges tsv file. This may be
	 * initiated from any reader but is assumed to be of the default complete file
	 * with both the head and body.
	 * @param from
	 * @throws IOException
	 * @throws ParseException
	 */
	public void read(Reader from)
	throws IOException, ParseException {
		CSVParser parser = new CSVParser(from, CSV_FORMAT);
		List<CSVRecord> records = parser.getRecords();
		// The format names the columns but does not skip the header, so the file's header line
		// arrives as the first record. It is dropped here; otherwise "SID" would reach
		// Integer.parseInt.
		boolean header = true;
		for( CSVRecord record : records ) {
			if( header ) {
				header = false;
				continue;
			}
			// Fields are found by the format's fixed header, not the file's, so columns must be in
			// SID, change date, ready, correction date order.
			String sid = record.get(SID_COL);
			String change = record.get(CHANGE_DATE_COL);
			String ready = record.get(READY_COL);
			String corrApplied = record.get(CORRECTION_DATE_COL);
			SensorChanges sc = new SensorChanges(sid, change, ready, corrApplied);
			// Rows are merged into current entries without clearing. A bad row stops reading with
			// the earlier rows already added.
			add(sc);
		}
		parser.close();
	}
	
	/**
	 * Writes to the default sensor_changes.tsv file located at the location
	 * returned from {@link #getDefaultFile()}.
	 * @throws IOException
	 */
	public void write()
	throws IOException {
		File file = getDefaultFile();
		File dir = file.getParentFile();
		if( !dir.isDirectory() ) dir.mkdirs();
		// FileWriter truncates an existing file, so the whole table is rewritten.
		try( FileWriter writer = new FileWriter(file) ) {
			write(writer);
		}
	}
	
	/**
	 * Use the given appendable object to write a sensor changes file. The
	 * head and whole body must be written.
	 * @param to
	 * @throws IOException
	 */
	public void write(Appendable to)
	throws IOException {
		// The format has a header and does not skip it, so the printer writes the header line
		// first, and read then drops it.
		CSVPrinter printer = new CSVPrinter(to, CSV_FORMAT);
		int sids[] = getSids();
		for( int sid : sids ) {
			SensorChanges scr = get(sid);
			String changeDate = SensorChanges.formatChangeDate( scr.getChangeDate() );
			boolean ready = scr.isReady();
			String correctionsDate = SensorChanges.formatCorrectionsDate( scr.getCorrectionsDate() );
			printer.printRecord(sid, changeDate, ready, correctionsDate);
		}
		printer.close();
	}
}
