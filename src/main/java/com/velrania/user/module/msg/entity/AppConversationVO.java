package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A conversation of the app's own message list (ConversationListApi). No caller reads a field of it.
 */
public class AppConversationVO implements Serializable {
}
