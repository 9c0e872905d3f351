/*
 * Adds int and String key overloads to the byte-array get and put that DB supplies, converting
 * each key to bytes first. Int keys become four big-endian bytes written into one shared static
 * buffer. String keys use the platform default charset.
 */
package com.calmevia.leveldb;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LevelDb extends DB {

    private static final ByteBuffer INT_BUFFER = ByteBuffer.allocate(4);

    public static ByteBuffer int2Buffer(int key) {
        // Position is 0 here because the previous call rewound it. Without the rewind, a second
        // putInt would overflow the four-byte buffer. For example, key 258 is stored as 00 00 01
        // 02.
        INT_BUFFER.putInt(key);
        ((Buffer) INT_BUFFER).rewind();
        return INT_BUFFER;
    }

    /**
     * Returns the shared buffer's backing array itself, so the next int conversion overwrites
     * bytes handed out earlier.
     */
    public static byte[] int2Bytes(int key) {
        return int2Buffer(key).array();
    }

    public LevelDb(File file) {
        super(file);
    }

    public byte[] get(int key) {
        return get(int2Bytes(key));
    }

    public byte[] get(String key) {
        return get(key.getBytes());
    }

    public void put(int key, ByteBuffer value) {
        put(key, value.array());
    }

    public void put(int key, byte[] value) {
        put(int2Bytes(key), value);
    }

    public void put(String key, byte[] value) {
        put(key.getBytes(), value);
    }

}
