/*
 * Declares two calls that send the same start and end time, name, window size, step size and scan
 * name to the turbulence algorithm service: one returns a parsed product, the other raw NetCDF
 * bytes.
 */
package com.landetia.fire.turbulence.rest.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.TurbulenceProduct;

import java.io.IOException;

public interface TurbulenceRestClient {
    TurbulenceProduct collectTurbulenceAlgoOutput(DateTime startTime, DateTime endTime, String name, Integer windowSize,
            Integer stepSize, String scanName) throws JsonProcessingException;

    byte[] getTurbulenceAlgoNetcdf(DateTime startTime, DateTime endTime, String name, Integer windowSize,
            Integer stepSize, String scanName) throws IOException;
}
