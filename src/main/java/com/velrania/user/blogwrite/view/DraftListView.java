/*
 * Operations DraftListPresenter implements: open drafts, load and refresh.
 */
package com.velrania.user.blogwrite.view;

public interface DraftListView {
    void openDraftList(String traineeId);
    void loadList(boolean up);
    void refreshList(boolean pb);
}
