/*
 * Rebuilds a saved inspection from JSON files on disk: issues.json and canvases.json under the
 * issues directory, and answers.json under the answers directory. deserialize reads the
 * inspection, attaches its canvases, then applies each stored answer to the question with the same
 * id and flags it as a previous answer. The reads take their paths from the two constructor
 * directories, not from getFilePath. An unreadable issues file makes the whole result null, a
 * missing answers file leaves the questions unanswered, and a missing canvases file leaves the
 * canvases null.
 */
package com.ralsatra.inspection.Repository.Issues.Local;

import com.ralsatra.inspection.Repository.Specification.FileSpecification;
import com.ralsatra.inspection.Retrofit.InspectionResponse;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GetIssuesFileSpecification implements FileSpecification<Inspection>{
    private String issuesPath;
    private String answersPath;

    public GetIssuesFileSpecification(String issuesPath, String answersPath){
        this.issuesPath = issuesPath;
        this.answersPath = answersPath;
    }

    @Override
    public String getFilePath() {
        return "";
    }



    @Override
    public Inspection deserialize(Gson gson) {
        InspectionResponse response = getInspectionResponse(gson);
        if (response == null) return null;
        Inspection inspection = response.getData();
        // Canvases are parsed with a new Gson instance rather than the one passed in.
        inspection.setCanvases(getCanvases());

        HashMap<String, Answer> answers = getAnswers(gson);
        if(answers != null){
            for(Map.Entry<String, Answer> entry : answers.entrySet()){
                // Keys in answers.json are question ids, looked up among the issue set's elements,
                // and each match is cast to Question.
                Question question = (Question) IssuesUtils.findElementById(entry.getKey(), inspection.getIssuesSet().getElements());
                if(!ActionUtils.isIgnoreLPA(question)){
                    // A null answer is skipped for flagging but is still assigned below, which
                    // clears that question's answer unless it is a signature question.
                    if(entry.getValue() != null) {
                        entry.getValue().setPreviousAnswer(true);
                    }
                    // For signature questions the answer is flagged as previous but never assigned
                    // to the question.
                    if(!question.getAnswerType().equals("signature")){
                        question.setAnswer(entry.getValue());
                    }
                }
            }
        }

        return inspection;
    }

    private InspectionResponse getInspectionResponse(Gson gson){
        // The reader is closed by try-with-resources, and an I/O error, including a missing file,
        // is printed and turns into a null return.
        try (FileReader reader = new FileReader(issuesPath + "/issues.json")) {

            // Convert JSON File to Java Object
            return gson.fromJson(reader, InspectionResponse.class);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a map from question id to Answer, or returns null when the file cannot be read.
     */
    private HashMap<String, Answer> getAnswers(Gson gson){
        try (FileReader reader = new FileReader(answersPath + "/answers.json")) {
            return gson.fromJson(reader,  new TypeToken<HashMap<String, Answer>>(){}.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a map of QuestionCanvas entries keyed by string, or returns null on an I/O error.
     */
    private HashMap<String, QuestionCanvas> getCanvases(){
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(issuesPath + "/canvases.json")) {
            return gson.fromJson(reader,  new TypeToken<HashMap<String, QuestionCanvas>>(){}.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
