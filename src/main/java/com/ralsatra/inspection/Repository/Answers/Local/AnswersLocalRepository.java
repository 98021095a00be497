/*
 * Saves the answer map on the device. It builds a SaveAnswersFileSpecification from the configured
 * answers directory and passes it to the inherited get call of LocalRepository.
 */
package com.ralsatra.inspection.Repository.Answers.Local;

import android.content.Context;

import com.ralsatra.inspection.Repository.LocalRepository;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import java.util.Map;

public class AnswersLocalRepository extends LocalRepository<Boolean> {

    public AnswersLocalRepository(Context context, InspectionOptions inspectionOptions) {
        super(context, inspectionOptions);
    }

    public void saveAnswers(Map<String, Answer> answers) {
        get(new SaveAnswersFileSpecification(getOptions().getAnswersDir(), answers));
    }

}
