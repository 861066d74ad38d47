package com.landetia.fire.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

/**
 * Adapters to serialize and deserialize immutable instances of network health historical message.
 */
@Generated(from = "com.landetia.fire.lightning", generator = "Gsons")
@ParametersAreNonnullByDefault
public final class GsonAdaptersNetworkHealthHistoricalMessage implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (NetworkHealthHistoricalMessageTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new NetworkHealthHistoricalMessageTypeAdapter(gson);
    }
    return null;
  }
  
  @Override
  public String toString() {
    return "GsonAdaptersNetworkHealthHistoricalMessage(NetworkHealthHistoricalMessage)";
  }
  
  @Generated(from = "NetworkHealthHistoricalMessage", generator = "Gsons")
  private static class NetworkHealthHistoricalMessageTypeAdapter extends TypeAdapter<NetworkHealthHistoricalMessage> {
    private final TypeAdapter<NetworkHealth> reportsTypeAdapter;
    @SuppressWarnings("unused")
    public final NetworkHealth reportsTypeSample = null;
    
    NetworkHealthHistoricalMessageTypeAdapter(Gson gson) {
      this.reportsTypeAdapter = gson.getAdapter(NetworkHealth.class);
    }
    
    @SuppressWarnings("unchecked")
    static boolean adapts(TypeToken<?> type) {
      return NetworkHealthHistoricalMessage.class == type.getRawType()
          || ImmutableNetworkHealthHistoricalMessage.class == type.getRawType();
    }
    
    @Override
    public void write(JsonWriter out, NetworkHealthHistoricalMessage value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeNetworkHealthHistoricalMessage(out, value);
      }
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public NetworkHealthHistoricalMessage read(JsonReader in) throws IOException {
      return readNetworkHealthHistoricalMessage(in);
    }
    
    private void writeNetworkHealthHistoricalMessage(JsonWriter out, NetworkHealthHistoricalMessage instance)
        throws IOException {
      out.beginObject();
      out.name("startTime");
      out.value(instance.getStartTime());
      out.name("endTime");
      out.value(instance.getEndTime());
      out.name("limit");
      out.value(instance.getLimit());
      out.name("id");
      out.value(instance.getId());
      out.name("source");
      out.value(instance.getSource());
      out.name("count");
      out.value(instance.getCount());
      out.name("done");
      out.value(instance.isDone());
      List<NetworkHealth> reportsElements = instance.getReports();
      out.name("reports");
      out.beginArray();
      for (NetworkHealth e : reportsElements) {
        reportsTypeAdapter.write(out, e);
      }
      out.endArray();
      out.endObject();
    }
    
    private NetworkHealthHistoricalMessage readNetworkHealthHistoricalMessage(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableNetworkHealthHistoricalMessage.Builder builder =
          ImmutableNetworkHealthHistoricalMessage.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    
    private void eachAttribute(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 's':
        if ("startTime".equals(attributeName)) {
          readInStartTime(in, builder);
          return;
        }
        if ("source".equals(attributeName)) {
          readInSource(in, builder);
          return;
        }
        break;
      case 'e':
        if ("endTime".equals(attributeName)) {
          readInEndTime(in, builder);
          return;
        }
        break;
      case 'l':
        if ("limit".equals(attributeName)) {
          readInLimit(in, builder);
          return;
        }
        break;
      case 'i':
        if ("id".equals(attributeName)) {
          readInId(in, builder);
          return;
        }
        break;
      case 'c':
        if ("count".equals(attributeName)) {
          readInCount(in, builder);
          return;
        }
        break;
      case 'd':
        if ("done".equals(attributeName)) {
          readInIsDone(in, builder);
          return;
        }
        break;
      case 'r':
        if ("reports".equals(attributeName)) {
          readInReports(in, builder);
          return;
        }
        break;
      default:
      }
      in.skipValue();
    }
    
    private void readInStartTime(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      builder.startTime(in.nextLong());
    }
    
    private void readInEndTime(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      builder.endTime(in.nextLong());
    }
    
    private void readInLimit(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      builder.limit(in.nextLong());
    }
    
    private void readInId(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      builder.id(in.nextInt());
    }
    
    private void readInSource(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      builder.source(in.nextString());
    }
    
    private void readInCount(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      builder.count(in.nextLong());
    }
    
    private void readInIsDone(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      builder.isDone(in.nextBoolean());
    }
    
    private void readInReports(JsonReader in, ImmutableNetworkHealthHistoricalMessage.Builder builder)
        throws IOException {
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          NetworkHealth value = reportsTypeAdapter.read(in);
          builder.addReports(value);
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {
        NetworkHealth value = reportsTypeAdapter.read(in);
        builder.addReports(value);
      }
    }
  }
}
