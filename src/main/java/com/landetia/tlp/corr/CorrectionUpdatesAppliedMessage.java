package com.landetia.tlp.corr;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Class representing a correction updates applied message, which announces
 * that corrections have been applied.
 *
 * <p>Instances exist in two forms: as vanilla POJO present as an inbound message
 * handled by a CorrectionQueue; and as a serialized payload of data encoded as
 * an 8-byte time followed by a sequence of <code>short</code> (2-byte) unsigned
 * integers holding the sid count and the sids. This serialized form represents
 * the entire message, which basically includes:
 * <ul>
 * <li>The time in milliseconds at which the corrections were applied.
 * <li>The list of <code>sids</code> over which corrections have actually been applied.
 * </ul>
 *
 */
public final class CorrectionUpdatesAppliedMessage extends MessageAdapter
{

    private final long timeMillis;
    private final ArrayList<Number> sids;

    /**
     * Contruct an UpdatesApplied message from the parameters.
     *
     * @param timeMillis The UT in milliseconds at which the corrections were freshly applied.
     * @param sids The list of StormIDs that were processed.
     */

    public CorrectionUpdatesAppliedMessage(long timeMillis, ArrayList<Number> sids)
    {
        super( MessageUtil.CORRECTION_UPDATES_APPLIED_ID );
        this.timeMillis = timeMillis;
        // A null sids throws NullPointerException. The clone is shallow, so later changes to the
        // caller's list are not seen.
        this.sids = (ArrayList<Number>) sids.clone();
    }


    public long getUdateTimeMillis()
    {
        return timeMillis;
    }

    public ArrayList<Number> getSidList()
    {
        // Returns a shallow copy. Adding or removing entries does not affect this message.
        return (ArrayList<Number>) sids.clone();
    }

    @Override
    public void serializeSansId(DataOutputStream dst)
        throws MessageException
    {
        try
        {
            // Layout: an 8-byte time, a 2-byte count, then 2 bytes per sid, so 10 + 2n bytes.
            dst.writeLong( timeMillis );

            int n = sids.size();
            dst.writeShort( n );

            for( Number sid : sids )
            {
                // Only the low 16 bits are kept, and deserialize reads them unsigned. For example,
                // -1 comes back as 65535. After deserialize, every sid is an Integer.
                dst.writeShort( sid.shortValue() );
            }
        }
        catch( IOException e )
        {
            throw new MessageException( e );
        }
    }

    /**
     * Create a CorrectionUpdatesAppliedMessage instance as represented by the serialized
     * data.
     *
     * @param serializedForm The serialized form of the values to be converted.
     * @param ofs Logical offset into <code>serializedForm</code> of the first
     * of the <code>CorrectionUpdatesAppliedMessage</code> parameter values to convert.
     * @return A new <code>CorrectionUpdatesAppliedMessage</code> instance initialized as
     * represented in serialized form, else <code>null</code> if too few bytes
     * are available.
     */
    public static CorrectionUpdatesAppliedMessage deserialize(byte[] serializedForm, int ofs)
    {
        int len = serializedForm.length - ofs;
        // 8 bytes of time plus 2 of count gives 10.
        int headLen = 2 + Long.SIZE / Byte.SIZE;
        if( len < headLen )
        {
            return null;
        }
        final long timeMillis = MessageUtil.getLong( serializedForm, ofs );
        ofs += Long.SIZE / Byte.SIZE;

        int sidCnt = MessageUtil.getUint16( serializedForm, ofs );
        // For example, 3 sids need 10 + 6 = 16 bytes. Extra trailing bytes are ignored.
        if( (2 * sidCnt) + headLen > len )
        {
            return null;
        }
        ofs += 2;

        ArrayList<Number> sids = new ArrayList<>( sidCnt );
        for( int i = 0; i < sidCnt; ++i )
        {
            int sid = MessageUtil.getUint16( serializedForm, ofs );
            ofs += 2;
            sids.add( sid );
        }
        return new CorrectionUpdatesAppliedMessage( timeMillis, sids );
    }

    /**
     * Create a JSON body suitable for delivery to correction viewers.
     *
     * @param sysTime The system time of this update.
     * @param reason Description of cause of correction; -- for Human consumption.
     * @return <code>String</code> JSON-compliant string representation of this storm corrections update.
     */
    public String toJson(Date sysTime, String reason)
    {
        StringBuilder sb = new StringBuilder( 512 );

        sb.append( "{ \"updateTimeMillis\": " );
        sb.append( sysTime.getTime() );

        sb.append( ", \"correctionsTimeMillis\": " );
        sb.append( timeMillis );

        sb.append( ", \"sids\": [ " );

        for( Number sid : sids )
        {
            sb.append( sid.toString() );
            sb.append( ", " );
        }
        if( !sids.isEmpty() )
        {
            int n = sb.length();
            // Removes only the last comma and keeps its space. For example, sids 1 and 2 give "[
            // 1, 2 ]", and an empty list gives "[ ]".
            sb.delete( n - 2, n - 1 );
        }
        sb.append( "], \"reason\": \"" );
        MessageUtil.appendJsonString( sb, reason );

        sb.append( "\" }" );
        return sb.toString();
    }
}
