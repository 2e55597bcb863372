/*
 * Data holder for one announcement's detail. It implements Serializable, so Java serialization can
 * write it, and every field is a plain getter and setter pair with no checks.
 */
package com.velrania.user.module.msg.entity;

import java.util.List;

import java.io.Serializable;

/**
 * An announcement: its text and attachments; confirm tells whether it asks for a receipt, confirmed whether the user gave it.
 */
public class AnnouncementDetailVO implements Serializable {

    private String title;
    private String content;
    private String creatorName;
    private String editTime;
    /**
     * Stays null until it is set; nothing here substitutes an empty list.
     */
    private List<FileAttVO> fileList;
    /**
     * The two flags are independent. confirm true with confirmed false is the case where a receipt
     * is asked for and not yet given.
     */
    private boolean confirm;
    private boolean confirmed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public List<FileAttVO> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileAttVO> fileList) {
        this.fileList = fileList;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
