/*
 * Contract for filling one view holder's widgets from one identifiable model.
 */
package app.fantasy.account;

public interface CardBinder<V extends ViewHolder, M extends Identifiable> {

  void bind(V holder, M model);

}
