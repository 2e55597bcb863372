/*
 * Holds the data for one user's centre: profile fields, a set of activity counts, resume numbers,
 * relation and status flags, and a nested UserCenterInfoVO. Each value is stored and returned
 * through plain accessors with nothing derived, so the counts are whatever the last setter gave
 * and start at 0. The insSwitch flag is read and written through isInsurance_switch and
 * setInsurance_switch. Code that maps properties by accessor name therefore sees it as
 * insurance_switch, while code that reads fields sees insSwitch.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * 用户中心vo
 */
public class UserCenterMainVO implements Serializable {
    private boolean insSwitch;    //	保险开关，true:有，false:无

    private int sex;    //性别
    private String nickname;    //个性签名
    private String userImgUrl;    //用户头像

    private int followUsersCount;    //关注数
    private int fansUsersCount;    //粉丝数
    private int blogCount;    //动态数
    private int answerCount;    //回答数
    private int movementCount;    //软文数
    private int collectCount;    //收藏数

    private int questionCount;    //	投递简历数（提问数）
    private int resumeSendCount;    //	发送简历数（发送简历）
    /**
     * No range is enforced on the score, and it is 0 until setResumeScore runs.
     */
    private int resumeScore;    //	简历完整度（分数）

    /**
     * Only 1 and 2 are listed, so the default 0, held before setAuth runs, has no listed meaning.
     */
    private int auth;    //	是否认证，1:未认证（已禁用）,2:已认证,'

    /**
     * Defaults to 0, the first listed role, so an unset value cannot be told apart from that role.
     */
    private int roleType;    //	角色，0:认证学生，1:认证企业，2:未认证（注意，代表google审核版本）'

    private int followState;    //	和登录人的关注关系，0:未关注，1:已关注的好友，2:已关注的陌生人'

    /**
     * The only field here with a listed negative value. Because 1 and -1 name opposite directions,
     * a check must look at the sign and not just test for non-zero.
     */
    private int defriendState;    //	和登录人的拉黑关系，0:都没拉黑，1:本人拉黑了对方，-1:对方拉黑了本人'

    private int hasEvaluate;	//是否已评价，0:未评价，1:已评价'

    /**
     * Null until setDetailInfo runs, so reading its nested fields needs a null check first.
     */
    private UserCenterInfoVO detailInfo;

    public int getAnswerCount() {
        return answerCount;
    }

    public int getAuth() {
        return auth;
    }

    public int getBlogCount() {
        return blogCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getDefriendState() {
        return defriendState;
    }

    public UserCenterInfoVO getDetailInfo() {
        return detailInfo;
    }

    public int getFansUsersCount() {
        return fansUsersCount;
    }

    public int getFollowState() {
        return followState;
    }

    public int getFollowUsersCount() {
        return followUsersCount;
    }

    public int getHasEvaluate() {
        return hasEvaluate;
    }

    public int getMovementCount() {
        return movementCount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getResumeScore() {
        return resumeScore;
    }

    public int getResumeSendCount() {
        return resumeSendCount;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getSex() {
        return sex;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    /**
     * Returns insSwitch, which is false until setInsurance_switch runs.
     */
    public boolean isInsurance_switch() {
        return insSwitch;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setBlogCount(int blogCount) {
        this.blogCount = blogCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setDefriendState(int defriendState) {
        this.defriendState = defriendState;
    }

    public void setDetailInfo(UserCenterInfoVO detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setFansUsersCount(int fansUsersCount) {
        this.fansUsersCount = fansUsersCount;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFollowUsersCount(int followUsersCount) {
        this.followUsersCount = followUsersCount;
    }

    public void setHasEvaluate(int hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }

    public void setInsurance_switch(boolean insurance_switch) {
        insSwitch = insurance_switch;
    }

    public void setMovementCount(int movementCount) {
        this.movementCount = movementCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setResumeScore(int resumeScore) {
        this.resumeScore = resumeScore;
    }

    public void setResumeSendCount(int resumeSendCount) {
        this.resumeSendCount = resumeSendCount;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }
}
