/*
 * ByteArrayOutputStream whose backing arrays are borrowed from a BytePool and handed back when
 * replaced or closed; the first array is requested with at least 256 bytes.
 */
package game.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {
    private final BytePool pool;

    public PooledByteArrayStream(BytePool pool, int size) {
        this.pool = pool;
        this.buf = pool.getBuffer(Math.max(size, 256));
    }

    @Override
    public void close() throws IOException {
        this.pool.releaseBuffer(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.releaseBuffer(this.buf);
    }

    private void ensureCapacity(int next) {
        if (this.count + next > this.buf.length) {
            byte[] old = this.buf;
            // Asks for twice the needed size: with 200 bytes held in a 256-byte array, writing 100
            // requests 600, copies the 200 bytes over and returns the old array to the pool.
            this.buf = this.pool.getBuffer((this.count + next) * 2);
            System.arraycopy(old, 0, this.buf, 0, this.count);
            this.pool.releaseBuffer(old);
        }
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
