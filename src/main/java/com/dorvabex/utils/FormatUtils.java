/*
 * Checks strings the user types against fixed patterns, and pulls img tags out of HTML-like text.
 * Every check returns false for null. The many like-named methods all delegate to isMobile,
 * isPassword or isIdCard, so changing a rule there changes every alias. Phone and e-mail inputs
 * are trimmed before matching; passwords are not.
 */
package com.dorvabex.utils;

import com.dorvabex.bean.StringImgTag;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks of what the user types (phone, e-mail, password, id card) and the picture tags of a text.
 */
public class FormatUtils {
    /**
     * Digits only, so spaces or dashes inside fail: 12345678901 passes, while 123 4567 8901 does
     * not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 8 to 14 letters and digits, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,14}$");
    /**
     * Group 1 is the src value between single or double quotes. The lazy quantifiers keep one
     * match from running past the tag's closing >, and tags without a quoted src are skipped.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]*)['\"][^>]*?>", Pattern.CASE_INSENSITIVE);
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isNotEmpty(String text) {
        return StringUtils.hasText(text);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPassword(String password) {
        // Not trimmed, so a leading or trailing space makes a password invalid.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) {
        return isPassword(password);
    }

    public static boolean isValidPassword(String password) {
        return isPassword(password);
    }

    /**
     * An 18-character resident id card number whose last character is its check code.
     */
    public static boolean isIdCard(String idCard) {
        // The shape check runs first, so only digits reach the sum and charAt(17) exists. A
        // lower-case x is allowed as the last character.
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight in ID_WEIGHTS, and the sum mod
        // 11 picks the required last character from ID_CHECK_CODES. For example, a remainder of 2
        // requires 'X', and 'x' also passes because the input is upper-cased here.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isValidIdCard(String idCard) {
        return isIdCard(idCard);
    }

    /**
     * The &lt;img src=".."&gt; tags of text, in order; an empty list for null.
     */
    public static List<StringImgTag> getImgTags(String text) {
        List<StringImgTag> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        Matcher matcher = IMG_TAG.matcher(text);
        while (matcher.find()) {
            // Each tag keeps the whole matched text, the src value and the tag's start offset in
            // text, in the order they appear.
            list.add(new StringImgTag(matcher.group(0), matcher.group(1), matcher.start()));
        }
        return list;
    }

    public static List<StringImgTag> parseStringImgTags(String text) {
        return getImgTags(text);
    }
}
