/*
 * Converts three server question shapes into DbQuestion objects. The two list methods return a new
 * list, empty when given null, and both copy auth. The detail method returns null for null and
 * instead fills the HTML body, timestamp and share address, which topicsToQuestions leaves unset.
 */
package com.velrania.user.db.helper;

import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.module.home.entity.TopicListForTypeVO;
import com.velrania.user.module.topic.entity.TopicDetailVO;
import com.velrania.user.module.topic.entity.TopicListInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the question lists the server sends into the DbQuestion rows the question list shows.
 */
public class ListConverter {

    /**
     * Copies ten fields including auth; question_web_content, the timestamp and the share address
     * stay unset.
     */
    public static List<DbQuestion> topicsToQuestions(List<TopicListForTypeVO> topics) {
        List<DbQuestion> questions = new ArrayList<>();
        if (topics == null) {
            return questions;
        }
        // A null element throws at getQuestionId, so callers must pass lists without null entries.
        for (TopicListForTypeVO topic : topics) {
            DbQuestion question = new DbQuestion();
            question.setQuestion_id(topic.getQuestionId());
            question.setQuestion_uid(topic.getQuestionUid());
            question.setQuestion_title(topic.getQuestionTitle());
            question.setQuestion_content(topic.getQuestionContent());
            question.setQuestion_time(topic.getQuestionTime());
            question.setQuestion_username(topic.getQuestionUsername());
            question.setQuestion_user_img_url(topic.getQuestionUserImgUrl());
            question.setQuestion_uni_name(topic.getQuestionUniName());
            question.setQuestion_reply_count(topic.getQuestionReplyCount());
            question.setAuth(topic.getAuth());
            questions.add(question);
        }
        return questions;
    }

    /**
     * A question's detail (QuestionActivity's header); null gives null.
     */
    public static DbQuestion toQuestion(TopicDetailVO detail) {
        // Returns null rather than an empty object, so callers must check before reading the
        // header.
        if (detail == null) {
            return null;
        }
        DbQuestion question = new DbQuestion();
        question.setQuestion_id(detail.getQuestionId());
        question.setQuestion_uid(detail.getQuestionUid());
        question.setQuestion_title(detail.getQuestionTitle());
        // The same body goes into both content fields, so a screen reading either one shows the
        // full text.
        question.setQuestion_content(detail.getQuestionBody());
        question.setQuestion_web_content(detail.getQuestionBody());
        question.setQuestion_time(detail.getQuestionTime());
        // The only converter that sets the numeric timestamp; list rows keep 0.
        question.setQuestion_timestamp(detail.getQuestionTimestamp());
        question.setQuestion_username(detail.getQuestionUsername());
        question.setQuestion_user_img_url(detail.getQuestionUserImgUrl());
        question.setQuestion_uni_name(detail.getQuestionUniName());
        question.setQuestion_reply_count(detail.getQuestionReplyCount());
        // Also the only source of the share address.
        question.setQuestion_share_url(detail.getQuestionShareUrl());
        return question;
    }

    /**
     * The questions a user asked (UserQuestionListActivity / Fragment).
     */
    public static List<DbQuestion> toDbQuestionList(List<TopicListInfoVO> topics) {
        List<DbQuestion> questions = new ArrayList<>();
        if (topics == null) {
            return questions;
        }
        // Same null rule as topicsToQuestions: a null element throws at its first getter.
        for (TopicListInfoVO topic : topics) {
            DbQuestion question = new DbQuestion();
            question.setQuestion_id(topic.getQuestionId());
            question.setQuestion_uid(topic.getQuestionUid());
            question.setQuestion_title(topic.getQuestionTitle());
            // Two separate source fields here: questionContent goes to question_content and
            // questionFullContent to question_web_content.
            question.setQuestion_content(topic.getQuestionContent());
            question.setQuestion_web_content(topic.getQuestionFullContent());
            question.setQuestion_time(topic.getQuestionTime());
            question.setQuestion_username(topic.getQuestionUsername());
            question.setQuestion_user_img_url(topic.getQuestionUserImgUrl());
            question.setQuestion_uni_name(topic.getQuestionUniName());
            question.setQuestion_reply_count(topic.getQuestionReplyCount());
            // auth is copied here but not from a detail, so a detail-built question reads 0.
            question.setAuth(topic.getAuth());
            questions.add(question);
        }
        return questions;
    }
}
