/*
 * Event object carrying a code plus resume data: a searched item, a list of selected intention
 * items, or a single string. Only the String constructor looks at what; the other constructors
 * just store their argument. The list is kept by reference.
 */
package com.velrania.user.base.rx;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybRxBean;

import java.util.List;

public class RxResume extends XybRxBean {

    private Id8NameVO searchData;
    private List<Id8NameVO> selectedIntentionData;
    private String resumeScore;
    private String briefContent;

    public RxResume(int what) {
        super(what);
    }

    public RxResume(int what, Id8NameVO searchData) {
        super(what);
        this.searchData = searchData;
    }

    public RxResume(int what, List<Id8NameVO> selectedIntentionData) {
        super(what);
        this.selectedIntentionData = selectedIntentionData;
    }

    /**
     * The event code decides which field receives the string.
     */
    public RxResume(int what, String str) {
        super(what);
        // Example: code 24 with "x" fills resumeScore and code 25 fills briefContent. Any other
        // code stores the string nowhere, so both getters return null.
        switch (what) {
            case 24:
                this.resumeScore = str;
                break;
            case 25:
                this.briefContent = str;
                break;
        }
    }

    public String getBriefContent() {
        return briefContent;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public Id8NameVO getSearchData() {
        return searchData;
    }

    public List<Id8NameVO> getSelectedIntentionData() {
        return selectedIntentionData;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }

    public void setSearchData(Id8NameVO searchData) {
        this.searchData = searchData;
    }

    public void setSelectedIntentionData(List<Id8NameVO> selectedIntentionData) {
        this.selectedIntentionData = selectedIntentionData;
    }
}
