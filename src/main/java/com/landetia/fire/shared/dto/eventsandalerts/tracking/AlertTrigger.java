/*
 * Pairs a severity Condition with an id, with instances built through the Immutables builder.
 * Condition ranks severities by declaration order, from NONE up to ALERT, and can reduce a list of
 * triggers to its worst condition.
 */
package com.landetia.fire.shared.dto.eventsandalerts.tracking;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface AlertTrigger {

    Condition condition();
    String id();

    enum Condition {
        NONE,
        INFO,
        WARNING,
        ALERT;

        /**
         * Keeps the highest-ranked condition seen, starting from NONE and skipping a null list or
         * null entries. For example, [INFO, ALERT, WARNING] gives ALERT, and an empty list gives
         * NONE.
         */
        public static Condition getCondition(List<AlertTrigger> aList) {
            Condition condition = NONE;
            if (aList != null) {
                for (AlertTrigger trigger : aList) {
                    if (trigger != null && trigger.condition().isWorseThan(condition)) {
                        condition = trigger.condition();
                    }
                }
            }

            return condition;
        }

        public static boolean isActive(List<AlertTrigger> aList) {
            return getCondition(aList).isActive();
        }

        public AlertTrigger createAlertTrigger(String id) {
            return ImmutableAlertTrigger.builder().condition(this).id(id).build();
        }

        public boolean isActive() {
            return this != Condition.NONE;
        }

        public boolean isWorseThan(Condition aCondition) {
            // Ranking uses ordinal(), so reordering the constants changes severity; a null
            // argument always counts as beaten.
            return (aCondition == null || ordinal() > aCondition.ordinal());
        }

    }
}
