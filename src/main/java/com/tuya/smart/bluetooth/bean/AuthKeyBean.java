/*
 * Holds an encrypted auth key and a random value as public strings, with a toString that prints
 * both quoted.
 */
package com.tuya.smart.bluetooth.bean;

public class AuthKeyBean {
  public String encryptedAuthKey;
  public String random;

  @Override
  public String toString() {
    return "AuthKeyBean{"
        + "encryptedAuthKey='"
        + encryptedAuthKey
        + '\''
        + ", random='"
        + random
        + '\''
        + '}';
  }
}
