package com.landetia.tlp.lpcfg;

import com.landetia.config.CsvTable;
import com.landetia.io.FileUtils;
import com.landetia.tlp.vdata.SdUsage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
* Loads {@link CfgSensor} configurations from tab separated values.
*/
public class CfgSensorTsv {
	
	public static final String ABBREV_HEADER              = "Abbrev";
	public static final String ALLOWED_HEADER             = "Allowed";
	public static final String ALTITUDE_HEADER            = "Altitude";
	public static final String DATATYPE_HEADER            = "DataType";
	public static final String DESCRIPTION_HEADER         = "Description";
	public static final String GROUP_HEADER               = "Group";
	public static final String SID_HEADER                 = "Id";
	public static final String LAT_HEADER                 = "LocationDegLat";
	public static final String LON_HEADER                 = "LocationDegLon";
	public static final String MODEL_HEADER               = "Model";
	public static final String REMOTE_SID_HEADER          = "RemoteIdSid";
	public static final String REMOTE_TID_HEADER          = "RemoteIdTid";
	public static final String RESPONSE_TIME_HEADER       = "ResponseTime";
	public static final String SORT0_HEADER               = "SortKey.0";
	public static final String SORT1_HEADER               = "SortKey.1";
	public static final String SORT2_HEADER               = "SortKey.2";
	public static final String USABLE_LF_HEADER           = "UsableMeasurementsLf";
	public static final String USABLE_VHF_ITF_HEADER      = "UsableMeasurementsVhfItf";
	public static final String USABLE_VHF_TOA_HEADER      = "UsableMeasurementsVhfToa";
	public static final String USABLE_VLF_HEADER          = "UsableMeasurementsVlf";
		
	/**
	* Load all the Sensor configuration from a TSV configuration file.
	*
	* @param url file URL for TSV configuration file
	* @return the array of sensor configurations
	* @throws IndexOutOfBoundsException if row or column index is not valid
	* @throws NumberFormatException if a numeric value cannot be parsed
	* @throws NullPointerException if row or column name is not valid
	* @throws IllegalArgumentException if required columns are missing
	* @throws IOException if unable to open the file URL or unable to read
	* file contents.
	* @see #load(String)
	**/
	public static CfgSensor[] load(final URL url)
	throws IndexOutOfBoundsException, NumberFormatException,
	NullPointerException, IllegalArgumentException, IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream iStream = url.openStream()) {
			String tsv = FileUtils.readStream(iStream, 5000000);
			return load(tsv);
		}
	}
	
	/**
	* Load all the Sensor configuration from tab separated variable.
	*
	* @param tsv the contents
	* @return the array of sensor configurations
	* @throws IndexOutOfBoundsException if row or column index is not valid
	* @throws NumberFormatException if a numeric value cannot be parsed
	* @throws NullPointerException if row or column name is not valid
	* @throws IllegalArgumentException if required columns are missing
	* @see #load(URL)
	*/
	public static CfgSensor[] load(final String tsv)
	throws IndexOutOfBoundsException, NumberFormatException,
	NullPointerException, IllegalArgumentException {
		CsvTable table = new CsvTable('\t');
		table.load(tsv);
		final int numRows           = table.getRows();
		
		// Determine the column indices
		ArrayList<String> colHeads = new ArrayList<>();
		// Each *_IDX is a position in colHeads, not a table column. Header and index must advance
		// together, or colIdx lookups will read the wrong column.
		int idx = 0;
		colHeads.add(ABBREV_HEADER);
		final int ABBREV_IDX        = idx++;
		colHeads.add(ALLOWED_HEADER);
		final int ALLOWED_IDX       = idx++;
		colHeads.add(ALTITUDE_HEADER);
		final int ALTITUDE_IDX      = idx++;
		colHeads.add(DATATYPE_HEADER);
		final int DATATYPE_IDX      = idx++;
		colHeads.add(DESCRIPTION_HEADER);
		final int DESCRIPTION_IDX   = idx++;
		colHeads.add(GROUP_HEADER);
		final int GROUP_IDX        = idx++;
		colHeads.add(SID_HEADER);
		final int SID_IDX          = idx++;	
		colHeads.add(LAT_HEADER);
		final int LAT_IDX          = idx++;
		colHeads.add(LON_HEADER);
		final int LON_IDX          = idx++;
		colHeads.add(MODEL_HEADER);
		final int MODEL_IDX        = idx++;
		colHeads.add(REMOTE_SID_HEADER);
		final int REMOTE_SID_IDX   = idx++;
		colHeads.add(REMOTE_TID_HEADER);
		final int REMOTE_TID_IDX   = idx++;
		colHeads.add(RESPONSE_TIME_HEADER);
		final int RESPONSE_TIME_IDX = idx++;
		colHeads.add(SORT0_HEADER);
		final int SORT0_IDX        = idx++;
		colHeads.add(SORT1_HEADER);
		final int SORT1_IDX        = idx++;
		colHeads.add(SORT2_HEADER);
		final int SORT2_IDX        = idx++;
		colHeads.add(USABLE_LF_HEADER);
		final int USABLE_LF_IDX    = idx++;
		colHeads.add(USABLE_VHF_ITF_HEADER);
		final int USABLE_VHF_ITF_IDX = idx++;
		// Here the index is taken before its header is added. It still equals that header's
		// position, 18 and then 19.
		final int USABLE_VHF_TOA_IDX = idx++;
		colHeads.add(USABLE_VHF_TOA_HEADER);
		final int USABLE_VLF_IDX = idx++;
		colHeads.add(USABLE_VLF_HEADER);
		
		final int possibleCols = colHeads.size();

		// A column absent from the file gets a negative index. Optional columns below are tested
		// against -1.
		int colIdx[] = new int[possibleCols];
		for (int i = 0; i < possibleCols; i++) {
			colIdx[i] = table.getColIdx(colHeads.get(i));
		}
		
		// Only Id, latitude and longitude are required. Every other column may be missing.
		if (colIdx[SID_IDX] < 0 ||
				colIdx[LAT_IDX] < 0 ||
				colIdx[LON_IDX] < 0) {
			throw new IllegalArgumentException(
					"Sensor configuration table missing one or more required columns");
		}

		// Every row yields exactly one sensor, including rows whose SID fails validation; those
		// keep SID 0.
		CfgSensor[] sensors = new CfgSensor[numRows];
		int col;
		int colSid;
		int colSort1;
		int colSort2;
		// For all table rows
		for (int row = 0; row < numRows; row++) {
			// Create a new sensor
			CfgSensor snsr = new CfgSensor();
			sensors[row] = snsr;
			// Set sid and location (fail if these are not OK to use)
			snsr.setSid(table.getNumber(row, colIdx[SID_IDX]).intValue());
			final double latDeg = table.getNumber(row,
					colIdx[LAT_IDX]).doubleValue();
			final double lonDeg = table.getNumber(row,
					colIdx[LON_IDX]).doubleValue();
			
			snsr.setLocationDeg(latDeg, lonDeg);
			
			// Set optional values
			col = colIdx[ALTITUDE_IDX];
			if (col != -1) {
				// With a null default, an empty cell leaves the property unset instead of failing
				// the load.
				Number number = table.getNumber(row, col, null);
				if (number != null) {
					snsr.setAltitude(number.doubleValue());
				}
			}
			col = colIdx[ABBREV_IDX];
			if (col != -1) {
				String s = table.getString(row, col);
				// Empty strings are skipped, so the matching property bit stays clear.
				if (s.length() > 0) {
					snsr.setAbbrev(s);
				}
			}
			col = colIdx[ALLOWED_IDX];
			if (col != -1) {
				// When the column exists, a default of true is passed, and setAllowed always sets
				// ALLOWED.
				Boolean allowed = table.getBoolean(row, col, true);
				snsr.setAllowed(allowed);
			}
			col = colIdx[DATATYPE_IDX];
			if (col != -1) {
				Number datatype = table.getNumber(row, col, null);
				if (datatype != null) {
					snsr.setDataType(datatype.intValue());
				}
			}
			col = colIdx[DESCRIPTION_IDX];
			if (col != -1) {
				String s = table.getString(row, col);
				if (s.length() > 0) {
					snsr.setDescription(s);
				}
			}
			col = colIdx[GROUP_IDX];
			if (col != -1) {
				String s = table.getString(row, col);
				if (s.length() > 0) {
					snsr.setGroup(s);
				}
			}
			col = colIdx[MODEL_IDX];
			if (col != -1) {
				Number model = table.getNumber(row, col, null);
				if (model != null) {
					snsr.setModel(model.intValue());
				}
			}
			col = colIdx[REMOTE_TID_IDX];
			colSid = colIdx[REMOTE_SID_IDX];
			// A remote identity is applied only when both columns exist and both cells have
			// numbers.
			if (col != -1 && colSid != -1) {
				Number tid = table.getNumber(row, col, null);
				Number sid = table.getNumber(row, colSid, null);
				if (tid != null && sid != null) {
					snsr.setRemoteIdentity(tid.intValue(), sid.intValue());
				}
			}
			col = colIdx[RESPONSE_TIME_IDX];
			if (col != -1) {
				Number time = table.getNumber(row, col, null);
				if (time != null) {
					snsr.setResponseTime(time.intValue());
				}
			}
			// The sort keys are read only when SortKey.0 exists. SortKey.1 or SortKey.2 alone are
			// ignored. The stored array always has three entries, and empty ones fall back to the
			// caller's default.
			col = colIdx[SORT0_IDX];
			if (col != -1) {
				String sort0 = table.getString(row, col);
				colSort1 = colIdx[SORT1_IDX];
				String sort1 = colSort1 == -1 ? "" : table.getString(row, colSort1);
				colSort2 = colIdx[SORT2_IDX];
				String sort2 = colSort2 == -1 ? "" : table.getString(row, colSort2);
				if (sort0.length() > 0 || sort1.length() > 0 ||
					sort2.length() > 0) {
					snsr.setSortKeys(new String[]{sort0, sort1, sort2});
				}
			}
			
			// A missing usable-measurement column is treated as an empty string.
			col = colIdx[USABLE_LF_IDX];
			String lf = (col == -1) ? "" : table.getString(row, col);
			col = colIdx[USABLE_VHF_TOA_IDX];
			String vhfToa = (col == -1) ? "" : table.getString(row, col);
			col = colIdx[USABLE_VHF_ITF_IDX];
			String vhfItf = (col == -1) ? "" : table.getString(row, col);
			col = colIdx[USABLE_VLF_IDX];
			String vlf = (col == -1) ? "" : table.getString(row, col);
			if (lf.length() > 0 || vhfItf.length() > 0 ||
				vhfToa.length() > 0 || vlf.length() > 0) {
				// The array is always length 4, so any non-empty column sets all four
				// usable-measurement bits. Positions follow LF, VHF TOA, VHF ITF, VLF.
				int[] usableMeasurements = new int[4];
				usableMeasurements[0] = SdUsage.usageFromString(lf);
				usableMeasurements[1] = SdUsage.usageFromString(vhfToa);
				usableMeasurements[2] = SdUsage.usageFromString(vhfItf);
				usableMeasurements[3] = SdUsage.usageFromString(vlf);
				snsr.setUsableMeasurements(usableMeasurements);
			}	
		}	
		
		// Output is ordered by SID regardless of row order. Arrays.sort on objects is stable, so
		// rows with equal SIDs keep their file order.
		Comparator<CfgSensor> comparator = CfgSensor.createSidComparator();
		Arrays.sort(sensors, comparator);
		return sensors;
	}
}
