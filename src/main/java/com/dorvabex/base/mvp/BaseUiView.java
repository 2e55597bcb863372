/*
 * showProgressbar chooses whether loadData and refresh show a loading indicator; reload offers no
 * such choice.
 */
package com.dorvabex.base.mvp;

/**
 * The list calls a screen makes on its presenter: load the next page, refresh from the first page,
 * reload.
 */
public interface BaseUiView {

    void loadData(boolean showProgressbar);

    void refresh(boolean showProgressbar);

    void reload();
}
