/*
 * Blocks the calling thread until release is called. While it waits, it runs tasks taken from that
 * thread's ThreadQueue, so work posted to the thread keeps moving. The waiter is set on the queue
 * for the length of the wait, and the previous waiter is put back in finally, which allows nested
 * waits.
 */
package app.core;

import com.koushikdutta.async.ThreadQueue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class QueueWaiter {
	Semaphore semaphore = new Semaphore(0);
	
	public void acquire() throws InterruptedException {
		ThreadQueue tq = ThreadQueue.getOrCreateThreadQueue(Thread.currentThread());
		QueueWaiter last = tq.waiter;
		tq.waiter = this;
		Semaphore qs = tq.queueSemaphore;
		try {
			// A release that came before the wait is used at once, and the queue is not touched.
			if (semaphore.tryAcquire())
				return;
			while (true) {
				Runnable run = tq.remove();
				if (run == null) {
					// When the queue is empty, it takes every available permit (at least one) in
					// one go, then checks whether this waiter was released.
					qs.acquire(Math.max(1, qs.availablePermits()));
					if (semaphore.tryAcquire())
						return;
				}
				else {
					run.run();
				}
			}
		}
		finally {
			tq.waiter = last;
		}
	}
	
	public boolean tryAcquire(long timeout, TimeUnit units) throws InterruptedException {
		long ms = TimeUnit.MILLISECONDS.convert(timeout, units);
		ThreadQueue tq = ThreadQueue.getOrCreateThreadQueue(Thread.currentThread());
		QueueWaiter last = tq.waiter;
		tq.waiter = this;
		Semaphore qs = tq.queueSemaphore;
		try {
			if (semaphore.tryAcquire())
				return true;
			long start = System.currentTimeMillis();
			while (true) {
				Runnable run = tq.remove();
				if (run == null) {
					// Each wait on the queue semaphore may use the full timeout, and the
					// elapsed-time check below limits the total.
					if (!qs.tryAcquire(Math.max(1, qs.availablePermits()), ms, TimeUnit.MILLISECONDS))
						return false;
					if (semaphore.tryAcquire())
						return true;
					if (System.currentTimeMillis() - start >= ms)
						return false;
				}
				else {
					run.run();
				}
			}
		}
		finally {
			tq.waiter = last;
		}
	}
	
	public void release() {
		semaphore.release();
		ThreadQueue.release(this);
	}
}
