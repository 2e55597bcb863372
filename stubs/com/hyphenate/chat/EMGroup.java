package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMGroup: a chat group's id and name.
 */
public class EMGroup {

    private final String groupId;
    private final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
