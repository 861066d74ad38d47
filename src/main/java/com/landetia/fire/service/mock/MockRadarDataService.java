/*
 * Serves radar product queries from in-memory mock sources. Each query looks up the source by id,
 * asks it for its products using a fixed start time and the shared mock images, and then filters
 * those products by type, name or key. Product fetches first wait the configured delay and may
 * throw ProductNotFoundException at the configured percentage, which simulates a slow and
 * unreliable backend. Products are requested from the source again on every call.
 */
package com.landetia.fire.service.mock;

import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutablePregenProductTime;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mock implementation for the {@link RadarDataService} interface.
 */
public class MockRadarDataService implements RadarDataService {
   private static final Logger LOGGER = LoggerFactory.getLogger(MockRadarDataService.class);
   /**
    * Computed once when the class loads, thirty minutes before that moment and truncated to the
    * second. Every call passes this same base time to getProducts, so product times stay fixed
    * while getProductTimes compares them against a moving now.
    */
   private static final DateTime START = new DateTimeImpl(JxDateTimeBuilder.fromNow().truncateToSecond()).minusMinutes(30);
   /**
    * Shared by all instances and threads; randomBoolean locks on it around each draw.
    */
   private static final SecureRandom RANDOM = new SecureRandom();

   private final List<MockSource> mockSources;
   private final MockConfiguration config;
   private final List<MockImage> mockImages;

   /**
    * Create MockRadarDataService.
    *
    * @param mockSources all mock sites.
    * @param config config.
    * @param mockImages mock images.
    */
   public MockRadarDataService(List<MockSource> mockSources, MockConfiguration config, List<MockImage> mockImages) {
      this.mockSources = mockSources;
      this.config = config;
      this.mockImages = mockImages;
   }

   @Override
   public List<ProductSource> getProductSources() {
      List<ProductSource> result = new ArrayList<>();
      for (MockSource source : mockSources) {
         // One ProductSource per mock source, in list order, with duplicates kept.
         result.add(new ProductSource(source.getId(), source.getName()));
      }
      return result;
   }

   @Override
   public List<ProductType> getProductTypes(SourceId sourceId) {
      MockSource mockSource = getSiteById(sourceId);
      List<RasterProduct> products = mockSource.getProducts(START, mockImages);
      // The set removes duplicate types across products, so the returned list has no stable order.
      Set<ProductType> types = new HashSet<>();
      for (RasterProduct p : products) {
         types.add(p.getProductKey().getType());
      }
      return new ArrayList<>(types);
   }

   @Override
   public List<SelectionMetadata> getProductMetadata(SourceId sourceId, ProductType productType) {
      MockSource mockSource = getSiteById(sourceId);
      Set<String> productNames = new HashSet<>();
      // Ends as the last matching product. Every result entry takes its data type, range, location
      // and bounding box from this one product, and only the name differs. If nothing matches,
      // productNames is empty and the loop below never runs, so an empty list is returned without
      // reaching the validation.
      RasterProduct aProduct = null;
      for (RasterProduct prod : mockSource.getProducts(START, mockImages)) {
         if (prod.getProductKey().getType().equals(productType)) {
            productNames.add(prod.getProductKey().getName());
            aProduct = prod;
         }
      }

      List<SelectionMetadata> result = new ArrayList<>();
      for (String productName : productNames) {
         ValidatorUtils.validateNotNull(aProduct, "RasterProduct unexpectedly null");
         ProductSpecificInfo psi = aProduct.getProductSpecificInfo();
         // Radar range and location are read only from PregenProductSpecificInfo, so any other
         // subtype throws.
         if (!(psi instanceof PregenProductSpecificInfo)) {
            throw new IllegalArgumentException("Unhandled ProductSpecificInfo subtype: " + psi.getClass().getSimpleName());
         }
         PregenProductSpecificInfo ppsi = (PregenProductSpecificInfo) psi;
         result.add(new SelectionMetadata(productName, aProduct.getDataType(), ppsi.getRadarRange(),
            ppsi.getRadarLocation(), aProduct.getRasterShape().getBoundingBox(), false));
      }
      return result;
   }

   @Override
   public List<String> getProductNames(SourceId sourceId, ProductType productType) {
      MockSource mockSource = getSiteById(sourceId);
      Set<String> names = new HashSet<>();
      for (RasterProduct prod : mockSource.getProducts(START, mockImages)) {
         if (prod.getProductKey().getType().equals(productType)) {
            names.add(prod.getProductKey().getName());
         }
      }
      return new ArrayList<>(names);
   }

   @Override
   public RasterProduct getProduct(PregenProductKey productKey) throws ProductNotFoundException {
      // The delay and the random failure run before the source lookup, so a request for an unknown
      // source may still throw ProductNotFoundException first.
      sleep();
      maybeFail();
      MockSource mockSource = getSiteById(productKey.getSourceId());
      // The mock's products carry no options, a CAPPI key asks for its layer: matched without them.
      PregenProductKey key = new PregenProductKey(productKey.getSourceId(), productKey.getType(), productKey.getName(),
              productKey.getTime());
      for (RasterProduct prod : mockSource.getProducts(START, mockImages)) {
         if (prod.getProductKey().equals(key)) {
            return prod;
         }
      }
      // A key with no match returns null instead of throwing ProductNotFoundException, so callers
      // must handle null.
      return null;
   }

   @Override
   public RasterProduct getProduct(PregenProductKey productKey, RasterSize rasterSizeHint) throws ProductNotFoundException {
      // The size hint is ignored and the plain lookup runs, including its delay and random
      // failure.
      return getProduct(productKey);
   }

   @Override
   public List<ProductTime> getProductTimes(SourceId sourceId, ProductType type, String productName) {
      MockSource mockSource = getSiteById(sourceId);
      List<ProductTime> result = new ArrayList<>();
      // Now is taken once per call, so all times are compared against the same instant. A time
      // equal to now is excluded because isBefore is strict.
      DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
      for (RasterProduct prod : mockSource.getProducts(START, mockImages)) {
         PregenProductKey pk = prod.getProductKey();
         if (pk.getType().equals(type) && pk.getName().equals(productName)) {
            DateTime time = pk.getTime();
            if (time.isBefore(now)) { //exclude times that are later than now
               result.add(ImmutablePregenProductTime.builder().time(time).build());
            }
         }
      }
      return result;
   }

   private MockSource getSiteById(SourceId sourceId) {
      for (MockSource source : mockSources) {
         if (source.getId().equals(sourceId)) {
            return source;
         }
      }
      // Every public method except getProductSources passes an unknown id here and propagates this
      // exception.
      throw new IllegalArgumentException("Unknown site: " + sourceId);
   }

   private void sleep() {
      try {
         // Thread.sleep takes milliseconds, so productDelay is read in milliseconds.
         Thread.sleep(config.productDelay);
      } catch (InterruptedException e) {
         LOGGER.info("Thread in MockRadarDataService was interrupted.");
         // Restoring the interrupt flag lets callers see the interruption, and the fetch then
         // carries on without the rest of the delay.
         Thread.currentThread().interrupt();
      }
   }

   /**
    * Returns true with a chance of percentageOfTrues percent. For example, 25 becomes 0.25, and
    * nextDouble, which lies in [0,1), falls below that a quarter of the time. Zero or less never
    * returns true, and 100 or more always does.
    */
   static boolean randomBoolean(double percentageOfTrues) { //example 1 percent of probability to true (incredibly rare)
      double percentageInDecimal = percentageOfTrues / 100; //example 0.01 to calulate correctly with random double
      synchronized (RANDOM) {
         return percentageInDecimal > RANDOM.nextDouble();
      }
   }

   private void maybeFail() throws ProductNotFoundException {
      // The configured percentage sets how often a fetch fails, so 0 disables failures and 100
      // makes every fetch fail.
      if (randomBoolean(config.productNotFoundPercentage)) {
         throw new ProductNotFoundException();
      }
   }
}
