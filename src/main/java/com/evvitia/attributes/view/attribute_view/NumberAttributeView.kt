package com.evvitia.attributes.view.attribute_view

import android.content.Context
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.ViewGroup
import java.math.BigInteger
import java.util.Locale

/**
 * A customized attribute view specifically tailored for handling numeric inputs, 
 * with support for formatting, precision, separators, and additional configurations. 
 * This class extends the base [TextAttributeView] and adapts it for numeric usage. 
 *
 * Features:
 *
 * - Supports input of integer and decimal (floating-point) numbers.
 * - Dynamically applies prefixes, suffixes, precision levels, and custom separators 
 *   for thousand grouping or decimal points.
 * - Adapts keyboard input based on the user's default keyboard, supporting edge cases 
 *   (like Samsung keyboards with unique decimal separators).
 * - Ensures the input value conforms to the configured formatting and precision constraints.
 *
 * @property context The application context.
 * @property defaultValue The default numeric value to initialize the field, if any.
 * @property isInt Indicates whether the field should only allow integer values.
 * @property editable Determines if the input is editable.
 * @property parent The parent view group to which this view will be attached.
 * @property isReadonly Specifies whether the input is read-only.
 */
class NumberAttributeView(
    context: Context,
    private val defaultValue: String?,
    private val isInt: Boolean,
    editable: Boolean,
    parent: ViewGroup,
    isReadonly: Boolean,
) : TextAttributeView(context, defaultValue, editable, parent, isReadonly) {

    /**
     * Starts from the default locale. The setters below then change precision, separators and
     * grouping on this instance.
     */
    private var formatter: DecimalFormat =
        DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat
    /**
     * Read once at construction; switching keyboards later does not update this view. Null when
     * no default keyboard is set.
     */
    private val currentKeyboard: String? =
        Settings.Secure.getString(context.contentResolver, "default_input_method")
    private val isSamsungKeyboard = currentKeyboard == SAMSUNG_KEYBOARD_PACKAGE
    /**
     * Holds the configured decimal and grouping characters. Both the watcher and the formatter use
     * them.
     */
    private val decimalFormatSymbols = DecimalFormatSymbols()

    private val formatTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The watcher detaches itself while it rewrites the text and reattaches on every exit
            // path, so its own setText calls do not re-enter it.
            editText.removeTextChangedListener(this)
            var value = s.toString()
            // A trailing separator is left as typed so a fraction can follow, and formatting is
            // skipped. If it is a second separator it is dropped, e.g. "12,5," becomes "12,5".
            if (value.endsWith(decimalFormatSymbols.decimalSeparator)) {
                var occurrence = 0
                for (char in value) {
                    if (char == decimalFormatSymbols.decimalSeparator)
                        occurrence++
                    if (occurrence > 1) {
                        value = value.dropLast(1)
                        break
                    }
                }
                editText.setText(value)
                editText.setSelection(value.length)
                editText.addTextChangedListener(this)
                return
            }
            try {
                //check the number of decimal digits
                value =
                    if (value.substringAfterLast(decimalFormatSymbols.decimalSeparator, "")
                            .length > formatter.maximumFractionDigits
                    )
                        // Keeps at most maximumFractionDigits after the last separator. With
                        // "1.2345", '.' and 2 digits: 6 - (1 + 2) - 1 = 2 characters dropped,
                        // giving "1.23".
                        value.dropLast(
                            value.length - (value.lastIndexOf(decimalFormatSymbols.decimalSeparator) + formatter.maximumFractionDigits) - 1
                        )
                    else value
                //remove grouping separators if present to be replaced with java grouping separator when formatting
                value = if (formatter.isGroupingUsed && value.contains(decimalFormatSymbols.groupingSeparator))
                    value.replace(decimalFormatSymbols.groupingSeparator.toString(), "")
                else value
                //replace the decimal separator on alternative decimal Symbols with the decimal separator on java
                value = if (value.contains(decimalFormatSymbols.decimalSeparator))
                    value.replace(decimalFormatSymbols.decimalSeparator, '.')
                else value
                if (value.isNotEmpty()) {
                    val numberValue: Number = if (isInt) {
                        // BigInteger keeps integer input from overflowing. Text that contains '.'
                        // fails to parse here and is left as typed.
                        value.toBigInteger()
                    } else {
                        value.toDouble()
                    }

                    if (numberValue != 0.0) {
                        val typedFractionDigits = if (isInt) 0 else value.substringAfter('.', "").length
                        val previousMinFractionDigits = formatter.minimumFractionDigits
                        formatter.minimumFractionDigits = typedFractionDigits
                        val formattedValue = formatter.format(numberValue)
                        formatter.minimumFractionDigits = previousMinFractionDigits
                        if (formattedValue != null) value = formattedValue
                    }
                    editText.setText(value)
                    // After each reformat the cursor moves to the end.
                    editText.setSelection(value.length)
                }
            } catch (e: NumberFormatException) {
                // If parsing fails, the text stays as the user typed it.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    init {
        if (editable && !isReadonly) {
            val inputType = if (isInt) {
                InputType.TYPE_CLASS_NUMBER
            } else {
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            editText.inputType = inputType
        } else {
            // Read-only fields get no soft keyboard and cannot take focus.
            editText.inputType = InputType.TYPE_NULL
            editText.setRawInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
        }

        // Attached in every mode, so text set by formatDefaultValue also passes through the
        // watcher.
        editText.addTextChangedListener(formatTextWatcher)
    }

    fun setPrefix(prefix: String?) {
        layout.prefixText = prefix
    }

    fun setSuffix(suffix: String?) {
        layout.suffixText = suffix
    }

    fun setPrecision(precision: Int) {
        // Also caps the fraction digits the watcher keeps while the user types.
        formatter.maximumFractionDigits = precision
    }

    fun setDecimalSeparator(separator: Char) {
        decimalFormatSymbols.decimalSeparator = separator
        // On the Samsung keypad, input is limited by a French-locale listener that allows a sign
        // and a decimal point. Other keyboards accept only digits and the configured separator.
        if (isSamsungKeyboard) {
            editText.keyListener =
                DigitsKeyListener.getInstance(
                    Locale.FRENCH,
                    true,
                    true
                )
        } else
            editText.keyListener =
                DigitsKeyListener.getInstance("0123456789${separator}")
        // Assigned after the separator changes so the formatter picks up the new symbol.
        formatter.decimalFormatSymbols = decimalFormatSymbols
    }

    fun setThousandSeparator(separator: Char?) {
        separator?.let {
            decimalFormatSymbols.groupingSeparator = it
            // A null separator turns grouping off but leaves the previous grouping character in
            // the symbols.
            formatter.decimalFormatSymbols = decimalFormatSymbols
        }
        formatter.isGroupingUsed = separator != null
    }

    /**
     * use the defaultValue attribute to format the value according to
     * thousand separators and locale. This method will set the value of
     * the EditText to the formatted value. If the formatter returns no
     * value, the original value will be set instead.
     */
    fun formatDefaultValue() {
        defaultValue?.let {
            // defaultValue must parse as the matching number kind; a NumberFormatException is not
            // caught here.
            val number: Number =
                if (isInt) it.toBigInteger()
                else it.toDouble()
            val value = formatter.format(number)
            editText.setText(value ?: defaultValue)
        }

    }

    override fun setData(data: Bundle) {
    }
}
