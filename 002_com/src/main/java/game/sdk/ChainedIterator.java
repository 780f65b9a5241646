/*
 * Walks the first iterator and then the second as one sequence, switching over lazily when the
 * first runs dry in either hasNext or next; remove goes to whichever iterator produced the last
 * element.
 */
package game.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ChainedIterator<E> implements Iterator<E> {
    private Iterator<E> current;
    /**
     * Iterator that returned the latest element, so remove reaches the right source; it starts as
     * the first, so a remove before any next goes there.
     */
    private Iterator<E> lastUsed;
    private final Iterator<E> first;
    private final Iterator<E> second;

    ChainedIterator(Iterator<E> i1, Iterator<E> i2) {
        if (i1 == null) {
            throw new NullPointerException("i1");
        } else if (i2 == null) {
            throw new NullPointerException("i2");
        } else {
            this.first = i1;
            this.second = i2;
            this.current = this.first;
            this.lastUsed = this.first;
        }
    }

    @Override
    public boolean hasNext() {
        // Once current is the second iterator, its exhaustion ends the whole sequence.
        while (!this.current.hasNext()) {
            if (this.current != this.first) {
                return false;
            }
            this.current = this.second;
        }
        return true;
    }

    @Override
    public E next() {
        while (true) {
            try {
                E element = this.current.next();
                this.lastUsed = this.current;
                return element;
            } catch (NoSuchElementException ex2) {
                if (this.current != this.first) {
                    throw ex2;
                }
                this.current = this.second;
            }
        }
    }

    @Override
    public void remove() {
        this.lastUsed.remove();
    }
}
