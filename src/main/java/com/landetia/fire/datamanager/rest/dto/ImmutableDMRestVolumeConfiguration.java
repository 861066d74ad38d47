package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "DMRestVolumeConfiguration", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableDMRestVolumeConfiguration implements DMRestVolumeConfiguration {
  private final UUID uuid;
  private final String name;
  private final String sourceId;
  private final String hash;
  private final TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> sweepConfigurations;
  private final int minorTaskCardinality;
  private ImmutableDMRestVolumeConfiguration() {
    this.uuid = null;
    this.name = null;
    this.sourceId = null;
    this.hash = null;
    this.sweepConfigurations = null;
    this.minorTaskCardinality = 0;
  }
  private ImmutableDMRestVolumeConfiguration(
      UUID uuid,
      String name,
      String sourceId,
      String hash,
      TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> sweepConfigurations,
      int minorTaskCardinality) {
    this.uuid = uuid;
    this.name = name;
    this.sourceId = sourceId;
    this.hash = hash;
    this.sweepConfigurations = sweepConfigurations;
    this.minorTaskCardinality = minorTaskCardinality;
  }
  
  @JsonProperty("uuid")
  @Override
  public UUID getUuid() {
    return uuid;
  }
  
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }
  
  @JsonProperty("sourceId")
  @Override
  public String getSourceId() {
    return sourceId;
  }
  
  @JsonProperty("hash")
  @Override
  public String getHash() {
    return hash;
  }
  
  @JsonProperty("sweepConfigurations")
  @Override
  public TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> getSweepConfigurations() {
    return sweepConfigurations;
  }
  
  @JsonProperty("minorTaskCardinality")
  @Override
  public int getMinorTaskCardinality() {
    return minorTaskCardinality;
  }
  
  public final ImmutableDMRestVolumeConfiguration withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestVolumeConfiguration(newValue, this.name, this.sourceId, this.hash, this.sweepConfigurations, this.minorTaskCardinality);
  }
  
  public final ImmutableDMRestVolumeConfiguration withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableDMRestVolumeConfiguration(this.uuid, newValue, this.sourceId, this.hash, this.sweepConfigurations, this.minorTaskCardinality);
  }
  
  public final ImmutableDMRestVolumeConfiguration withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableDMRestVolumeConfiguration(this.uuid, this.name, newValue, this.hash, this.sweepConfigurations, this.minorTaskCardinality);
  }
  
  public final ImmutableDMRestVolumeConfiguration withHash(String value) {
    String newValue = Objects.requireNonNull(value, "hash");
    if (Objects.equals(this.hash, newValue)) return this;
    return new ImmutableDMRestVolumeConfiguration(this.uuid, this.name, this.sourceId, newValue, this.sweepConfigurations, this.minorTaskCardinality);
  }
  
  public final ImmutableDMRestVolumeConfiguration withSweepConfigurations(TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> value) {
    if (this.sweepConfigurations == value) return this;
    TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> newValue = Objects.requireNonNull(value, "sweepConfigurations");
    return new ImmutableDMRestVolumeConfiguration(this.uuid, this.name, this.sourceId, this.hash, newValue, this.minorTaskCardinality);
  }
  
  public final ImmutableDMRestVolumeConfiguration withMinorTaskCardinality(int value) {
    if (this.minorTaskCardinality == value) return this;
    return new ImmutableDMRestVolumeConfiguration(this.uuid, this.name, this.sourceId, this.hash, this.sweepConfigurations, value);
  }
  
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestVolumeConfiguration
        && equalTo((ImmutableDMRestVolumeConfiguration) another);
  }
  
  private boolean equalTo(ImmutableDMRestVolumeConfiguration another) {
    return uuid.equals(another.uuid)
        && name.equals(another.name)
        && sourceId.equals(another.sourceId)
        && hash.equals(another.hash)
        && sweepConfigurations.equals(another.sweepConfigurations)
        && minorTaskCardinality == another.minorTaskCardinality;
  }
  
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + sweepConfigurations.hashCode();
    h += (h << 5) + minorTaskCardinality;
    return h;
  }
  
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestVolumeConfiguration")
        .omitNullValues()
        .add("uuid", uuid)
        .add("name", name)
        .add("sourceId", sourceId)
        .add("hash", hash)
        .add("sweepConfigurations", sweepConfigurations)
        .add("minorTaskCardinality", minorTaskCardinality)
        .toString();
  }
  
  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @JsonDeserialize
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "DMRestVolumeConfiguration", generator = "Immutables")
  static final class Json implements DMRestVolumeConfiguration {
    @Nullable UUID uuid;
    @Nullable String name;
    @Nullable String sourceId;
    @Nullable String hash;
    @Nullable TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> sweepConfigurations;
    int minorTaskCardinality;
    boolean minorTaskCardinalityIsSet;
    Json() {
    }
    @JsonProperty("uuid")
    public void setUuid(UUID uuid) {
      this.uuid = uuid;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("sourceId")
    public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("hash")
    public void setHash(String hash) {
      this.hash = hash;
    }
    @JsonProperty("sweepConfigurations")
    public void setSweepConfigurations(TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> sweepConfigurations) {
      this.sweepConfigurations = sweepConfigurations;
    }
    @JsonProperty("minorTaskCardinality")
    public void setMinorTaskCardinality(int minorTaskCardinality) {
      this.minorTaskCardinality = minorTaskCardinality;
      this.minorTaskCardinalityIsSet = true;
    }
    @Override
    public UUID getUuid() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getSourceId() { throw new UnsupportedOperationException(); }
    @Override
    public String getHash() { throw new UnsupportedOperationException(); }
    @Override
    public TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> getSweepConfigurations() { throw new UnsupportedOperationException(); }
    @Override
    public int getMinorTaskCardinality() { throw new UnsupportedOperationException(); }
  }
  
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableDMRestVolumeConfiguration fromJson(Json json) {
    Builder builder = ImmutableDMRestVolumeConfiguration.builder();
    if (json.uuid != null) {
      builder.uuid(json.uuid);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.hash != null) {
      builder.hash(json.hash);
    }
    if (json.sweepConfigurations != null) {
      builder.sweepConfigurations(json.sweepConfigurations);
    }
    if (json.minorTaskCardinalityIsSet) {
      builder.minorTaskCardinality(json.minorTaskCardinality);
    }
    return builder.build();
  }
  
  /**
   * Creates an immutable copy of a {@link DMRestVolumeConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMRestVolumeConfiguration instance
   */
  public static ImmutableDMRestVolumeConfiguration copyOf(DMRestVolumeConfiguration instance) {
    if (instance instanceof ImmutableDMRestVolumeConfiguration) {
      return (ImmutableDMRestVolumeConfiguration) instance;
    }
    return ImmutableDMRestVolumeConfiguration.builder()
        .from(instance)
        .build();
  }
  
  /**
   * Creates a builder for {@link ImmutableDMRestVolumeConfiguration ImmutableDMRestVolumeConfiguration}.
   * <pre>
   * ImmutableDMRestVolumeConfiguration.builder()
   *    .uuid(UUID) // required {@link DMRestVolumeConfiguration#getUuid() uuid}
   *    .name(String) // required {@link DMRestVolumeConfiguration#getName() name}
   *    .sourceId(String) // required {@link DMRestVolumeConfiguration#getSourceId() sourceId}
   *    .hash(String) // required {@link DMRestVolumeConfiguration#getHash() hash}
   *    .sweepConfigurations(TreeMap&amp;lt;Integer, TreeMap&amp;lt;Integer, DMRestSweepConfiguration&amp;gt;&amp;gt;) // required {@link DMRestVolumeConfiguration#getSweepConfigurations() sweepConfigurations}
   *    .minorTaskCardinality(int) // required {@link DMRestVolumeConfiguration#getMinorTaskCardinality() minorTaskCardinality}
   *    .build();
   * </pre>
   * @return A new ImmutableDMRestVolumeConfiguration builder
   */
  public static ImmutableDMRestVolumeConfiguration.Builder builder() {
    return new ImmutableDMRestVolumeConfiguration.Builder();
  }
  
  /**
   * Builds instances of type {@link ImmutableDMRestVolumeConfiguration ImmutableDMRestVolumeConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMRestVolumeConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_SOURCE_ID = 0x4L;
    private static final long INIT_BIT_HASH = 0x8L;
    private static final long INIT_BIT_SWEEP_CONFIGURATIONS = 0x10L;
    private static final long INIT_BIT_MINOR_TASK_CARDINALITY = 0x20L;
    private long initBits = 0x3fL;
    
    private @Nullable UUID uuid;
    private @Nullable String name;
    private @Nullable String sourceId;
    private @Nullable String hash;
    private @Nullable TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> sweepConfigurations;
    private int minorTaskCardinality;
    
    private Builder() {
    }
    
    /**
     * Fill a builder with attribute values from the provided {@code DMRestVolumeConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMRestVolumeConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      uuid(instance.getUuid());
      name(instance.getName());
      sourceId(instance.getSourceId());
      hash(instance.getHash());
      sweepConfigurations(instance.getSweepConfigurations());
      minorTaskCardinality(instance.getMinorTaskCardinality());
      return this;
    }
    
    /**
     * Initializes the value for the {@link DMRestVolumeConfiguration#getUuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("uuid")
    public final Builder uuid(UUID uuid) {
      this.uuid = Objects.requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }
    
    /**
     * Initializes the value for the {@link DMRestVolumeConfiguration#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("name")
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }
    
    /**
     * Initializes the value for the {@link DMRestVolumeConfiguration#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("sourceId")
    public final Builder sourceId(String sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }
    
    /**
     * Initializes the value for the {@link DMRestVolumeConfiguration#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("hash")
    public final Builder hash(String hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }
    
    /**
     * Initializes the value for the {@link DMRestVolumeConfiguration#getSweepConfigurations() sweepConfigurations} attribute.
     * @param sweepConfigurations The value for sweepConfigurations 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("sweepConfigurations")
    public final Builder sweepConfigurations(TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> sweepConfigurations) {
      this.sweepConfigurations = Objects.requireNonNull(sweepConfigurations, "sweepConfigurations");
      initBits &= ~INIT_BIT_SWEEP_CONFIGURATIONS;
      return this;
    }
    
    /**
     * Initializes the value for the {@link DMRestVolumeConfiguration#getMinorTaskCardinality() minorTaskCardinality} attribute.
     * @param minorTaskCardinality The value for minorTaskCardinality 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("minorTaskCardinality")
    public final Builder minorTaskCardinality(int minorTaskCardinality) {
      this.minorTaskCardinality = minorTaskCardinality;
      initBits &= ~INIT_BIT_MINOR_TASK_CARDINALITY;
      return this;
    }
    
    /**
     * Builds a new {@link ImmutableDMRestVolumeConfiguration ImmutableDMRestVolumeConfiguration}.
     * @return An immutable instance of DMRestVolumeConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMRestVolumeConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestVolumeConfiguration(uuid, name, sourceId, hash, sweepConfigurations, minorTaskCardinality);
    }
    
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_SWEEP_CONFIGURATIONS) != 0) attributes.add("sweepConfigurations");
      if ((initBits & INIT_BIT_MINOR_TASK_CARDINALITY) != 0) attributes.add("minorTaskCardinality");
      return "Cannot build DMRestVolumeConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
