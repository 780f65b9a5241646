/*
 * Holds one outgoing frame: the eight-byte header and the raw body bytes that follow it on the
 * wire.
 */
package com.brarofen.comm.tcp;

/**
 * 一包TCP 数据包括包头和包体
 *
 */
public class TCPPackage {

    public TCPPackageHeader header;

    public byte[] body;

    /**
     * A new package is an empty DATA frame with every flag byte zero.
     */
    public TCPPackage() {
        header = new TCPPackageHeader();
        header.length = 0;
        header.type   = TCPPackageHeader.DATA;
        header.encoder = 0;
        header.zip = 0;
        header.extra = 0;
    }

    /**
     * Keeps the header length equal to the body size; data must not be null, and the array itself
     * is stored.
     */
    public void setBody(byte[] data) {
        header.length = data.length;
        body = data;
    }

}
