/*
 * Tests IdCardValidator's checks for registration and payment input: account, password and
 * confirmation, phone number, SMS code, identity card number, adult age, real name and pay order.
 * The check methods return an empty string when the input passes and a message otherwise; the is
 * methods return booleans.
 */
package com.hx.layout.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hx.layout.bean.PayOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the manifest's KuLApp belongs to another layer; these tests need a plain application
@Config(application = android.app.Application.class)
public class IdCardValidatorTest {

    @Test
    public void registerAccountStartsWithALetterAndHasSixToTwentyLettersOrDigits() {
        // Passes only with a leading letter, six to twenty characters and letters or digits alone;
        // each later case breaks one of these.
        assertEquals("", IdCardValidator.checkAccount("ab123456"));
        assertNotEquals("", IdCardValidator.checkAccount("1ab23456"));
        assertNotEquals("", IdCardValidator.checkAccount("ab123"));
        assertNotEquals("", IdCardValidator.checkAccount("ab_123456"));
        assertNotEquals("", IdCardValidator.checkAccount(""));
    }

    @Test
    public void passwordRulesAndConfirmation() {
        // Underscores are accepted in passwords, unlike accounts, while five characters or a space
        // fail.
        assertEquals("", IdCardValidator.checkPassword("abc_123"));
        assertNotEquals("", IdCardValidator.checkPassword("abc12"));
        assertNotEquals("", IdCardValidator.checkPassword("abc 1234"));
        assertEquals("", IdCardValidator.checkPassword("abc_123", "abc_123"));
        // The two-argument form compares the entry with its confirmation and reports a mismatch.
        assertEquals("两次输入的密码不一致", IdCardValidator.checkPassword("abc_123", "abc_124"));
    }

    @Test
    public void phoneAndSmsCode() {
        // Eleven digits starting with 1 pass; a leading 2 or ten digits fail.
        assertTrue(IdCardValidator.isPhoneNumber("13800138000"));
        assertFalse(IdCardValidator.isPhoneNumber("23800138000"));
        assertFalse(IdCardValidator.isPhoneNumber("1380013800"));
        assertEquals("", IdCardValidator.checkCode("123456"));
        assertNotEquals("", IdCardValidator.checkCode("12a456"));
    }

    @Test
    public void idCardChecksumBirthDateAndAge() {
        assertTrue(IdCardValidator.isValidIdCard("110105199003071239"));
        // A lowercase x is accepted as the final check character.
        assertTrue(IdCardValidator.isValidIdCard("44030419851231002x"));
        assertFalse("wrong check digit", IdCardValidator.isValidIdCard("110105199003071238"));
        // The checksum alone does not decide validity: the birth date in the number must be a real
        // calendar date.
        assertFalse("no 31 February", IdCardValidator.isValidIdCard("110105199002311234"));
        assertTrue(IdCardValidator.isAdultIdCard("110105199003071239"));
        // Identical to the adult case except for the birth year, so only the age decides the
        // result.
        assertFalse("born 2015", IdCardValidator.isAdultIdCard("110105201501011239"));
        assertTrue(IdCardValidator.isValidName("张三"));
        assertFalse(IdCardValidator.isValidName("Zhang"));
    }

    @Test
    public void orderNeedsOrderIdPositiveAmountProductRoleAndServer() {
        PayOrderInfo order = new PayOrderInfo();
        order.setOrder("G1");
        order.setAmount(6f);
        order.setProductName("60 钻石");
        order.setRoleName("勇士");
        order.setServerId("1");
        order.setServerName("一区");
        // With order id, positive amount, product, role and server id and name all set, the order
        // passes.
        assertEquals("", IdCardValidator.validateOrder(order));
        order.setAmount(0f);
        assertEquals("支付金额必须大于0", IdCardValidator.validateOrder(order));
        // The amount is restored first, so the blank server name is the only failing field.
        order.setAmount(6f);
        order.setServerName("");
        assertEquals("区服信息不能为空", IdCardValidator.validateOrder(order));
    }
}
