/*
 * Models a question that holds integer-keyed nested questions, a canvas and an auto-open flag, on
 * top of the Question state it extends. Gson reads only the @Expose fields. Parcel writing and
 * reading call the parent first, then this class's fields in one fixed order. The answer type is
 * fixed to acknowledgement whatever answerType holds. canvasId is kept only in memory.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicQuestion
        extends
             Question
{
    private String               canvasId;

    private List< String >       innerTGId;

    /**
     * Nested questions keyed by integer; on reading, their values are rebuilt through the Question
     * class loader.
     */
    @Expose
    private HashMap< Integer,
                     Question >  questions;

    @Expose
    private QuestionCanvas       questionCanvas;

    @Expose
    private boolean              autoOpen;

    /**
     * Both collections start empty so their getters do not return null on a new instance; canvasId
     * and questionCanvas stay null until set.
     */
    public PicQuestion()
    {
        innerTGId = new ArrayList<>();
        questions = new HashMap<>();
    }

    /**
     * Reads in exactly the order writeToParcel writes: the Question state, questions map, canvas, autoOpen byte, then
     * the innerTGId list. Changing one side without the other corrupts every later field.
     */
    protected PicQuestion( Parcel in )
    {
        super( in );
        questions = in.readHashMap( Question.class.getClassLoader() );
        questionCanvas = in.readParcelable( QuestionCanvas.class.getClassLoader() );
        autoOpen = in.readByte() != 0;
        // readStringList fills a list it is given rather than returning one, so the list must
        // exist first.
        innerTGId = new ArrayList<>();
        in.readStringList( innerTGId );
    }

    @Override
    public void writeToParcel( Parcel dest,
                               int flags )
    {
        super.writeToParcel( dest, flags );
        dest.writeMap( questions );
        dest.writeParcelable( questionCanvas,
                              flags );
        dest.writeByte( (byte) ( autoOpen ? 1
                                          : 0 ) );
        // A null list is swapped for an empty one before writing, which also changes the field on
        // this instance, so the reader always finds a list entry to read.
        if ( innerTGId == null )
        {
            innerTGId = new ArrayList<>();
        }
        dest.writeStringList( innerTGId );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public HashMap< Integer,
                    Question > getQuestions()
    {
        return questions;
    }

    public void setQuestions( HashMap< Integer,
                                       Question > questions )
    {
        this.questions = questions;
    }

    public QuestionCanvas getQuestionCanvas()
    {
        return questionCanvas;
    }

    public void setQuestionCanvas( QuestionCanvas questionCanvas )
    {
        this.questionCanvas = questionCanvas;
    }

    public boolean isAutoOpen()
    {
        return autoOpen;
    }

    public void setAutoOpen( boolean autoOpen )
    {
        this.autoOpen = autoOpen;
    }

    public List< String > getInnerTGId()
    {
        return innerTGId;
    }

    public void setInnerTGId( List< String > innerTGId )
    {
        this.innerTGId = innerTGId;
    }

    /**
     * Overrides the parent getter, so a value from setAnswerType or from JSON is ignored here.
     */
    @Override
    public String getAnswerType()
    {
        return "acknowledgement";
    }

    /**
     * Delegates entirely to the parent; no field declared in this class gets a separate copy here.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Android uses this to rebuild instances, always through the Parcel constructor above.
     */
    public static final Parcelable.Creator< PicQuestion > CREATOR = new Parcelable.Creator< PicQuestion >()
    {
        @Override
        public PicQuestion createFromParcel( Parcel in )
        {
            return new PicQuestion( in );
        }

        @Override
        public PicQuestion[] newArray( int size )
        {
            return new PicQuestion[size];
        }
    };

    public String getCanvasId()
    {
        return canvasId;
    }

    public void setCanvasId( String canvasId )
    {
        this.canvasId = canvasId;
    }

    /**
     * Leaves out canvasId and all inherited Question state.
     */
    @Override
	public String toString() {
		return "PicQuestion{" +
				"questions=" + questions +
				", questionCanvas=" + questionCanvas +
				", autoOpen=" + autoOpen +
				", innerTGId=" + innerTGId +
				'}';
	}
}
