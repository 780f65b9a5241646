/*
 * Marker interface that adds nothing to ViewHolder.
 */
package app.fantasy.account;

public interface CardContract extends ViewHolder {

}
