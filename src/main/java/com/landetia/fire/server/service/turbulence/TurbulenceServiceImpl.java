/*
 * Produces a turbulence product image for a key. It queries the turbulence REST client over a time
 * window shifted back by the window-minus-step overlap. Each turbulence value becomes an integer
 * for coloring and a double, and the integers are colored with the key's color scale. The range
 * and start-time axes are then summarized. The integer, double and availability arrays share one
 * index per cell. Runtime or JSON processing failures are logged at debug level and turned into a
 * no-results image spanning the key's unshifted start and end in seconds.
 */
package com.landetia.fire.server.service.turbulence;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.service.ColorScaleService;
import com.landetia.fire.server.service.PngEncodingService;
import com.landetia.fire.server.service.PngEncodingServicePaletted;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.TurbulenceProduct;
import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;
import com.landetia.fire.shared.util.LinearDataScale;
import com.landetia.fire.shared.util.TurbulenceDataScaleConverter;
import com.landetia.fire.turbulence.rest.client.TurbulenceRestClient;

import java.util.Arrays;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("turbulenceService")
public class TurbulenceServiceImpl implements TurbulenceService {

  @Inject
  private PngEncodingService pngEncodingService;

  @Inject
  private ColorScaleService colorScaleService;

  @Inject
  private TurbulenceRestClient turbulenceRestClient;

  private static final Logger LOGGER = LoggerFactory.getLogger(TurbulenceServiceImpl.class);

  @Override
  public TurbulenceProductImage getTurbulenceProductImage(TurbulenceProductImageKey key) {

    TurbulenceProductImage.Builder turbulenceProductBuilder = new TurbulenceProductImage.Builder();

    try {
      // Shift the query back by the part of the calculation window that exceeds the step size.
      int shiftQuery = key.windowSize() - key.stepSize();
      // For example, a 600 s window and a 60 s step give a shift of 540, so both ends move 540 s
      // earlier; a window smaller than the step gives a negative shift and moves them later.
      DateTime startTime = key.startTime().minusSeconds(shiftQuery);
      DateTime endTime = key.endTime().minusSeconds(shiftQuery);

      // The guard skips building the arguments when debug is off; the logged curl line is only
      // text and is never executed.
      if (LOGGER.isDebugEnabled()) {
        ColorScaleId colorScaleId = key.getColorScaleId();
        LOGGER.debug(
            "Processing turbulence request similar to: " +
                "curl -H \"Content-Type: application/json\" -D ~/http-headers.log "
                + "'http://localhost:24080/focus-webapp/api/v2/turbulence/query?"
                + "startTime={}&endTime={}&calculationPeriod={}&stepSize={}"
                + "&siteName={}&scanName={}&colorScaleId={}'",
            startTime.getMillis(),
            endTime.getMillis(),
            key.windowSize(),
            key.stepSize(),
            key.siteName(),
            key.scanName(),
            colorScaleId != null ? colorScaleId.getValue() : ""
        );
      }

      TurbulenceProduct turbulenceProduct = turbulenceRestClient.collectTurbulenceAlgoOutput(
          startTime, endTime, key.siteName(), key.windowSize(), key.stepSize(), key.scanName());

      LinearDataScale linearDataScale = new LinearDataScale(0, 65535 - 1, 0, 0, 65535, -1);
      TurbulenceDataScaleConverter turbulenceDataScaleConverter =
          new TurbulenceDataScaleConverter(linearDataScale);

      // The turbulence list sets the cell count; availabilities must be at least as long, or
      // get(i) throws and the RuntimeException catch returns a no-results image.
      int dataSize = turbulenceProduct.turbulence().size();

      int[] turbulenceDataInt = new int[dataSize];
      double[] turbulenceDataDouble = new double[dataSize];
      double[] availabilities = new double[dataSize];

      for (int i = 0; i < dataSize; i++) {
        Double turbulence = turbulenceProduct.turbulence().get(i);
        Double availability = turbulenceProduct.availabilities().get(i);
        // A missing availability counts as 0.
        availabilities[i] = availability == null ? 0 : availability;

        // Null turbulence becomes the converter's not-scanned integer and NaN, so every index
        // still gets a value and the arrays stay aligned.
        if (turbulence == null) {
          turbulenceDataInt[i] =
              turbulenceDataScaleConverter.getTrueIntValue(SpecialValue.NOT_SCANNED);
          turbulenceDataDouble[i] = Double.NaN;
        } else {
          turbulenceDataInt[i] =
              turbulenceDataScaleConverter.getTrueIntValue(
                  new ScalarValue(turbulence));
          turbulenceDataDouble[i] = turbulence;
        }
      }

      ColorScaleWithId colorScale = colorScaleService.getById(key.getColorScaleId());

      // Unscanned cells get the nonmap not-scanned color.
      int[][] turbulenceRgb =
          ((PngEncodingServicePaletted) pngEncodingService).getNonmapColor(turbulenceDataInt,
              turbulenceDataScaleConverter, colorScale, ColorScale.NONMAP_NOT_SCANNED);

      // Unboxes each element; a null range or start time throws NullPointerException, which the
      // catch handles.
      int[] ranges = turbulenceProduct.ranges().stream().mapToInt(i -> i).toArray();
      long[] startTimes = turbulenceProduct.startTime().stream().mapToLong(i -> i).toArray();

      // distinct keeps first-seen order: ranges 100, 200, 100, 200 give unique ranges 100, 200
      // with min 100 and max 200. An empty product yields empty arrays and 0 for every min and
      // max.
      int[] uniqueRanges = Arrays.stream(ranges).distinct().toArray();
      long[] uniqueTimes = Arrays.stream(startTimes).distinct().toArray();
      long minTime = Arrays.stream(uniqueTimes).min().orElse(0);
      long maxTime = Arrays.stream(uniqueTimes).max().orElse(0);
      int minRange = Arrays.stream(uniqueRanges).min().orElse(0);
      int maxRange = Arrays.stream(uniqueRanges).max().orElse(0);

      turbulenceProductBuilder
          .maxTime(maxTime)
          .minTime(minTime)
          .maxRange(maxRange)
          .minRange(minRange)
          .uniqueRanges(uniqueRanges)
          .uniqueTimes(uniqueTimes)
          .availabilities(availabilities)
          .ranges(ranges)
          .startTimes(startTimes)
          .rgb(turbulenceRgb)
          .data(turbulenceDataDouble);

    } catch (RuntimeException | JsonProcessingException exception) {
      LOGGER.debug("Cannot get turbulence because of {}", exception.getMessage());

      // The fallback uses the key's unshifted times, converted from milliseconds to whole seconds
      // by integer division; for example, 5999 ms becomes 5.
      turbulenceProductBuilder =
          TurbulenceProductImage.startNoResults(
              key.startTime().getMillis() / 1000L, key.endTime().getMillis() / 1000L);
    }

    return turbulenceProductBuilder.build();
  }
}
