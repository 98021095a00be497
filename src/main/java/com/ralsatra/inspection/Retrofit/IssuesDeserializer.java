/*
 * Turns an inspection JSON response into an InspectionResponse whose data is an Inspection built
 * on a root Set. deserialize copies the status and error fields from a RawInspectionData and fills
 * InspectionOptions. parseIssues then recursively turns the issues array into Instruction,
 * Question and Set elements, normalising each question's answer type, values and answer. The tree
 * then passes, in order, through checkForPictureQuestions, linkElements, bindLinkQuestion,
 * clearLinkFromValues and, in some cases, blockElementsBeforeUuid. Grouping replaces and removes
 * list entries, so sibling links are computed only afterwards, on the final lists.
 */
package com.ralsatra.inspection.Retrofit;

import android.graphics.Color;

import com.ralsatra.inspection.Repository.Issues.Remote.RawInspectionData;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.Instruction;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionActions;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;
import com.ralsatra.inspection.ViewQuestion.Model.Set;
import com.ralsatra.inspection.ViewQuestion.Model.Vehicle;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class IssuesDeserializer implements JsonDeserializer<InspectionResponse> {

    /**
     * Builds a new element list from issues and replaces the set's elements with it, recursing for
     * nested "set" entries so the tree mirrors the JSON nesting. Entries whose "type" matches none
     * of the cases are skipped. An entry with no "type" member makes get return null and throws
     * NullPointerException.
     */
    private static void parseIssues(Gson gson, JsonArray issues, Set set) {
        List<BaseElement> elements = new ArrayList<>();
        for (JsonElement issueElement : issues) {
            JsonObject issue = issueElement.getAsJsonObject();
            switch (issue.get("type").getAsString()) {
                // The label "instuction" must match the JSON type string exactly; instructions are
                // mapped by Gson with no further processing.
                case "instuction":
                    Instruction instruction = gson.fromJson(issueElement, Instruction.class);
                    elements.add(instruction);
                    break;
                case "question":
                    // The three flags test only whether the keys are present in action_json, not
                    // their values. A question without an action_json object fails here with a
                    // NullPointerException.
                    boolean disableGallery = issueElement.getAsJsonObject().getAsJsonObject("action_json").has("disable_gallery");
                    boolean hideComments = issueElement.getAsJsonObject().getAsJsonObject("action_json").has("button_comment");
                    boolean hideMedia = issueElement.getAsJsonObject().getAsJsonObject("action_json").has("button_media");
                    Question currentQuestion = gson.fromJson(issueElement, Question.class);
                    currentQuestion.setHasDisableGalleryAction(disableGallery);
                    // Absence of button_comment or button_media forces that button on. Presence
                    // leaves whatever Gson mapped.
                    if (!hideComments)
                        currentQuestion.getActionJson().setCommentEnabled(true);
                    if (!hideMedia)
                        currentQuestion.getActionJson().setMediaButtonEnabled(true);
                    Answer answer = currentQuestion.getAnswer();
                    // The server answer is kept when it is not a previous answer, when
                    // ActionUtils.isIgnoreLPA is false for the question, or when its dynamic
                    // config marks it as a user answer. Otherwise it is replaced by an empty
                    // Answer carrying only the id and the required flag.
                    if (answer != null && (!answer.getPreviousAnswer() || !ActionUtils.isIgnoreLPA(currentQuestion) ||
                            (answer.getDynamicConfig() != null && answer.getDynamicConfig().isUserAnswer()))) {
                        // The kept answer gets the question id and required flag copied in, the
                        // same two values a fresh Answer is built with.
                        answer.setQuestionId(currentQuestion.getId());
                        answer.setRequired(currentQuestion.isRequired());
                        if (answer.getDynamicConfig() != null)
                            currentQuestion.setHidden(currentQuestion.getAnswer().getDynamicConfig().isHidden());
                        if (answer.getMedias() != null && !answer.getMedias().isEmpty()) {
                            // Blank media entries are dropped, e.g. ["a.jpg", ""] becomes
                            // ["a.jpg"].
                            answer.getMedias().removeIf(String::isEmpty);
                        }
                    } else
                        currentQuestion.setAnswer(new Answer(currentQuestion.getId(), currentQuestion.isRequired()));

                    currentQuestion.setValuesArray(currentQuestion.getValuesArray());

                    // This lowercased copy drives both the switch and the final inclusion test,
                    // while the handlers may rewrite the question's stored type. For example,
                    // "subselect" is stored as "multiselect", but answerType stays "subselect".
                    String answerType = currentQuestion.getAnswerType().toLowerCase();
                    switch (answerType) {
                        case "text":
                            break;
                        case "boolean":
                            // Stores the lowercase form, then falls through to the select group's
                            // break.
                            currentQuestion.setAnswerType("boolean");
                        case "select":
                        case "select_autocomplete":
                        case "multiselect":
                        case "multiselect_autocomplete":
                            break;
                        case "subselect":
                            currentQuestion.setAnswerType("multiselect");
                            break;
                        case "nfc":
                            handleNfc(currentQuestion);
                            break;
                        // Acknowledgement questions are redirected to another handler according to
                        // their last value.
                        case "acknowledgement":
                            handleAcknowledgment(currentQuestion);
                            break;
                        case "picture":
                            handlePicture(currentQuestion);
                            break;
                        case "signature":
                            handleSignature(currentQuestion);
                            break;
                        case "scanner":
                            handleScanner(currentQuestion);
                            break;
                        case "video":
                            handleVideo(currentQuestion);
                            break;
                    }
                    // Runs after the switch so the answer records the rewritten type. For
                    // signatures these setters act on the fresh Answer that handleSignature
                    // installed.
                    currentQuestion.getAnswer().setQuestionType(currentQuestion.getAnswerType());
                    // Every question answer starts as an issue; any tag beginning with "findings"
                    // clears that flag.
                    currentQuestion.getAnswer().setIssue(true);
                    currentQuestion.getAnswer().setReportLabel(currentQuestion.getReportLabel());
                    if (currentQuestion.getTagList() != null) {
                        currentQuestion.getAnswer().setWiseTags(Arrays.asList(currentQuestion.getTagList()));
                        for (String tag : currentQuestion.getTagList()) {
                            if (tag.startsWith("category:")) {
                                // A tag "category:brakes" sets the category to "brakes". With
                                // several category tags, the last one wins.
                                currentQuestion.getAnswer().setCategory(tag.replace("category:", ""));
                            }
                            if (tag.startsWith("findings")) {
                                currentQuestion.getAnswer().setIssue(false);
                            }
                        }
                    }
                    // Runs after type normalisation because handleDefaultValue checks whether the
                    // question is a media type.
                    handleDefaultValue(currentQuestion);
                    // A substring test on a space-separated list. A type is kept if it occurs
                    // anywhere in the string, e.g. "sign" or "text". An unlisted type such as
                    // "date" is processed above but never added to the elements.
                    if ("boolean select select_autocomplete multiselect multiselect_autocomplete subselect text acknowledgement sign signature scanner picture video nfc".contains(answerType))
                        elements.add(currentQuestion);
                    break;
                case "set":
                    Set nextSet = gson.fromJson(issueElement, Set.class);
                    // The child set's elements are parsed into it before it joins this list. A set
                    // without an "elements" array throws here.
                    parseIssues(gson, issue.get("elements").getAsJsonArray(), nextSet);
                    elements.add(nextSet);
                    break;
            }
        }
        set.setElements(elements);
    }

    /**
     * Picks a handler from the last entry of the values array, ignoring case; "sign" routes to
     * handleSignature. Any other last value leaves the question as an acknowledgement. The values
     * array must be non-null and non-empty, since index length - 1 is read directly.
     */
    private static void handleAcknowledgment(Question currentQuestion) {
        switch (currentQuestion.getValuesArray()[currentQuestion.getValuesArray().length - 1].toLowerCase()) {
            case "picture":
                handlePicture(currentQuestion);
                break;
            case "nfc":
                handleNfc(currentQuestion);
                break;
            case "scanner":
                handleScanner(currentQuestion);
                break;
            case "sign":
                handleSignature(currentQuestion);
                break;
        }
    }

    /**
     * Turns the question into a picture capture question.
     */
    private static void handlePicture(Question currentQuestion) {
        currentQuestion.setAnswerType("picture");

        // Drops the trailing value, e.g. ["Front", "picture"] becomes ["Front"]. For
        // acknowledgements this is the entry that selected this handler.
        if (currentQuestion.getValuesArray().length > 0)
            currentQuestion.setValuesArray(Arrays.copyOf(currentQuestion.getValuesArray(), currentQuestion.getValuesArray().length - 1));

        // An answer value equal to "picture", ignoring case, is cleared to an empty string.
        if (currentQuestion.getAnswer().getValue() != null && currentQuestion.getAnswer().getValue().equalsIgnoreCase("picture"))
            currentQuestion.getAnswer().setValue("");

        QuestionActions actionJson = currentQuestion.getActionJson();
        // A missing action object is created with comments off; an existing one keeps its comment
        // setting. In both cases the media button is turned off.
        if (actionJson == null) {
            actionJson = new QuestionActions();
            actionJson.setCommentEnabled(false);
        }
        actionJson.setMediaButtonEnabled(false);

        currentQuestion.setActionJson(actionJson);

        // Only when the question has no media is a list built from the picture and then the video.
        // For example, picture "p.jpg" with no video gives ["p.jpg"].
        if (currentQuestion.getMedia() == null || currentQuestion.getMedia().isEmpty()) {
            List<String> media = new ArrayList<>();
            if (currentQuestion.getPicture() != null && !currentQuestion.getPicture().isEmpty())
                media.add(currentQuestion.getPicture());
            if (currentQuestion.getVideo() != null && ! currentQuestion.getVideo().isEmpty())
                media.add(currentQuestion.getVideo());
            currentQuestion.setMedia(media);
        }
    }

    /**
     * Same steps as handlePicture, but for the "video" type and answer value.
     */
    private static void handleVideo(Question currentQuestion) {
        currentQuestion.setAnswerType("video");

        // Unlike handlePicture, this trims without a length check, so the values array must be
        // non-null and non-empty here.
        currentQuestion.setValuesArray(Arrays.copyOf(currentQuestion.getValuesArray(), currentQuestion.getValuesArray().length - 1));

        if (currentQuestion.getAnswer().getValue() != null && currentQuestion.getAnswer().getValue().equalsIgnoreCase("video"))
            currentQuestion.getAnswer().setValue("");

        QuestionActions actionJson = currentQuestion.getActionJson();
        if (actionJson == null) {
            actionJson = new QuestionActions();
            actionJson.setCommentEnabled(false);
        }
        actionJson.setMediaButtonEnabled(false);

        currentQuestion.setActionJson(actionJson);

        if (currentQuestion.getMedia() == null || currentQuestion.getMedia().isEmpty()) {
            List<String> media = new ArrayList<>();
            if (currentQuestion.getPicture() != null && !currentQuestion.getPicture().isEmpty())
                media.add(currentQuestion.getPicture());
            if (currentQuestion.getVideo() != null && ! currentQuestion.getVideo().isEmpty())
                media.add(currentQuestion.getVideo());
            currentQuestion.setMedia(media);
        }
    }

    /**
     * Always discards any server answer and installs a fresh empty Answer typed "signature". It
     * turns off both the media and comment buttons, whether or not an action object existed.
     */
    private static void handleSignature(Question currentQuestion) {
        currentQuestion.setAnswerType("signature");
        if (currentQuestion.getValuesArray().length > 0)
            currentQuestion.setValuesArray(Arrays.copyOf(currentQuestion.getValuesArray(), currentQuestion.getValuesArray().length - 1));
        currentQuestion.setAnswer(new Answer(currentQuestion.getId(), currentQuestion.isRequired()));
        currentQuestion.getAnswer().setQuestionType(currentQuestion.getAnswerType());
        QuestionActions actionJson = currentQuestion.getActionJson();
        if (actionJson == null) {
            actionJson = new QuestionActions();
        }
        actionJson.setMediaButtonEnabled(false);
        actionJson.setCommentEnabled(false);
        currentQuestion.setActionJson(actionJson);
    }

    /**
     * Builds the NFC values from the existing values minus one "nfc" entry, plus the
     * comma-separated parts of the action. For example, values ["nfc", "A"] with action "B,C" give
     * ["A", "B", "C"].
     */
    private static void handleNfc(Question currentQuestion) {
        currentQuestion.setAnswerType("nfc");

        String action = currentQuestion.getAction();
        List<String> target = new ArrayList<>();
        if (currentQuestion.getValuesArray() != null && currentQuestion.getValuesArray().length > 0) {
            target.addAll(Arrays.asList(currentQuestion.getValuesArray()));
            if (Arrays.asList(currentQuestion.getValuesArray()).contains("nfc"))
                target.remove("nfc");
        }
        if (action != null && !action.isEmpty()) {
            // Parts are not trimmed, so "B, C" yields "B" and " C".
            target.addAll(Arrays.asList(action.split(",")));
        }

        // An empty list yields a zero-length array, never null.
        String[] valuesArray = new String[target.size()];
        if (!target.isEmpty())
            for (int i = 0; i < target.size(); i++)
                valuesArray[i] = target.get(i);

        currentQuestion.setValuesArray(valuesArray);
    }

    private static void handleDefaultValue(Question currentQuestion) {
        // The default value is taken from the question's action using the "value:" prefix via
        // ActionUtils.getFromAction.
        currentQuestion.getAnswer().setDefaultValue(ActionUtils.getFromAction(currentQuestion, "value:"));
        // A media-type question that is optional and unanswered, with a non-empty default, gets
        // that default as its answer's media URL.
        if (IssuesUtils.isMediaType(currentQuestion) &&
                !currentQuestion.isRequired() && !IssuesUtils.isAnswered(currentQuestion)
                && currentQuestion.getAnswer().getDefaultValue() != null
                && !currentQuestion.getAnswer().getDefaultValue().isEmpty())
            currentQuestion.getAnswer().setMediaUrl(currentQuestion.getAnswer().getDefaultValue());
    }

    /**
     * Unlike handleNfc, the whole action string is appended as one entry without splitting. For
     * example, values ["qr"] with action "a,b" give ["qr", "a,b"].
     */
    private static void handleScanner(Question currentQuestion) {
        currentQuestion.setAnswerType("scanner");

        List<String> scanTypes = new ArrayList<>();
        if (currentQuestion.getValuesArray() != null && currentQuestion.getValuesArray().length > 0) {
            scanTypes.addAll(Arrays.asList(currentQuestion.getValuesArray()));
        }
        String action = currentQuestion.getAction();
        if (action != null && !action.isEmpty())
            scanTypes.add(action);

        String[] valuesArray = new String[scanTypes.size()];

        if (!scanTypes.isEmpty())
            for (int i = 0; i < scanTypes.size(); i++)
                valuesArray[i] = scanTypes.get(i);

        currentQuestion.setValuesArray(valuesArray);

    }

    /**
     * Walks the list in place and recurses into sets. The first question carrying a given "~" tag
     * id is replaced by a new PicQuestion; later questions with that id are moved into the group's
     * question map and removed from their list. groups is shared across the recursion, so a group
     * can gather questions from different sets. Sets left empty are removed.
     */
    private static void checkForPictureQuestions(HashMap<String, PicQuestion> groups, List<? super BaseElement> elements, HashMap<String, QuestionCanvas> questionCanvases) {
        for (int i = 0; i < elements.size(); i++){
            BaseElement element = (BaseElement) elements.get(i);
            switch (element.getType()) {
                case "set":
                    Set set = (Set) element;
                    checkForPictureQuestions(groups, set.getElements(), questionCanvases);
                    if (set.getElements().isEmpty()) {
                        elements.remove(element);
                        // Stepping the index back after a removal keeps the element that shifted
                        // into slot i from being skipped.
                        i--;
                    }
                    break;
                case "question":
                    Question question = (Question) element;
                    // a first value of the form "~id" or "~id~color" groups questions into one picture or table question
                    if (question.getValuesArray() != null && question.getValuesArray().length > 0 && question.getValuesArray()[0].startsWith("~")) {
                        String groupTag = question.getValuesArray()[0];
                        String groupTagID;
                        // Tag id examples: "~12" gives "12", "~12~FF0000" gives "12", and "~a~b~c"
                        // gives "a~b".
                        if (groupTag.indexOf('~', 1) == -1)
                            groupTagID = groupTag.substring(1);
                        else
                            groupTagID = groupTag.substring(1, groupTag.lastIndexOf('~'));

                        // The tag entry is stripped from the question's values before they are
                        // copied into a group or stored.
                        question.setValuesArray(Arrays.copyOfRange(question.getValuesArray(), 1, question.getValuesArray().length));
                        if (!groups.containsKey(groupTagID)) {
                            PicQuestion group;
                            // A "table" type action makes a table group. Otherwise a picture group
                            // gets its canvas from the map by tag id, or only the canvas id when
                            // no map is passed, as on the fallback path.
                            if (ActionUtils.hasTypeAction(question) && ActionUtils.getTypeAction(question).equals("table")) {
                                group = new PicQuestion();
                                group.setId(question.getId());
                                group.setType("table_view");
                            }
                            else
                            {
                                group = new PicQuestion();
                                group.setId(question.getId());
                                group.setType("picture_question");
                                if(questionCanvases != null) group.setQuestionCanvas(questionCanvases.get(groupTagID));
                                 else group.setCanvasId(groupTagID);
                            }
                            // The group takes the first question's text, answer, action, action
                            // object and values. That question is not put into the group's
                            // question map here.
                            group.setText(question.getText());
                            group.setAnswer(question.getAnswer());
                            group.setAction(question.getAction());
                            group.setActionJson(question.getActionJson());
                            group.getAnswer().setPreviousAnswer(question.getAnswer().getPreviousAnswer());
                            group.setValuesArray(question.getValuesArray());
                            group.setAutoOpen(true);
                            groups.put(groupTagID, group);
                            // Puts the group in the first question's slot, so the group keeps that
                            // position in the list.
                            elements.set((elements.indexOf(question)), group);
                        } else {
                            PicQuestion currentGroup = groups.get(groupTagID);
                            int tag;
                            // Map key for a table is the current map size, so members get 0, 1, 2
                            // in arrival order. A picture group instead uses the colour after the
                            // last "~": "~12~FF0000" parses "#FF0000". "~12" gives "#12", which
                            // Color.parseColor rejects, so the key falls back to 0.
                            if (currentGroup.getType().equals("table_view")) {
                                tag = currentGroup.getQuestions().values().size();
                            } else {
                                String hexColor = "#" + groupTag.substring(groupTag.lastIndexOf('~') + 1);
                                try {
                                    tag = Color.parseColor(hexColor);
                                } catch (IllegalArgumentException e) {
                                    tag = 0;
                                    e.printStackTrace();
                                }
                            }
                            currentGroup.getQuestions().put(tag, question);
                            // Sets the group's previous-answer flag only to true, so any member
                            // that is a previous answer marks the group.
                            if (question.getAnswer().getPreviousAnswer())
                                currentGroup.getAnswer().setPreviousAnswer(question.getAnswer().getPreviousAnswer());
                            elements.remove(i);
                            i--;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Gives each element its parent id and previous/next ids among siblings of the same list, then
     * recurses into sets with the set as parent. Chains never cross a set boundary, because each
     * list is linked separately.
     */
    private static void linkElements(List<BaseElement> elements, com.ralsatra.inspection.ViewQuestion.Model.Set set) {
        for (BaseElement element : elements) {
            switch (element.getType()) {
                case "set":
                    com.ralsatra.inspection.ViewQuestion.Model.Set currentSet = ((com.ralsatra.inspection.ViewQuestion.Model.Set) element);
                    linkElement(currentSet, set);
                    linkElements(currentSet.getElements(), currentSet);
                    break;
                default:
                    linkElement(element, set);
                    break;
            }
        }
    }

    /**
     * The position comes from indexOf in the set's list, so the element must be in
     * set.getElements(). Each element sets its own previous id and the previous sibling's next id.
     * The first element gets no previous id, and the last element's next id is not set here.
     */
    private static <T extends BaseElement> void linkElement(T element, com.ralsatra.inspection.ViewQuestion.Model.Set set) {
        element.setParentId(set.getId());
        if (!set.getElements().isEmpty()) {
            int prevIndex = set.getElements().indexOf(element) - 1;
            if (prevIndex >= 0) {
                element.setPreviousId(set.getElements().get(prevIndex).getId());
                set.getElements().get(prevIndex).setNextId(element.getId());
            }
        }
    }

    /**
     * For each member question of a picture or table group, a "link:<uuid>" value or action
     * attaches the element with that id as the question's link element and marks it inner. That
     * element is then unhooked from its previous/next chain. all is the whole root list, so a link
     * may target an element in any set. The collected ids are handed to
     * IssuesUtils.hideNestedTurboGraphic once this list has been walked.
     */
    private void bindLinkQuestion(List<? super BaseElement> elements, List<BaseElement> all) {
        List<String> linkUuids = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            BaseElement element = (BaseElement) elements.get(i);
            switch (element.getType()) {
                case "picture_question":
                case "table_view":
                    PicQuestion pictureQuestion = ((PicQuestion) element);
                    for (Question currentQuestion : pictureQuestion.getQuestions().values()) {
                        if (valuesContainsLink(currentQuestion)) {
                            List<String> valuesArray = new ArrayList<>();
                            for (String s : currentQuestion.getValuesArray()) {
                                if (s.contains("link:")) {
                                    // The id is everything after the first five characters, e.g.
                                    // "link:abc" gives "abc".
                                    String uuid = s.substring(5);
                                    BaseElement link = IssuesUtils.findElementById(uuid, all);
                                    // Binding happens only when the lookup does not return a
                                    // fallback element.
                                    if (!IssuesUtils.isFallback(link)) {
                                        link.setInner(true);
                                        currentQuestion.setLinkElement(link);
                                        BaseElement prevOfLink = IssuesUtils.getPrevOf(link, all);
                                        BaseElement nextOfLink = IssuesUtils.getNextOf(link, all);
                                        // The neighbours are joined around the linked element, so
                                        // A, L, B becomes A, B; L's own ids are then cleared.
                                        if (!IssuesUtils.isFallback(prevOfLink))
                                            prevOfLink.setNextId(nextOfLink.getId());
                                        if (!IssuesUtils.isFallback(nextOfLink))
                                            nextOfLink.setPreviousId(prevOfLink.getId());
                                        link.setPreviousId(null);
                                        link.setNextId(null);
                                        linkUuids.add(uuid);
                                    }
                                } else {
                                    // Only values without "link:" survive, so the rewritten array
                                    // holds no link entries.
                                    valuesArray.add(s);
                                }
                            }
                            currentQuestion.setValuesArray(valuesArray.toArray(new String[valuesArray.size()]));
                        } else {
                            // With no link in the values, the action may hold one. Here the
                            // neighbours come from the link's stored previous and next ids rather
                            // than getPrevOf/getNextOf.
                            String action = currentQuestion.getAction();
                            if (action != null && action.contains("link:")) {
                                String uuid = action.substring(5);
                                BaseElement link = IssuesUtils.findElementById(uuid, all);
                                if (!IssuesUtils.isFallback(link)) {
                                    link.setInner(true);
                                    currentQuestion.setLinkElement(link);
                                    BaseElement prevOfLink = IssuesUtils.findElementById(link.getPreviousId(), all);
                                    BaseElement nextOfLink = IssuesUtils.findElementById(link.getNextId(), all);
                                    if (!IssuesUtils.isFallback(prevOfLink))
                                        prevOfLink.setNextId(nextOfLink.getId());
                                    if (!IssuesUtils.isFallback(nextOfLink))
                                        nextOfLink.setPreviousId(prevOfLink.getId());
                                    link.setPreviousId(null);
                                    link.setNextId(null);
                                    linkUuids.add(uuid);
                                }
                            }
                        }
                    }
                    break;
                case "set":
                    Set set = (Set) element;
                    bindLinkQuestion(set.getElements(), all);
                    break;
            }
        }

        for (String uuid : linkUuids) {
            IssuesUtils.hideNestedTurboGraphic(uuid, all);
        }
    }

    /**
     * Rewrites every group member's values without entries beginning with "link:", recursing into
     * sets.
     */
    private void clearLinkFromValues(List<? super BaseElement> elements, List<BaseElement> all){
        for (int i = 0; i < elements.size(); i++) {
            BaseElement element = (BaseElement) elements.get(i);
            switch (element.getType()) {
                case "picture_question":
                case "table_view":
                    PicQuestion pictureQuestion = ((PicQuestion) element);
                    for (Question currentQuestion : pictureQuestion.getQuestions().values()) {
                        List<String> valuesArray = new ArrayList<>();
                        for (String value : currentQuestion.getValuesArray()) {
                            if (!value.startsWith("link:"))
                                valuesArray.add(value);
                        }
                        currentQuestion.setValuesArray(valuesArray.toArray(new String[valuesArray.size()]));
                    }
                    break;
                case "set":
                    Set set = (Set) element;
                    clearLinkFromValues(set.getElements(), all);
                    break;
            }
        }
    }

    /**
     * True as soon as any value contains "link:" anywhere. A null values array throws.
     */
    private boolean valuesContainsLink(Question question) {
        String[] valuesArray = question.getValuesArray();
        for (String s : valuesArray) {
            if (s.contains("link:"))
                return true;
        }
        return false;
    }

    /**
     * Walks backwards from the element with this id through getPrevOf until a fallback element is
     * returned, marking each earlier element inaccessible.
     */
    private void blockElementsBeforeUuid(List<BaseElement> list, String uuid) {
        BaseElement passedElement = IssuesUtils.findElementById(uuid, list);
        BaseElement prevOf = IssuesUtils.getPrevOf(passedElement, list);
        while (!IssuesUtils.isFallback(prevOf)){
            prevOf.setAccessible(false);
            prevOf = IssuesUtils.getPrevOf(prevOf, list);
        }
    }

    @Override
    public InspectionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // A plain Gson instance maps the model classes with default reflection rules, independent
        // of the adapters registered on the calling Gson.
        Gson gson = new Gson();
        InspectionResponse responseObj = new InspectionResponse();

        InspectionOptions options = new InspectionOptions();
        // The root set, options and inspection are created before the try, so the response always
        // carries an Inspection, even after a parse failure.
        Set superSet = IssuesUtils.createRootSet();
        Inspection inspection = new Inspection(superSet, options);

        try {

            RawInspectionData rawData = gson.fromJson(json, RawInspectionData.class);

            // Status and error fields are copied before the success check, so failed responses
            // still report them.
            responseObj.setSuccess(rawData.isSuccess());
            responseObj.setMessage(rawData.getMessage());
            responseObj.setErrorMessage(rawData.getErrorMessage());
            responseObj.setError(rawData.getError());
            responseObj.setErrorList(rawData.getErrorList());
            responseObj.setErrorCode(rawData.getErrorCode());

            if (rawData.isSuccess()) {
                JsonObject jsonObject = json.getAsJsonObject();
                JsonArray issues = jsonObject.getAsJsonArray("issues");
                jsonObject.get("allow_previous_answers").getAsInt();
                String type = jsonObject.get("type").getAsString();
                JsonObject car;

                if (jsonObject.get("car") != null && !jsonObject.get("car").isJsonNull()) {
                    car = jsonObject.getAsJsonObject("car");
                } else car = null;

                jsonObject.getAsJsonObject("requests");

                options.setInspectionId(rawData.getRequestId());
                options.setSelf(rawData.isSelf());
                // The type defaults to "vin" when the raw data has none.
                options.setType(rawData.getType() != null ? rawData.getType() : "vin");
                options.setGalleryDisabled(rawData.isGalleryDisabled());
                options.setOdometerEnabled(rawData.isOdometerEnabled());
                options.setActions(rawData.getActions());
                options.setRawRequest(jsonObject.toString());
                options.setStatus(rawData.getStatus());
                options.setPausable(rawData.isPausable());
                // Any non-zero edit mode allows editing previous answers; zero also enables
                // blocking further below.
                options.setCanEditPreviousAnswers(rawData.getEditMode() != 0);
                options.setLastAnswerId(rawData.getLatestUuid());
                options.setCanResolveIssues(rawData.isResolveModeEnabled());
                options.setServiceTypeID(rawData.getServiceId());
                options.setInspectionName(rawData.getServiceName());

                // The payload is read only when it is a JSON object. "user.id" and
                // "request.user_start_time" are looked up as literal dotted keys, not as nested
                // paths.
                if (jsonObject.get("payload").isJsonObject()) {
                    JsonObject payload = jsonObject.getAsJsonObject("payload");
                    if (payload != null) {
                        if (payload.get("user.id") != null)
                            options.setUserId(payload.get("user.id").getAsLong());
                        JsonElement startTimeObj = payload.get("request.user_start_time");
                        if (startTimeObj != null) {
                            // toString stores the JSON text, so a string start time keeps its
                            // quotes.
                            options.setStartTime(startTimeObj.toString());
                        }
                        options.setPayload(payload.toString());
                    }
                }

                options.setRawSuperSet(issues.toString());
                inspection.setCanvases(rawData.getCanvases());

                // A vehicle is built only when a car object is present and the type is neither
                // "less" nor "idk". With the odometer disabled, its readings are forced to "0" and
                // "0.0".
                if ((!type.equals("less") && !type.equals("idk")) && (car != null)) {
                    options.setVehicle(new Vehicle(car));
                    if (!options.isOdometerEnabled()) {
                        options.getVehicle().setOdometer("0");
                        options.getVehicle().setHours("0.0");
                    }
                }

                parseIssues(gson, issues, superSet);

                jsonObject.get("hasIssues");

                HashMap<String, PicQuestion> groups = new HashMap<>();
                // Post-processing runs only when parsing produced at least one element, and in
                // this fixed order.
                if (!superSet.getElements().isEmpty()) {
                    checkForPictureQuestions(groups, superSet.getElements(), rawData.getCanvases());
                    linkElements(superSet.getElements(), superSet);
                    bindLinkQuestion(superSet.getElements(), superSet.getElements());
                    clearLinkFromValues(superSet.getElements(), superSet.getElements());
                    // With edit mode 0 and a latest answer id present, every element before that
                    // answer is made inaccessible.
                    if (rawData.getEditMode() == 0 && rawData.getLatestUuid() != null && ! rawData.getLatestUuid().isEmpty())
                    {
                        blockElementsBeforeUuid(superSet.getElements(), rawData.getLatestUuid());
                    }
                }
                groups.clear();
            }

        } catch (JsonParseException e) {

            // When the top-level read throws JsonParseException, the input is tried as a bare
            // issues array. This path has no options or canvases, so picture groups get canvas ids
            // only, and it runs neither link clearing nor blocking.
            try{
                JsonArray issues = json.getAsJsonArray();
                parseIssues(gson, issues, superSet);

                HashMap<String, PicQuestion> groups = new HashMap<>();
                if (!superSet.getElements().isEmpty()) {
                    checkForPictureQuestions(groups, superSet.getElements(), null);
                    linkElements(superSet.getElements(), superSet);
                    bindLinkQuestion(superSet.getElements(), superSet.getElements());
                }

            } catch (JsonParseException jse){
                jse.printStackTrace();
            }

        }

        System.gc();
        // The inspection is attached on every path, left empty if both parses failed.
        responseObj.setData(inspection);

        return responseObj;
    }
}
