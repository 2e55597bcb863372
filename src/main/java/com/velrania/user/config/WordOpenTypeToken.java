/*
 * Subclasses TypeToken so that Gson reads page JSON as WordOpenBean in WordOpenHandler.
 */
package com.velrania.user.config;

import com.google.gson.reflect.TypeToken;
import com.velrania.user.module.web.entity.WordOpenBean;

class WordOpenTypeToken extends TypeToken<WordOpenBean> {
    final WordOpenHandler wordOpenHandler;

    WordOpenTypeToken(WordOpenHandler wordOpenHandler) {
        this.wordOpenHandler = wordOpenHandler;
    }
}
