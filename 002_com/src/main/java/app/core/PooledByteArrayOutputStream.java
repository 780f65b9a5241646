/*
 * A byte output stream whose backing array is borrowed from a ByteArrayPool. When a write would
 * overflow, it copies into a larger array from the pool. Each array it drops is returned to the
 * pool when it grows and when it is closed.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
	private final ByteArrayPool pool;
	
	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		super();
		this.pool = pool;
		// Asks for at least 256 bytes, even when a smaller size is given.
		super.buf = this.pool.get(Math.max(size, 256));
	}
	
	@Override
	public void close() throws IOException {
		pool.release(super.buf);
		super.buf = null;
		super.close();
	}
	
	@Override
	public void finalize() {
		pool.release(super.buf);
	}
	
	private void ensureCapacity(int added) {
		if (count + added <= super.buf.length)
			return;
		// Example: if 200 bytes are held in a 256-byte array and 100 more are written, it asks the
		// pool for 600 bytes and copies the 200 across.
		byte[] newbuf = pool.get((count + added) * 2); 
		System.arraycopy(super.buf, 0, newbuf, 0, count);
		pool.release(super.buf);
		super.buf = newbuf;
	}

	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		ensureCapacity(len);
		super.write(buffer, offset, len);
	}

	@Override
	public synchronized void write(int oneByte) {
		ensureCapacity(1);
		super.write(oneByte);
	}
}
