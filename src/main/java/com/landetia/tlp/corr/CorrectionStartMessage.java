package com.landetia.tlp.corr;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

/**
 * Class representing a correction start message, which exists to initiate and
 * mark the progress of correction calculations.
 * <p>
 * Instances exist in two forms: as vanilla POJO present as an inbound message
 * handled by a CorrectionQueue; and as a serialized payload of data encoded as
 * a sequence of <code>short</code> (2-byte) unsigned integers holding the
 * mode, the sid count and the sids. This
 * serialized form represents the entire set of data about a correction start,
 * including:
 * <ul>
 * <li><code>MODE</code> - Denotes the state of the correction start.
 * <li>The list of <code>sids</code> over which corrections can be made.
 * </ul>
 */
public final class CorrectionStartMessage extends MessageAdapter
{

    /**
     * Modes of correction start.
     */
    public static enum MODE
    {
        /**
         * Exchange state meaning.
         * <br> Correction broker: request for correction start
         * <br> Correction applier: not used.
         */
        REQUEST_START,
        /**
         * Exchange state meaning.
         * <br> Correction broker: rejection of correction applier's start
         * confirmation.
         * <br> Correction applier: rejection of correction broker's start
         * request or unexpected receipt of this message by the broker.
         */
        REJECT_START,
        /**
         * Exchange state meaning.
         * <br> Correction broker: unsupported
         *
         * <br> Correction applier: correction applier's acceptance of
         * correction broker's start request.
         */
        START_ACCEPTED
    }

    /**
     * Mode of the correction start for all <code>sids</code>.
     */
    private final MODE myMode;
    /**
     * The set of StormIDs (serialized as <code>short</code>s) over which storm
     * corrections are to be computed or representation of correction at all of
     * these <code>sids</code> has been rejected.
     */
    private final int[] mySids;

    /**
     * Conversion from MODE to numeric type.
     *
     * @param mode The mode state of interest.
     * @return The integer representation of
     * <code>mode</code>.
     */
    public static int modeToType(MODE mode)
    {
        // The numbers 0..2 are the wire values and must match typeToMode. A null mode throws
        // NullPointerException at the switch.
        int type;
        switch( mode )
        {
        case REQUEST_START:
            type = 0;
            break;
        case REJECT_START:
            type = 1;
            break;
        case START_ACCEPTED:
            type = 2;
            break;
        // Not reachable for the current enum. A new constant would be sent as REJECT_START.
        default:
            type = 1;
            break;
        }
        return type;
    }

    /**
     * Conversion from numeric type to MODE.
     *
     * @param type The numeric parameter of interest.
     * @param badMode Mode returned when <code>type</code> has no translation.
     * @return The mode corresponding to <code>type</code> or
     * <code>badMode</code> if <code>type</code> has no translation.
     */
    public static MODE typeToMode(int type, MODE badMode)
    {
        // Used by deserialize with REJECT_START as the fallback, so an unknown wire value is read
        // as a rejection.
        MODE mode;
        switch( type )
        {
        case 0:
            mode = MODE.REQUEST_START;
            break;
        case 1:
            mode = MODE.REJECT_START;
            break;
        case 2:
            mode = MODE.START_ACCEPTED;
            break;
        default:
            mode = badMode;
            break;
        }
        return mode;
    }

    public CorrectionStartMessage(MODE mode, int[] sids)
    {
        super( MessageUtil.CORRECTION_START_ID );

        myMode = mode;

        // The caller's array is copied, and null becomes an empty array. mySids is therefore never
        // null.
        mySids = sids == null ? new int[0] : Arrays.copyOf( sids, sids.length );
    }

    public MODE getMode()
    {
        return myMode;
    }

    public int[] getSidList()
    {
        // Returns the internal array, not a copy. Changes made by the caller show up in later
        // serialization and JSON.
        return mySids;
    }

    @Override
    public void serializeSansId(DataOutputStream dst)
        throws MessageException
    {
        int mode = modeToType( myMode );
        try
        {
            // Layout: mode, count, then one uint16 per sid, so 2 + 2 + 2n bytes. writeShort keeps
            // only the low 16 bits, so 70000 is sent as 4464.
            dst.writeShort( mode );
            dst.writeShort( mySids.length );

            for( int i = 0; i < mySids.length; ++i )
            {
                dst.writeShort( mySids[i] );
            }
        }
        catch( IOException e )
        {
            throw new MessageException( e );
        }
    }

    /**
     * Create a CorrectionStartMessage instance as represented by the serialized
     * data.
     *
     * @param serializedForm The serialized form of the values to be converted.
     * @param ofs Logical offset into <code>serializedForm</code> of the first
     * of the <code>CorrectionStartMessage</code> parameter values to convert.
     * @return A new <code>CorrectionStartMessage</code> instance initialized as
     * represented in serialized form, else <code>null</code> if too few bytes
     * are available.
     */
    public static CorrectionStartMessage deserialize(byte[] serializedForm, int ofs)
    {
        int len = serializedForm.length - ofs;
        // Both the mode and the count header must be present.
        if( len < 4 )
        {
            return null;
        }
        int modeVal = MessageUtil.getUint16( serializedForm, ofs );
        MODE mode = typeToMode( modeVal, MODE.REJECT_START );

        int sidCnt = MessageUtil.getUint16( serializedForm, (ofs + 2) );
        // Each sid takes 2 bytes after the 4-byte header. For example, 3 sids need 10 bytes. Extra
        // trailing bytes are ignored.
        if( sidCnt * 2 + 4 > len )
        {
            return null;
        }
        int sids[] = new int[sidCnt];
        ofs += 4;
        for( int i = 0; i < sidCnt; ++i )
        {
            sids[i] = MessageUtil.getUint16( serializedForm, ofs );
            ofs += 2;
        }
        return new CorrectionStartMessage( mode, sids );
    }

    /**
     * Create an external representation of this message compatible
     * with storm correction status in JSON form.
     *
     * @param statusTime System time of the status update reported.
     * @param reason Description of the cause of this status.
     * @return <code>String</code> that can be inserted into a JSON file
     * representing this message to the viewer as the latest
     * status perceived.
     */
    public String toJsonStatus(Date statusTime, String reason)
    {
        StringBuilder sb = new StringBuilder( 512 );

        sb.append( "{ \"updateTimeMillis\": " );
        sb.append( statusTime.getTime() );
        sb.append( ", \"mode\": \"start\"" );

        sb.append( ", \"state\": " );
        // The state is the numeric mode type, 0..2, not the enum name.
        sb.append( modeToType( getMode() ) );

        sb.append( ", \"sids\": [ " );
        if( mySids != null && mySids.length > 0 )
        {
            sb.append( mySids[0] );
            for( int i = 1; i < mySids.length; ++i )
            {
                sb.append( ", " );
                sb.append( mySids[i] );
            }
        }
        sb.append( " ], \"reason\": \"" );
        MessageUtil.appendJsonString( sb, reason );

        sb.append( "\", \"description\": \"" );
        // The description uses Date.toString, so its text depends on the default time zone.
        MessageUtil.appendJsonString( sb, getMode().toString() + " - " + statusTime );

        sb.append( "\" }" );
        return sb.toString();
    }
}
