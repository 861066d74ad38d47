package com.landetia.tlp.corr;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Class representing a correction status POJO, which exists to coordinate and
 * indicate the status of correction processing. Instances exist in two forms:
 * as a vanilla POJO present as an inbound message handled by a CorrectionQueue;
 * and as a serialized payload of data encoded as a 2-byte <code>short</code>
 * state value followed by a null-terminated description. This serialized form
 * represents the entire correction state, which basically includes:
 * <ul>
 * <li><code>STATE</code> - The most recent state known to be sent by the correction broker.
 * <li>The details of the broker's <code>state</code> for other application to display
 * as needed.
 * </ul>
 *
 */
public final class CorrectionStatusMessage extends MessageAdapter
{

    /**
     * Possible states of the correction process.
     */
    public static enum STATE
    {
        /**
         * Waiting for new correction data.
         */
        WAITING,
        /**
         * Corrections are being calculated.
         */
        CALCULATING,
        /**
         * Data is being reprocessed.
         */
        REPROCESSING,
        /**
         * A correction update is available.
         */
        UPDATE_AVAILABLE,
        /**
         * Calculation currently stalled due to an error condition; -- Will
         * typically be accompanied by a stack trace or other ominous
         * description.
         */
        ERROR
    }

    /**
     * Wire values for each state. stateToType uses literals that must stay equal to these.
     */
    private final static int WAITING_TYPE = 0;
    private final static int CALCULATING_TYPE = 1;
    private final static int REPROCESSING_TYPE = 2;
    private final static int UPDATE_AVAILBLE_TYPE = 3;
    private final static int ERROR_TYPE = 4;

    /**
     * Current state of correction broker.
     */
    private final STATE myState;
    /**
     * Discretionary description string for human consumption.
     */
    private String myDescription;

    /**
     * Conversion from STATE to numeric type.
     *
     * @param state The state of interest.
     * @return The integer representation of
     * <code>state</code>.
     */
    public static int stateToType(STATE state)
    {
        // A null state throws NullPointerException at the switch.
        int type;
        switch( state )
        {
        case WAITING:
            type = 0;
            break;
        case CALCULATING:
            type = 1;
            break;
        case REPROCESSING:
            type = 2;
            break;
        case UPDATE_AVAILABLE:
            type = 3;
            break;
        // ERROR is reached only through the default branch, which gives 4. A new constant would
        // also be sent as 4.
        default:
            type = 4;
            break;
        }
        return type;
    }

    /**
     * Conversion from numeric type to enum.
     *
     * @param type The numeric parameter of interest.
     * @param defState State returned when <code>type</code> has no translation.
     * @return The state corresponding to <code>type</code> or
     * <code>defState</code> if <code>type</code> has no translation.
     */
    public static STATE typeToState(int type, STATE defState)
    {
        STATE state;
        switch( type )
        {
        case WAITING_TYPE:
            state = STATE.WAITING;
            break;
        case CALCULATING_TYPE:
            state = STATE.CALCULATING;
            break;
        case REPROCESSING_TYPE:
            state = STATE.REPROCESSING;
            break;
        case UPDATE_AVAILBLE_TYPE:
            state = STATE.UPDATE_AVAILABLE;
            break;
        case ERROR_TYPE:
            state = STATE.ERROR;
            break;
        default:
            state = defState;
            break;
        }
        return state;
    }

    /**
     * Basic constructor.
     *
     * @param state Basic state of the correction broker.
     * @param description A textual description that will hopefully shed some
     * insight into the progress.
     * @throws NullPointerException On <code>null</code> <code>description</code>.
     */
    public CorrectionStatusMessage(STATE state, String description)
    {
        super( MessageUtil.CORRECTION_STATUS_ID );

        myState = state;
        // The check comes after myState is assigned, but the exception still prevents the object
        // from being used. A null state is accepted.
        if( description == null )
        {
            throw new NullPointerException();
        }
        myDescription = description;
    }

    /**
     * Return the state as received or created.
     *
     * @return <code>STATE</code> associated with state.
     */
    public STATE getState()
    {
        return myState;
    }

    /**
     * Return the last known description held by the broker.
     *
     * @return The description text.
     */
    public String getDescription()
    {
        return myDescription;
    }

    @Override
    public void serializeSansId(DataOutputStream dst)
        throws MessageException
    {
        int state = stateToType( myState );
        try
        {
            dst.writeShort( state );

            // Layout: a 2-byte state, then the description followed by a terminator. That is why
            // deserialize needs at least 3 bytes.
            MessageUtil.appendNullTerminated( dst, getDescription() );
        }
        catch( IOException e )
        {
            throw new MessageException( e );
        }
    }

    /**
     * Create a CorrectionStatusMessage instance as represented by the serialized
     * data.
     *
     * @param serializedForm The serialized form of the values to be converted.
     * @param ofs Logical offset into <code>serializedForm</code> of the first
     * of the <code>CorrectionStatusMessage</code> parameter values to convert.
     * @return A new <code>CorrectionStatusMessage</code> instance initialized as
     * represented in serialized form, else <code>null</code> on error.
     */
    public static CorrectionStatusMessage deserialize(byte[] serializedForm, int ofs)
    {
        int len = serializedForm.length - ofs;
        // 3 bytes is the minimum: 2 for the state and 1 for the terminator of an empty
        // description.
        if( len < 3 )
        {
            return null;
        }
        int stateVal = MessageUtil.getUint16( serializedForm, ofs );
        // An unknown wire state is read as ERROR rather than being rejected.
        STATE state = typeToState( stateVal, STATE.ERROR );

        // A null result, which ends deserialization, means getNullTerminated could not read a
        // string from ofs + 2.
        String description = MessageUtil.getNullTerminated( serializedForm, ofs + 2 );
        if( description == null )
        {
            return null;
        }
        return new CorrectionStatusMessage( state, description );
    }

    /**
     * Create an external representation of this message compatible
     * with storm correction status in JSON form.
     *
     * @param statusTime System time of the status update reported.
     * @return <code>String</code> that can be inserted into a JSON file
     * representing the CorrectionStatusMessage to the viewer as the latest
     * status perceived.
     */
    public String toJsonStatus(Date statusTime)
    {
        StringBuilder sb = new StringBuilder( 512 );

        sb.append( "{ \"updateTimeMillis\": " );
        sb.append( statusTime.getTime() );

        sb.append( ", \"state\": " );
        // Emits the numeric state type, 0..4, not the enum name.
        sb.append( stateToType( myState ) );

        sb.append( ", \"description\": \"" );
        // Escaped through appendJsonString, so the description can hold quotes.
        MessageUtil.appendJsonString( sb, myDescription );
        sb.append( "\" }" );

        return sb.toString();
    }
}
