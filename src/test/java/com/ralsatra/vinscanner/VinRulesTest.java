package com.ralsatra.vinscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.evvitia.helper.VinCodeValidator;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.qr.QRCodeParser;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.vin.VinParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIN rules the scanner screens rest on: check digit, cutting a VIN out of read text, parsers per module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VinRulesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void cameraValidatorChecksDigitOnlyForNorthAmericanVins() {
        com.ralsatra.vinscanner.new_scanner.vin.VinCodeValidator v = new com.ralsatra.vinscanner.new_scanner.vin.VinCodeValidator();
        assertTrue(v.isValid("1HGCM82633A004352"));
        assertFalse(v.isValid("1HGCM82643A004352"));     // wrong check digit
        assertTrue(v.isValid("WVWZZZ1JZXW000001"));      // European: no check digit
        assertFalse(v.isValid("1HGCM82633A00435"));      // 16 characters
        // letters read for digits and spaces between them are mended
        assertTrue(v.isValid("1HGCM 82633A OO4352"));
        // text read before the VIN is cut off
        assertTrue(v.isValid("VIN 1HGCM82633A004352"));
    }

    @Test
    public void keyboardValidatorGivesTheReason() {
        VinCodeValidator v = new VinCodeValidator(context);
        assertTrue(v.resultValidation("1HGCM82633A004352").isSuccessful());
        assertEquals(context.getString(com.evvitia.R.string.vin_code_validator_error_pattern),
                v.resultValidation("1HGCM82643A004352").getErrorMessage());
        // typed in lower case: a wrong VIN, no crash
        assertEquals(context.getString(com.evvitia.R.string.vin_code_validator_error_pattern),
                v.resultValidation("wvwzzz1jzxw000001").getErrorMessage());
        assertEquals(context.getString(com.evvitia.R.string.vin_code_validator_error_size),
                v.resultValidation("1HGCM8").getErrorMessage());
    }

    @Test
    public void parsersPerModule() {
        VinParser vin = new VinParser(context);
        assertEquals("1HGCM82633A004352", vin.parse("VIN 1HGCM82633A004352"));
        assertEquals("1HGCM82633A004352", vin.parse("1HGCM82633AOO4352"));
        assertEquals("1HGCM82633A004352", vin.parse("Vin 1HGCM82633A004352"));
        assertEquals("", vin.parse("1HGCM82643A004352"));
        assertEquals("", vin.parse("ODOMETER 123456"));
        assertEquals("AST-000417", new QRCodeParser().parse(" AST-000417 "));
    }
}
