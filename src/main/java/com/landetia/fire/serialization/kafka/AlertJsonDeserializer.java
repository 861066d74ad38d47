/*
 * Kafka deserializer that parses a record's bytes into an Alert with the shared alert factory. Any
 * failure is rethrown as Kafka's SerializationException, with the original cause kept.
 */
package com.landetia.fire.serialization.kafka;

import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertFactory;
import com.landetia.platform.alert.service.api.Alerts;

import java.io.ByteArrayInputStream;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

public final class AlertJsonDeserializer implements Deserializer<Alert> {

    private final AlertFactory deserializer= Alerts.alertFactory();
    
    @Override
    public Alert deserialize(String topic, byte[] json) {
        try {
            // The topic is ignored. A null payload fails in the ByteArrayInputStream constructor
            // and, like any reader error, surfaces as SerializationException.
            return deserializer.readAlert(new ByteArrayInputStream(json));
        } catch (Exception e) {
            throw new SerializationException("Error when deserializing Alert from byte[]",e);
        }
    }
    
    
}
