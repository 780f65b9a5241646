/*
 * Factory that creates heap buffers of a requested byte order, handing each allocation to
 * HeapBufferUtil. forOrder returns one shared instance per byte order, while the public
 * constructors make independent factories whose default order is kept by the parent class.
 */
package game.sdk;

import java.nio.ByteOrder;

public class ByteOrderBufferFactory extends AbstractByteOrderFactory {
    private static final ByteOrderBufferFactory bigEndian = new ByteOrderBufferFactory(ByteOrder.BIG_ENDIAN);
    private static final ByteOrderBufferFactory littleEndian = new ByteOrderBufferFactory(ByteOrder.LITTLE_ENDIAN);

    public static BufferFactory getBigEndian() {
        return bigEndian;
    }

    /**
     * Compared by identity, which works because ByteOrder has only its two constant instances;
     * null is rejected with NullPointerException.
     */
    public static BufferFactory forOrder(ByteOrder endianness) {
        if (endianness == ByteOrder.BIG_ENDIAN) {
            return bigEndian;
        }
        if (endianness == ByteOrder.LITTLE_ENDIAN) {
            return littleEndian;
        }
        if (endianness == null) {
            throw new NullPointerException("endianness");
        }
        throw new IllegalStateException("Should not reach here");
    }

    public ByteOrderBufferFactory() {
    }

    public ByteOrderBufferFactory(ByteOrder defaultByteOrder) {
        super(defaultByteOrder);
    }

    @Override
    public Buffer newBuffer(ByteOrder order, int initialCapacity) {
        return HeapBufferUtil.newBuffer(order, initialCapacity);
    }
}
