/*
 * Immutable, Java-serializable pairing of a source id with a task name. Jackson reads and writes
 * it as ImmutableTask and tags the JSON with the class name under "type".
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.CLASS,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSerialize(as = ImmutableTask.class)
@JsonDeserialize(as = ImmutableTask.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface Task extends Serializable {

    /**
     * Both accessors are parameters in this order, so ImmutableTask.of takes the source id first
     * and then the task name.
     */
    @Value.Parameter
    SourceId getSourceId();

    @Value.Parameter
    String getTaskName();
}
