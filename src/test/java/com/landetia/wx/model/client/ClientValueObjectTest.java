/*
 * Checks that a ClientValueObject subclass, keyed by a Long id with a name as business key, is
 * found in a HashSet exactly when equals says it matches, for two objects that share an id but
 * differ in name.
 */
package com.landetia.wx.model.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ClientValueObjectTest {

    private static final class Named extends ClientValueObject {
        private final Long id;
        private final String name;

        Named(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        protected Object getFundamentalId() {
            return id;
        }

        @Override
        protected boolean businessKeyEquality(ClientValueObject anotherVO) {
            return businessKeyEquality(name, ((Named) anotherVO).name);
        }

        @Override
        protected int getBusinessKeyHashCode() {
            return name.hashCode();
        }
    }

    @Test
    void equalObjectsHaveEqualHashCodes() {
        Named stored = new Named(7L, "Kerava");
        Named edited = new Named(7L, "Vantaa");
        Set<Named> set = new HashSet<>(Set.of(stored));
        // The test asserts agreement, not a particular answer. Whichever way equals decides for
        // same id and different name, HashSet lookup (hash first, then equals) has to agree with
        // it. For example, a hash built from the name alone while equals compares ids would give
        // contains false where equals gives true.
        assertEquals(stored.equals(edited), set.contains(edited));
    }
}
