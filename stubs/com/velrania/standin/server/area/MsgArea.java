package com.velrania.standin.server.area;

import com.velrania.standin.server.Area;
import com.velrania.standin.server.Router;

/**
 * Part of the stand-in for the app's backend: messages, notices, announcements and chat groups.
 */
public class MsgArea implements Area {

    @Override
    public void register(Router router) {
    }
}
