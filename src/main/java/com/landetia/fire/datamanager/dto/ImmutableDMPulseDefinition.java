/*
 * Describes a pulse as an immutable DMPulseDefinition value with four optional attributes (pulse
 * width, RF frequency, and transmit and receive polarization) plus an ordered list of
 * DMCalibration entries. Instances come from the Builder, used directly or through copyOf, and
 * from the with methods. The Builder starts every optional and the list empty. Each with method
 * copies all five fields into a new instance with one field replaced. No attribute is required, so
 * build never fails for a missing value. Equality, hashing and toString cover all five fields.
 */
package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Optional;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDMPulseDefinition implements DMPulseDefinition {
    /**
     * An absent value is an empty Optional rather than null; the builder defaults each of these to
     * Optional.empty() and its setters reject a null Optional.
     */
    private Optional<Double> pulseWidth;
    private Optional<Double> rfFrequency;
    private Optional<DMPolarizationType> txPolarization;
    private Optional<DMPolarizationType> rxPolarization;
    private ImmutableList<DMCalibration> calibrations;

    private ImmutableDMPulseDefinition() {}

    private ImmutableDMPulseDefinition(Builder builder) {
            this.pulseWidth = builder.pulseWidth;
            this.rfFrequency = builder.rfFrequency;
            this.txPolarization = builder.txPolarization;
            this.rxPolarization = builder.rxPolarization;
            // Taking the list snapshot here means later additions to the same builder do not
            // affect this instance.
            this.calibrations = builder.calibrationsBuilder.build();
    }

    private ImmutableDMPulseDefinition(ImmutableDMPulseDefinition original,
            Optional<Double> pulseWidth,
            Optional<Double> rfFrequency,
            Optional<DMPolarizationType> txPolarization,
            Optional<DMPolarizationType> rxPolarization,
            ImmutableList<DMCalibration> calibrations) {
        this.pulseWidth = pulseWidth;
        this.rfFrequency = rfFrequency;
        this.txPolarization = txPolarization;
        this.rxPolarization = rxPolarization;
        this.calibrations = calibrations;
    }

    @Override
    public Optional<Double> getPulseWidth() {
        return pulseWidth;
    }

    @Override
    public Optional<Double> getRfFrequency() {
        return rfFrequency;
    }

    @Override
    public Optional<DMPolarizationType> getTxPolarization() {
        return txPolarization;
    }

    @Override
    public Optional<DMPolarizationType> getRxPolarization() {
        return rxPolarization;
    }

    @Override
    public ImmutableList<DMCalibration> getCalibrations() {
        return calibrations;
    }

    /**
     * Always allocates a new instance, even when the value equals the current one; the primitive
     * double is boxed into Optional.of, so this overload cannot clear the field.
     */
    public final ImmutableDMPulseDefinition withPulseWidth(double value) {
        Optional<Double> newValue = Optional.of(value);
        return new ImmutableDMPulseDefinition(this, newValue, this.rfFrequency, this.txPolarization, this.rxPolarization, this.calibrations);
    }

    public final ImmutableDMPulseDefinition withPulseWidth(Optional<Double> optional) {
        // The shortcut is identity only, so an equal but distinct Optional still produces a new
        // instance. Pass Optional.empty() to clear the value; null throws NullPointerException.
        if (this.pulseWidth == optional) return this;
        Optional<Double> newValue = Preconditions.checkNotNull(optional);
        return new ImmutableDMPulseDefinition(this, newValue, this.rfFrequency, this.txPolarization, this.rxPolarization, this.calibrations);
    }

    public final ImmutableDMPulseDefinition withRfFrequency(double value) {
        Optional<Double> newValue = Optional.of(value);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, newValue, this.txPolarization, this.rxPolarization, this.calibrations);
    }

    public final ImmutableDMPulseDefinition withRfFrequency(Optional<Double> optional) {
        if (this.rfFrequency == optional) return this;
        Optional<Double> newValue = Preconditions.checkNotNull(optional);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, newValue, this.txPolarization, this.rxPolarization, this.calibrations);
    }

    public final ImmutableDMPulseDefinition withTxPolarization(DMPolarizationType value) {
        // Optional.of throws NullPointerException for a null polarization, so clearing the value
        // must go through the Optional overload.
        Optional<DMPolarizationType> newValue = Optional.of(value);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, this.rfFrequency, newValue, this.rxPolarization, this.calibrations);
    }

    public final ImmutableDMPulseDefinition withTxPolarization(Optional<DMPolarizationType> optional) {
        if (this.txPolarization == optional) return this;
        Optional<DMPolarizationType> newValue = Preconditions.checkNotNull(optional);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, this.rfFrequency, newValue, this.rxPolarization, this.calibrations);
    }

    public final ImmutableDMPulseDefinition withRxPolarization(DMPolarizationType value) {
        Optional<DMPolarizationType> newValue = Optional.of(value);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, this.rfFrequency, this.txPolarization, newValue, this.calibrations);
    }

    public final ImmutableDMPulseDefinition withRxPolarization(Optional<DMPolarizationType> optional) {
        if (this.rxPolarization == optional) return this;
        Optional<DMPolarizationType> newValue = Preconditions.checkNotNull(optional);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, this.rfFrequency, this.txPolarization, newValue, this.calibrations);
    }

    /**
     * Copies the varargs into an immutable list; a null element makes ImmutableList.copyOf throw
     * NullPointerException.
     */
    public final ImmutableDMPulseDefinition withCalibrations(DMCalibration... elements) {
        ImmutableList<DMCalibration> newValue = ImmutableList.copyOf(elements);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, this.rfFrequency, this.txPolarization, this.rxPolarization, newValue);
    }

    public final ImmutableDMPulseDefinition withCalibrations(Iterable<? extends DMCalibration> elements) {
        // Returns this only when given the very list instance this object holds, such as one taken
        // from getCalibrations().
        if (this.calibrations == elements) return this;
        ImmutableList<DMCalibration> newValue = ImmutableList.copyOf(elements);
        return new ImmutableDMPulseDefinition(this, this.pulseWidth, this.rfFrequency, this.txPolarization, this.rxPolarization, newValue);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableDMPulseDefinition
                && equalTo((ImmutableDMPulseDefinition) another);
    }

    private boolean equalTo(ImmutableDMPulseDefinition another) {
        // Optional<Double> equality delegates to Double.equals, so two NaN pulse widths compare
        // equal while 0.0 and -0.0 do not; calibrations must also match in the same order.
        return pulseWidth.equals(another.pulseWidth)
                && rfFrequency.equals(another.rfFrequency)
                && txPolarization.equals(another.txPolarization)
                && rxPolarization.equals(another.rxPolarization)
                && calibrations.equals(another.calibrations);
    }

    @Override
    public int hashCode() {
        int h = 31;
        // Example: a default-built instance has four empty Optionals, each hashing to 0, and an
        // empty list hashing to 1, so h runs 527, 8959, 152303, 2589151 and ends at 2589151 * 17 +
        // 1 = 44015568.
        h = h * 17 + pulseWidth.hashCode();
        h = h * 17 + rfFrequency.hashCode();
        h = h * 17 + txPolarization.hashCode();
        h = h * 17 + rxPolarization.hashCode();
        h = h * 17 + calibrations.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("DMPulseDefinition")
                .add("pulseWidth", pulseWidth)
                .add("rfFrequency", rfFrequency)
                .add("txPolarization", txPolarization)
                .add("rxPolarization", rxPolarization)
                .add("calibrations", calibrations)
                .toString();
    }

    public static ImmutableDMPulseDefinition copyOf(DMPulseDefinition instance) {
        // An existing immutable instance is returned without copying; any other implementation is
        // read through the builder.
        if (instance instanceof ImmutableDMPulseDefinition) {
            return (ImmutableDMPulseDefinition) instance;
        }
        return ImmutableDMPulseDefinition.builder()
                    .from(instance)
                    .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @NotThreadSafe
    public static final class Builder {
        /**
         * With every optional defaulting to absent, a builder with nothing set still builds a
         * valid instance.
         */
        private Optional<Double> pulseWidth = Optional.empty();
        private Optional<Double> rfFrequency = Optional.empty();
        private Optional<DMPolarizationType> txPolarization = Optional.empty();
        private Optional<DMPolarizationType> rxPolarization = Optional.empty();
        private ImmutableList.Builder<DMCalibration> calibrationsBuilder = ImmutableList.builder();

        private Builder() {}

        public final Builder from(DMPulseDefinition instance) {
            Preconditions.checkNotNull(instance);
            Optional<Double> pulseWidthOptional = instance.getPulseWidth();
            // Only present values are copied, so an empty Optional on the source leaves whatever
            // the builder already holds for that attribute instead of clearing it.
            if (pulseWidthOptional.isPresent()) {
                pulseWidth(pulseWidthOptional);
            }
            Optional<Double> rfFrequencyOptional = instance.getRfFrequency();
            if (rfFrequencyOptional.isPresent()) {
                rfFrequency(rfFrequencyOptional);
            }
            Optional<DMPolarizationType> txPolarizationOptional = instance.getTxPolarization();
            if (txPolarizationOptional.isPresent()) {
                txPolarization(txPolarizationOptional);
            }
            Optional<DMPolarizationType> rxPolarizationOptional = instance.getRxPolarization();
            if (rxPolarizationOptional.isPresent()) {
                rxPolarization(rxPolarizationOptional);
            }
            // Appends the source calibrations after any already added, rather than replacing them.
            addAllCalibrations(instance.getCalibrations());
            return this;
        }

        public final Builder pulseWidth(double pulseWidth) {
            this.pulseWidth = Optional.of(pulseWidth);
            return this;
        }

        /**
         * Accepts Optional.empty() to clear a previously set value; a null Optional throws
         * NullPointerException.
         */
        public final Builder pulseWidth(Optional<Double> pulseWidth) {
            this.pulseWidth = Preconditions.checkNotNull(pulseWidth);
            return this;
        }

        public final Builder rfFrequency(double rfFrequency) {
            this.rfFrequency = Optional.of(rfFrequency);
            return this;
        }

        public final Builder rfFrequency(Optional<Double> rfFrequency) {
            this.rfFrequency = Preconditions.checkNotNull(rfFrequency);
            return this;
        }

        public final Builder txPolarization(DMPolarizationType txPolarization) {
            this.txPolarization = Optional.of(txPolarization);
            return this;
        }

        public final Builder txPolarization(Optional<DMPolarizationType> txPolarization) {
            this.txPolarization = Preconditions.checkNotNull(txPolarization);
            return this;
        }

        public final Builder rxPolarization(DMPolarizationType rxPolarization) {
            this.rxPolarization = Optional.of(rxPolarization);
            return this;
        }

        public final Builder rxPolarization(Optional<DMPolarizationType> rxPolarization) {
            this.rxPolarization = Preconditions.checkNotNull(rxPolarization);
            return this;
        }

        public final Builder addCalibrations(DMCalibration element) {
            this.calibrationsBuilder.add(element);
            return this;
        }

        public final Builder addCalibrations(DMCalibration... elements) {
            this.calibrationsBuilder.add(elements);
            return this;
        }

        /**
         * Starts a fresh list builder, dropping earlier calibrations, then appends the given ones;
         * addCalibrations and addAllCalibrations append without clearing.
         */
        public final Builder calibrations(Iterable<? extends DMCalibration> elements) {
            this.calibrationsBuilder = ImmutableList.builder();
            return addAllCalibrations(elements);
        }

        public final Builder addAllCalibrations(Iterable<? extends DMCalibration> elements) {
            this.calibrationsBuilder.addAll(elements);
            return this;
        }

        public ImmutableDMPulseDefinition build() {
            // Needs no required-attribute check, because every field has a default.
            return new ImmutableDMPulseDefinition(this);
        }
    }
}
