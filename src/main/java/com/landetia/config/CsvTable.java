package com.landetia.config;

import java.util.HashMap;

/**
 * Row 0 of the table is the header. Quotes are stripped only at field ends, so a separator inside
 * quotes still splits the field.
 */
public class CsvTable
{

	// Member Variables
	// --------------------------------------------------------------------------
	/** Column delimiter (used as a regular expression when splitting rows) */
	private final String _Separator;
	/** Our table data where the first row is the header */
	private String[][] _Rows;
	
	/**
	 * Maps a header name to its column index. With duplicate header names the last index wins.
	 */
	private HashMap<String, Number> _ColumnMap;

	
	// Constructors 
	// --------------------------------------------------------------------------
	
	public CsvTable(char separator)
	{
		// Only a character with no regex meaning splits literally; '|' or '.' would not.
		_Separator = Character.toString(separator);
		_Rows = new String[0][0];
		_ColumnMap = new HashMap<String, Number>();
	}
	
	/** Open up a default CSV format of comma as the delimeter */
	public CsvTable()
	{
		this(',');
	}
	
	// Methods
	// --------------------------------------------------------------------------
	/** Return the number of rows present in this <code>CSV</code> instance */
	public int getRows()
	{
		// Counts data rows only, so a header-only or empty table gives 0.
		return _Rows.length > 1 ? _Rows.length - 1 : 0;
	}
	
	/** Return the number of columns present in this <code>CSV</code> instance */
	public int getCols()
	{
		return _Rows.length >= 1 ? _Rows[0].length : 0;
	}
	
	/** Return the index of the named column, or -1 if there is no such column */
	public int getColIdx(String name)
	{
		Number idx = _ColumnMap.get(name);
		if (idx != null) { return idx.intValue(); }
		return -1;
	}
	
	/** Return the header name of the specified column */
	public String getColName(int col)
	{
		return _Rows[0][col];
	}
	
	/** Return the string value for the specified <code>row, col</code>.  Note the header row
	 * is skipped for row index offsetting 
	 *
	 * @param  row the row of the entry to retrieve
	 * @param  col the column of the entry to retrieve
	 * @return the entry as a string */
	public String getString(int row, int col)
	{
		if (row < 0) throw new IndexOutOfBoundsException();
		// Data row 0 is stored at index 1, after the header.
		return _Rows[row + 1][col];
	}
	
	/** Return the Double value for the specified <code>row, col</code> 
	 * 
	 * @param  row the row of the entry to retrieve
	 * @param  col the column of the entry to retrieve
	 * @return the entry as a <code>Number</code> */
	public Number getNumber(int row, int col)
	{
		String s = getString(row, col);
		if (s.length() > 0)
		{
			// An empty cell gives 0.0; other non-numeric text throws NumberFormatException.
			return Double.parseDouble(s);
		}
		return 0.0;
	}
	
	/** Return the Double value for the specified <code>row, col</code>, returning the default
	 * value if it is empty or can't be parsed
	 * 
	 * @param  row the row of the entry to retrieve
	 * @param  col the column of the entry to retrieve
	 * @return the entry as a <code>Number</code> */
	public Number getNumber(int row, int col, Number def)
	{
		String s = getString(row, col);
		if (s.length() > 0)
		{
			try
			{
				return Double.parseDouble(s);
			}
			catch (Exception e)
			{
			}
		}
		return def;
	}
	
	/** Return the Boolean value for the specified <code>row, col</code>, judged by its first
	 * character; an empty entry is false
	 * 
	 * @param  row the row of the entry to retrieve
	 * @param  col the column of the entry to retrieve
	 * @return the entry as a <code>Boolean</code>
	 * @throws IllegalArgumentException if the entry can't be parsed */
	public Boolean getBoolean(int row, int col)
	{
		String s = getString(row, col);
		if (s.length() > 0)
		{
			final char fc = s.charAt(0);
			// Only the first character counts, so "yes" and "10" are both true.
			if ("TtYy1".indexOf(fc) != -1) return Boolean.TRUE;
			if ("FfNn0".indexOf(fc) != -1) return Boolean.FALSE;
			throw new IllegalArgumentException("Failed to parse \"" + s + "\" as a boolean value");
			
		}
		return Boolean.FALSE;
	}
	
	/** Return the Boolean value for the specified <code>row, col</code>, returning the default
	 * value if it is empty or can't be parsed 
	 * 
	 * @param  row the row of the entry to retrieve
	 * @param  col the column of the entry to retrieve
	 * @return the entry as a <code>Boolean</code> */
	public Boolean getBoolean(int row, int col, Boolean def)
	{
		String s = getString(row, col);
		if (s.length() > 0)
		{
			try
			{
				// An unrecognised first character throws here, and def is returned instead.
				return getBoolean(row, col);
				
			}
			catch (Exception e)
			{
			}
		}
		return def;
	}
	
	/** load the string file in CSV format into <code>CsvTable</code> for extracting our 
	 *  table values 
	 * @param tableToParse the full file contents
	 */
	public void load(String tableToParse)
	{
		// Splitting on runs of CR/LF drops blank lines and accepts CRLF. Trailing empty fields are
		// kept by parseRow, so a row ending in empty cells still has the full count.
		String lines[] = tableToParse.split("[\n\r]+");
		// Header
		String[] headers = parseRow( lines[0]);
		// Parse the rest of it the columns better match the size when done parsing!
		int rows = lines.length;
		int cols = headers.length;
		String[][] table = new String[rows][cols];
		table[0] = headers;

		for( int i = 1; i < rows; i++)
		{
			String[] vals = parseRow( lines[i]);
			if (vals.length != cols)
				throw new IllegalArgumentException("Invalid CSV table passed, row "+(i+1)+" has "+vals.length+" values (expected "+cols+" values like header row)");
			table[i] = vals;
		}		// for all rows

		HashMap<String, Number> columnMap = new HashMap<String, Number>();
		for( int i = 0; i < cols; i++)
		{
			columnMap.put( headers[i], i);
		}
		// These fields are assigned only after every row is validated, so a failed load keeps the
		// previous table.
		_Rows = table;
		_ColumnMap = columnMap;
	}
	
	// Helper Methods
	// --------------------------------------------------------------------------
	/** read in a single line of data splitting out the values */
	private String[] parseRow(String row)
	{
		String values[] = row.split(_Separator, -1);
		for( int i = 0; i < values.length; i++)
		{
			values[i] = unescape(values[i]);
		}
		return values;
	}
	
	/** Remove surrounding quotes from the passed value */
	private String unescape(String value)
	{
		int len = value.length();
		
		// Removes one surrounding pair only; a lone quote or inner quotes stay.
		if ((len >= 2) && (value.charAt(0) == '"') && (value.charAt(len-1) == '"') )
		{
			value = value.substring( 1, len - 1);
		}
		return value;
	}
	
}
