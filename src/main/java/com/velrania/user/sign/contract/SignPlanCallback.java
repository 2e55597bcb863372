/*
 * Empty marker interface for sign-in plan callbacks; it declares no methods.
 */
package com.velrania.user.sign.contract;

public interface SignPlanCallback {

}
