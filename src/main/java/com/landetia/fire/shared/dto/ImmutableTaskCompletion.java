package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * A completed task creates a product out of a data source.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TaskCompletion", generator = "Immutables")
@SuppressWarnings({"all"})
@Immutable
public final class ImmutableTaskCompletion implements TaskCompletion {
  private final String sourceId;
  private final String taskName;
  private final String productType;
  private final String dataSourceType;
  private final Instant created;
  private final Instant acquisitionStarted;
  private final Instant acquisitionFinished;
  private final String volumeId;
  private final String volumeConfigurationId;

  private ImmutableTaskCompletion() {
    this.sourceId = null;
    this.taskName = null;
    this.productType = null;
    this.dataSourceType = null;
    this.created = null;
    this.acquisitionStarted = null;
    this.acquisitionFinished = null;
    this.volumeId = null;
    this.volumeConfigurationId = null;
  }

  private ImmutableTaskCompletion(String sourceId, String taskName, String productType,
      String dataSourceType, Instant created, Instant acquisitionStarted,
      Instant acquisitionFinished, String volumeId, String volumeConfigurationId) {
    this.sourceId = sourceId;
    this.taskName = taskName;
    this.productType = productType;
    this.dataSourceType = dataSourceType;
    this.created = created;
    this.acquisitionStarted = acquisitionStarted;
    this.acquisitionFinished = acquisitionFinished;
    this.volumeId = volumeId;
    this.volumeConfigurationId = volumeConfigurationId;
  }

  /**
   * The data source that produced this product.
   * @return ID of the data source
   */
  @JsonProperty("sourceId")
  @Override
  public String getSourceId() {
    return sourceId;
  }

  /**
   * The logical name of the task that produced the product.
   * @return Name of the task
   */
  @JsonProperty("taskName")
  @Override
  public String getTaskName() {
    return taskName;
  }

  /**
   * Product type of this product.
   * @return String identifying the product type
   */
  @JsonProperty("productType")
  @Override
  public String getProductType() {
    return productType;
  }

  /**
   * Data source type of the data source that made this product.
   * @return String identifying the type
   */
  @JsonProperty("dataSourceType")
  @Override
  public String getDataSourceType() {
    return dataSourceType;
  }

  /**
   * Instant when this task was created.
   * @return Creation time of this task
   */
  @JsonProperty("created")
  @Override
  public Instant getCreated() {
    return created;
  }

  /**
   * Instant when the data acquisition started.
   * @return Data acquisition start time.
   */
  @JsonProperty("acquisitionStarted")
  @Override
  public Instant getAcquisitionStarted() {
    return acquisitionStarted;
  }

  /**
   * Instant when the data acquisition finished.
   * @return Time of finishing the acquisition.
   */
  @JsonProperty("acquisitionFinished")
  @Override
  public Instant getAcquisitionFinished() {
    return acquisitionFinished;
  }

  /**
   * ID of the volume where the task stored the product.
   * @return Volume ID
   */
  @JsonProperty("volumeId")
  @Override
  public String getVolumeId() {
    return volumeId;
  }

  /**
   * ID of the volume configuration the product was written to.
   * @return volume configuration ID.
   */
  @JsonProperty("volumeConfigurationId")
  @Override
  public String getVolumeConfigurationId() {
    return volumeConfigurationId;
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getSourceId() sourceId} attribute.
   * The same instance is returned if value is equal to the current one.
   * @param value A new value for sourceId
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableTaskCompletion(
        newValue,
        this.taskName,
        this.productType,
        this.dataSourceType,
        this.created,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.volumeId,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getTaskName() taskName} attribute.
   * The same instance is returned if value is equal to the current one.
   * @param value A new value for taskName
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withTaskName(String value) {
    String newValue = Objects.requireNonNull(value, "taskName");
    if (Objects.equals(this.taskName, newValue)) return this;
    return new ImmutableTaskCompletion(
        this.sourceId,
        newValue,
        this.productType,
        this.dataSourceType,
        this.created,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.volumeId,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getProductType() productType} attribute.
   * The same instance is returned if value is equal to the current one.
   * @param value A new value for productType
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withProductType(String value) {
    String newValue = Objects.requireNonNull(value, "productType");
    if (Objects.equals(this.productType, newValue)) return this;
    return new ImmutableTaskCompletion(
        this.sourceId,
        this.taskName,
        newValue,
        this.dataSourceType,
        this.created,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.volumeId,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getDataSourceType() dataSourceType} attribute.
   * The same instance is returned if value is equal to the current one.
   * @param value A new value for dataSourceType
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withDataSourceType(String value) {
    String newValue = Objects.requireNonNull(value, "dataSourceType");
    if (Objects.equals(this.dataSourceType, newValue)) return this;
    return new ImmutableTaskCompletion(
        this.sourceId,
        this.taskName,
        this.productType,
        newValue,
        this.created,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.volumeId,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getCreated() created} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for created
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withCreated(Instant value) {
    if (this.created == value) return this;
    Instant newValue = Objects.requireNonNull(value, "created");
    return new ImmutableTaskCompletion(
        this.sourceId,
        this.taskName,
        this.productType,
        this.dataSourceType,
        newValue,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.volumeId,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getAcquisitionStarted() acquisitionStarted} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acquisitionStarted
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withAcquisitionStarted(Instant value) {
    if (this.acquisitionStarted == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionStarted");
    return new ImmutableTaskCompletion(
        this.sourceId,
        this.taskName,
        this.productType,
        this.dataSourceType,
        this.created,
        newValue,
        this.acquisitionFinished,
        this.volumeId,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getAcquisitionFinished() acquisitionFinished} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acquisitionFinished
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withAcquisitionFinished(Instant value) {
    if (this.acquisitionFinished == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionFinished");
    return new ImmutableTaskCompletion(
        this.sourceId,
        this.taskName,
        this.productType,
        this.dataSourceType,
        this.created,
        this.acquisitionStarted,
        newValue,
        this.volumeId,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getVolumeId() volumeId} attribute.
   * The same instance is returned if value is equal to the current one.
   * @param value A new value for volumeId
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withVolumeId(String value) {
    String newValue = Objects.requireNonNull(value, "volumeId");
    if (Objects.equals(this.volumeId, newValue)) return this;
    return new ImmutableTaskCompletion(
        this.sourceId,
        this.taskName,
        this.productType,
        this.dataSourceType,
        this.created,
        this.acquisitionStarted,
        this.acquisitionFinished,
        newValue,
        this.volumeConfigurationId);
  }

  /**
   * Copy the current immutable object with a value for the {@link TaskCompletion#getVolumeConfigurationId() volumeConfigurationId} attribute.
   * The same instance is returned if value is equal to the current one.
   * @param value A new value for volumeConfigurationId
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableTaskCompletion withVolumeConfigurationId(String value) {
    String newValue = Objects.requireNonNull(value, "volumeConfigurationId");
    if (Objects.equals(this.volumeConfigurationId, newValue)) return this;
    return new ImmutableTaskCompletion(
        this.sourceId,
        this.taskName,
        this.productType,
        this.dataSourceType,
        this.created,
        this.acquisitionStarted,
        this.acquisitionFinished,
        this.volumeId,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTaskCompletion} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTaskCompletion
        && equalTo((ImmutableTaskCompletion) another);
  }

  private boolean equalTo(ImmutableTaskCompletion another) {
    return sourceId.equals(another.sourceId)
        && taskName.equals(another.taskName)
        && productType.equals(another.productType)
        && dataSourceType.equals(another.dataSourceType)
        && created.equals(another.created)
        && acquisitionStarted.equals(another.acquisitionStarted)
        && acquisitionFinished.equals(another.acquisitionFinished)
        && volumeId.equals(another.volumeId)
        && volumeConfigurationId.equals(another.volumeConfigurationId);
  }

  /**
   * Computes a hash code from attributes: {@code sourceId}, {@code taskName}, {@code productType}, {@code dataSourceType}, {@code created}, {@code acquisitionStarted}, {@code acquisitionFinished}, {@code volumeId}, {@code volumeConfigurationId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + taskName.hashCode();
    h += (h << 5) + productType.hashCode();
    h += (h << 5) + dataSourceType.hashCode();
    h += (h << 5) + created.hashCode();
    h += (h << 5) + acquisitionStarted.hashCode();
    h += (h << 5) + acquisitionFinished.hashCode();
    h += (h << 5) + volumeId.hashCode();
    h += (h << 5) + volumeConfigurationId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TaskCompletion} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TaskCompletion")
        .omitNullValues()
        .add("sourceId", sourceId)
        .add("taskName", taskName)
        .add("productType", productType)
        .add("dataSourceType", dataSourceType)
        .add("created", created)
        .add("acquisitionStarted", acquisitionStarted)
        .add("acquisitionFinished", acquisitionFinished)
        .add("volumeId", volumeId)
        .add("volumeConfigurationId", volumeConfigurationId)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TaskCompletion", generator = "Immutables")
  static final class Json implements TaskCompletion {
    @Nullable String sourceId;
    @Nullable String taskName;
    @Nullable String productType;
    @Nullable String dataSourceType;
    @Nullable Instant created;
    @Nullable Instant acquisitionStarted;
    @Nullable Instant acquisitionFinished;
    @Nullable String volumeId;
    @Nullable String volumeConfigurationId;
    @JsonProperty("sourceId")
    public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
      this.taskName = taskName;
    }
    @JsonProperty("productType")
    public void setProductType(String productType) {
      this.productType = productType;
    }
    @JsonProperty("dataSourceType")
    public void setDataSourceType(String dataSourceType) {
      this.dataSourceType = dataSourceType;
    }
    @JsonProperty("created")
    public void setCreated(Instant created) {
      this.created = created;
    }
    @JsonProperty("acquisitionStarted")
    public void setAcquisitionStarted(Instant acquisitionStarted) {
      this.acquisitionStarted = acquisitionStarted;
    }
    @JsonProperty("acquisitionFinished")
    public void setAcquisitionFinished(Instant acquisitionFinished) {
      this.acquisitionFinished = acquisitionFinished;
    }
    @JsonProperty("volumeId")
    public void setVolumeId(String volumeId) {
      this.volumeId = volumeId;
    }
    @JsonProperty("volumeConfigurationId")
    public void setVolumeConfigurationId(String volumeConfigurationId) {
      this.volumeConfigurationId = volumeConfigurationId;
    }
    @Override
    public String getSourceId() { throw new UnsupportedOperationException(); }
    @Override
    public String getTaskName() { throw new UnsupportedOperationException(); }
    @Override
    public String getProductType() { throw new UnsupportedOperationException(); }
    @Override
    public String getDataSourceType() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getCreated() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getAcquisitionStarted() { throw new UnsupportedOperationException(); }
    @Override
    public Instant getAcquisitionFinished() { throw new UnsupportedOperationException(); }
    @Override
    public String getVolumeId() { throw new UnsupportedOperationException(); }
    @Override
    public String getVolumeConfigurationId() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method, for use by JSON framework only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTaskCompletion fromJson(Json json) {
    ImmutableTaskCompletion.Builder builder = ImmutableTaskCompletion.builder();
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.taskName != null) {
      builder.taskName(json.taskName);
    }
    if (json.productType != null) {
      builder.productType(json.productType);
    }
    if (json.dataSourceType != null) {
      builder.dataSourceType(json.dataSourceType);
    }
    if (json.created != null) {
      builder.created(json.created);
    }
    if (json.acquisitionStarted != null) {
      builder.acquisitionStarted(json.acquisitionStarted);
    }
    if (json.acquisitionFinished != null) {
      builder.acquisitionFinished(json.acquisitionFinished);
    }
    if (json.volumeId != null) {
      builder.volumeId(json.volumeId);
    }
    if (json.volumeConfigurationId != null) {
      builder.volumeConfigurationId(json.volumeConfigurationId);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TaskCompletion} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TaskCompletion instance
   */
  public static ImmutableTaskCompletion copyOf(TaskCompletion instance) {
    if (instance instanceof ImmutableTaskCompletion) {
      return (ImmutableTaskCompletion) instance;
    }
    return ImmutableTaskCompletion.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTaskCompletion ImmutableTaskCompletion}.
   * <pre>
   * ImmutableTaskCompletion.builder()
   *    .sourceId(String) // required {@link TaskCompletion#getSourceId() sourceId}
   *    .taskName(String) // required {@link TaskCompletion#getTaskName() taskName}
   *    .productType(String) // required {@link TaskCompletion#getProductType() productType}
   *    .dataSourceType(String) // required {@link TaskCompletion#getDataSourceType() dataSourceType}
   *    .created(Instant) // required {@link TaskCompletion#getCreated() created}
   *    .acquisitionStarted(Instant) // required {@link TaskCompletion#getAcquisitionStarted() acquisitionStarted}
   *    .acquisitionFinished(Instant) // required {@link TaskCompletion#getAcquisitionFinished() acquisitionFinished}
   *    .volumeId(String) // required {@link TaskCompletion#getVolumeId() volumeId}
   *    .volumeConfigurationId(String) // required {@link TaskCompletion#getVolumeConfigurationId() volumeConfigurationId}
   *    .build();
   * </pre>
   * @return A new ImmutableTaskCompletion builder
   */
  public static ImmutableTaskCompletion.Builder builder() {
    return new ImmutableTaskCompletion.Builder();
  }

  /**
   * Builds instances of {@code ImmutableTaskCompletion ImmutableTaskCompletion}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TaskCompletion", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SOURCE_ID = 0x1L;
    private static final long INIT_BIT_TASK_NAME = 0x2L;
    private static final long INIT_BIT_PRODUCT_TYPE = 0x4L;
    private static final long INIT_BIT_DATA_SOURCE_TYPE = 0x8L;
    private static final long INIT_BIT_CREATED = 0x10L;
    private static final long INIT_BIT_ACQUISITION_STARTED = 0x20L;
    private static final long INIT_BIT_ACQUISITION_FINISHED = 0x40L;
    private static final long INIT_BIT_VOLUME_ID = 0x80L;
    private static final long INIT_BIT_VOLUME_CONFIGURATION_ID = 0x100L;
    private long initBits = 0x1ffL;

    private @Nullable String sourceId;
    private @Nullable String taskName;
    private @Nullable String productType;
    private @Nullable String dataSourceType;
    private @Nullable Instant created;
    private @Nullable Instant acquisitionStarted;
    private @Nullable Instant acquisitionFinished;
    private @Nullable String volumeId;
    private @Nullable String volumeConfigurationId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TaskCompletion} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TaskCompletion instance) {
      Objects.requireNonNull(instance, "instance");
      sourceId(instance.getSourceId());
      taskName(instance.getTaskName());
      productType(instance.getProductType());
      dataSourceType(instance.getDataSourceType());
      created(instance.getCreated());
      acquisitionStarted(instance.getAcquisitionStarted());
      acquisitionFinished(instance.getAcquisitionFinished());
      volumeId(instance.getVolumeId());
      volumeConfigurationId(instance.getVolumeConfigurationId());
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue 
    public final Builder sourceId(String sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getTaskName() taskName} attribute.
     * @param taskName The value for taskName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("taskName")
    @CanIgnoreReturnValue 
    public final Builder taskName(String taskName) {
      this.taskName = Objects.requireNonNull(taskName, "taskName");
      initBits &= ~INIT_BIT_TASK_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getProductType() productType} attribute.
     * @param productType The value for productType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productType")
    @CanIgnoreReturnValue 
    public final Builder productType(String productType) {
      this.productType = Objects.requireNonNull(productType, "productType");
      initBits &= ~INIT_BIT_PRODUCT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getDataSourceType() dataSourceType} attribute.
     * @param dataSourceType The value for dataSourceType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dataSourceType")
    @CanIgnoreReturnValue 
    public final Builder dataSourceType(String dataSourceType) {
      this.dataSourceType = Objects.requireNonNull(dataSourceType, "dataSourceType");
      initBits &= ~INIT_BIT_DATA_SOURCE_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getCreated() created} attribute.
     * @param created The value for created 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("created")
    @CanIgnoreReturnValue 
    public final Builder created(Instant created) {
      this.created = Objects.requireNonNull(created, "created");
      initBits &= ~INIT_BIT_CREATED;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getAcquisitionStarted() acquisitionStarted} attribute.
     * @param acquisitionStarted The value for acquisitionStarted 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("acquisitionStarted")
    @CanIgnoreReturnValue 
    public final Builder acquisitionStarted(Instant acquisitionStarted) {
      this.acquisitionStarted = Objects.requireNonNull(acquisitionStarted, "acquisitionStarted");
      initBits &= ~INIT_BIT_ACQUISITION_STARTED;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getAcquisitionFinished() acquisitionFinished} attribute.
     * @param acquisitionFinished The value for acquisitionFinished 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("acquisitionFinished")
    @CanIgnoreReturnValue 
    public final Builder acquisitionFinished(Instant acquisitionFinished) {
      this.acquisitionFinished = Objects.requireNonNull(acquisitionFinished, "acquisitionFinished");
      initBits &= ~INIT_BIT_ACQUISITION_FINISHED;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getVolumeId() volumeId} attribute.
     * @param volumeId The value for volumeId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("volumeId")
    @CanIgnoreReturnValue 
    public final Builder volumeId(String volumeId) {
      this.volumeId = Objects.requireNonNull(volumeId, "volumeId");
      initBits &= ~INIT_BIT_VOLUME_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link TaskCompletion#getVolumeConfigurationId() volumeConfigurationId} attribute.
     * @param volumeConfigurationId The value for volumeConfigurationId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("volumeConfigurationId")
    @CanIgnoreReturnValue 
    public final Builder volumeConfigurationId(String volumeConfigurationId) {
      this.volumeConfigurationId = Objects.requireNonNull(volumeConfigurationId, "volumeConfigurationId");
      initBits &= ~INIT_BIT_VOLUME_CONFIGURATION_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTaskCompletion ImmutableTaskCompletion}.
     * @return An immutable instance of TaskCompletion
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableTaskCompletion build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTaskCompletion(
          sourceId,
          taskName,
          productType,
          dataSourceType,
          created,
          acquisitionStarted,
          acquisitionFinished,
          volumeId,
          volumeConfigurationId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
      if ((initBits & INIT_BIT_PRODUCT_TYPE) != 0) attributes.add("productType");
      if ((initBits & INIT_BIT_DATA_SOURCE_TYPE) != 0) attributes.add("dataSourceType");
      if ((initBits & INIT_BIT_CREATED) != 0) attributes.add("created");
      if ((initBits & INIT_BIT_ACQUISITION_STARTED) != 0) attributes.add("acquisitionStarted");
      if ((initBits & INIT_BIT_ACQUISITION_FINISHED) != 0) attributes.add("acquisitionFinished");
      if ((initBits & INIT_BIT_VOLUME_ID) != 0) attributes.add("volumeId");
      if ((initBits & INIT_BIT_VOLUME_CONFIGURATION_ID) != 0) attributes.add("volumeConfigurationId");
      return "Cannot build TaskCompletion, some of required attributes are not set " + attributes;
    }
  }
}
