/*
 * Question model that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Answers arrive as a string array. setValuesArray turns it into three ordered maps
 * keyed by answer value: type, proof and popup. The get…ByValue lookups read those maps and fall
 * back to fixed defaults. writeToParcel and the Parcel constructor must keep the same field order,
 * after the parent Instruction state.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class Question
                extends
                Instruction
{
    @SerializedName( "answer_type" )
    @Expose
    private String                      answerType;                       // the type of answer, e.g. acknowledgement
    @SerializedName( "required" )
    @Expose
    private boolean                     isRequired;                       // is the question required for answering
    private boolean                     canMoveNext;                      // flag to let just the question move to next
    @Expose
    @SerializedName( "value" )
    private Answer                      answer;                           // model for any answer to be set come here
    @Expose
    @SerializedName( "answer_values" )
    private String[]                    valuesArray;                      // answer values as a plain String array
    private LinkedHashMap< String,
                           String >     values                 = new LinkedHashMap<>();
    @Expose
    @SerializedName( "action" )
    private String                      action;                           // actions that a question can perform
    private BaseElement                 linkElement;                      // the element linked to this question
    @Expose
    @SerializedName( "report_label" )
    private String                      reportLabel;                      // the label to be used for displaying instead of question title in report
    @Expose
    @SerializedName( "tag_list" )
    private String[]                    tagList;                          // the list of all allowed tags in a question
    /**
     * Score for each answer value, read from the JSON key answers; LinkedHashMap keeps the JSON
     * order.
     */
    @Expose
    @SerializedName( "answers" )
    private LinkedHashMap< String,
                           Integer >    scores                 = new LinkedHashMap<>();
    /**
     * Proof code per answer value, rebuilt with popupValues and values on each setValuesArray
     * call.
     */
    private LinkedHashMap< String,
                           String >     proofValues            = new LinkedHashMap<>();
    private LinkedHashMap< String,
                           String >     popupValues            = new LinkedHashMap<>();
    private boolean                     hasDisableGalleryAction;
    @Expose
    @SerializedName( "steps_json" )
    private Step                        stepsJson;

    /**
     * A question may move next unless told otherwise; Gson also runs this constructor when it can,
     * so parsed questions start with true.
     */
    public Question()
    {
        canMoveNext = true;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Field initializers run after
     * super(in) returns, so the four maps already exist when readMap fills them.
     */
    protected Question( Parcel in )
    {
        super( in );
        answerType = in.readString();
        isRequired = in.readByte() != 0;
        canMoveNext = in.readByte() != 0;
        hasDisableGalleryAction = in.readByte() != 0;
        answer = in.readParcelable( Answer.class.getClassLoader() );
        valuesArray = in.createStringArray();
        action = in.readString();
        reportLabel = in.readString();
        tagList = in.createStringArray();
        // readMap adds into the existing map instead of replacing it.
        in.readMap( scores,
                    String.class.getClassLoader() );
        in.readMap( values,
                    String.class.getClassLoader() );
        in.readMap( proofValues,
                    String.class.getClassLoader() );
        in.readMap( popupValues,
                    String.class.getClassLoader() );
        stepsJson = in.readParcelable( Step.class.getClassLoader() );
    }

    @Override
    public void writeToParcel( Parcel dest,
                               int flags )
    {
        super.writeToParcel( dest, flags );
        dest.writeString( answerType );
        dest.writeByte( (byte) ( isRequired ? 1
                                            : 0 ) );
        dest.writeByte( (byte) ( canMoveNext ? 1
                                             : 0 ) );
        dest.writeByte( (byte) ( hasDisableGalleryAction ? 1
                                                         : 0 ) );
        dest.writeParcelable( answer,
                              flags );
        dest.writeStringArray( valuesArray );
        dest.writeString( action );
        dest.writeString( reportLabel );
        dest.writeStringArray( tagList );
        dest.writeMap( scores );
        dest.writeMap( values );
        dest.writeMap( proofValues );
        dest.writeMap( popupValues );
        dest.writeParcelable( stepsJson,
                              flags );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * A null answer, a null value or an empty value all count as unanswered.
     */
    public boolean isAnswered()
    {
        return getAnswer() != null && getAnswer().getValue() != null && !getAnswer().getValue().isEmpty();
    }

    public String getAnswerType()
    {
        return answerType;
    }

    public void setAnswerType( String answerType )
    {
        this.answerType = answerType;
    }

    public boolean isRequired()
    {
        return isRequired;
    }

    public void setRequired( boolean required )
    {
        isRequired = required;
    }

    public Answer getAnswer()
    {
        return answer;
    }

    public void setAnswer( Answer answer )
    {
        this.answer = answer;
    }

    public String[] getValuesArray()
    {
        return valuesArray;
    }

    /**
     * The array is stored before the ActionUtils calls, which receive this question. All three
     * maps are then replaced wholesale on every call, not merged.
     */
    public void setValuesArray( String[] valuesArray )
    {
        this.valuesArray = valuesArray;
        setFullValues( ActionUtils.fillValueType( this ) );
        setProofValues( ActionUtils.fillApproveValue( this ) );
        setPopupValues( ActionUtils.fillPopupValue( this ) );
    }

    /**
     * Returns a fresh copy of the answer values in insertion order, so changing it does not touch
     * the map. An empty list comes back when setFullValues was given null.
     */
    public ArrayList< String > getValues()
    {
        if ( values != null )
        {
            return new ArrayList<>( values.keySet() );
        }
        return new ArrayList<>();
    }

    public void setProofValues( LinkedHashMap< String, String > proofValues )
    {
        this.proofValues = proofValues;
    }

    public LinkedHashMap< String,
                          String > getProofValues()
    {
        return proofValues;
    }

    public LinkedHashMap< String,
                          String > getPopupValues()
    {
        return popupValues;
    }

    public void setPopupValues( LinkedHashMap< String, String > popupValues )
    {
        this.popupValues = popupValues;
    }

    public void setFullValues( LinkedHashMap< String, String > values )
    {
        this.values = values;
    }

    /**
     * Linear scan by equals. For example, with values {"yes"→"ok"}, "yes" returns "ok" and "maybe"
     * returns "no". A null argument also gives "no".
     */
    public String getTypeByValue( String value )
    {
        if ( values != null )
        {
            for ( String key : values.keySet() )
            {
                if ( key.equals( value ) )
                    return values.get( key );
            }
        }
        return "no";
    }

    /**
     * Same lookup over proofValues; the fallback "no_proof" is not one of the ProofType codes.
     */
    public String getProofByValue( String value )
    {
        if ( proofValues != null )
        {
            for ( String key : proofValues.keySet() )
            {
                if ( key.equals( value ) )
                    return proofValues.get( key );
            }
        }
        return "no_proof";
    }

    /**
     * Same lookup over popupValues, with no null check on the map; the fallback "none" equals
     * PopupValueType.NONE.
     */
    public String getPopupByValue( String value )
    {
        for ( String key : popupValues.keySet() )
        {
            if ( key.equals( value ) )
                return popupValues.get( key );
        }
        return "none";
    }

    public String getAction()
    {
        return action;
    }

    public void setAction( String action )
    {
        this.action = action;
    }

    public BaseElement getLinkElement()
    {
        return linkElement;
    }

    public void setLinkElement( BaseElement linkElement )
    {
        this.linkElement = linkElement;
    }

    public String getReportLabel()
    {
        return reportLabel;
    }

    public void setReportLabel( String reportLabel )
    {
        this.reportLabel = reportLabel;
    }

    /**
     * Android rebuilds questions through this, always via the Parcel constructor.
     */
    public static final Parcelable.Creator< Question > CREATOR = new Parcelable.Creator< Question >()
    {
        @Override
        public Question createFromParcel( Parcel in )
        {
            return new Question( in );
        }

        @Override
        public Question[] newArray( int size )
        {
            return new Question[size];
        }
    };

    public String[] getTagList()
    {
        return tagList;
    }

    public void setTagList( String[] tagList )
    {
        this.tagList = tagList;
    }

    /**
     * Declared as HashMap but holds the LinkedHashMap, so the order is kept. The live map is
     * returned, so changes to it reach this question.
     */
    public HashMap< String,
                    Integer > getScores()
    {
        return scores;
    }

    public void setScores( LinkedHashMap< String, Integer > scores )
    {
        this.scores = scores;
    }

    public Step getStepsJson()
    {
        return stepsJson;
    }

    public void setStepsJson( Step stepsJson )
    {
        this.stepsJson = stepsJson;
    }

    public boolean canMoveNext()
    {
        return canMoveNext;
    }

    public void setCanMoveNext( boolean canMoveNext )
    {
        this.canMoveNext = canMoveNext;
    }

    public boolean isHasDisableGalleryAction()
    {
        return hasDisableGalleryAction;
    }

    public void setHasDisableGalleryAction( boolean hasDisableGalleryAction )
    {
        this.hasDisableGalleryAction = hasDisableGalleryAction;
    }
}
