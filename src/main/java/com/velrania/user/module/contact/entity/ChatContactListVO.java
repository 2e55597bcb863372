/*
 * Holds one page of a contact listing: a fans list, a follow list, a total count, the current page
 * and the last page number. ChatCareMeActivity reads the count for its title, the fans list for
 * its rows and the max page to decide whether load-more stays on.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatContactListVO implements Serializable
{
    private ArrayList<ChatFansContactVO> fansList;
    private int count;
    private int page;
    private int maxPage;
    private ArrayList<ChatFollowContactVO> followList;

    public ArrayList<ChatFansContactVO> getFansList()
    {
        return fansList;
    }

    public void setFansList(ArrayList<ChatFansContactVO> fansList)
    {
        this.fansList = fansList;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    /**
     * The getter and setter use the underscore name getMax_page/setMax_page while the field is
     * maxPage. Callers must use this name, as ChatCareMeActivity does when it compares its next
     * page against it.
     */
    public int getMax_page()
    {
        return maxPage;
    }

    public void setMax_page(int maxPage)
    {
        this.maxPage = maxPage;
    }

    public ArrayList<ChatFollowContactVO> getFollowList()
    {
        return followList;
    }

    public void setFollowList(ArrayList<ChatFollowContactVO> followList)
    {
        this.followList = followList;
    }
}
