package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMGroupManager. Groups are made on the IM service, which is not
 * here: no group is known, so getGroup answers null (the callers then show the group id).
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }

    /**
     * Always null, unlike the IM SDK, which returns a group already loaded on the device.
     */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
