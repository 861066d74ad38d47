/*
 * Reads records from standard input with an LdReader, formats each one with the chosen printer and
 * writes it to standard output, acting as a filter that accepts every record. The constructor
 * parses the printer and field options and picks the format; run then registers this object as
 * listener and drives the reader, and main exits with run's result. A bad option, an unparsable
 * field list or a failed write ends the process with status 1.
 */
package com.landetia.tlp.cli;

import com.landetia.cli.StandardCommandLine;
import com.landetia.tlp.vdata.Ld;
import com.landetia.tlp.vdata.ld.LdFilter;
import com.landetia.tlp.vdata.ld.LdFormat;
import com.landetia.tlp.vdata.ld.LdFormatAdapter;
import com.landetia.tlp.vdata.ld.LdFormatJson;
import com.landetia.tlp.vdata.ld.LdFormatUalf2;
import com.landetia.tlp.vdata.ld.LdReader;

import java.io.IOException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;

public final class LdCat implements LdFilter
{
    /**
     * Set once by the constructor; an unknown format exits there, so it is never null once records
     * arrive.
     */
    LdFormat fmt;

    private LdCat(String[] args)
    {
        StandardCommandLine scl = new StandardCommandLine( LdCat.class );

        Option fmtOpt =
            Option.builder( "p" )
                .longOpt( "printer" )
                .hasArgs()
                .argName( "FORMAT" )
                .desc( "The printer format to use (csv, tsv, json or ualf2)" )
                .build();
        scl.addOption( fmtOpt );

        Option fieldsOpt =
            Option.builder( "f" )
                .longOpt( "fields" )
                .hasArgs()
                .argName( "FIELD_IDS" )
                .desc( "Comma separated list of fields to include in the output (like \"1,2,3,6\")" )
                .build();
        scl.addOption( fieldsOpt );


        CommandLine cl = scl.parseOrExit( args );

        String format = scl.getString( cl, fmtOpt, "csv" );
        // Used when -f is absent; ualf2 ignores the list entirely.
        String fieldList = scl.getString( cl, fieldsOpt, "1,2,3,5,7,12,15,25,27" );
        int[] fields = getFields( fieldList );
        String nl = System.getProperty( "line.separator" );

        // Lower-casing makes the choice case-insensitive, so "JSON" selects the json printer.
        switch( format.toLowerCase() )
        {
        case "csv":
            fmt = new LdFormatAdapter( fields, ",", nl );
            break;

        case "tsv":
            fmt = new LdFormatAdapter( fields, "\t", nl );
            break;

        case "json":
            fmt = new LdFormatJson( fields );
            break;

        case "ualf2":
            fmt = new LdFormatUalf2();
            break;

        default:
            System.err.println( "Format \"" + format + "\" specified (try: csv, tsv or json)" );
            System.exit( 1 );
            break;
        }
    }

    @Override
    public boolean isLdAcceptable( Ld ld )
    {
        String formatted = fmt.format( ld );
        try
        {
            System.out.print( formatted );
            // PrintStream swallows write errors, so checkError is the only way to notice a failed
            // write, such as a closed pipe, and stop.
            if( System.out.checkError() )
            {
                System.exit( 1 );
            }
        }
        catch( Exception e )
        {
            System.exit( 1 );
        }
        return true;
    }

    private int run()
    {
        LdReader reader = new LdReader();
        reader.addListener( this );

        int rc = 0;
        try
        {
            reader.process( System.in );
        }
        catch( IOException err )
        {
            System.err.println( err.getLocalizedMessage() );
            // Read failures become exit code 1 through main, while write failures exit directly
            // from isLdAcceptable.
            rc = 1;
        }
        return rc;
    }

    public static void main(String[] args)
    {
        LdCat cmd = new LdCat( args );
        int exitCode = cmd.run();
        System.exit( exitCode );
    }

    private int[] getFields(String fieldList)
    {
        try
        {
            return LdFormatAdapter.parseFields( fieldList );
        }
        catch( Exception e )
        {
            System.err.println( "Problem trying to parse integer list \"" + fieldList + "\" try something like \"1,2,3\"" );
        }
        // Reached only when parsing threw; System.exit does not return, so null is never handed
        // back.
        System.exit( 1 );
        return null;
    }
}
