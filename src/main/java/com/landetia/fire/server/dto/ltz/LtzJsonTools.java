/*
 * Converts LtzLonLat to and from a JSON array of two numbers, longitude first and latitude second,
 * using a Jackson serializer and deserializer that share this order.
 */
package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Iterator;

public final class LtzJsonTools
{
  private LtzJsonTools()
  {
  }

  public static class LtzLonLatSerializer extends JsonSerializer<LtzLonLat>
  {
    @Override
    public void serialize(LtzLonLat value, JsonGenerator gen, SerializerProvider serializers) throws IOException
    {
      // Longitude comes first, matching the read order in LtzLonLatDeserializer.
      double[] values =
      {value.getLongitude(), value.getLatitude()};

      gen.writeArray(values, 0, 2);
    }
  }


  public static class LtzLonLatDeserializer extends JsonDeserializer<LtzLonLat>
  {
    @Override
    public LtzLonLat deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException
    {
      JsonNode node = parser.getCodec().readTree(parser);

      // The first two elements are read by position and any further ones are ignored, so [8.5,
      // 47.3] gives lon 8.5 and lat 47.3; fewer than two elements make next() throw.
      Iterator<JsonNode> iter = node.iterator();
      double lon = iter.next().asDouble();
      double lat = iter.next().asDouble();

      return new LtzLonLat(lon, lat);
    }
  }

}
