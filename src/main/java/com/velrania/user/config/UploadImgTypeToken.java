/*
 * Subclasses TypeToken so that Gson reads page JSON as UploadImg in UploadImageHandler.
 */
package com.velrania.user.config;

import com.google.gson.reflect.TypeToken;
import com.velrania.user.module.web.entity.UploadImg;

class UploadImgTypeToken extends TypeToken<UploadImg> {
    final UploadImageHandler uploadHandler;

    UploadImgTypeToken(UploadImageHandler uploadHandler) {
        this.uploadHandler = uploadHandler;
    }
}
