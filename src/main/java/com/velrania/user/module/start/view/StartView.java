package com.velrania.user.module.start.view;

import com.dorvabex.base.view.BaseView;

/**
 * Adds nothing to BaseView, so the start screen needs no extra view calls.
 */
public interface StartView extends BaseView {
}
