/*
 * Loads an evaluation by id, or submits five scores plus an addition value.
 */
package com.velrania.user.home.contract;

public interface EvaluationPresenter {
    void loadEvaluationDetail(String id);

    void submitEvaluation(String enterpriseId, int addition, int score1, int score2, int score3, int score4, int score5);
}
