package com.landetia.platform.sdk.extension.support;

import com.github.nmorel.gwtjackson.client.AbstractConfiguration;
import com.landetia.platform.sdk.extension.CustomData;

/**
 * Configuration class for the serializer which will automatically serialize and deserialize {@link com.landetia.platform.sdk.extension.CustomData}.
 */
public class CustomDataGwtJacksonSerializationConfiguration extends AbstractConfiguration {

    @Override
    protected void configure() {
        // Registers both directions, so every CustomData property is handled by these classes and
        // not by generated code.
        type(CustomData.class).deserializer(CustomDataGwtJacksonDeserializer.class).serializer(CustomDataGwtJacksonSerializer.class);
    }
}
