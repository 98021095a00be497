/*
 * Builds one form widget per Attribute, chosen by its type string, and a header view for a
 * Section. getAttributeView picks a private builder for each type. Each builder constructs the
 * matching AttributeView subclass with the shared parent, sets the label and, for most types, sets
 * the required-field error message when isRequired is true. Unknown types return null. Number,
 * date, datetime and time also return null when no FragmentManager is given, and the caller then
 * skips the attribute. Nullable flags are tested with == true, so a null isReadonly or isRequired
 * counts as false.
 */
package com.evvitia.attributes.view

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evvitia.R
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.Section
import com.evvitia.attributes.view.attribute_view.AttributeSectionView
import com.evvitia.attributes.view.attribute_view.AttributeView
import com.evvitia.attributes.view.attribute_view.DateAttributeView
import com.evvitia.attributes.view.attribute_view.DateTimeAttributeView
import com.evvitia.attributes.view.attribute_view.FileAttributeView
import com.evvitia.attributes.view.attribute_view.MultiSelectableAttributeView
import com.evvitia.attributes.view.attribute_view.NumberAttributeView
import com.evvitia.attributes.view.attribute_view.SelectableAttributeView
import com.evvitia.attributes.view.attribute_view.TextAttributeView
import com.evvitia.attributes.view.attribute_view.TimeAttributeView
import com.evvitia.attributes.view.attribute_view.UrlAttributeView
import com.evvitia.binding_version.Utils
import com.evvitia.extensions.date.DateTimeFormatYearMonthDayHourMinuteSecondPattern
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.millisToDateString
import java.util.Date

/**
 * The parent passed in here is handed to every view constructor. The returned views are added to a
 * layout by the caller, not by this class.
 */
class AttributeViewFactory(val parent: ViewGroup) {
    /**
     * Returns null for any type not listed, so callers must handle a missing view. onClickFile is
     * used only by "file" views and onClickMultiSelect only by "mselect" views.
     */
    fun getAttributeView(
        context: Context,
        fragmentManager: FragmentManager?,
        attribute: Attribute,
        editable: Boolean,
        onClickFile: (attributeId: Int) -> Unit,
        onClickMultiSelect: (attributeId: Int, selectedValues: List<String>, allValues: List<String>) -> Unit
    ): AttributeView? {
        // A "select" attribute gets a dropdown only if it is editable and isReadonly is exactly
        // false. If isReadonly is null or true, or the form is not editable, it is shown as a
        // plain text view instead.
        return when(attribute.type){
            "select" -> if(editable && attribute.isReadonly == false) getSelectAttributeView(context, parent, attribute, editable)
            else getTextAttributeView(context, parent, attribute, editable)
            "text"-> getTextAttributeView(context, parent, attribute, editable)
            "file"-> getFileAttributeView(context, parent, attribute, editable, onClickFile)
            "number" -> if(fragmentManager == null) null else getNumberAttributeView(context, parent, attribute, editable)
            "date" -> if(fragmentManager == null) null else getDateAttributeView(context, parent, fragmentManager, attribute, editable)
            "datetime" -> if(fragmentManager == null) null else getDateTimeAttributeView(context, parent, fragmentManager, attribute, editable)
            "time" -> if(fragmentManager == null) null else getTimeAttributeView(context, parent, fragmentManager, attribute, editable)
            "url" -> getUrlAttributeView(context, parent, attribute, editable)
            "mselect" -> getMultiSelectableAttributeView(context, parent, attribute, editable, onClickMultiSelect)
            else -> null
        }
    }

    /**
     * Section headers carry only a label. No required or readonly handling applies to them.
     */
    fun getAttributeSection(context: Context, section: Section): AttributeSectionView {
        val view = AttributeSectionView(context, parent)
        view.setLabel(section.label)

        return view
    }

    private fun getTextAttributeView(context: Context, parent: ViewGroup, attribute: Attribute, editable: Boolean): TextAttributeView {
        // The readonly flag passed to the view is isReadonly == true, so an attribute with a null
        // flag stays writable when editable is true.
        val view = TextAttributeView(context, attribute.initValue, editable, parent, attribute.isReadonly == true)
        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)

        return view
    }

    private fun getSelectAttributeView(context: Context, parent: ViewGroup, attribute: Attribute, editable: Boolean): SelectableAttributeView {
        val view = SelectableAttributeView(context, attribute.initValue, editable, parent, attribute.isReadonly == true)
        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)
        // The option values are copied into a new mutable list and passed to setValues. If
        // options, or its values, is null, setValues is never called and the view keeps its
        // constructor state.
        attribute.options?.values?.values?.toMutableList()?.let { view.setValues(it) }

        return view
    }

    private fun getDateAttributeView(
        context: Context,
        parent: ViewGroup,
        fragmentManager: FragmentManager,
        attribute: Attribute,
        editable: Boolean
    ): DateAttributeView {
        // The view gets the date part of the server's format settings. initValue is parsed
        // separately below with a fixed year-month-day-hour-minute-second pattern.
        val serverDateFormat = Utils.getServerDateFormat(context)
        // The stored value holds only a date, so " 00:00:00" is appended to fit the full date-time
        // pattern. A value D becomes "D 00:00:00". A null initValue gives no default date.
        val defaultDate =
            attribute.initValue?.let { DateTimeString("$it 00:00:00", DateTimeFormatYearMonthDayHourMinuteSecondPattern()) }
        val view = DateAttributeView(
            context, fragmentManager, defaultDate,
            serverDateFormat.date, editable, parent, attribute.isReadonly == true
        )
        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)

        return view
    }

    private fun getTimeAttributeView(
        context: Context,
        parent: ViewGroup,
        fragmentManager: FragmentManager,
        attribute: Attribute,
        editable: Boolean
    ): TimeAttributeView {
        val serverDateFormat = Utils.getServerDateFormat(context)
        // The stored value is a bare time; today's date is prepended to form a full date-time
        val date = Date().time.millisToDateString()
        val defaultTime =
            attribute.initValue?.let { DateTimeString("$date $it", DateTimeFormatYearMonthDayHourMinuteSecondPattern()) }
        // The view gets the time part of the server's format settings. defaultTime is null when
        // initValue is null.
        val view = TimeAttributeView(
            context, fragmentManager, defaultTime,
            serverDateFormat.time, editable, parent, attribute.isReadonly == true
        )
        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)

        return view
    }

    private fun getDateTimeAttributeView(
        context: Context,
        parent: ViewGroup,
        fragmentManager: FragmentManager,
        attribute: Attribute,
        editable: Boolean
    ): DateTimeAttributeView {
        val serverDateFormat = Utils.getServerDateFormat(context)
        // Datetime values are passed to the parser unchanged, so initValue must already match the
        // full year-month-day-hour-minute-second pattern.
        val defaultDateTime =
            attribute.initValue?.let { DateTimeString(it, DateTimeFormatYearMonthDayHourMinuteSecondPattern()) }
        val view = DateTimeAttributeView(
            context, fragmentManager, defaultDateTime,
            serverDateFormat.datetime, editable, parent,
            attribute.isReadonly == true
        )
        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)

        return view
    }

    private fun getNumberAttributeView(context: Context, parent: ViewGroup, attribute: Attribute, editable: Boolean): NumberAttributeView {
        val initValue = attribute.initValue
        // isInt defaults to true when options is null. In that case the view is built as an
        // integer field with no separators, prefix or suffix.
        val isInt = attribute.options?.isInt ?: true
        val view = NumberAttributeView(context, initValue, isInt, editable, parent, attribute.isReadonly == true)
        view.setLabel(attribute.label)
        if(attribute.options != null){
            // This branch runs when isInt is false or null. Only the first character of delimiter
            // is used as the decimal separator. Precision falls back to 5 when it is not given.
            if(attribute.options.isInt != true){
                if(attribute.options.delimiter?.isNotEmpty() == true){
                    view.setDecimalSeparator(attribute.options.delimiter.first())
                }
                view.setPrecision(attribute.options.precision ?: 5)
            }
            // The thousands separator is always set when options exist. A null or empty separator
            // explicitly passes null.
            view.setThousandSeparator(if(attribute.options.separator?.isNotEmpty() == true) attribute.options.separator.first() else null)
            view.setPrefix(attribute.options.prefix)
            view.setSuffix(attribute.options.suffix)
        }
        // Formatting of the default value runs only after all separators, precision, prefix and
        // suffix are applied. Number views never receive the required-field error message here.
        if(attribute.initValue != null){
            view.formatDefaultValue()
        }

        return view
    }

    private fun getFileAttributeView(context: Context, parent: ViewGroup, attribute: Attribute, editable: Boolean, onClick: (Int) -> Unit
    ): FileAttributeView {
        // The file view receives the whole Attribute and the click callback, which is typed to
        // take an attribute id.
        val view = FileAttributeView(context, attribute, editable, parent, onClick)
        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)

        return view
    }

    private fun getUrlAttributeView(context: Context, parent: ViewGroup, attribute: Attribute, editable: Boolean): UrlAttributeView {
        val view = UrlAttributeView(context, attribute, editable, parent)
        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)
        // The prefix comes from options.baseUrl and the suffix from options.suffix. Both are null
        // when options is null.
        view.setPrefix(attribute.options?.baseUrl)
        view.setSuffix(attribute.options?.suffix)

        return view
    }

    private fun getMultiSelectableAttributeView(
        context: Context,
        parent: ViewGroup,
        attribute: Attribute,
        editable: Boolean,
        onClick: (Int, List<String>, List<String>) -> Unit
    ): MultiSelectableAttributeView {
        // The view receives the whole Attribute and the three-argument callback: an attribute id,
        // the selected values and all values.
        val view = MultiSelectableAttributeView(context, attribute, editable, parent, onClick)

        view.setLabel(attribute.label)
        if(attribute.isRequired == true) view.errorMessage = context.getString(R.string.required_field_txt)

        return view
    }
}
