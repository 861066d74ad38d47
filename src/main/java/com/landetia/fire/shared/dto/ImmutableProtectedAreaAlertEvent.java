package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(
   from = "ProtectedAreaAlertEvent",
   generator = "Immutables"
)
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableProtectedAreaAlertEvent implements ProtectedAreaAlertEvent {
   private final JxDateTime time;
   private final String id;
   private final LonLat location;
   private final EventType type;
   private final String name;
   private final ArrayList<EventCondition> conditions;
   private final JxDateTime allClear;
   private final String source;
   private final AlertCode code;
   @Nullable
   private final String userId;
   private final String causedByEventId;
   private final Long protectedAreaId;
   private final String protectedAreaLogicalName;
   private final String sourceLogicalName;
   private final Long protectedAreaWarningId;
   @Nullable
   private final String warningId;
   @Nullable
   private final Integer priority;

   private ImmutableProtectedAreaAlertEvent() {
      this.time = null;
      this.id = null;
      this.location = null;
      this.type = null;
      this.name = null;
      this.conditions = null;
      this.allClear = null;
      this.source = null;
      this.code = null;
      this.userId = null;
      this.causedByEventId = null;
      this.protectedAreaId = null;
      this.protectedAreaLogicalName = null;
      this.sourceLogicalName = null;
      this.protectedAreaWarningId = null;
      this.warningId = null;
      this.priority = null;
   }

   private ImmutableProtectedAreaAlertEvent(JxDateTime time, String id, LonLat location, EventType type, String name, ArrayList<EventCondition> conditions, JxDateTime allClear, String source, AlertCode code, @Nullable String userId, String causedByEventId, Long protectedAreaId, String protectedAreaLogicalName, String sourceLogicalName, Long protectedAreaWarningId, @Nullable String warningId, @Nullable Integer priority) {
      this.time = time;
      this.id = id;
      this.location = location;
      this.type = type;
      this.name = name;
      this.conditions = conditions;
      this.allClear = allClear;
      this.source = source;
      this.code = code;
      this.userId = userId;
      this.causedByEventId = causedByEventId;
      this.protectedAreaId = protectedAreaId;
      this.protectedAreaLogicalName = protectedAreaLogicalName;
      this.sourceLogicalName = sourceLogicalName;
      this.protectedAreaWarningId = protectedAreaWarningId;
      this.warningId = warningId;
      this.priority = priority;
   }

   @JsonProperty("time")
   public JxDateTime getTime() {
      return this.time;
   }

   @JsonProperty("id")
   public String getId() {
      return this.id;
   }

   @JsonProperty("location")
   public LonLat getLocation() {
      return this.location;
   }

   @JsonProperty("type")
   public EventType getType() {
      return this.type;
   }

   @JsonProperty("name")
   public String getName() {
      return this.name;
   }

   @JsonProperty("conditions")
   public ArrayList<EventCondition> getConditions() {
      return this.conditions;
   }

   @JsonProperty("allClear")
   public JxDateTime getAllClear() {
      return this.allClear;
   }

   @JsonProperty("source")
   public String getSource() {
      return this.source;
   }

   @JsonProperty("code")
   public AlertCode getCode() {
      return this.code;
   }

   @Nullable
   @JsonProperty("userId")
   public String getUserId() {
      return this.userId;
   }

   @JsonProperty("causedByEventId")
   public String getCausedByEventId() {
      return this.causedByEventId;
   }

   @JsonProperty("protectedAreaId")
   public Long getProtectedAreaId() {
      return this.protectedAreaId;
   }

   @JsonProperty("protectedAreaLogicalName")
   public String getProtectedAreaLogicalName() {
      return this.protectedAreaLogicalName;
   }

   @JsonProperty("sourceLogicalName")
   public String getSourceLogicalName() {
      return this.sourceLogicalName;
   }

   @JsonProperty("protectedAreaWarningId")
   public Long getProtectedAreaWarningId() {
      return this.protectedAreaWarningId;
   }

   @Nullable
   @JsonProperty("warningId")
   public String getWarningId() {
      return this.warningId;
   }

   @Nullable
   @JsonProperty("priority")
   public Integer getPriority() {
      return this.priority;
   }

   public final ImmutableProtectedAreaAlertEvent withTime(JxDateTime value) {
      if (this.time == value) {
         return this;
      } else {
         JxDateTime newValue = Objects.requireNonNull(value, "time");
         return new ImmutableProtectedAreaAlertEvent(newValue, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withId(String value) {
      String newValue = Objects.requireNonNull(value, "id");
      if (Objects.equals(this.id, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, newValue, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withLocation(LonLat value) {
      if (this.location == value) {
         return this;
      } else {
         LonLat newValue = Objects.requireNonNull(value, "location");
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, newValue, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withType(EventType value) {
      if (this.type == value) {
         return this;
      } else {
         EventType newValue = Objects.requireNonNull(value, "type");
         if (Objects.equals(this.type, newValue)) {
            return this;
         } else {
            return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, newValue, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
         }
      }
   }

   public final ImmutableProtectedAreaAlertEvent withName(String value) {
      String newValue = Objects.requireNonNull(value, "name");
      if (Objects.equals(this.name, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, newValue, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withConditions(ArrayList<EventCondition> value) {
      if (this.conditions == value) {
         return this;
      } else {
         ArrayList<EventCondition> newValue = Objects.requireNonNull(value, "conditions");
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, newValue, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withAllClear(JxDateTime value) {
      if (this.allClear == value) {
         return this;
      } else {
         JxDateTime newValue = Objects.requireNonNull(value, "allClear");
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, newValue, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withSource(String value) {
      String newValue = Objects.requireNonNull(value, "source");
      if (Objects.equals(this.source, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, newValue, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withCode(AlertCode value) {
      if (this.code == value) {
         return this;
      } else {
         AlertCode newValue = Objects.requireNonNull(value, "code");
         if (Objects.equals(this.code, newValue)) {
            return this;
         } else {
            return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, newValue, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
         }
      }
   }

   public final ImmutableProtectedAreaAlertEvent withUserId(@Nullable String value) {
      return Objects.equals(this.userId, value) ? this : new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, value, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
   }

   public final ImmutableProtectedAreaAlertEvent withCausedByEventId(String value) {
      String newValue = Objects.requireNonNull(value, "causedByEventId");
      if (Objects.equals(this.causedByEventId, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, newValue, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withProtectedAreaId(Long value) {
      Long newValue = Objects.requireNonNull(value, "protectedAreaId");
      if (Objects.equals(this.protectedAreaId, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, newValue, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withProtectedAreaLogicalName(String value) {
      String newValue = Objects.requireNonNull(value, "protectedAreaLogicalName");
      if (Objects.equals(this.protectedAreaLogicalName, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, newValue, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withSourceLogicalName(String value) {
      String newValue = Objects.requireNonNull(value, "sourceLogicalName");
      if (Objects.equals(this.sourceLogicalName, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, newValue, this.protectedAreaWarningId, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withProtectedAreaWarningId(Long value) {
      Long newValue = Objects.requireNonNull(value, "protectedAreaWarningId");
      if (Objects.equals(this.protectedAreaWarningId, newValue)) {
         return this;
      } else {
         return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, newValue, this.warningId, this.priority);
      }
   }

   public final ImmutableProtectedAreaAlertEvent withWarningId(@Nullable String value) {
      return Objects.equals(this.warningId, value) ? this : new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, value, this.priority);
   }

   public final ImmutableProtectedAreaAlertEvent withPriority(@Nullable Integer value) {
      return Objects.equals(this.priority, value) ? this : new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, value);
   }

   public boolean equals(@Nullable Object another) {
      if (this == another) {
         return true;
      } else {
         return another instanceof ImmutableProtectedAreaAlertEvent && this.equalTo((ImmutableProtectedAreaAlertEvent)another);
      }
   }

   private boolean equalTo(ImmutableProtectedAreaAlertEvent another) {
      return this.time.equals(another.time) && this.id.equals(another.id) && this.location.equals(another.location) && this.type.equals(another.type) && this.name.equals(another.name) && this.conditions.equals(another.conditions) && this.allClear.equals(another.allClear) && this.source.equals(another.source) && this.code.equals(another.code) && Objects.equals(this.userId, another.userId) && this.causedByEventId.equals(another.causedByEventId) && this.protectedAreaId.equals(another.protectedAreaId) && this.protectedAreaLogicalName.equals(another.protectedAreaLogicalName) && this.sourceLogicalName.equals(another.sourceLogicalName) && this.protectedAreaWarningId.equals(another.protectedAreaWarningId) && Objects.equals(this.warningId, another.warningId) && Objects.equals(this.priority, another.priority);
   }

   public int hashCode() {
      int h = 5381;
      h += (h << 5) + this.time.hashCode();
      h += (h << 5) + this.id.hashCode();
      h += (h << 5) + this.location.hashCode();
      h += (h << 5) + this.type.hashCode();
      h += (h << 5) + this.name.hashCode();
      h += (h << 5) + this.conditions.hashCode();
      h += (h << 5) + this.allClear.hashCode();
      h += (h << 5) + this.source.hashCode();
      h += (h << 5) + this.code.hashCode();
      h += (h << 5) + Objects.hashCode(this.userId);
      h += (h << 5) + this.causedByEventId.hashCode();
      h += (h << 5) + this.protectedAreaId.hashCode();
      h += (h << 5) + this.protectedAreaLogicalName.hashCode();
      h += (h << 5) + this.sourceLogicalName.hashCode();
      h += (h << 5) + this.protectedAreaWarningId.hashCode();
      h += (h << 5) + Objects.hashCode(this.warningId);
      h += (h << 5) + Objects.hashCode(this.priority);
      return h;
   }

   public String toString() {
      return MoreObjects.toStringHelper("ProtectedAreaAlertEvent").omitNullValues().add("time", this.time).add("id", this.id).add("location", this.location).add("type", this.type).add("name", this.name).add("conditions", this.conditions).add("allClear", this.allClear).add("source", this.source).add("code", this.code).add("userId", this.userId).add("causedByEventId", this.causedByEventId).add("protectedAreaId", this.protectedAreaId).add("protectedAreaLogicalName", this.protectedAreaLogicalName).add("sourceLogicalName", this.sourceLogicalName).add("protectedAreaWarningId", this.protectedAreaWarningId).add("warningId", this.warningId).add("priority", this.priority).toString();
   }

   @Deprecated
   @JsonDeserialize
   @JsonTypeInfo(
      use = JsonTypeInfo.Id.NONE
   )
   @JsonAutoDetect(
      fieldVisibility = JsonAutoDetect.Visibility.NONE
   )
   @Generated(
      from = "ProtectedAreaAlertEvent",
      generator = "Immutables"
   )
   static final class Json implements ProtectedAreaAlertEvent {
      @Nullable
      JxDateTime time;
      @Nullable
      String id;
      @Nullable
      LonLat location;
      @Nullable
      EventType type;
      @Nullable
      String name;
      @Nullable
      ArrayList<EventCondition> conditions;
      @Nullable
      JxDateTime allClear;
      @Nullable
      String source;
      @Nullable
      AlertCode code;
      @Nullable
      String userId;
      @Nullable
      String causedByEventId;
      @Nullable
      Long protectedAreaId;
      @Nullable
      String protectedAreaLogicalName;
      @Nullable
      String sourceLogicalName;
      @Nullable
      Long protectedAreaWarningId;
      @Nullable
      String warningId;
      @Nullable
      Integer priority;

      @JsonProperty("time")
      public void setTime(JxDateTime time) {
         this.time = time;
      }

      @JsonProperty("id")
      public void setId(String id) {
         this.id = id;
      }

      @JsonProperty("location")
      public void setLocation(LonLat location) {
         this.location = location;
      }

      @JsonProperty("type")
      public void setType(EventType type) {
         this.type = type;
      }

      @JsonProperty("name")
      public void setName(String name) {
         this.name = name;
      }

      @JsonProperty("conditions")
      public void setConditions(ArrayList<EventCondition> conditions) {
         this.conditions = conditions;
      }

      @JsonProperty("allClear")
      public void setAllClear(JxDateTime allClear) {
         this.allClear = allClear;
      }

      @JsonProperty("source")
      public void setSource(String source) {
         this.source = source;
      }

      @JsonProperty("code")
      public void setCode(AlertCode code) {
         this.code = code;
      }

      @JsonProperty("userId")
      public void setUserId(@Nullable String userId) {
         this.userId = userId;
      }

      @JsonProperty("causedByEventId")
      public void setCausedByEventId(String causedByEventId) {
         this.causedByEventId = causedByEventId;
      }

      @JsonProperty("protectedAreaId")
      public void setProtectedAreaId(Long protectedAreaId) {
         this.protectedAreaId = protectedAreaId;
      }

      @JsonProperty("protectedAreaLogicalName")
      public void setProtectedAreaLogicalName(String protectedAreaLogicalName) {
         this.protectedAreaLogicalName = protectedAreaLogicalName;
      }

      @JsonProperty("sourceLogicalName")
      public void setSourceLogicalName(String sourceLogicalName) {
         this.sourceLogicalName = sourceLogicalName;
      }

      @JsonProperty("protectedAreaWarningId")
      public void setProtectedAreaWarningId(Long protectedAreaWarningId) {
         this.protectedAreaWarningId = protectedAreaWarningId;
      }

      @JsonProperty("warningId")
      public void setWarningId(@Nullable String warningId) {
         this.warningId = warningId;
      }

      @JsonProperty("priority")
      public void setPriority(@Nullable Integer priority) {
         this.priority = priority;
      }

      public JxDateTime getTime() {
         throw new UnsupportedOperationException();
      }

      public String getId() {
         throw new UnsupportedOperationException();
      }

      public LonLat getLocation() {
         throw new UnsupportedOperationException();
      }

      public EventType getType() {
         throw new UnsupportedOperationException();
      }

      public String getName() {
         throw new UnsupportedOperationException();
      }

      public ArrayList<EventCondition> getConditions() {
         throw new UnsupportedOperationException();
      }

      public JxDateTime getAllClear() {
         throw new UnsupportedOperationException();
      }

      public String getSource() {
         throw new UnsupportedOperationException();
      }

      public AlertCode getCode() {
         throw new UnsupportedOperationException();
      }

      public String getUserId() {
         throw new UnsupportedOperationException();
      }

      public String getCausedByEventId() {
         throw new UnsupportedOperationException();
      }

      public Long getProtectedAreaId() {
         throw new UnsupportedOperationException();
      }

      public String getProtectedAreaLogicalName() {
         throw new UnsupportedOperationException();
      }

      public String getSourceLogicalName() {
         throw new UnsupportedOperationException();
      }

      public Long getProtectedAreaWarningId() {
         throw new UnsupportedOperationException();
      }

      public String getWarningId() {
         throw new UnsupportedOperationException();
      }

      public Integer getPriority() {
         throw new UnsupportedOperationException();
      }
   }

   @Deprecated
   @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
   )
   static ImmutableProtectedAreaAlertEvent fromJson(Json json) {
      Builder builder = builder();
      if (json.time != null) {
         builder.time(json.time);
      }

      if (json.id != null) {
         builder.id(json.id);
      }

      if (json.location != null) {
         builder.location(json.location);
      }

      if (json.type != null) {
         builder.type(json.type);
      }

      if (json.name != null) {
         builder.name(json.name);
      }

      if (json.conditions != null) {
         builder.conditions(json.conditions);
      }

      if (json.allClear != null) {
         builder.allClear(json.allClear);
      }

      if (json.source != null) {
         builder.source(json.source);
      }

      if (json.code != null) {
         builder.code(json.code);
      }

      if (json.userId != null) {
         builder.userId(json.userId);
      }

      if (json.causedByEventId != null) {
         builder.causedByEventId(json.causedByEventId);
      }

      if (json.protectedAreaId != null) {
         builder.protectedAreaId(json.protectedAreaId);
      }

      if (json.protectedAreaLogicalName != null) {
         builder.protectedAreaLogicalName(json.protectedAreaLogicalName);
      }

      if (json.sourceLogicalName != null) {
         builder.sourceLogicalName(json.sourceLogicalName);
      }

      if (json.protectedAreaWarningId != null) {
         builder.protectedAreaWarningId(json.protectedAreaWarningId);
      }

      if (json.warningId != null) {
         builder.warningId(json.warningId);
      }

      if (json.priority != null) {
         builder.priority(json.priority);
      }

      return builder.build();
   }

   public static ImmutableProtectedAreaAlertEvent copyOf(ProtectedAreaAlertEvent instance) {
      return instance instanceof ImmutableProtectedAreaAlertEvent ? (ImmutableProtectedAreaAlertEvent)instance : builder().from(instance).build();
   }

   public static Builder builder() {
      return new Builder();
   }

   @Generated(
      from = "ProtectedAreaAlertEvent",
      generator = "Immutables"
   )
   @NotThreadSafe
   public static final class Builder {
      private static final long INIT_BIT_TIME = 1L;
      private static final long INIT_BIT_ID = 2L;
      private static final long INIT_BIT_LOCATION = 4L;
      private static final long INIT_BIT_TYPE = 8L;
      private static final long INIT_BIT_NAME = 16L;
      private static final long INIT_BIT_CONDITIONS = 32L;
      private static final long INIT_BIT_ALL_CLEAR = 64L;
      private static final long INIT_BIT_SOURCE = 128L;
      private static final long INIT_BIT_CODE = 256L;
      private static final long INIT_BIT_CAUSED_BY_EVENT_ID = 512L;
      private static final long INIT_BIT_PROTECTED_AREA_ID = 1024L;
      private static final long INIT_BIT_PROTECTED_AREA_LOGICAL_NAME = 2048L;
      private static final long INIT_BIT_SOURCE_LOGICAL_NAME = 4096L;
      private static final long INIT_BIT_PROTECTED_AREA_WARNING_ID = 8192L;
      private long initBits = 16383L;
      @Nullable
      private JxDateTime time;
      @Nullable
      private String id;
      @Nullable
      private LonLat location;
      @Nullable
      private EventType type;
      @Nullable
      private String name;
      @Nullable
      private ArrayList<EventCondition> conditions;
      @Nullable
      private JxDateTime allClear;
      @Nullable
      private String source;
      @Nullable
      private AlertCode code;
      @Nullable
      private String userId;
      @Nullable
      private String causedByEventId;
      @Nullable
      private Long protectedAreaId;
      @Nullable
      private String protectedAreaLogicalName;
      @Nullable
      private String sourceLogicalName;
      @Nullable
      private Long protectedAreaWarningId;
      @Nullable
      private String warningId;
      @Nullable
      private Integer priority;

      private Builder() {
      }

      @CanIgnoreReturnValue
      public final Builder from(ProtectedAreaAlertEvent instance) {
         Objects.requireNonNull(instance, "instance");
         this.from((Object)instance);
         return this;
      }

      @CanIgnoreReturnValue
      public final Builder from(Event instance) {
         Objects.requireNonNull(instance, "instance");
         this.from((Object)instance);
         return this;
      }

      private void from(Object object) {
         if (object instanceof ProtectedAreaAlertEvent) {
            ProtectedAreaAlertEvent instance = (ProtectedAreaAlertEvent)object;
            this.protectedAreaLogicalName(instance.getProtectedAreaLogicalName());
            this.sourceLogicalName(instance.getSourceLogicalName());
            Integer priorityValue = instance.getPriority();
            if (priorityValue != null) {
               this.priority(priorityValue);
            }

            this.protectedAreaId(instance.getProtectedAreaId());
            this.causedByEventId(instance.getCausedByEventId());
            String warningIdValue = instance.getWarningId();
            if (warningIdValue != null) {
               this.warningId(warningIdValue);
            }

            this.protectedAreaWarningId(instance.getProtectedAreaWarningId());
         }

         if (object instanceof Event) {
            Event instance = (Event)object;
            this.code(instance.getCode());
            this.name(instance.getName());
            this.location(instance.getLocation());
            this.source(instance.getSource());
            this.time(instance.getTime());
            this.id(instance.getId());
            this.type(instance.getType());
            this.conditions(instance.getConditions());
            this.allClear(instance.getAllClear());
            String userIdValue = instance.getUserId();
            if (userIdValue != null) {
               this.userId(userIdValue);
            }
         }

      }

      @JsonProperty("time")
      @CanIgnoreReturnValue
      public final Builder time(JxDateTime time) {
         this.time = Objects.requireNonNull(time, "time");
         this.initBits &= -2L;
         return this;
      }

      @JsonProperty("id")
      @CanIgnoreReturnValue
      public final Builder id(String id) {
         this.id = Objects.requireNonNull(id, "id");
         this.initBits &= -3L;
         return this;
      }

      @JsonProperty("location")
      @CanIgnoreReturnValue
      public final Builder location(LonLat location) {
         this.location = Objects.requireNonNull(location, "location");
         this.initBits &= -5L;
         return this;
      }

      @JsonProperty("type")
      @CanIgnoreReturnValue
      public final Builder type(EventType type) {
         this.type = Objects.requireNonNull(type, "type");
         this.initBits &= -9L;
         return this;
      }

      @JsonProperty("name")
      @CanIgnoreReturnValue
      public final Builder name(String name) {
         this.name = Objects.requireNonNull(name, "name");
         this.initBits &= -17L;
         return this;
      }

      @JsonProperty("conditions")
      @CanIgnoreReturnValue
      public final Builder conditions(ArrayList<EventCondition> conditions) {
         this.conditions = Objects.requireNonNull(conditions, "conditions");
         this.initBits &= -33L;
         return this;
      }

      @JsonProperty("allClear")
      @CanIgnoreReturnValue
      public final Builder allClear(JxDateTime allClear) {
         this.allClear = Objects.requireNonNull(allClear, "allClear");
         this.initBits &= -65L;
         return this;
      }

      @JsonProperty("source")
      @CanIgnoreReturnValue
      public final Builder source(String source) {
         this.source = Objects.requireNonNull(source, "source");
         this.initBits &= -129L;
         return this;
      }

      @JsonProperty("code")
      @CanIgnoreReturnValue
      public final Builder code(AlertCode code) {
         this.code = Objects.requireNonNull(code, "code");
         this.initBits &= -257L;
         return this;
      }

      @JsonProperty("userId")
      @CanIgnoreReturnValue
      public final Builder userId(@Nullable String userId) {
         this.userId = userId;
         return this;
      }

      @JsonProperty("causedByEventId")
      @CanIgnoreReturnValue
      public final Builder causedByEventId(String causedByEventId) {
         this.causedByEventId = Objects.requireNonNull(causedByEventId, "causedByEventId");
         this.initBits &= -513L;
         return this;
      }

      @JsonProperty("protectedAreaId")
      @CanIgnoreReturnValue
      public final Builder protectedAreaId(Long protectedAreaId) {
         this.protectedAreaId = Objects.requireNonNull(protectedAreaId, "protectedAreaId");
         this.initBits &= -1025L;
         return this;
      }

      @JsonProperty("protectedAreaLogicalName")
      @CanIgnoreReturnValue
      public final Builder protectedAreaLogicalName(String protectedAreaLogicalName) {
         this.protectedAreaLogicalName = Objects.requireNonNull(protectedAreaLogicalName, "protectedAreaLogicalName");
         this.initBits &= -2049L;
         return this;
      }

      @JsonProperty("sourceLogicalName")
      @CanIgnoreReturnValue
      public final Builder sourceLogicalName(String sourceLogicalName) {
         this.sourceLogicalName = Objects.requireNonNull(sourceLogicalName, "sourceLogicalName");
         this.initBits &= -4097L;
         return this;
      }

      @JsonProperty("protectedAreaWarningId")
      @CanIgnoreReturnValue
      public final Builder protectedAreaWarningId(Long protectedAreaWarningId) {
         this.protectedAreaWarningId = Objects.requireNonNull(protectedAreaWarningId, "protectedAreaWarningId");
         this.initBits &= -8193L;
         return this;
      }

      @JsonProperty("warningId")
      @CanIgnoreReturnValue
      public final Builder warningId(@Nullable String warningId) {
         this.warningId = warningId;
         return this;
      }

      @JsonProperty("priority")
      @CanIgnoreReturnValue
      public final Builder priority(@Nullable Integer priority) {
         this.priority = priority;
         return this;
      }

      public ImmutableProtectedAreaAlertEvent build() {
         if (this.initBits != 0L) {
            throw new IllegalStateException(this.formatRequiredAttributesMessage());
         } else {
            return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId, this.warningId, this.priority);
         }
      }

      private String formatRequiredAttributesMessage() {
         List<String> attributes = new ArrayList<>();
         if ((this.initBits & 1L) != 0L) {
            attributes.add("time");
         }

         if ((this.initBits & 2L) != 0L) {
            attributes.add("id");
         }

         if ((this.initBits & 4L) != 0L) {
            attributes.add("location");
         }

         if ((this.initBits & 8L) != 0L) {
            attributes.add("type");
         }

         if ((this.initBits & 16L) != 0L) {
            attributes.add("name");
         }

         if ((this.initBits & 32L) != 0L) {
            attributes.add("conditions");
         }

         if ((this.initBits & 64L) != 0L) {
            attributes.add("allClear");
         }

         if ((this.initBits & 128L) != 0L) {
            attributes.add("source");
         }

         if ((this.initBits & 256L) != 0L) {
            attributes.add("code");
         }

         if ((this.initBits & 512L) != 0L) {
            attributes.add("causedByEventId");
         }

         if ((this.initBits & 1024L) != 0L) {
            attributes.add("protectedAreaId");
         }

         if ((this.initBits & 2048L) != 0L) {
            attributes.add("protectedAreaLogicalName");
         }

         if ((this.initBits & 4096L) != 0L) {
            attributes.add("sourceLogicalName");
         }

         if ((this.initBits & 8192L) != 0L) {
            attributes.add("protectedAreaWarningId");
         }

         return "Cannot build ProtectedAreaAlertEvent, some of required attributes are not set " + attributes;
      }
   }
}
