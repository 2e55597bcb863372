/*
 * Event object for a movement entry, carrying a code plus the movement id and whichever of the two
 * counts, the isDz flag or the selection list the event needs. Each constructor sets one group of
 * fields, and the rest keep their defaults of null, false or 0. Receivers should read only the
 * fields that match the code.
 */
package com.velrania.user.base.rx;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybRxBean;

import java.util.List;

public class RxDynamic extends XybRxBean {

    private String movementId;
    private boolean isDz;
    private int likeCount;
    private int commentCount;
    private List<Id8NameVO> selectedDatas;

    public RxDynamic(int what) {
        super(what);
    }

    public RxDynamic(int what, String movementId) {
        super(what);
        this.movementId = movementId;
    }

    /**
     * Carries only a comment count for movementId. isDz stays false and likeCount stays 0.
     */
    public RxDynamic(int what, String movementId, int commentCount) {
        super(what);
        this.movementId = movementId;
        this.commentCount = commentCount;
    }

    /**
     * isDz and likeCount travel together here, while commentCount stays 0.
     */
    public RxDynamic(int what, String movementId, boolean isDz, int likeCount) {
        super(what);
        this.movementId = movementId;
        this.isDz = isDz;
        this.likeCount = likeCount;
    }

    /**
     * The selection list is kept by reference, not copied.
     */
    public RxDynamic(int what, List<Id8NameVO> selectedDatas) {
        super(what);
        this.selectedDatas = selectedDatas;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMovementId() {
        return movementId;
    }

    public List<Id8NameVO> getSelectedDatas() {
        return selectedDatas;
    }

    public boolean isDz() {
        return isDz;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDz(boolean dz) {
        isDz = dz;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMovementId(String movementId) {
        this.movementId = movementId;
    }

    public void setSelectedDatas(List<Id8NameVO> selectedDatas) {
        this.selectedDatas = selectedDatas;
    }
}
