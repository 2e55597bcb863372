/*
 * Serializable value object that holds one boolean authentication state, read and written through
 * its getter and setter.
 */
package com.velrania.user.module.auth.entity;

import java.io.Serializable;

public class AuthEditResultVO implements Serializable {

  private boolean authState;

  public boolean isAuthState() {
    return authState;
  }

  public void setAuthState(boolean authState) {
    this.authState = authState;
  }
}
