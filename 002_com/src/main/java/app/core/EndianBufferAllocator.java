/*
 * Supplies allocators tied to a byte order, keeping one shared instance for each order. New
 * buffers come from BufferFactory in whatever order the caller passes.
 */
package app.core;

import java.nio.ByteOrder;

public class EndianBufferAllocator extends AbstractBufferAllocator {

	private static final EndianBufferAllocator bigEndian = new EndianBufferAllocator(
			ByteOrder.BIG_ENDIAN);
	private static final EndianBufferAllocator littleEndian = new EndianBufferAllocator(
			ByteOrder.LITTLE_ENDIAN);

	public static BufferAllocator getBigEndian() {
		return bigEndian;
	}

	/**
	 * ByteOrder defines only these two constants, so any argument that is not null returns one of
	 * the shared instances, and a null argument throws NullPointerException.
	 */
	public static BufferAllocator forOrder(ByteOrder endianness) {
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

	public EndianBufferAllocator() {
	}

	public EndianBufferAllocator(ByteOrder order) {
		super(order);
	}

	@Override
	public DataBuffer newBuffer(ByteOrder order, int initialCapacity) {
		// The order comes from the caller on each call, so one allocator can create buffers of
		// either byte order.
		return BufferFactory.newBuffer(order, initialCapacity);
	}
}
