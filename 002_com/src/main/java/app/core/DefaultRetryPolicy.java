/*
 * Tracks the retry state of a single request. On each retry it adds one to the count and grows the
 * timeout by the multiplier, and it rethrows the error once the count passes the allowed maximum.
 */
package app.core;

import com.android.wdj.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {
	private int timeoutMs;
	private final int maxRetries;
	private final float backoffMultiplier;
	private int currentRetry;

	public DefaultRetryPolicy() {
		this(2500, 1, 1f);
	}

	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries,
			float backoffMultiplier) {
		this.timeoutMs = initialTimeoutMs;
		this.maxRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getTimeoutMs() {
		return timeoutMs;
	}

	@Override
	public int getCurrentRetry() {
		return currentRetry;
	}

	@Override
	public void retry(VolleyError error) throws VolleyError {
		currentRetry++;
		// With the defaults, the timeout of 2500 ms becomes 5000 ms after the first retry.
		timeoutMs += (timeoutMs * backoffMultiplier);
		if (!hasAttemptRemaining()) {
			throw error;
		}
	}

	protected boolean hasAttemptRemaining() {
		// With maxRetries of 1, the first retry passes and the second one throws.
		return currentRetry <= maxRetries;
	}
}
