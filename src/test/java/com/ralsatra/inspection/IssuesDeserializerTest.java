/*
 * Parses one canned inspection reply through a Gson that uses IssuesDeserializer for
 * InspectionResponse, then checks the element tree it builds. parse fills only the reply's
 * edit_mode from its argument, so both tests read the same issues. One test checks type renaming,
 * the picture group built from canvas-prefixed values, link removal and the issue flag. The other
 * compares which elements stay accessible under edit_mode 0 and 1.
 */
package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsatra.inspection.Retrofit.InspectionResponse;
import com.ralsatra.inspection.Retrofit.IssuesDeserializer;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rules the inspection reply is read by: type normalisation, grouping, linking and locking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IssuesDeserializerTest {

    /**
     * Single quotes keep the literal readable; parse swaps them for double quotes before Gson
     * reads it. The one %d is edit_mode. q3 and q4 share canvas g1 through their '~g1~RRGGBB'
     * first values, q4's 'link:q5' ties q5 to it, and q6 carries the 'rating' type.
     */
    private static final String REPLY = "{'success':true,'request_id':'r1','service_id':1,'service_name':'Check','type':'vin',"
            + "'status':2,'allow_previous_answers':0,'edit_mode':%d,'latest_uuid':'q3','pausable':true,'payload':{'user.id':7},"
            + "'car':{'id':4,'vin':'V1','year':'2021','make':'Ford','model':'F','mileage':'100'},'show_odometer':true,"
            + "'canvases':{'g1':{'name':'truck'}},'issues':["
            + "{'type':'set','uuid':'s1','heading':'Outside','elements':["
            + "  {'type':'question','uuid':'q1','text':'Pick','answer_type':'subselect','answer_values':['a','b'],'action_json':{}},"
            + "  {'type':'question','uuid':'q2','text':'Photo','answer_type':'acknowledgement','answer_values':['OK','picture'],'action_json':{}}]},"
            + "{'type':'instuction','uuid':'i1','text':'Now the cab','action_json':{}},"
            + "{'type':'question','uuid':'q3','text':'Left','answer_type':'boolean','answer_values':['~g1~FF0000','Yes','No'],'action_json':{}},"
            + "{'type':'question','uuid':'q4','text':'Right','answer_type':'boolean','answer_values':['~g1~00FF00','Yes','No','link:q5'],'action_json':{}},"
            + "{'type':'question','uuid':'q5','text':'Why','answer_type':'text','answer_values':[],'action_json':{},'tag_list':['findings']},"
            + "{'type':'question','uuid':'q6','text':'Unknown','answer_type':'rating','answer_values':[],'action_json':{}}]}";

    private Inspection parse(int editMode) {
        // Registering the deserializer for InspectionResponse itself sends the whole reply through
        // the custom reader; getData() is the Inspection it assembled.
        Gson gson = new GsonBuilder().registerTypeAdapter(InspectionResponse.class, new IssuesDeserializer()).create();
        // String.format runs before the quote swap, so editMode 1 yields 'edit_mode':1 and then
        // "edit_mode":1.
        InspectionResponse response = gson.fromJson(String.format(REPLY, editMode).replace('\'', '"'), InspectionResponse.class);
        assertTrue(response.isSuccess());
        return response.getData();
    }

    @Test
    public void normalisesTypesGroupsAndLinks() {
        Inspection inspection = parse(1);
        List<BaseElement> root = inspection.getIssuesSet().getElements();
        assertEquals("r1", inspection.getOptions().getInspectionId());
        assertEquals("V1", inspection.getOptions().getVehicle().getVin());
        // The payload key is literally 'user.id', one name with a dot in it, and its 7 ends up as
        // the options' user id.
        assertEquals(7, inspection.getOptions().getUserId());
        // unknown answer types are dropped; q3..q5 become one picture question holding q4
        assertEquals(4, root.size());
        Set set = (Set) root.get(0);
        Question q1 = (Question) set.getElements().get(0);
        Question q2 = (Question) set.getElements().get(1);
        // 'subselect' is renamed on both the question and its answer object, so the two must
        // agree.
        assertEquals("multiselect", q1.getAnswerType());
        assertEquals("multiselect", q1.getAnswer().getQuestionType());
        assertEquals("picture", q2.getAnswerType());
        // An acknowledgement listing 'picture' among its values becomes a picture question, and
        // one of its two values is removed.
        assertEquals(1, q2.getValuesArray().length);
        // linking: parent ids and the prev/next chain inside a set
        assertEquals("s1", q1.getParentId());
        assertEquals("q2", q1.getNextId());
        assertEquals("q1", q2.getPreviousId());

        PicQuestion group = (PicQuestion) root.get(2);
        assertEquals("picture_question", group.getType());
        assertEquals("truck", group.getQuestionCanvas().getName());
        // Questions in the group are keyed by colour as an ARGB int: q4's '00FF00' with an opaque
        // alpha byte gives 0xFF00FF00.
        Question right = group.getQuestions().get(0xFF00FF00);
        assertEquals("q4", right.getId());
        // the link value went from the values and q5 hangs off q4, out of the page chain
        assertEquals("q5", right.getLinkElement().getId());
        assertFalse(java.util.Arrays.asList(right.getValuesArray()).contains("link:q5"));
        BaseElement q5 = IssuesUtils.findElementById("q5", root);
        // findElementById still finds q5 from the root list even though it is marked inner and has
        // no next id.
        assertTrue(q5.isInner());
        assertNull(q5.getNextId());
        // a "findings" tag turns the issue flag off
        assertFalse(((Question) q5).getAnswer().isIssue());
        // q1 has no tag, so its answer keeps the default issue flag on.
        assertTrue(q1.getAnswer().isIssue());
    }

    @Test
    public void editModeZeroLocksElementsBeforeTheLatestAnswer() {
        List<BaseElement> root = parse(0).getIssuesSet().getElements();
        // walking back from q3's group: the instruction, then the set's questions (not the set)
        assertFalse(root.get(1).isAccessible());
        assertFalse(((Set) root.get(0)).getElements().get(1).isAccessible());
        assertFalse(((Set) root.get(0)).getElements().get(0).isAccessible());
        // latest_uuid is q3, and the group holding it stays open.
        assertTrue(root.get(2).isAccessible());

        // Under edit_mode 1 the same instruction is accessible, so the lock comes from the mode,
        // not from latest_uuid alone.
        List<BaseElement> editable = parse(1).getIssuesSet().getElements();
        assertTrue(editable.get(1).isAccessible());
    }
}
