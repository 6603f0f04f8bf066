package com.ralretro.huiwallet.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The input rules behind the login, registration and card screens.
 */
public class DataValidationTest {

    @Test
    public void mobile() {
        assertTrue(DataValidation.checkMobile("13800138000"));
        assertTrue(DataValidation.checkMobile("19912345678"));
        assertFalse(DataValidation.checkMobile("12800138000"));   // no 12x numbers
        assertFalse(DataValidation.checkMobile("1380013800"));    // 10 digits
        assertFalse(DataValidation.checkMobile(null));
    }

    @Test
    public void idCard() {
        assertTrue(DataValidation.checkIdCard("110101199003071233"));
        assertTrue(DataValidation.checkIdCard("110101900307123"));  // old 15-digit form
        assertFalse(DataValidation.checkIdCard("110101199003071234")); // wrong check digit
        assertFalse(DataValidation.checkIdCard("110101199013071233")); // month 13
    }

    @Test
    public void bankCard() {
        assertTrue(DataValidation.checkBankCard("6222000000000009"));
        assertTrue(DataValidation.checkBankCard("6217000000000000004"));
        assertFalse(DataValidation.checkBankCard("6222000000000008")); // Luhn fails
        assertFalse(DataValidation.checkBankCard("6222 0000 0000 0009")); // spaces not stripped
    }
}
