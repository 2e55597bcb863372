/*
 * Actions the photo step's screen asks of AccountPhotoPresenter: showing the sample, handling
 * picker results and moving to step three.
 */
package com.velrania.user.view.login;

import android.content.Intent;

import com.dorvabex.bean.Id8NameVO;

import java.util.List;

public interface AccountPhotoView {
    void showDemoPicDialog();

    void onPhotoResult(int requestCode, int resultCode, Intent data);

    /**
     * The presenter forwards only the first entry of the list, and null or empty shows a toast.
     */
    void openAccountStep3(Id8NameVO selectedSchool, String studentName, String studentCode,
                          String deviceId, List<String> sources);
}
