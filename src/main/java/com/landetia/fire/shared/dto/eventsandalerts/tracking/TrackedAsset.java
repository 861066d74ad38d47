/*
 * Identifies an alert-tracked asset by type, id and owner. Type's factory methods build instances
 * through the Immutables builder, and the one-argument form sets the owner to ORGANIZATION.
 * Equality covers all three fields, which lets assets act as map keys.
 */
package com.landetia.fire.shared.dto.eventsandalerts.tracking;

import org.immutables.value.Value;

@Value.Immutable
public interface TrackedAsset {

    String HOUSEKEEPING_ID = "HouseKeeping";

    enum Type {
        AOI,
        DATAFLOW,
        HOUSEKEEPING,
        ;

        public TrackedAsset createTrackedAlert(String id, Owner owner) {
            return ImmutableTrackedAsset.builder().type(this).id(id).owner(owner).build();
        }

        public TrackedAsset createTrackedAlert(String id) {
            return ImmutableTrackedAsset.builder().type(this).id(id).owner(Owner.ORGANIZATION).build();
        }
    }

    enum Owner {
        ORGANIZATION,
        INDIVIDUAL
    }

    Type type();
    String id();
    Owner owner();
}
