/*
 * Actions for chat search: open the search screen, or check login first.
 */
package com.velrania.user.home.contract;

public interface ChatSearchPresenter {

    void searchContacts(boolean isShowLoading);

    void openChatSearch();
}
