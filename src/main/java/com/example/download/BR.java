/*
 * _all is id 0, which the app's mapper turns back into "_all".
 */
package com.example.download;

/** Bindable property ids. The layouts declare no variables, so only _all exists. */
public class BR {
  public static final int _all = 0;
}
