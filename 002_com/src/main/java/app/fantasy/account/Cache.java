/*
 * String-keyed store contract implemented by CompositeCache and each cache class here: get, put
 * and clear.
 */
package app.fantasy.account;

public interface Cache<T> {
  public T get(String key);

  public void put(String key, T value);

  public void clear();
}
