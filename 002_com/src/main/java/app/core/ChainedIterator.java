/*
 * Joins two iterators into one that returns every element of the first, then every element of the
 * second. It tracks the iterator now being read and the one that gave the last element, so that
 * remove reaches the right source.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ChainedIterator<E> implements Iterator<E> {
	private final Iterator<E> first;
	private final Iterator<E> second;
	private Iterator<E> current;
	private Iterator<E> lastUsed;

	ChainedIterator(Iterator<E> i1, Iterator<E> i2) {
		if (i1 == null)
			throw new NullPointerException("i1");
		if (i2 == null)
			throw new NullPointerException("i2");
		first = i1;
		second = i2;
		current = first;
		lastUsed = first;
	}

	@Override
	public boolean hasNext() {
		// Once the first iterator runs dry, the switch to the second is permanent, and only the
		// second's hasNext decides the answer after that.
		while (!current.hasNext()) {
			if (current == first) {
				current = second;
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public E next() {
		while (true) {
			try {
				E element = current.next();
				lastUsed = current;
				return element;
			} catch (NoSuchElementException e) {
				if (current == first) {
					current = second;
				} else {
					throw e;
				}
			}
		}
	}

	@Override
	public void remove() {
		lastUsed.remove();
	}
}
