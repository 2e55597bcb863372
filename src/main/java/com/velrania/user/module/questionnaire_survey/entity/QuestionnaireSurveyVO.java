/*
 * A read-only holder for one questionnaire row. It has getters but no setters, so other code can
 * only read these fields once an instance is filled.
 */
package com.velrania.user.module.questionnaire_survey.entity;

import java.io.Serializable;

/**
 * One questionnaire sent to the student (an answer sheet): its id, the questionnaire's id, name,
 * creator, the date it must be filled by, and its status (0 to fill in, 1 submitted, 2 overdue).
 */
public class QuestionnaireSurveyVO implements Serializable {

    private String id;
    private String questionnaireId;
    private String name;
    private String creator;
    private String endDate;
    /**
     * Status is an int code, and values other than those listed are not rejected here.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStatus() {
        return status;
    }
}
