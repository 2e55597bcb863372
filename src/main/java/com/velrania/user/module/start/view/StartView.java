package com.velrania.user.module.start.view;

/**
 * The start screen as its presenter sees it: it needs no view calls, so this names nothing.
 */
public interface StartView {
}
