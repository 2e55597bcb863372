/*
 * Serializable holder of one conversationId string, exposed only through its getter.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class ImDeleteBean implements Serializable {

    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }
}
