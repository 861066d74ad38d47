/*
 * Serves turbulence data over two GET endpoints: a JSON query that builds an immutable product key
 * from request parameters and hands it to the turbulence service, and a NetCDF download that
 * fetches raw bytes from the turbulence REST client and streams them back as a file attachment.
 * The service is supplied through the constructor, while the REST client is injected into a field.
 * The download catches its own failures and only sets a 500 status. The query instead lets its
 * checked exceptions reach the framework.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.server.service.turbulence.TurbulenceService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableTurbulenceProductImageKey;
import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.turbulence.rest.client.TurbulenceRestClient;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/focus-webapp/api/v2/turbulence/")
public class TurbulenceController
{
    private static final Logger log = LoggerFactory.getLogger( TurbulenceController.class );

    private final TurbulenceService turbulenceService;

    @Inject
    private TurbulenceRestClient turbulenceRestClient;
    
    public TurbulenceController( TurbulenceService turbulenceService )
    {
        this.turbulenceService = turbulenceService;
    }

    @GetMapping( value = "query", produces = "application/json" )
    public TurbulenceProductImage getTurbulence(
            @RequestParam( name = "startTime", defaultValue = "0" ) long startTimeMillis,
            @RequestParam( name = "endTime", defaultValue = "0" ) long endTimeMillis,
            @RequestParam( name = "calculationPeriod", defaultValue = "600" ) Integer windowSize,
            @RequestParam( name = "stepSize", defaultValue = "60" ) Integer stepSize,
            @RequestParam( name = "siteName" ) String siteName,
            @RequestParam( name = "scanName" ) String scanName,
            @RequestParam( name = "colorScaleId" ) String colorScaleId )
            throws ProductNotFoundException, IOException
    {
        // If either bound is zero or negative (the default is 0), both bounds are replaced, so a
        // valid bound sent alongside an invalid one is discarded. The end becomes now and the
        // start reaches back two calculation periods less one second: with the default 600, start
        // = now - 1,200,000 + 1,000 = now - 1,199,000 ms.
        if( endTimeMillis <= 0 || startTimeMillis <= 0 )
        {
            endTimeMillis = System.currentTimeMillis();
            startTimeMillis = endTimeMillis - ( 2 * windowSize * 1000 ) + 1000;
        }
        final DateTime endDateTime = new DateTimeImpl( JxDateTimeBuilder.fromMillis( endTimeMillis ) );
        final DateTime startDateTime = new DateTimeImpl( JxDateTimeBuilder.fromMillis( startTimeMillis ) );

        // The end time doubles as the key's reference time, and the raw color scale string is
        // wrapped in its id type before building.
        TurbulenceProductImageKey key = ImmutableTurbulenceProductImageKey.builder()
                .startTime( startDateTime )
                .endTime( endDateTime )
                .time( endDateTime )
                .windowSize( windowSize )
                .stepSize( stepSize )
                .siteName( siteName )
                .scanName( scanName )
                .colorScaleId( new ColorScaleId(colorScaleId) )
                .build();

        log.debug( "Processing turbulence query with parameters of {}", key );
        return turbulenceService.getTurbulenceProductImage( key );
    }

    @GetMapping( value = "/netcdf",
            produces = "application/octet-stream" )
    public void getTurbulenceNetcdf( HttpServletRequest request, HttpServletResponse response,
            @RequestParam( "time" ) String time,
            @RequestParam( "scanName" ) String scanName,
            @RequestParam( "endTime" ) String endTime,
            @RequestParam( "siteName" ) String siteName,
            @RequestParam( "windowSize" ) String windowSize,
            @RequestParam( "stepSize" ) String stepSize )
    {
        // Errors are handled here and reported through the response status
        try
        {
            // The time parameter serves as the start of the range, and the same value is reused to
            // name the downloaded file.
            final var startTime = new DateTimeImpl( JxDateTimeBuilder.fromString( time ) );

            final var data = turbulenceRestClient.getTurbulenceAlgoNetcdf(
                    startTime,
                    new DateTimeImpl( JxDateTimeBuilder.fromString( endTime ) ),
                    siteName,
                    Integer.parseInt( windowSize ),
                    Integer.parseInt( stepSize ),
                    scanName );
            // Wrapping the byte array lets the payload size be read through available() before
            // anything is copied.
            final var inputStream = new ByteArrayInputStream( data );

            // Headers are set before any bytes are written, because writing can commit the
            // response, after which header changes no longer take effect.
            setUpResponseDefaults( response, inputStream, siteName, scanName, startTime );
            writeToResponse( response, inputStream );
        }
        catch( IOException ioEx )
        {
            log.error( "Error during netcdf file write", ioEx );
            response.setStatus( HttpStatus.INTERNAL_SERVER_ERROR.value() );
        }
        catch( RuntimeException e )
        {
            // A NumberFormatException from parsing windowSize or stepSize also lands here, so bad
            // numeric input yields a 500 status.
            log.error( "Unknown error during netcdf file export", e );
            response.setStatus( HttpStatus.INTERNAL_SERVER_ERROR.value() );
        }
    }

    private static void setUpResponseDefaults( HttpServletResponse response, ByteArrayInputStream inputStream,
            String siteName, String scanName, DateTime startTime )
    {
        response.setContentType( "application/octet-stream" );
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between requests; it formats in the JVM default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd_HH-mm-ss" );
        // The name joins site, formatted start time and scan with underscores, and the header then
        // appends the .nc extension.
        String ncFileName = siteName + "_" + dateFormat.format( startTime.toDate().getTime() ) + "_" + scanName;
        response.setHeader( "Content-Disposition", "attachment; filename=" + ncFileName + ".nc" );
        // Nothing has been read from the stream yet, so available() equals the full byte count of
        // the payload.
        response.setContentLength( inputStream.available() );
        // The buffer size is set before any content is written, since the servlet API rejects that
        // change once writing has begun.
        response.setBufferSize( 1024 );
    }

    private static void writeToResponse( HttpServletResponse response, InputStream inputStream ) throws IOException
    {
        // FileCopyUtils.copy moves every byte and then closes both the input stream and the
        // servlet output stream.
        FileCopyUtils.copy( new BufferedInputStream( inputStream ), response.getOutputStream() );
    }
}
