/*
 * Converts between Java and protobuf types and wraps messages into typed Payload envelopes, using
 * protobuf reflection and class names rather than per-type code. buildWithUuid renders a message
 * as indented text through stringify and hashes that text into a name-based UUID, so equal content
 * yields the same UUID. toPayload maps a message's simple class name to both the PayloadType
 * constant and the Payload field that holds it, so both must follow that naming. Builders are
 * accepted wherever a message is, and are built when needed.
 */
package com.landetia.fire.pb.utils;

import com.google.common.base.CaseFormat;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.landetia.fire.protobuf.ComponentTime;
import com.landetia.fire.protobuf.ComponentUuid;
import com.landetia.fire.protobuf.WrRawData;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PbGenerationUtils {

    /**
     * Set a uuid derived from the message content and build the message if it is a builder.
     * @param message input message, should be a builder instance
     * @param outputType verify cast to this class
     * @param <T> input type
     * @param <O> output type
     * @return instance of given message class type
     */
    public static <T extends MessageOrBuilder, O extends Message> O buildWithUuid(T message, Class<O> outputType){
        ValidatorUtils.validateNotNull(message, "Input message");
        Descriptors.FieldDescriptor fieldDescriptor = message.getDescriptorForType().findFieldByName("uuid");
        if (fieldDescriptor == null){
            throw new IllegalArgumentException("No field by name uuid");
        }
        if (message.hasField(fieldDescriptor)){
            throw new IllegalArgumentException("Field uuid already set");
        }

        try {
            // setField is looked up reflectively because MessageOrBuilder declares no setter, so a
            // built message fails here with a wrapped exception; the hash is computed before uuid
            // is set, so the uuid itself never feeds into it.
            Method method = message.getClass().getMethod("setField", Descriptors.FieldDescriptor.class, Object.class);
            method.invoke(message, fieldDescriptor, toPbUuid(generateUuid(stringify(message))));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        // Generated builders are nested classes named Builder, so their class name contains
        // builder and build is invoked; the cast to O is unchecked, so a wrong outputType surfaces
        // as ClassCastException at the caller.
        if (message.getClass().getName().toLowerCase().contains("builder")){
            try {
                Method method = message.getClass().getMethod("build");
                return (O) method.invoke(message);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return (O) message;
    }

    public static UUID toUuid(ComponentUuid.UUID uuid) {
        // Copies the two 64-bit halves, the inverse of toPbUuid.
        return new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static ComponentUuid.UUID toPbUuid(UUID uuid) {
        return ComponentUuid.UUID.newBuilder().setMostSignificantBits(uuid.getMostSignificantBits()).setLeastSignificantBits(uuid.getLeastSignificantBits()).build();
    }

    public static WrRawData.Payload toPayload(MessageOrBuilder message) {
        ValidatorUtils.validateNotNull(message, "Cannot construct payload from null");

        // A message of class RayConfig yields type RAY_CONFIG and payload field ray_config; the
        // class's simple name decides both.
        WrRawData.Payload.Builder builder = WrRawData.Payload.newBuilder();

        //Get enumName to parse the payload type
        String enumName = extractPayloadEnumName(message);

        //Extract fieldName
        String fieldName = extractPayloadFieldName(message);

        // Keep only the part after a $ if the name contains one
        if (fieldName.contains("$")){
            fieldName = fieldName.split("$")[1];
        }

        // A builder's simple name is Builder, giving BUILDER, so the builder is built and both
        // names are recomputed from the real message class.
        if (enumName.equalsIgnoreCase("builder")) {
            try {
                Method method = message.getClass().getMethod("build");
                message = (MessageOrBuilder) method.invoke(message);
                // Re-evaluate fields now that we have actual instance instead of builder
                enumName = extractPayloadEnumName(message);
                fieldName = extractPayloadFieldName(message);
            } catch (InvocationTargetException e) {
                // The exception thrown inside build is rethrown as the cause, not the reflection
                // wrapper.
                throw new RuntimeException(e.getTargetException());
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }

        }
        // Enum valueOf throws IllegalArgumentException when no PayloadType constant matches the
        // name.
        builder.setType(WrRawData.Payload.PayloadType.valueOf(enumName));
        Descriptors.FieldDescriptor setterDescriptor = builder.getDescriptorForType().findFieldByName(fieldName); //field holding the payload

        ValidatorUtils.validateNotNull(setterDescriptor, "No setter descriptor for type " + message.getClass().getName() + " (" + fieldName + ")");

        builder.setField(setterDescriptor, message);
        return builder.build();
    }

    private static String extractPayloadFieldName(MessageOrBuilder message) {
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE,message.getClass().getSimpleName());
    }

    private static String extractPayloadEnumName(MessageOrBuilder message) {
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.UPPER_UNDERSCORE,message.getClass().getSimpleName());
    }

    public static ComponentTime.Time toPbTime(Instant dt) {
        // Whole seconds plus sub-second microseconds: 5.123456789 s gives esec 5 and usec 123456.
        long secs = dt.toEpochMilli()/1000;
        long microSeconds = dt.getNano()/1000;
        return ComponentTime.Time.newBuilder().setEsec(secs).setUsec(microSeconds).build();
    }

    public static UUID generateUuid(String string) {
        // nameUUIDFromBytes gives a type 3 name-based UUID, so the same string always maps to the
        // same UUID.
        return UUID.nameUUIDFromBytes(string.getBytes());
    }

    static String stringify(MessageOrBuilder m) {
        // Trimming drops the trailing newline left after the last field.
        return stringify(m, 0).trim();
    }

    private static String stringify(MessageOrBuilder m, int indent) {
        StringBuilder b = new StringBuilder();
        appendIndentationLevels(b, indent);
        // Each block starts with the bare class name, then one indented line per set field.
        b.append(canonicalize(m.getClass().getCanonicalName())).append("\n");
        // getAllFields holds only fields that are set, so unset fields add nothing to the text or
        // the derived UUID.
        Map<Descriptors.FieldDescriptor, Object> fields = m.getAllFields();
        for (Descriptors.FieldDescriptor key : fields.keySet()) {
            Object value = m.getField(key);
            appendIndentationLevels(b, indent+1);
            switch (key.getJavaType()) {
                case INT:
                case LONG:
                case FLOAT:
                case DOUBLE:
                case BOOLEAN:
                case STRING:
                    b.append(key.getName()).append("=").append(value.toString());
                    break;
                case BYTE_STRING:
                    // Byte strings are refused, so a message with a set bytes field cannot get a
                    // uuid through buildWithUuid.
                    throw new IllegalArgumentException("Cannot stringify a byte string");
                case ENUM:
                    b.append(key.getName()).append("=").append(((Descriptors.EnumValueDescriptor) value).getName());
                    break;
                case MESSAGE:
                    // Repeated message fields arrive as a List, and each element prints two levels
                    // deeper under the field name.
                    if (value instanceof List) {
                        b.append(key.getName()).append("\n");
                        for (MessageOrBuilder item: (List<MessageOrBuilder>) value) {
                            b.append(stringify(item, indent+2));
                        }
                    } else {
                        b.append(key.getName()).append("=\n").append(stringify((MessageOrBuilder) value, indent+2));
                    }
                    break;
                default:
                    break;
            }
            b.append("\n");
        }
        return b.toString();
    }

    static String canonicalize(String classNameWithPackage) {
        String[] parts = classNameWithPackage.split("\\.");
        // Builder is stripped so a builder and its built message render the same:
        // com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder becomes RayConfig.
        if (parts[parts.length - 1].equals("Builder")) {
            parts = Arrays.copyOf(parts, parts.length - 1);
        }

        return parts[parts.length - 1];
    }

    private static void appendIndentationLevels(StringBuilder stringBuilder, int count) {
        for (int i = 0; i < count; i++) {
            stringBuilder.append("  ");
        }
    }
}
