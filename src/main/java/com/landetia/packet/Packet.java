package com.landetia.packet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Basic functionality required of a packet of information.
 */
public interface Packet {
    //-- Input Stream
    
    /**
     * Direct the incoming stream from a specific stream.
     * 
     * @param in Input stream to use as source for packets
     * @see #getInputStream()
     * @see #setOutputStream(java.io.OutputStream) 
     */
    void setInputStream(InputStream in);

    /**
     * What is the current input stream set for packet reception.
     * 
     * @return whatever input stream is used for reception
     * @see #getOutputStream()
     */
    InputStream getInputStream();
    
    //-- Output Stream
    
    /**
     * DIrect the outgoing stream of data into a different place.
     * 
     * @param out output stream for encoded data
     * @see #getOutputStream()
     * @see #setInputStream(java.io.InputStream) 
     */
    void setOutputStream(OutputStream out);

    /**
     * What is the current packet output stream.
     * 
     * @return whatever stream is used for output
     * @see #getInputStream()
     */
    OutputStream getOutputStream();
   
    
    //-- Encoding
    
    /**
     * Retrieve the next packet.
     * 
     * @return array of data, or null if there is no data is ready
     * @throws IOException if there was a read failure from the input stream
     * @see #write(byte[], int, int) 
     */
    byte[] read() throws IOException;

    /**
     * Encode the data such that it can be transmitted using the current 
     * protocol.
     * 
     * @param toEncode source of data to write
     * @param ofs starting offset within 'toEncode'
     * @param len number of bytes to read
     * @return number of bytes written to the output stream
     * @throws IOException if there was a write failure to teh output stream
     * @see #read()
     */
    int write(final byte[] toEncode, final int ofs, final int len) throws IOException;

}
