/*
 * Bundles a permission set, the service references, the allowed data and product types, and two
 * flags into one immutable holder built through the nested Builder. The builder copies each set it
 * is given into an ImmutableSet, so later changes to the caller's set do not reach the built
 * object. A null set stays null. build checks nothing: any service or set that was not supplied is
 * null, and any flag that was not set is false.
 */
package com.landetia.fire.server.service;

import com.google.common.collect.ImmutableSet;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;

import java.util.Set;

public final class SitesProductsDataWithPermissions {
  
  
  /**
   * Null unless the builder was given a set; otherwise it holds an immutable copy of the caller's
   * set.
   */
  private final ImmutableSet<String> permissions;
  private final RadarSiteMetadataService rsmService;
  private final DataAccessService daService;
  private final MapViewContextService mapViewContextService;
  private final CompositeRadarConfigService compositeRadarConfigService;
  private final LicenseService licenseService;
  private final ImmutableSet<DataType> allowedDataTypes;
  private final ImmutableSet<ProductType> allowedProductTypes;
  private final boolean allowLiveProducts;
  private final boolean hasComposites;
  
  /**
   * Copies the builder's current values into this object. Calling a setter on the builder later
   * does not change an object that has already been built.
   */
  private SitesProductsDataWithPermissions(final Builder builder) {
    permissions               = builder.permissions;
    rsmService                = builder.rsmService;
    daService                 = builder.daService;
    mapViewContextService     = builder.mapViewContextService;
    compositeRadarConfigService = builder.compositeRadarConfigService;
    licenseService            = builder.licenseService;
    allowedDataTypes          = builder.allowedDataTypes;
    allowedProductTypes       = builder.allowedProductTypes;
    allowLiveProducts         = builder.allowLiveProducts;
    hasComposites             = builder.hasComposites;
  }
  
  public ImmutableSet<String> getPermissions() {
    return permissions;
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
   * Returns the stored ImmutableSet itself, which callers cannot modify, or null if none was set.
   */
  public ImmutableSet<DataType> getAllowedDataTypes() {
    return allowedDataTypes;
  }
  
  public ImmutableSet<ProductType> getAllowedProductTypes() {
    return allowedProductTypes;
  }
  
  /**
   * False unless the builder set it to true.
   */
  public boolean allowLiveProducts() {
    return allowLiveProducts;
  }
  
  public boolean hasComposites() {
    return hasComposites;
  }

  /**
   * Each call returns a fresh builder with all references null and both flags false.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Setters return the builder itself so calls can be chained. The builder is not synchronized, so
   * it is meant to be filled in by one thread.
   */
  public static final class Builder {
    private ImmutableSet<String> permissions;
    private RadarSiteMetadataService rsmService;
    private DataAccessService daService;
    private MapViewContextService mapViewContextService;
    private CompositeRadarConfigService compositeRadarConfigService;
    private LicenseService licenseService;
    private ImmutableSet<DataType> allowedDataTypes;
    private ImmutableSet<ProductType> allowedProductTypes;
    private boolean allowLiveProducts;
    private boolean hasComposites;

    private Builder() {
    }

    /**
     * copyOf drops duplicates and rejects null elements with an exception; a null set is kept as
     * null rather than turned into an empty set.
     */
    public Builder permissions(Set<String> permissions) {
      this.permissions = permissions == null ? null : ImmutableSet.copyOf(permissions);
      return this;
    }

    /**
     * Stores the reference as given, without a null check.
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
     * Like permissions, this stores an immutable copy, or null when given null.
     */
    public Builder allowedDataTypes(Set<DataType> allowedDataTypes) {
      this.allowedDataTypes = allowedDataTypes == null ? null : ImmutableSet.copyOf(allowedDataTypes);
      return this;
    }

    public Builder allowedProductTypes(Set<ProductType> allowedProductTypes) {
      this.allowedProductTypes = allowedProductTypes == null ? null : ImmutableSet.copyOf(allowedProductTypes);
      return this;
    }

    /**
     * Calling it a second time overwrites the earlier value.
     */
    public Builder allowLiveProducts(boolean allowLiveProducts) {
      this.allowLiveProducts = allowLiveProducts;
      return this;
    }

    public Builder hasComposites(boolean hasComposites) {
      this.hasComposites = hasComposites;
      return this;
    }

    /**
     * Each call builds a new instance from the builder's current state, so one builder can produce
     * several instances that differ by the setters called in between.
     */
    public SitesProductsDataWithPermissions build() {
      return new SitesProductsDataWithPermissions(this);
    }
  }
  
}
