/*
 * Empty interface with no methods, so implementing it adds nothing.
 */
package com.velrania.user.msg.contract;

public interface AnnouncementMarker {

}
