/*
 * An empty class with no fields or methods.
 */
package com.brarofen.payment.unionpay;

public class Empty {}
