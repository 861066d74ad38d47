/*
 * Holds one criteria plan: a required criteria and preconfigured product, plus an optional live
 * raster and an optional pregenerated raster, read through the CriteriaPlanData getters. Instances
 * come from the nested Builder, or from copyOf, which hands back an instance of this class
 * unchanged and copies any other implementation through the builder. The Builder records which
 * required values were set in a bitset and refuses to build until both are present. The with
 * methods return a copy that differs in one value, and equality, hashing and text output cover all
 * four values.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

import java.util.Collection;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.NotNull;

@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableCriteriaPlanData implements CriteriaPlanData {

   private Criteria criteria;
   private PreconfiguredProduct preconfiguredProduct;
   private @Nullable RasterImageWithTime liveRaster;
   private @Nullable RasterProduct pregenRaster;

   private ImmutableCriteriaPlanData() {
   }

   private ImmutableCriteriaPlanData(Builder builder) {
      this.criteria = builder.criteria;
      this.preconfiguredProduct = builder.preconfiguredProduct;
      this.liveRaster = builder.liveRaster;
      this.pregenRaster = builder.pregenRaster;
   }

   private ImmutableCriteriaPlanData(ImmutableCriteriaPlanData original, Criteria criteria, PreconfiguredProduct preconfiguredProduct, @Nullable RasterImageWithTime liveRaster, @Nullable RasterProduct pregenRaster) {
      this.criteria = criteria;
      this.preconfiguredProduct = preconfiguredProduct;
      this.liveRaster = liveRaster;
      this.pregenRaster = pregenRaster;
   }

   @Override
   @NotNull
   public Criteria getCriteria() {
      return criteria;
   }

   @Override
   @NotNull
   public PreconfiguredProduct getPreconfiguredProduct() {
      return preconfiguredProduct;
   }

   @Override
   @Nullable
   public RasterImageWithTime getLiveRaster() {
      return liveRaster;
   }

   @Override
   @Nullable
   public RasterProduct getPregenRaster() {
      return pregenRaster;
   }

   /**
    * A value that is the same reference returns this without allocating. Any other null fails the
    * Guava check with a NullPointerException, so a required value can never be cleared this way.
    */
   public final ImmutableCriteriaPlanData withCriteria(Criteria value) {
      if (this.criteria == value) return this;
      Criteria newValue = Preconditions.checkNotNull(value);
      return new ImmutableCriteriaPlanData(this, newValue, this.preconfiguredProduct, this.liveRaster, this.pregenRaster);
   }

   public final ImmutableCriteriaPlanData withPreconfiguredProduct(PreconfiguredProduct value) {
      if (this.preconfiguredProduct == value) return this;
      PreconfiguredProduct newValue = Preconditions.checkNotNull(value);
      return new ImmutableCriteriaPlanData(this, this.criteria, newValue, this.liveRaster, this.pregenRaster);
   }

   /**
    * Null is accepted here, so withLiveRaster(null) yields a copy without a live raster. Only
    * reference identity short-circuits, so an equal but distinct object still produces a new
    * instance.
    */
   public final ImmutableCriteriaPlanData withLiveRaster(@Nullable RasterImageWithTime value) {
      if (this.liveRaster == value) return this;
      @Nullable RasterImageWithTime newValue = value;
      return new ImmutableCriteriaPlanData(this, this.criteria, this.preconfiguredProduct, newValue, this.pregenRaster);
   }

   public final ImmutableCriteriaPlanData withPregenRaster(@Nullable RasterProduct value) {
      if (this.pregenRaster == value) return this;
      @Nullable RasterProduct newValue = value;
      return new ImmutableCriteriaPlanData(this, this.criteria, this.preconfiguredProduct, this.liveRaster, newValue);
   }

   @Override
   public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableCriteriaPlanData
              && equalTo((ImmutableCriteriaPlanData) another);
   }

   /**
    * The required values are compared with equals directly because the builder and the with
    * methods never store null for them. The optional ones go through Objects.equal, which treats
    * two nulls as equal.
    */
   private boolean equalTo(ImmutableCriteriaPlanData another) {
      return criteria.equals(another.criteria)
              && preconfiguredProduct.equals(another.preconfiguredProduct)
              && Objects.equal(liveRaster, another.liveRaster)
              && Objects.equal(pregenRaster, another.pregenRaster);
   }

   @Override
   public int hashCode() {
      // Starts at 31 and folds in each value with multiplier 17, and a null optional value
      // contributes 0; int overflow simply wraps. With hashes 1 and 2 and both rasters null:
      // 31*17+1=528, 528*17+2=8978, then 8978*17=152626 and 152626*17=2594642.
      int h = 31;
      h = h * 17 + criteria.hashCode();
      h = h * 17 + preconfiguredProduct.hashCode();
      h = h * 17 + Objects.hashCode(liveRaster);
      h = h * 17 + Objects.hashCode(pregenRaster);
      return h;
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper("CriteriaPlanData")
              .add("criteria", criteria)
              .add("preconfiguredProduct", preconfiguredProduct)
              .add("liveRaster", liveRaster)
              .add("pregenRaster", pregenRaster)
              .toString();
   }

   /**
    * If the source returns null for a required value, the builder setter throws a
    * NullPointerException before build is reached.
    */
   public static ImmutableCriteriaPlanData copyOf(CriteriaPlanData instance) {
      if (instance instanceof ImmutableCriteriaPlanData) {
         return (ImmutableCriteriaPlanData) instance;
      }
      return ImmutableCriteriaPlanData.builder()
              .from(instance)
              .build();
   }

   public static Builder builder() {
      return new Builder();
   }

   @NotThreadSafe
   public static final class Builder {
      /**
       * Each required attribute owns one bit, and INITIALIZED_BITSET_ALL is the OR of both bits,
       * so build needs every required setter to have run at least once.
       */
      private static final long INITIALIZED_BIT_CRITERIA = 0x1L;
      private static final long INITIALIZED_BIT_PRECONFIGURED_PRODUCT = 0x2L;
      private static final long INITIALIZED_BITSET_ALL = 0x3L;

      private long initializedBitset;

      private @Nullable Criteria criteria;
      private @Nullable PreconfiguredProduct preconfiguredProduct;
      private @Nullable RasterImageWithTime liveRaster;
      private @Nullable RasterProduct pregenRaster;

      private Builder() {
      }

      /**
       * Required values always overwrite and set their bits. Null optional values are skipped, so
       * a raster already set on this builder survives copying from a source that has none.
       */
      public final Builder from(CriteriaPlanData instance) {
         Preconditions.checkNotNull(instance);
         criteria(instance.getCriteria());
         preconfiguredProduct(instance.getPreconfiguredProduct());
         @Nullable RasterImageWithTime liveRasterValue = instance.getLiveRaster();
         if (liveRasterValue != null) {
            liveRaster(liveRasterValue);
         }
         @Nullable RasterProduct pregenRasterValue = instance.getPregenRaster();
         if (pregenRasterValue != null) {
            pregenRaster(pregenRasterValue);
         }
         return this;
      }

      public final Builder criteria(Criteria criteria) {
         this.criteria = Preconditions.checkNotNull(criteria);
         initializedBitset |= INITIALIZED_BIT_CRITERIA;
         return this;
      }

      public final Builder preconfiguredProduct(PreconfiguredProduct preconfiguredProduct) {
         this.preconfiguredProduct = Preconditions.checkNotNull(preconfiguredProduct);
         initializedBitset |= INITIALIZED_BIT_PRECONFIGURED_PRODUCT;
         return this;
      }

      /**
       * Optional values set no bit, and passing null clears a value set earlier.
       */
      public final Builder liveRaster(@Nullable RasterImageWithTime liveRaster) {
         this.liveRaster = liveRaster;
         return this;
      }

      public final Builder pregenRaster(@Nullable RasterProduct pregenRaster) {
         this.pregenRaster = pregenRaster;
         return this;
      }

      /**
       * The constructor copies the builder's current field references, so later setter calls on
       * the same builder do not change an instance that has already been built.
       */
      public ImmutableCriteriaPlanData build() {
         checkRequiredAttributes();
         return new ImmutableCriteriaPlanData(this);
      }

      private boolean criteriaIsSet() {
         return (initializedBitset & INITIALIZED_BIT_CRITERIA) != 0;
      }

      private boolean preconfiguredProductIsSet() {
         return (initializedBitset & INITIALIZED_BIT_PRECONFIGURED_PRODUCT) != 0;
      }

      private void checkRequiredAttributes() {
         // The whole bitset is compared rather than each bit, so any missing required attribute
         // leads to the exception.
         if (initializedBitset != INITIALIZED_BITSET_ALL) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
         }
      }

      /**
       * Lists only the missing names in a fixed order. With only criteria set, the message ends
       * with "[preconfiguredProduct]", which is the ArrayList string form.
       */
      private String formatRequiredAttributesMessage() {
         final Collection<String> attributes = Lists.newArrayList();
         if (!criteriaIsSet()) {
            attributes.add("criteria");
         }
         if (!preconfiguredProductIsSet()) {
            attributes.add("preconfiguredProduct");
         }
         return "Cannot build CriteriaPlanData, some of required attributes are not set " + attributes;
      }
   }
}
