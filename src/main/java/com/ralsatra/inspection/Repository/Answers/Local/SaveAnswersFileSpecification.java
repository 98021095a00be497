/*
 * Writes an answer map to disk as JSON. The write happens inside deserialize: it uses the Gson
 * instance it is given to serialize the map, and it reports success or failure as a Boolean.
 */
package com.ralsatra.inspection.Repository.Answers.Local;

import com.ralsatra.inspection.Repository.Specification.FileSpecification;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class SaveAnswersFileSpecification implements FileSpecification<Boolean> {
    private String dir;
    private Map<String, Answer> answers;

    public SaveAnswersFileSpecification(String dir, Map<String, Answer> answers) {
        this.dir = dir;
        this.answers = answers;
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public Boolean deserialize(Gson gson) {
        return saveFile(gson.toJson(answers));
    }

    private boolean saveFile(String string) {
        // The file name is appended to dir with no separator, so dir must end with one; for
        // example, "/data/ans/" gives "/data/ans/answers.json".
        File file = new File(dir + "answers.json");
        // The false flag overwrites any earlier answers.json. An IOException is printed and
        // returned as false.
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(string);
            writer.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
