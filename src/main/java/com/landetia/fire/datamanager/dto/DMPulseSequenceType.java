/*
 * The kinds of pulse sequence, held as the type attribute of DMPulseSequence.
 */
package com.landetia.fire.datamanager.dto;

public enum DMPulseSequenceType {
    PRF,
    PRT,
    STAGGERED;
}
