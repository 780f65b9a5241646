/*
 * Blocks the calling thread until release is called, while running the Runnables queued on that
 * thread's ThreadQueue in the meantime. The waiter installs itself as the queue's waiter and puts
 * the previous one back on exit, so waits can nest; each release leaves one permit in this
 * waiter's own semaphore.
 */
package game.sdk;

import com.koushikdutta.async.ThreadQueue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ThreadQueueWaiter {
    Semaphore semaphore;

    public ThreadQueueWaiter() {
        this.semaphore = new Semaphore(0);
    }

    public void await() throws InterruptedException {
        ThreadQueue tq = ThreadQueue.getOrCreateThreadQueue(Thread.currentThread());
        ThreadQueueWaiter previousWaiter = tq.waiter;
        tq.waiter = this;
        Semaphore queueSemaphore = tq.queueSemaphore;
        try {
            // A release that happened before the wait is consumed here and returns at once.
            if (this.semaphore.tryAcquire()) {
                tq.waiter = previousWaiter;
                return;
            }
            while (true) {
                Runnable runnable = tq.remove();
                if (runnable == null) {
                    // Takes every permit the queue has gathered, at least one, so a burst of queue
                    // signals wakes this loop once rather than once per signal.
                    queueSemaphore.acquire(Math.max(1, queueSemaphore.availablePermits()));
                    if (this.semaphore.tryAcquire()) {
                        tq.waiter = previousWaiter;
                        return;
                    }
                } else {
                    runnable.run();
                }
            }
        } finally {
            tq.waiter = previousWaiter;
        }
    }

    public boolean awaitTimeout(long timeout, TimeUnit timeUnit) throws InterruptedException {
        long timeoutMs = TimeUnit.MILLISECONDS.convert(timeout, timeUnit);
        ThreadQueue tq = ThreadQueue.getOrCreateThreadQueue(Thread.currentThread());
        ThreadQueueWaiter previousWaiter = tq.waiter;
        tq.waiter = this;
        Semaphore queueSemaphore = tq.queueSemaphore;
        try {
            boolean z;
            if (this.semaphore.tryAcquire()) {
                z = true;
                tq.waiter = previousWaiter;
                return z;
            }
            long envelope = System.currentTimeMillis();
            while (true) {
                Runnable runnable = tq.remove();
                if (runnable == null) {
                    // Each idle wait may last the full timeout, and elapsed time is checked only
                    // after a wakeup, so a 100 ms timeout with a wakeup at 90 ms can wait up to
                    // about 190 ms in total.
                    if (!queueSemaphore.tryAcquire(Math.max(1, queueSemaphore.availablePermits()), timeoutMs, TimeUnit.MILLISECONDS)) {
                        z = false;
                        tq.waiter = previousWaiter;
                        return z;
                    } else if (this.semaphore.tryAcquire()) {
                        z = true;
                        tq.waiter = previousWaiter;
                        return z;
                    } else if (System.currentTimeMillis() - envelope >= timeoutMs) {
                        z = false;
                        tq.waiter = previousWaiter;
                        return z;
                    }
                } else {
                    runnable.run();
                }
            }
        } finally {
            tq.waiter = previousWaiter;
        }
    }

    public void release() {
        // The permit is released before ThreadQueue.release is called with this waiter, so a
        // thread woken by it finds the permit.
        this.semaphore.release();
        ThreadQueue.release(this);
    }
}
