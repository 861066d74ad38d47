/*
 * Forwards payloads to a sink and suppresses repeats. A payload whose inner message has a UUID is
 * published only the first time that UUID is seen for its payload type. Moment sweep data, which
 * has no UUID here, is published every time. resolveUuid finds the inner message through protobuf
 * reflection and requires exactly one populated field besides the type.
 */
package com.landetia.fire.pb.utils;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.landetia.fire.protobuf.ComponentUuid;
import com.landetia.fire.protobuf.MessageMomentSweepData;
import com.landetia.fire.protobuf.WrRawData;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.UUID;

public class PbPublisher {
    private final PayloadSink sink;
    /**
     * Maps each payload type name to the UUIDs already published for that type. Entries are only
     * added, never removed. The same UUID under two types is published once per type.
     */
    private HashMap<String, HashSet<UUID>> sent = new HashMap<>();

    public PbPublisher(PayloadSink sink) {
        this.sink = sink;
    }

    public void publishPayload(WrRawData.Payload payload) {
        ValidatorUtils.validateNotNull(payload, "Payload");
        Optional<ComponentUuid.UUID> u = resolveUuid(payload);
        if (u.isPresent()) {
            UUID uuid = PbGenerationUtils.toUuid(u.get());
            if(!sent.containsKey(payload.getType().name())) {
                sent.put(payload.getType().name(), new HashSet<UUID>());
            }
            // The UUID is recorded only after sink.publish returns, so if publishing throws, a
            // later call with the same payload tries again.
            if(!sent.get(payload.getType().name()).contains(uuid)) {
                sink.publish(payload);
                sent.get(payload.getType().name()).add(uuid);
            }
        } else {
            sink.publish(payload);
        }
    }

    private Optional<ComponentUuid.UUID> resolveUuid(WrRawData.Payload payload) {
        Descriptors.FieldDescriptor valueDescriptor = null;
        // getAllFields lists only populated fields. The type field is skipped, and a second
        // populated field throws, so the payload must carry exactly one object.
        for (Descriptors.FieldDescriptor descriptor: payload.getAllFields().keySet()) {
            if(descriptor.getName().equals("type")) continue;

            if (valueDescriptor == null && payload.hasField(descriptor)) {
                valueDescriptor = descriptor;
            } else if(payload.hasField(descriptor)) {
                throw new IllegalArgumentException("Payload with multiple objects included");
            }
        }
        ValidatorUtils.validateNotNull(valueDescriptor, "No descriptor with value found");
        ValidatorUtils.validateTrue(valueDescriptor.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE, "Payload content should be a message");
        Message message = (Message)payload.getField(valueDescriptor);
        
        // Moment sweep data returns empty before the uuid lookup, so publishPayload sends it
        // without deduplication.
        if (message instanceof MessageMomentSweepData.MomentSweepData) {
            return Optional.empty(); 
        }
        
        // Any other inner message must declare a uuid field that is set and message-typed; each of
        // these conditions is checked below.
        Descriptors.FieldDescriptor uuidDescriptor = message.getDescriptorForType().findFieldByName("uuid");
        ValidatorUtils.validateNotNull(uuidDescriptor, "No field by name 'uuid'");
        ValidatorUtils.validateTrue(message.hasField(uuidDescriptor), "Field 'uuid' not set");
        ValidatorUtils.validateTrue(uuidDescriptor.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE, "Field 'uuid' not of type message");
        return Optional.of((ComponentUuid.UUID)message.getField(uuidDescriptor));
    }
}
