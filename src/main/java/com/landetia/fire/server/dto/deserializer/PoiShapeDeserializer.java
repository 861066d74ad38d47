package com.landetia.fire.server.dto.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.landetia.fire.server.dto.poi.PoiCircle;
import com.landetia.fire.server.dto.poi.PoiPoint;
import com.landetia.fire.server.dto.poi.PoiPolygon;
import com.landetia.fire.server.dto.poi.PoiShape;
import com.landetia.fire.server.dto.poi.ShapeType;

import java.io.IOException;

public class PoiShapeDeserializer extends StdDeserializer<PoiShape> {

	protected PoiShapeDeserializer() {
		this(null);
	}
	
	protected PoiShapeDeserializer(Class<?> vc) {
		super(vc);
	}
	
	/**
	 * Deserializes a shape into the concrete {@link PoiShape} subclass named by its "type" field.
	 * 
	 * Extend this as needed for any new subclasses of {@link PoiShape}.
	 */
	@Override
	public PoiShape deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
			throws IOException, JsonProcessingException {
		
		// The whole object is read into a tree first so that "type" can be inspected before
		// choosing the target class.
		JsonNode node = jsonParser.getCodec().readTree(jsonParser);
		// Assumes the parser's codec is an ObjectMapper; any other codec fails this cast.
		ObjectMapper objectMapper = (ObjectMapper) jsonParser.getCodec();
		
		// Always register the guava mapper so that ImmutableList and other Guava types can be deserialized.
		objectMapper.registerModule(new GuavaModule());
		
		String shapeType = null;
		
		if (node.has("type")) {
			shapeType = node.get("type").asText();
		} else {
			throw new IOException("Trying to parse unknown shape or object");
		}
		
		// The type text must exactly match a constant name; anything else reaches the final else.
		if (ShapeType.Circle.name().equals(shapeType)) {
			return objectMapper.treeToValue(node, PoiCircle.class);
		} else if (ShapeType.Point.name().equals(shapeType)) {
			return objectMapper.treeToValue(node, PoiPoint.class);
		} else if (ShapeType.Polygon.name().equals(shapeType)) {
			return objectMapper.treeToValue(node, PoiPolygon.class);
		} else {
			throw new IOException("Trying to parse unknown shape or object");
		}
	}

}
