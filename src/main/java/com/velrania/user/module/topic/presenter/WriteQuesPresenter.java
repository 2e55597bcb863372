/*
 * Contract for the ask-question screen's presenter.
 */
package com.velrania.user.module.topic.presenter;

import android.content.Intent;

/**
 * Asking a question: pictures in its text, handing it in, leaving the screen.
 */
public interface WriteQuesPresenter {
    /**
     * Checks the title and text, then posts the question.
     */
    void submit(String title, String content);

    /**
     * Opens the picture picker for as many pictures as the text may still take.
     */
    void uploadImage(String content);

    /**
     * Must receive the screen's activity results so picked pictures get uploaded.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Leaves the screen, asking first when something was written.
     */
    void onBack(String title, String content);
}
