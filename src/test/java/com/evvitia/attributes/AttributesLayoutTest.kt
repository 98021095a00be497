/*
 * Robolectric tests that put an AttributesLayout into a themed AppCompatActivity, feed it
 * attributes built by the two helpers below, and read back layout.attributeValues, a map from
 * attribute id to the text each field shows. The first test follows a screen's path: display
 * formatting, Attribute.validate with the server date format and time zone from Utils,
 * showErrorForAttribute, editing, then transformAttributeValuesToServerValues. The second types
 * comma-decimal numbers into fields reached by child index and checks the dot-decimal values sent.
 */
package com.evvitia.attributes

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.evvitia.R
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.Options
import com.evvitia.attributes.model.Visibility
import com.evvitia.attributes.validation.AttributeException
import com.evvitia.attributes.validation.AttributeRequiredValueException
import com.evvitia.attributes.view.AttributesLayout
import com.evvitia.binding_version.Utils
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Custom attributes rendered by AttributesLayout, validated and turned into server values as its screens do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributesLayoutTest {

    /**
     * Builds a minimal Attribute: the id fills both leading arguments, the label is "Attribute
     * <id>", it shows on dashboard and app, and only type, initial value, required flag and
     * options vary.
     */
    private fun attribute(id: Int, type: String, initValue: String? = null, required: Boolean = false, options: Options? = null) =
        Attribute(id, id, type, true, required, false, "Attribute $id", initValue, null, options,
            Visibility(dashboard = true, app = true), null, null, null, null, null)

    /**
     * Only values, delimiter and separator come from the arguments; the fourth argument is true
     * exactly when no delimiter is given.
     */
    private fun options(values: Map<String, String>? = null, delimiter: String? = null, separator: String? = null) =
        Options(values, null, null, delimiter == null, 2, delimiter, separator, null, null, null, null, null, null, null, null, null)

    @Test
    fun rendersValidatesAndSendsServerValues() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on the created activity before setup() drives its lifecycle, so the
        // fields the layout inflates later use it.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The layout gets the activity's fragment manager before any attribute is added.
        val layout = AttributesLayout(activity).apply { fragmentManager = activity.supportFragmentManager }
        activity.setContentView(layout)
        val attributes = listOf(
            attribute(1, "text", required = true),
            attribute(2, "number", "1234.5", options = options(delimiter = ",", separator = " ")),
            attribute(3, "select", "Blue", options = options(values = mapOf("r" to "Red", "b" to "Blue"))),
            attribute(4, "date", "2024-03-05"),
        )
        // Fields are added as children in list order, which the lookups by child index rely on:
        // child 0 is attribute 1 and child 1 is attribute 2.
        layout.addAttributes(attributes)

        // Each value shows in the user's form: grouped number with the attribute's separators, date in the user pattern.
        assertEquals(mapOf(1 to "", 2 to "1 234,5", 3 to "Blue", 4 to "03/05/2024"), layout.attributeValues)

        // The screen's validation: only the required empty text fails, and its error shows on the field.
        val dateFormat = Utils.getServerDateFormat(activity)
        val timeZone = Utils.getTimezone(activity)
        // validate returns a Result; mapNotNull keeps an (id, exception) pair only for failures,
        // so passing attributes drop out.
        val failures = attributes.mapNotNull { a ->
            a.validate(layout.attributeValues[a.id], dateFormat, timeZone).exceptionOrNull()?.let { a.id to it }
        }
        assertEquals(listOf(1), failures.map { it.first })
        val error = failures[0].second as AttributeException
        assertTrue(error is AttributeRequiredValueException)
        layout.showErrorForAttribute(1, error.messageRes)
        val textField = layout.getChildAt(0).findViewById<TextInputLayout>(R.id.text_attribute_layout)
        assertEquals(activity.getString(R.string.custom_attribute_validation_required_error), textField.error)

        // Editing clears the error; a typed number is reformatted with the attribute's separators.
        textField.editText!!.setText("North yard")
        assertNull(textField.error)
        // With delimiter "," and separator " ", typed "98765,4" keeps ",4" as the fraction and
        // groups 98765 in threes from the right into "98 765".
        layout.getChildAt(1).findViewById<TextInputLayout>(R.id.text_attribute_layout).editText!!.setText("98765,4")
        assertEquals("98 765,4", layout.attributeValues[2])
        assertTrue(attributes.all { it.validate(layout.attributeValues[it.id], dateFormat, timeZone).isSuccess })

        // Server values strip grouping and use a dot decimal ("98 765,4" becomes "98765.4"), turn
        // the shown "03/05/2024" back into "2024-03-05", and keep the text and select values.
        assertEquals(
            mapOf(1 to "North yard", 2 to "98765.4", 3 to "Blue", 4 to "2024-03-05"),
            transformAttributeValuesToServerValues(attributes, layout.attributeValues, dateFormat, timeZone),
        )
    }

    @Test
    fun commaDecimalNumbersKeepTheirFraction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val layout = AttributesLayout(activity).apply { fragmentManager = activity.supportFragmentManager }
        activity.setContentView(layout)
        // One field per number setting: "," decimal with "." grouping, "," decimal with no
        // separator, and an empty delimiter.
        val attributes = listOf(
            attribute(1, "number", options = options(delimiter = ",", separator = ".")),
            attribute(2, "number", options = options(delimiter = ",")),
            attribute(3, "number", options = options(delimiter = "")),
        )
        layout.addAttributes(attributes)
        layout.getChildAt(0).findViewById<TextInputLayout>(R.id.text_attribute_layout).editText!!.setText("1.234,5")
        layout.getChildAt(1).findViewById<TextInputLayout>(R.id.text_attribute_layout).editText!!.setText("12,5")
        layout.getChildAt(2).findViewById<TextInputLayout>(R.id.text_attribute_layout).editText!!.setText("12.5")
        assertEquals(mapOf(1 to "1.234,5", 2 to "12,5", 3 to "12.5"), layout.attributeValues)
        // "1.234,5" drops the "." grouping and swaps the comma for a dot, giving "1234.5"; "12,5"
        // becomes "12.5"; "12.5" in the empty-delimiter field goes out unchanged.
        assertEquals(mapOf(1 to "1234.5", 2 to "12.5", 3 to "12.5"), transformAttributeValuesToServerValues(attributes,
            layout.attributeValues, Utils.getServerDateFormat(activity), Utils.getTimezone(activity)))
    }
}
