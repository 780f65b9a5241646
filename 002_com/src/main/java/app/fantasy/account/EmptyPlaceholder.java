package app.fantasy.account;

/**
 * A place holder.
 */
public class EmptyPlaceholder {}
