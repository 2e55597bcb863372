package com.velrania.user.base;

/**
 * The name ForgetPwdToEmail3Activity uses for the view it hands to its request, {@link BaseView}.
 */
public interface RequestView extends BaseView {
}
