package com.velrania.user.db.bean;

import java.io.Serializable;

/**
 * A received message, as MsgInfoEvent hands it to the screens that listen for new messages. No
 * caller reads a field of it.
 */
public class DbMsgInfo implements Serializable {
}
