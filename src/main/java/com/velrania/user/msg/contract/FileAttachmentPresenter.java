/*
 * A single call that loads the attachment list for the current entry.
 */
package com.velrania.user.msg.contract;

public interface FileAttachmentPresenter {
    /**
     * 加载附件列表
     */
    void loadFiles();
}
