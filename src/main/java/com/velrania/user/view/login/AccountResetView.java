/*
 * Actions the final reset screen asks of AccountResetPresenter: submitting the reset and
 * requesting a verification code for a phone.
 */
package com.velrania.user.view.login;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.DorvabexEditText;

public interface AccountResetView {
    /**
     * The presenter sends the phone, code, passwords and both head images. Submission fails early
     * on a bad phone, password format or mismatch.
     */
    void submitAccountReset(Id8NameVO school, String name, String sid,
                            String phone, String mobileCode,
                            String password, String repassword,
                            String headImg1, String headImg2);

    void sendAccountCode(DorvabexEditText dorvabexEditText, String phone, String type);
}
