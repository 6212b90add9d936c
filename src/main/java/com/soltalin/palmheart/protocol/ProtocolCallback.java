/*
 * Receives the outcome of one request: onCallback gets the parsed response model and onError gets
 * an int code.
 */
package com.soltalin.palmheart.protocol;

public interface ProtocolCallback<T> {
  public void onCallback(T model);
  public void onError(int code);
  public void onLoginOutTime();
}
