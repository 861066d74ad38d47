/*
 * Ranks the reliability of a storm's velocity estimate, with constants ordered from UNPHYSICAL up
 * to HIGH. Text is parsed case-insensitively with a fallback, and integers are mapped back by
 * ordinal. compare ranks two levels by ordinal difference, and each level has a localized label.
 * The chooser offers ordinals as its values and renders them through fromRaw and
 * toStringLocalized, so every integer-based path depends on this declaration order.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.text.shared.Renderer;
import com.google.gwt.user.client.ui.ValueListBox;
import com.landetia.fire.client.map.LightningProductTypeStrings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public enum LtzVelocityReliability {

    /**
     * Declaration order is the ranking: fromRaw, compare and the chooser all rely on ordinals, so
     * reordering constants changes their meaning.
     */
    UNPHYSICAL,
    NOT_AVAILABLE,
    LOW,
    MEDIUM,
    HIGH;

    private static final LightningProductTypeStrings STRINGS = GWT.create(LightningProductTypeStrings.class);
    public static final boolean ALLOW_UI_FILTERING = false;

    /**
     * Calling equalsIgnoreCase on a literal with a null argument returns false, so null and
     * unknown text both fall through; "medium" gives MEDIUM and "foo" gives defaultValue.
     */
    public static LtzVelocityReliability parse(String value, final LtzVelocityReliability defaultValue) {
        if ("HIGH".equalsIgnoreCase(value)) {
            return HIGH;
        } else if ("MEDIUM".equalsIgnoreCase(value)) {
            return MEDIUM;
        } else if ("LOW".equalsIgnoreCase(value)) {
            return LOW;
        } else if ("UNPHYSICAL".equalsIgnoreCase(value)) {
            return UNPHYSICAL;
        } else if ("NOT_AVAILABLE".equalsIgnoreCase(value)) {
            return NOT_AVAILABLE;
        }
        return defaultValue;
    }

    public static LtzVelocityReliability parse(String value) {
        return parse(value, LtzVelocityReliability.NOT_AVAILABLE);
    }

    /**
     * Accepts ordinals 0..4 only; for example 4 gives HIGH, while 5, -1 or null give
     * NOT_AVAILABLE.
     */
    public static LtzVelocityReliability fromRaw(Integer value) {
        if (value == null || value < 0 || value >= values().length) {
            return NOT_AVAILABLE;
        }
        return values()[value];
    }

    /**
     * @return {@code a.ordinal() - b.ordinal()}, zero if {@code a == b},
     *         negative if
     *         {@code a.ordinal() < b.ordinal()}, and positive if
     *         {@code a.ordinal() > b.ordinal()}.
     */
    public static int compare(LtzVelocityReliability a, LtzVelocityReliability b) {
        // For example, compare(HIGH, LOW) is 4 - 2 = 2 and compare(UNPHYSICAL, MEDIUM) is 0 - 3 =
        // -3.
        return a.ordinal() - b.ordinal();
    }

    public String toStringLocalized() {
   		switch (this) {
			case HIGH:
				return STRINGS.ltzCertaintyHigh();
			case MEDIUM:
				return STRINGS.ltzCertaintyMedium();
			case LOW:
				return STRINGS.ltzCertaintyLow();
			case UNPHYSICAL:
				return STRINGS.ltzCertaintyUnphysical();
   			// NOT_AVAILABLE has no case of its own and is labelled through this default branch.
   			default:
   				return STRINGS.ltzCertaintyNotAvailable();
		}
    }

    public static ValueListBox<Integer> createLtzVelocityReliabilityChooser() {
        Collection<Integer> choices = new ArrayList<>();
        // Choices are listed from HIGH down to UNPHYSICAL, the reverse of ordinal order, so the
        // list box shows the most reliable level first.
        choices.add(HIGH.ordinal());
        choices.add(MEDIUM.ordinal());
        choices.add(LOW.ordinal());
        choices.add(NOT_AVAILABLE.ordinal());
        choices.add(UNPHYSICAL.ordinal());

        Renderer<? super Integer> renderCertainty = new Renderer<Integer>() {

            @Override
            public String render(Integer value) {
                // The list holds ordinals, so each one is turned back into a constant for its
                // label; a null value renders as the not-available text.
                return fromRaw(value).toStringLocalized();
            }

            @Override
            public void render(Integer value, Appendable appendable) throws IOException {
                appendable.append(render(value));
            }
        };

        // The key provider returns each integer as its own key.
        ValueListBox<Integer> chooser = new ValueListBox<>(renderCertainty, (value) -> { return value; });
        // Initial selection is LOW, ordinal 2.
        chooser.setValue(LOW.ordinal());
        chooser.setAcceptableValues(choices);
        return chooser;
    }


}
