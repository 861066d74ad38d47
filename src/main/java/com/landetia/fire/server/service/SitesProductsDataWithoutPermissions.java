/*
 * Carries the service references, the allowed data and product types, and eleven availability
 * flags in one immutable holder, assembled through the nested Builder. Unlike the
 * permission-carrying variant, it holds no permission set and no allowLiveProducts flag; instead
 * it records separate flags for live, WMS, nowcast, lightning, network health, composite, threat
 * zone, storm intensity, VHF and turbulence products. The builder turns each supplied set into an
 * ImmutableSet copy and keeps a null set as null. build does no validation, so anything not
 * supplied is null or false.
 */
package com.landetia.fire.server.service;

import com.google.common.collect.ImmutableSet;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;

import java.util.Set;

public final class SitesProductsDataWithoutPermissions {
  
  
  /**
   * These five references are stored exactly as the builder received them; none is checked for
   * null.
   */
  private final RadarSiteMetadataService rsmService;
  private final DataAccessService daService;
  private final MapViewContextService mapViewContextService;
  private final CompositeRadarConfigService compositeRadarConfigService;
  private final LicenseService licenseService;
  /**
   * Immutable copies, or null when the builder was never given a set or was given null.
   */
  private final ImmutableSet<DataType> allowedDataTypes;
  private final ImmutableSet<ProductType> allowedProductTypes;
  /**
   * Each flag defaults to false when its builder setter is never called.
   */
  private final boolean hasLiveProducts;
  private final boolean hasWmsProducts;
  private final boolean hasNowcast;
  private final boolean hasLightningProducts;
  private final boolean hasNetworkHealth;
  private final boolean hasComposites;
  private final boolean hasLightningThreatZone;
  private final boolean hasLightningStormIntensity;
  private final boolean hasLightningVhf;
  private final boolean hasTurbulence;
  
  /**
   * Copies every builder field into this object; later setter calls on the same builder do not
   * affect an object that has already been built.
   */
  private SitesProductsDataWithoutPermissions(final Builder builder) {
    rsmService    = builder.rsmService;
    daService     = builder.daService;
    mapViewContextService = builder.mapViewContextService;
    compositeRadarConfigService = builder.compositeRadarConfigService;
    licenseService    = builder.licenseService;
    allowedDataTypes    = builder.allowedDataTypes;
    allowedProductTypes   = builder.allowedProductTypes;
    hasLiveProducts   = builder.hasLiveProducts;
    hasWmsProducts    = builder.hasWmsProducts;
    hasNowcast      = builder.hasNowcast;
    hasLightningProducts = builder.hasLightningProducts;
    hasNetworkHealth  = builder.hasNetworkHealth;
    hasComposites   = builder.hasComposites;
    hasLightningThreatZone = builder.hasLightningThreatZone;
    hasLightningStormIntensity = builder.hasLightningStormIntensity;
    hasLightningVhf = builder.hasLightningVhf;
    hasTurbulence = builder.hasTurbulence;
  }

  public RadarSiteMetadataService getRsmService() {
    return rsmService;
  }

  public DataAccessService getDaService() {
    return daService;
  }

  public MapViewContextService getMapViewContextService() {
    return mapViewContextService;
  }
  
  public CompositeRadarConfigService getCompositeRadarConfigService() {
    return compositeRadarConfigService;
  }

  public LicenseService getLicenseService() {
    return licenseService;
  }

  /**
   * Returns the stored ImmutableSet itself, which callers cannot modify; callers must handle null
   * when no set was supplied.
   */
  public ImmutableSet<DataType> getAllowedDataTypes() {
    return allowedDataTypes;
  }

  public ImmutableSet<ProductType> getAllowedProductTypes() {
    return allowedProductTypes;
  }

  /**
   * True only if the builder's hasLiveProducts setter was last called with true.
   */
  public boolean hasLiveProducts() {
    return hasLiveProducts;
  }

  public boolean hasWmsProducts() {
    return hasWmsProducts;
  }

  public boolean hasNowcast() {
    return hasNowcast;
  }

  public boolean hasLightningProducts() {
    return hasLightningProducts;
  }

  public boolean hasNetworkHealth() {
    return hasNetworkHealth;
  }

  /**
   * Each flag is independent of the others; the class does not check whether one flag implies
   * another, for example whether hasLightningVhf is consistent with hasLightningProducts.
   */
  public boolean hasLightningThreatZone() {
    return hasLightningThreatZone;
  }

  public boolean hasLightningStormIntensity() {
    return hasLightningStormIntensity;
  }

  public boolean hasLightningVhf() {
    return hasLightningVhf;
  }

  public boolean hasComposites() {
    return hasComposites;
  }

  public boolean hasTurbulence() {
    return hasTurbulence;
  }

  /**
   * Returns a new builder each time, with all references null and all flags false.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Each setter returns the same builder so calls can be chained in any order. The builder has no
   * synchronization and is meant to be used by one thread.
   */
  public static final class Builder {
    private RadarSiteMetadataService rsmService;
    private DataAccessService daService;
    private MapViewContextService mapViewContextService;
    private CompositeRadarConfigService compositeRadarConfigService;
    private LicenseService licenseService;
    private ImmutableSet<DataType> allowedDataTypes;
    private ImmutableSet<ProductType> allowedProductTypes;
    private boolean hasLiveProducts;
    private boolean hasWmsProducts;
    private boolean hasNowcast;
    private boolean hasLightningProducts;
    private boolean hasNetworkHealth;
    private boolean hasLightningThreatZone;
    private boolean hasLightningStormIntensity;
    private boolean hasLightningVhf;
    private boolean hasComposites;
    private boolean hasTurbulence;

    private Builder() {
    }

    /**
     * Stores the reference without checking it, so a null here leads to a null getter result.
     */
    public Builder rsmService(RadarSiteMetadataService rsmService) {
      this.rsmService = rsmService;
      return this;
    }

    public Builder daService(DataAccessService daService) {
      this.daService = daService;
      return this;
    }

    public Builder mapViewContextService(MapViewContextService mapViewContextService) {
      this.mapViewContextService = mapViewContextService;
      return this;
    }
    
    public Builder compositeRadarConfigService(CompositeRadarConfigService compositeRadarConfigService) {
      this.compositeRadarConfigService = compositeRadarConfigService;
      return this;
    }

    public Builder licenseService(LicenseService licenseService) {
      this.licenseService = licenseService;
      return this;
    }

    /**
     * ImmutableSet.copyOf removes duplicates and throws on null elements; a null set stays null
     * instead of becoming empty.
     */
    public Builder allowedDataTypes(Set<DataType> allowedDataTypes) {
      this.allowedDataTypes = allowedDataTypes == null ? null : ImmutableSet.copyOf(allowedDataTypes);
      return this;
    }

    /**
     * Behaves like allowedDataTypes: it stores an immutable copy, or null when given null.
     */
    public Builder allowedProductTypes(Set<ProductType> allowedProductTypes) {
      this.allowedProductTypes = allowedProductTypes == null ? null : ImmutableSet.copyOf(allowedProductTypes);
      return this;
    }

    /**
     * Repeated calls overwrite the earlier value; the last call before build wins.
     */
    public Builder hasLiveProducts(boolean hasLiveProducts) {
      this.hasLiveProducts = hasLiveProducts;
      return this;
    }

    public Builder hasWmsProducts(boolean hasWmsProducts) {
      this.hasWmsProducts = hasWmsProducts;
      return this;
    }

    public Builder hasNowcast(boolean hasNowcast) {
      this.hasNowcast = hasNowcast;
      return this;
    }

    public Builder hasLightningProducts(boolean hasLightningProducts) {
      this.hasLightningProducts = hasLightningProducts;
      return this;
    }

    public Builder hasNetworkHealth(boolean hasNetworkHealth) {
      this.hasNetworkHealth = hasNetworkHealth;
      return this;
    }

    public Builder hasLightningThreatZone(boolean hasLightningThreatZone) {
      this.hasLightningThreatZone = hasLightningThreatZone;
      return this;
    }

    public Builder hasLightningStormIntensity(boolean hasLightningStormIntensity) {
      this.hasLightningStormIntensity = hasLightningStormIntensity;
      return this;
    }

    public Builder hasLightningVhf(boolean hasLightningVhf) {
      this.hasLightningVhf = hasLightningVhf;
      return this;
    }

    /**
     * The field for this flag sits in a different position here than in the outer class, but the
     * constructor copies it by name, so the order has no effect.
     */
    public Builder hasComposites(boolean hasComposites) {
      this.hasComposites = hasComposites;
      return this;
    }
    
    public Builder hasTurbulence(boolean hasTurbulence) {
      this.hasTurbulence = hasTurbulence;
      return this;
    }

    /**
     * Each call creates a new instance from the builder's current state, so one builder can
     * produce several instances that differ only by the setters called in between.
     */
    public SitesProductsDataWithoutPermissions build() {
      return new SitesProductsDataWithoutPermissions(this);
    }
  }
}
