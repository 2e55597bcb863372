/*
 * Receives each change of the search keyword from the view.
 */
package com.velrania.user.msg.contract;

public interface MsgSearchPresenter {

    /**
     * 关键字变化回调
     * @param keyWord
     */
    void onKeywordChanged(String keyWord);
}
