/*
 * Declares close and a ByteBuffer delete, and neither body contains any statements.
 */
package com.calmevia.leveldb;

import java.nio.ByteBuffer;

public class WriteBatch {

    public void close() {

    }

    public void delete(ByteBuffer bb) {

    }

}
