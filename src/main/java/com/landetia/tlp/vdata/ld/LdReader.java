package com.landetia.tlp.vdata.ld;

import com.landetia.message.Message;
import com.landetia.message.MessageDeserializer;
import com.landetia.message.MessageExtractor;
import com.landetia.message.MessageUtil;
import com.landetia.tlp.vdata.Ld;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 *  This class reads raw LD messages from an input stream, and
 *  processes them according to some provided listeners.  The
 *  algorithms that process the LD messages come in the form of
 *  LdFilter interfaces.
 */
public class LdReader
{
    /**
     * READY until process() runs, then READING. It ends in COMPLETED at end of input, or FAILED on
     * a bad length, a short message or an I/O error.
     */
    public enum State {READY, READING, FAILED, COMPLETED}


    private State state ;       // Current state in processing the file
    private String statusMsg;   // A message indicating the current status
                                // of our processing...
    private int maxLen;         // Size of the largest message that we will
                                // attempt to read...

    //  The set of listeners for the LD messages that come through...
    private ArrayList<LdFilter> listeners;

    /**
     * Create a reader object with a default message size of "10,000,000".
     */
    public LdReader()
    {
        // This many bytes are allocated on every process() call, and the same value caps the
        // accepted message length.
        this(10000000);
    }

    /**
     * Create a reader object with the given message size.
     */
    public LdReader(int maxLen)
    {
        this.maxLen = maxLen;
        statusMsg = "Ready";
        state = State.READY;
        listeners = new ArrayList<LdFilter>();
    }

    /**
     * Return the current state of this reader.
     */
    public State getState()
    {
        return state;
    }

    /**
     *  Add an interface that will be informed about the appropriate
     *  LD messages coming from the reader.  These can be interfaces
     *  that do something useful (e.g., TlpIdFilter to filter out bad
     *  TLP IDs) or simply LdTextDump interfaces that display the
     *  LD messages...
     */
    public void addListener(LdFilter listener)
    {
        // Duplicates, judged by equals, are ignored, so a listener sees each LD once.
        if (listeners.contains(listener) == false)
        {
            listeners.add(listener);
        }
    }

    /**
     * Process an input stream of LD data.
     */
    public void process(InputStream in) throws IOException
    {
        // Each message is a 4-byte big-endian length followed by that many bytes.
        DataInputStream msgsIn = new DataInputStream(in);

        // Create the byte buffer for grabbing messages from the file...
        byte msg[] = new byte[maxLen];

        //  Note that the following message extractor relies completely
        //  on the Ld interface, so we have everything be reasonably
        //  generic...  The MessageExtractor class allows you to register
        //  for certain kinds of messages, and provide a deserializer to
        //  process the message when it comes in from a file (or a stream)...

        MessageExtractor me = new MessageExtractor();
        me.setHandler(MessageUtil.LP_LDMUTABLE_ID,
            new MessageDeserializer()
            {
               @Override
               public Message deserialize(ByteBuffer msg) {
                    Ld ld = LdMutable.deserialize(msg);
                    // Listeners run inside the extractor's deserialize call. LdRlfx.deserialize
                    // returns null on a bad body, and that null is passed to the listeners too.
                    processLd(ld);
                    return ld;
               }
            });
        me.setHandler(MessageUtil.LP_LDRLFX_ID,
            new MessageDeserializer()
            {
               @Override
               public Message deserialize(ByteBuffer msg) {
                    Ld ld = LdRlfx.deserialize(msg);
                    processLd(ld);
                    return ld;
               }
            });

        // Start processing the data file...
        statusMsg = "Reading in data";
        state = State.READING;


        int msgLen;

        try
        {
            while (true)
            {
                // An EOFException here, including when fewer than 4 bytes remain, is the normal
                // end and lands in the COMPLETED branch.
                msgLen = msgsIn.readInt();

                if ((msgLen <= 0) ||
                    (msgLen > maxLen))
                {
                    // Bad size -- could be a malformed file, or our
                    // message buffer isn't large enough...
                    state = State.FAILED;
                    statusMsg = "Read bad size of message (" + msgLen +
                        ") from input - bailing out";
                    // This is caught by the IOException handler below, which replaces statusMsg
                    // with the 'Unexpected I/O error' text before rethrowing.
                    throw new IOException(statusMsg);
                }

                //  The message size we got is reasonable (or so we think...)
                //  Read in the next message...
                int actualLen = msgsIn.read(msg, 0, msgLen);

                // A single read may return fewer bytes than asked, so keep reading until msgLen
                // bytes are in. A first read of 0 or -1 skips the loop and fails the check below.
                while ((actualLen < msgLen) &&
                    (actualLen > 0))
                {
                    int readLen = msgsIn.read(msg, actualLen,
                            msgLen - actualLen);
                    if (readLen <= 0)
                    {
                        break;
                    }
                    actualLen += readLen;
                }

                if (actualLen != msgLen)
                {
                    // Somehow, the whole message didn't get
                    // read.  This is not good -- bail out...
                    state = State.FAILED;
                    statusMsg = "Read in " + actualLen + " instead of " +
                        msgLen +
                        " bytes of message (short message - bailing out)";
                    throw new IOException(statusMsg);
                }

                //  We have a good message...  Put that into a byte buffer
                //  and decode it.
                ByteBuffer buffer = ByteBuffer.wrap(msg, 0, msgLen);
                // The wrapped view ends at msgLen, so bytes left in msg from a longer earlier
                // message are not visible. msg is reused on the next iteration.
                me.deserialize(buffer);
            }
        }
        catch (EOFException ignore)
        {
            // NORMAL -- break out of the reading loop here
            statusMsg = "Successfully read data to end of file";
            state = State.COMPLETED;
        }
        catch (IOException err)
        {
            // If this bad, go instantly...
            state = State.FAILED;
            statusMsg = "Unexpected I/O error (" + err.getLocalizedMessage() +
                ")";

            throw err;
        }
    }

    /**
     *  Send the given LD message off to everyone who's listening for
     *  LD messages...
     */
    private void processLd(Ld ld)
    {
        for (LdFilter listener : listeners)
        {
            // The return value is ignored: every listener sees every LD, whatever earlier
            // listeners decide.
            listener.isLdAcceptable(ld);
        }
    }

}
