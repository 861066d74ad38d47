package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.tlp.vdata.PulseData;
import com.landetia.tlp.vdata.WaveformData;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * Base for waveform messages. Every waveform metric defaults to zero or empty, and subclasses
 * override only what they carry.
 */
public abstract class WaveformDataAdapter extends MessageAdapter implements WaveformData
{
    protected WaveformDataAdapter(final byte[] idBytes)
    {
        super(idBytes);
    }

    /**
     * Serializes into a fixed 2048-byte heap buffer, then copies the written bytes to the stream.
     * Only IOException is wrapped. A subclass writing more than 2048 bytes throws
     * BufferOverflowException unchecked to the caller.
     */
    public final void serializeSansId(final DataOutputStream dst)
            throws MessageException
    {
        try
        {
            final int sizeEst = 2048;
            final ByteBuffer data = ByteBuffer.allocate(sizeEst);
            serializeSansId(data);
            // position() equals the bytes written, because allocate() gives a heap buffer starting
            // at offset 0.
            dst.write(data.array(),0,data.position());
        } catch (final IOException ex)
        {
            throw new MessageException(ex);
        }
    }

    public abstract void serializeSansId(final ByteBuffer data)
            throws BufferOverflowException, ReadOnlyBufferException;

    @Override
    public final boolean hasProperties(final int require)
    { return((getProperties() & require) == require); }

    @Override
    public double getBipolarityRatio() { return(0d); }

    /**
     * The time (in digitizer clock cycles), from the beginning of the bipolar
     * waveform the positive and the negative peaks occur, or 0 if not bipolar.
     */
    @Override
    public int getPeakToPeakTime() { return(0); }

    /**
     *
     * @return fraction of enable signals that end up in LPs. Range 1.0 - 0.0.
     */
    @Override
    public double getEnablePeakRatio() { return(0d); }

    /**
     * Path to peak (time in clock cycles)
     *
     * @return the time (in digitizer clock cycles), from the enable term in the
     *         wave form to when the waveform reaches 10% of its peak value.
     */
    @Override
    public int getEnableToPeak10() { return(0); }

    /**
     * Path to peak (time in clock cycles)
     *
     * @return the time (in digitizer clock cycles), from the enable term in the
     *         wave form to when the waveform reaches 50% of its peak value.
     */
    @Override
    public int getEnableToPeak50() { return(0); }

    /**
     * Path to peak (time in clock cycles)
     *
     * @return the time (in digitizer clock cycles), from the enable term in the
     *         wave form to when the waveform reaches 90% of its peak value.
     */
    @Override
    public int getEnableToPeak90() { return(0); }

    /**
     * @return bitfield: number of before (from eterm) pulses, and number of
     *         after (from eterm) pulses (for pulse counting algorithm)
     */
    @Override
    public int getPtz2() { return(0); }

    /**
     * @return the number of lobes in the waveform
     */
    @Override
    public int getLobes() { return(0); }

    /**
     * The time (in digitizer clock cycles) a pulse from the eterm of the
     * waveform happened before the t_eterm pulse.
     */
    @Override
    public int getTimeBefore() { return(0); }

    /**
     * The time (in digitizer clock cycles) a pulse from the eterm of the
     * waveform happened after the t_eterm pulse
     */
    @Override
    public int getTimeAfter() { return(0); }

    /**
     * The number of bipolar pulse pairs in the waveform before the t_eterm
     * pulse.
     */
    @Override
    public int getBipolarBefore() { return(0); }

    /**
     * The number of bipolar pulse pairs in the waveform after the t_eterm
     * pulse.
     */
    @Override
    public int getBipolarAfter() { return(0); }

    /**
     * The number of unipolar pulses in the waveform before the t_eterm pulse.
     */
    @Override
    public int getUnipolarBefore() { return(0); }

    /**
     * The number of unipolar pulses in the waveform after the t_eterm pulse.
     */
    @Override
    public int getUnipolarAfter() { return(0); }

    @Override
    public double getPeakSignal() { return(0d); }

    /**
     * Zero means no peak delay is recorded.
     */
    @Override
    public int getPeakDelayTime() { return 0; }

    /**
     * Pulse counts are zero, so no index into the pulse data is valid.
     */
    @Override
    public int getBipolarPulsesSent() { return(0); }

    /**
     * Always throws, consistent with getBipolarPulsesSent returning 0.
     */
    @Override
    public PulseData getBipolarPulseData(final int idx)
    { throw new IndexOutOfBoundsException(); }

    @Override
    public int getUnipolarPulsesSent() { return(0); }

    /**
     * Always throws, consistent with getUnipolarPulsesSent returning 0.
     */
    @Override
    public PulseData getUnipolarPulseData(final int idx)
    { throw new IndexOutOfBoundsException(); }

}
