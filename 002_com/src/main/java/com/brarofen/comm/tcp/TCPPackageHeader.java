/*
 * Encodes and decodes the fixed eight-byte frame header: a four-byte big-endian body length
 * followed by one byte each for type, zip, encoder and extra. Init fills the fields from received
 * bytes and rejects bad input, and ToByteArray writes them back in the same order, so the two must
 * stay in step.
 */
package com.brarofen.comm.tcp;

/**
 * tcp 包头
 *
 */
public class TCPPackageHeader {

    public byte type;
    public byte zip;
    public byte encoder;
    public byte extra;

    public int length;

    public static final byte HEART_BEAT   = 0x00;
    public static final byte DATA   =0x01;
    public static final byte CLOSE   =0x02;
    public static final byte SYN =0x03;
    public static final byte ACK =0x04;


    public final static int TCP_PACKAGE_HEADER_SIZE = 8;


    /**
     * Returns false when the array is not exactly eight bytes or the decoded length falls outside
     * 0 to 10,000,000.
     */
    public boolean Init(byte[] header){

        if (header.length != TCP_PACKAGE_HEADER_SIZE) {
            return false;
        }

        length = this.byteArrayToInt(header,0);
        type = header[4];
        zip = header[5];
        encoder = header[6];
        extra = header[7];

        // A first byte of 0x80 or higher makes the length negative, so this check also catches
        // those values.
        if (length < 0 || length > 10000000) {
            TCPLog.e("ERROR: package lenght < 0 or > 10M");
            return false;
        }
        return true;
    }

    public byte[] ToByteArray(){

        byte[] header = new byte[TCP_PACKAGE_HEADER_SIZE];

        byte[] lengthByte = this.intToByteArray(length);

        header[0] = lengthByte[0];
        header[1] = lengthByte[1];
        header[2] = lengthByte[2];
        header[3] = lengthByte[3];

        header[4] = type;
        header[5] = zip;
        header[6] = encoder;
        header[7] = extra;

        return header;
    }

    /**
     * Writes the most significant byte first, so 300 becomes 00 00 01 2C.
     */
    public final static byte[] intToByteArray(int value) {
        return new byte[] {
                (byte)(value >>> 24),
                (byte)(value >>> 16),
                (byte)(value >>> 8),
                (byte)value};
    }

    /**
     * Reads four bytes from offset, most significant first, masking each to 0–255 so sign
     * extension does not corrupt the sum; 00 00 01 2C gives 300.
     */
    public static int byteArrayToInt(byte[] b ,  int offset) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (b[i + offset] & 0x000000FF) << shift;
        }
        return value;
    }
}
