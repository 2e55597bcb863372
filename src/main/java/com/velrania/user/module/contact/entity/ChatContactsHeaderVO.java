/*
 * A plain holder for one header entry, built in code through its three-argument constructor rather
 * than parsed. With no no-argument constructor, every entry must be given its icon, name and count
 * up front, and setCount lets the count change later.
 */
package com.velrania.user.module.contact.entity;

/**
 * An entry of the contacts header (groups, like-minded, fans, followed, class, blacklist): its
 * icon, name and count.
 */
public class ChatContactsHeaderVO {

    private int icon;
    private String name;
    private int count;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ChatContactsHeaderVO(int icon, String name, int count) {
        this.icon = icon;
        this.name = name;
        this.count = count;
    }
}
