/*
 * Actions the email reset screen asks of EmailResetPresenter: sending a code, submitting the reset
 * and switching between reset screens.
 */
package com.velrania.user.view.login;

import com.dorvabex.weight.DorvabexEditText;

public interface EmailResetView {
    void sendEmailCode(DorvabexEditText dorvabexEditText, String email);

    void submitEmailReset(String email, String code, String password,
                          String repassword);

    void goEmailReset();

    void goAccountReset();
}
