/*
 * Submits a user's evaluation in one POST request. It flattens a PersonalEvaluationSubmitVO into
 * form parameters, leaving out the self and platform sections whose EvaluationVO flag is exactly
 * true. Adviser and company entries marked isAdd are copied into their NoId beans and serialized
 * to JSON strings, and the replies are joined into one delimited string. The parameters are posted
 * to the save endpoint, and the anonymous RequestCallback parses the reply as
 * XybJavaResponseBean<String>.
 */
package com.velrania.user.evaluation.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.MapPostBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserNoIdVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompanyNoIdVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompanyVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.bean.PersonalEvaluationSubmitVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class PersonalEvaluationSubmitApi {

    /**
     * evaluationVO decides which sections are sent, and personalEvaluationSubmitVO supplies the
     * values. Both are dereferenced without null checks, so both must be non-null.
     */
    public static void submit(Context context, BaseView baseView, boolean showLoading, EvaluationVO evaluationVO, PersonalEvaluationSubmitVO personalEvaluationSubmitVO, HttpCallback<XybJavaResponseBean<String>> httpCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        params.put("projectRuleId", personalEvaluationSubmitVO.getProjectRuleId());
        // Boolean.TRUE.equals treats a null flag as false. The self section is therefore sent
        // unless getEvaluateSelf returns exactly true.
        if (!Boolean.TRUE.equals(evaluationVO.getEvaluateSelf())) {
            params.put("adaptTimeLength", personalEvaluationSubmitVO.getAdaptTimeLength());
            params.put("practiceTimelength", personalEvaluationSubmitVO.getPracticeTimelength());
            // These rating strings must be non-empty, because substring(0, 1) is taken: a value
            // "4abc" is sent as "4", and an empty string throws StringIndexOutOfBoundsException.
            params.put("jobPlumpness", personalEvaluationSubmitVO.getJobPlumpness().substring(0, 1));
            params.put("postCompetency", personalEvaluationSubmitVO.getPostCompetency().substring(0, 1));
            params.put("practiceSatisfaction", personalEvaluationSubmitVO.getPracticeSatisfaction().substring(0, 1));
            params.put("suggestion", personalEvaluationSubmitVO.getSuggestion());
        }
        // A single Gson instance serializes both the adviser list and the company list.
        Gson gson = new Gson();
        List<EvaluateAdviserVO> adviserVOS = personalEvaluationSubmitVO.getEvaluateAdvisers();
        // Only advisers flagged isAdd are copied. If the list is non-empty but none are flagged,
        // the key is still sent, with the JSON value [].
        if (adviserVOS != null && adviserVOS.size() > 0) {
            List<EvaluateAdviserNoIdVO> noIdVOS = new ArrayList<>();
            for (EvaluateAdviserVO evaluateAdviserVO : adviserVOS) {
                if (evaluateAdviserVO.isAdd()) {
                    // The NoId bean holds just adviserId, adviserName, content and satisfaction.
                    // Any other fields of EvaluateAdviserVO are not serialized.
                    EvaluateAdviserNoIdVO noIdVO = new EvaluateAdviserNoIdVO();
                    noIdVO.setAdviserId(evaluateAdviserVO.getAdviserId());
                    noIdVO.setAdviserName(evaluateAdviserVO.getAdviserName());
                    noIdVO.setContent(evaluateAdviserVO.getContent());
                    noIdVO.setSatisfaction(evaluateAdviserVO.getSatisfaction());
                    noIdVOS.add(noIdVO);
                }
            }
            String json = gson.toJson(noIdVOS);
            params.put("evaluateAdvisersJson", json);
        }
        // Platform ratings follow the same rule: they are skipped only when getEvaluatePlatform is
        // exactly true, and each value is cut to its first character.
        if (!Boolean.TRUE.equals(evaluationVO.getEvaluatePlatform())) {
            params.put("solvingChannel", personalEvaluationSubmitVO.getSolvingChannel().substring(0, 1));
            params.put("solvingSpeed", personalEvaluationSubmitVO.getSolvingSpeed().substring(0, 1));
            params.put("usability", personalEvaluationSubmitVO.getUsability().substring(0, 1));
            // postValue is added only when getHasPostValue returns exactly true. A null or false
            // flag leaves it out.
            if (Boolean.TRUE.equals(personalEvaluationSubmitVO.getHasPostValue())) {
                params.put("postValue", personalEvaluationSubmitVO.getPostValue().substring(0, 1));
            }
        }
        List<EvaluateCompanyVO> companyVOS = personalEvaluationSubmitVO.getEvaluateCompanys();
        if (companyVOS != null && companyVOS.size() > 0) {
            List<EvaluateCompanyNoIdVO> noIdVOS = new ArrayList<>();
            for (EvaluateCompanyVO companyVO : companyVOS) {
                // Companies are filtered by isAdd in the same way. Eight fields are copied into
                // EvaluateCompanyNoIdVO and serialized under evaluateCompanysJson.
                if (companyVO.isAdd()) {
                    EvaluateCompanyNoIdVO noIdVO = new EvaluateCompanyNoIdVO();
                    noIdVO.setEmolument(companyVO.getEmolument());
                    noIdVO.setEnterpriseId(companyVO.getEnterpriseId());
                    noIdVO.setEnterpriseName(companyVO.getEnterpriseName());
                    noIdVO.setEnvironment(companyVO.getEnvironment());
                    noIdVO.setExerciseValue(companyVO.getExerciseValue());
                    noIdVO.setGuidance(companyVO.getGuidance());
                    noIdVO.setHireState(companyVO.getHireState());
                    noIdVO.setPost(companyVO.getPost());
                    noIdVOS.add(noIdVO);
                }
            }
            String json = gson.toJson(noIdVOS);
            params.put("evaluateCompanysJson", json);
        }
        // Replies are sent only when isHasAddReply is false and the list has at least one entry.
        if (!personalEvaluationSubmitVO.isHasAddReply()) {
            List<String> replys = personalEvaluationSubmitVO.getReplys();
            if (replys != null && replys.size() > 0) {
                // Join replies with ",." and drop the trailing separator
                StringBuilder stringBuilder = new StringBuilder();
                for (String reply : replys) {
                    stringBuilder.append(reply + ",.");
                }
                // The final two-character separator is trimmed here. For ["a","b"] the builder
                // holds "a,.b,." with length 6, and substring(0, 4) gives "a,.b".
                String replyStr = stringBuilder.toString().substring(0, stringBuilder.length() - 2);
                params.put("replys", replyStr);
            }
        }
        // Unlike the fetch requests, the save goes out as a POST through MapPostBuilder, carrying
        // the whole parameter map.
        MapPostBuilder mapPostBuilder = HttpClient.post().tag(baseView.getHttpTag()).url(ServerUrls.evaluateSaveUrl);
        mapPostBuilder.params(params).build().enqueue(new RequestCallback<XybJavaResponseBean<String>>(baseView, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<String> onResponse(Response response) throws Exception {
                String responseBody = response.body().string();
                // The TypeToken keeps the String generic argument, so the wrapper's data field is
                // parsed as text.
                Type listType = new TypeToken<XybJavaResponseBean<String>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
