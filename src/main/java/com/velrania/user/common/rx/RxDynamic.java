/*
 * Movement event payload with an action code passed to BaseRx. Each constructor fills only what
 * its action needs: selected items, an id, an id with like state and count, or an id with comment
 * count. Fields a constructor does not set stay null, false or 0, so a receiver should read only
 * those that match the action.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;
import com.dorvabex.bean.Id8NameVO;

import java.util.List;

public class RxDynamic extends BaseRx {
    private String movementId;
    private boolean isDz;
    private int likeCount;
    private int commentCount;
    private List<Id8NameVO> selectedDatas;

    public RxDynamic(int action) {
        super(action);
    }

    /**
     * Selected items only; movementId stays null.
     */
    public RxDynamic(int action, List<Id8NameVO> selectedDatas) {
        super(action);
        this.selectedDatas = selectedDatas;
    }

    public RxDynamic(int action, String id) {
        super(action);
        this.movementId = id;
    }

    /**
     * For a like change: the id with the new isDz flag and like count, while commentCount stays 0.
     */
    public RxDynamic(int action, String id, boolean isDz, int likeCount) {
        super(action);
        this.movementId = id;
        this.isDz = isDz;
        this.likeCount = likeCount;
    }

    /**
     * For a comment change: the id and the comment count, while isDz stays false and likeCount 0.
     */
    public RxDynamic(int action, String id, int commentCount) {
        super(action);
        this.movementId = id;
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getMovementId() {
        return movementId;
    }

    public void setMovementId(String movementId) {
        this.movementId = movementId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isDz() {
        return isDz;
    }

    public void setDz(boolean isDz) {
        this.isDz = isDz;
    }

    public List<Id8NameVO> getSelectedDatas() {
        return selectedDatas;
    }

    public void setSelectedDatas(List<Id8NameVO> selectedDatas) {
        this.selectedDatas = selectedDatas;
    }
}
