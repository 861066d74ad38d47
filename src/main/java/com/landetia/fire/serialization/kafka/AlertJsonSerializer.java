/*
 * Kafka serializer that writes an Alert with the shared alert factory, then removes all CR and LF
 * bytes so the record value contains no line breaks. Failures are wrapped in
 * SerializationException.
 */
package com.landetia.fire.serialization.kafka;

import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertFactory;
import com.landetia.platform.alert.service.api.Alerts;

import java.io.ByteArrayOutputStream;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

public final class AlertJsonSerializer implements Serializer<Alert> {
    
    private final AlertFactory serializer = Alerts.alertFactory();
    
    @Override
    public byte[] serialize(String topic, Alert alert) {
        try {
           
            // The 4 KiB is only an initial capacity, and the stream grows for larger alerts.
            final ByteArrayOutputStream out = new ByteArrayOutputStream(4*1024);
            serializer.writeAlert(alert, out);

            // Sized to the unfiltered length, because dropping bytes can only shrink the output.
            final ByteArrayOutputStream withoutNewlines = new ByteArrayOutputStream(out.size());
            for(byte b : out.toByteArray()) {
                // Bytes are filtered one at a time, and other whitespace stays, so "{\n
                // \"a\":1\r\n}" becomes "{  \"a\":1}".
                if(b != (byte) '\n' && b != (byte) '\r')
                    withoutNewlines.write(b);   
            }
            return withoutNewlines.toByteArray();
        } catch(Exception e) {
            throw new SerializationException("Error when serializing Alert to byte[]", e);
        }
    }

}
