package com.landetia.fire.datamanager.rest.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.datamanager.dto.Hash;

import java.time.Instant;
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "DMRestVolume", generator = "Immutables")
@Immutable
public final class ImmutableDMRestVolume implements DMRestVolume {
  private final UUID uuid;
  private final Hash hash;
  private final Instant created;
  private final Instant acquisitionStarted;
  private final Instant acquisitionFinished;
  private final TreeMap<Integer, TreeMap<Integer, UUID>> sweeps;
  private final String sourceId;
  private final UUID volumeConfigurationId;

  private ImmutableDMRestVolume() {
    this.uuid = null;
    this.hash = null;
    this.created = null;
    this.acquisitionStarted = null;
    this.acquisitionFinished = null;
    this.sweeps = null;
    this.sourceId = null;
    this.volumeConfigurationId = null;
  }

  private ImmutableDMRestVolume(UUID uuid, Hash hash, Instant created, Instant acquisitionStarted, Instant acquisitionFinished, TreeMap<Integer, TreeMap<Integer, UUID>> sweeps, String sourceId, UUID volumeConfigurationId) {
    this.uuid = uuid;
    this.hash = hash;
    this.created = created;
    this.acquisitionStarted = acquisitionStarted;
    this.acquisitionFinished = acquisitionFinished;
    this.sweeps = sweeps;
    this.sourceId = sourceId;
    this.volumeConfigurationId = volumeConfigurationId;
  }

  @Override
  public UUID getUuid() {
    return uuid;
  }

  @Override
  public Hash getHash() {
    return hash;
  }

  @Override
  public Instant getCreated() {
    return created;
  }

  @Override
  public Instant getAcquisitionStarted() {
    return acquisitionStarted;
  }

  @Override
  public Instant getAcquisitionFinished() {
    return acquisitionFinished;
  }

  @Override
  public TreeMap<Integer, TreeMap<Integer, UUID>> getSweeps() {
    return sweeps;
  }

  @Override
  public String getSourceId() {
    return sourceId;
  }

  @Override
  public UUID getVolumeConfigurationId() {
    return volumeConfigurationId;
  }

  public final ImmutableDMRestVolume withUuid(UUID value) {
    if (this.uuid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "uuid");
    return new ImmutableDMRestVolume(newValue, this.hash, this.created, this.acquisitionStarted, this.acquisitionFinished, this.sweeps, this.sourceId, this.volumeConfigurationId);
  }

  public final ImmutableDMRestVolume withHash(Hash value) {
    if (this.hash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "hash");
    return new ImmutableDMRestVolume(this.uuid, newValue, this.created, this.acquisitionStarted, this.acquisitionFinished, this.sweeps, this.sourceId, this.volumeConfigurationId);
  }

  public final ImmutableDMRestVolume withCreated(Instant value) {
    if (this.created == value) return this;
    Instant newValue = Objects.requireNonNull(value, "created");
    return new ImmutableDMRestVolume(this.uuid, this.hash, newValue, this.acquisitionStarted, this.acquisitionFinished, this.sweeps, this.sourceId, this.volumeConfigurationId);
  }

  public final ImmutableDMRestVolume withAcquisitionStarted(Instant value) {
    if (this.acquisitionStarted == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionStarted");
    return new ImmutableDMRestVolume(this.uuid, this.hash, this.created, newValue, this.acquisitionFinished, this.sweeps, this.sourceId, this.volumeConfigurationId);
  }

  public final ImmutableDMRestVolume withAcquisitionFinished(Instant value) {
    if (this.acquisitionFinished == value) return this;
    Instant newValue = Objects.requireNonNull(value, "acquisitionFinished");
    return new ImmutableDMRestVolume(this.uuid, this.hash, this.created, this.acquisitionStarted, newValue, this.sweeps, this.sourceId, this.volumeConfigurationId);
  }

  public final ImmutableDMRestVolume withSweeps(TreeMap<Integer, TreeMap<Integer, UUID>> value) {
    if (this.sweeps == value) return this;
    TreeMap<Integer, TreeMap<Integer, UUID>> newValue = Objects.requireNonNull(value, "sweeps");
    return new ImmutableDMRestVolume(this.uuid, this.hash, this.created, this.acquisitionStarted, this.acquisitionFinished, newValue, this.sourceId, this.volumeConfigurationId);
  }

  public final ImmutableDMRestVolume withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableDMRestVolume(this.uuid, this.hash, this.created, this.acquisitionStarted, this.acquisitionFinished, this.sweeps, newValue, this.volumeConfigurationId);
  }

  public final ImmutableDMRestVolume withVolumeConfigurationId(UUID value) {
    if (this.volumeConfigurationId == value) return this;
    UUID newValue = Objects.requireNonNull(value, "volumeConfigurationId");
    return new ImmutableDMRestVolume(this.uuid, this.hash, this.created, this.acquisitionStarted, this.acquisitionFinished, this.sweeps, this.sourceId, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMRestVolume
        && equalTo((ImmutableDMRestVolume) another);
  }

  private boolean equalTo(ImmutableDMRestVolume another) {
    return uuid.equals(another.uuid)
        && hash.equals(another.hash)
        && created.equals(another.created)
        && acquisitionStarted.equals(another.acquisitionStarted)
        && acquisitionFinished.equals(another.acquisitionFinished)
        && sweeps.equals(another.sweeps)
        && sourceId.equals(another.sourceId)
        && volumeConfigurationId.equals(another.volumeConfigurationId);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + created.hashCode();
    h += (h << 5) + acquisitionStarted.hashCode();
    h += (h << 5) + acquisitionFinished.hashCode();
    h += (h << 5) + sweeps.hashCode();
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + volumeConfigurationId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMRestVolume")
        .omitNullValues()
        .add("uuid", uuid)
        .add("hash", hash)
        .add("created", created)
        .add("acquisitionStarted", acquisitionStarted)
        .add("acquisitionFinished", acquisitionFinished)
        .add("sweeps", sweeps)
        .add("sourceId", sourceId)
        .add("volumeConfigurationId", volumeConfigurationId)
        .toString();
  }

  public static ImmutableDMRestVolume copyOf(DMRestVolume instance) {
    if (instance instanceof ImmutableDMRestVolume) {
      return (ImmutableDMRestVolume) instance;
    }
    return ImmutableDMRestVolume.builder()
        .from(instance)
        .build();
  }

  public static ImmutableDMRestVolume.Builder builder() {
    return new ImmutableDMRestVolume.Builder();
  }

  @Generated(from = "DMRestVolume", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UUID = 0x1L;
    private static final long INIT_BIT_HASH = 0x2L;
    private static final long INIT_BIT_CREATED = 0x4L;
    private static final long INIT_BIT_ACQUISITION_STARTED = 0x8L;
    private static final long INIT_BIT_ACQUISITION_FINISHED = 0x10L;
    private static final long INIT_BIT_SWEEPS = 0x20L;
    private static final long INIT_BIT_SOURCE_ID = 0x40L;
    private static final long INIT_BIT_VOLUME_CONFIGURATION_ID = 0x80L;
    private long initBits = 0xffL;

    @Nullable
    private UUID uuid;
    @Nullable
    private Hash hash;
    @Nullable
    private Instant created;
    @Nullable
    private Instant acquisitionStarted;
    @Nullable
    private Instant acquisitionFinished;
    @Nullable
    private TreeMap<Integer, TreeMap<Integer, UUID>> sweeps;
    @Nullable
    private String sourceId;
    @Nullable
    private UUID volumeConfigurationId;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder from(DMRestVolume instance) {
      Objects.requireNonNull(instance, "instance");
      uuid(instance.getUuid());
      hash(instance.getHash());
      created(instance.getCreated());
      acquisitionStarted(instance.getAcquisitionStarted());
      acquisitionFinished(instance.getAcquisitionFinished());
      sweeps(instance.getSweeps());
      sourceId(instance.getSourceId());
      volumeConfigurationId(instance.getVolumeConfigurationId());
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder uuid(UUID uuid) {
      this.uuid = Objects.requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder hash(Hash hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder created(Instant created) {
      this.created = Objects.requireNonNull(created, "created");
      initBits &= ~INIT_BIT_CREATED;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder acquisitionStarted(Instant acquisitionStarted) {
      this.acquisitionStarted = Objects.requireNonNull(acquisitionStarted, "acquisitionStarted");
      initBits &= ~INIT_BIT_ACQUISITION_STARTED;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder acquisitionFinished(Instant acquisitionFinished) {
      this.acquisitionFinished = Objects.requireNonNull(acquisitionFinished, "acquisitionFinished");
      initBits &= ~INIT_BIT_ACQUISITION_FINISHED;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder sweeps(TreeMap<Integer, TreeMap<Integer, UUID>> sweeps) {
      this.sweeps = Objects.requireNonNull(sweeps, "sweeps");
      initBits &= ~INIT_BIT_SWEEPS;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder sourceId(String sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder volumeConfigurationId(UUID volumeConfigurationId) {
      this.volumeConfigurationId = Objects.requireNonNull(volumeConfigurationId, "volumeConfigurationId");
      initBits &= ~INIT_BIT_VOLUME_CONFIGURATION_ID;
      return this;
    }

    public ImmutableDMRestVolume build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMRestVolume(uuid, hash, created, acquisitionStarted, acquisitionFinished, sweeps, sourceId, volumeConfigurationId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_CREATED) != 0) attributes.add("created");
      if ((initBits & INIT_BIT_ACQUISITION_STARTED) != 0) attributes.add("acquisitionStarted");
      if ((initBits & INIT_BIT_ACQUISITION_FINISHED) != 0) attributes.add("acquisitionFinished");
      if ((initBits & INIT_BIT_SWEEPS) != 0) attributes.add("sweeps");
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_VOLUME_CONFIGURATION_ID) != 0) attributes.add("volumeConfigurationId");
      return "Cannot build DMRestVolume, some of required attributes are not set " + attributes;
    }
  }
}
