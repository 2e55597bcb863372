package com.dorvabex.utils;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.dorvabex.executor.BackgroundExecutor;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for length counting, HTML stripping and small formatting tasks; null handling
 * differs per method.
 */
public class StringUtils {
    private static final String TAG_PATTERN = "<[^>]+>";
    private static final String SCRIPT_PATTERN = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String STYLE_PATTERN = "<style[^>]*?>[\\s\\S]*?<\\/style>";

    /**
     * Full-width forms U+FF00–U+FFFF or a CJK ideograph in U+4E00–U+9FA5.
     */
    private static final String WIDE_CHAR_PATTERN = "[\\uFF00-\\uFFFF]|[\u4e00-\u9fa5]";

    /**
     * 空白字符串正则表达式
     * <p/>
     * <pre>
     * <h2>1. 空格、制表符\t、垂直制表符、换页、空字符(Null)等</h2>
     * <strong>\s</strong>表示空白字符，包括大部分不可见字符，例如空格、制表符\t、垂直制表符、换页、空字符(Null)等
     * <h2>2. 回车符</h2>
     * <p>
     *     \r是回车（return），通常用作换行符（即光标到行首）；
     *     \n是换行（new line），也通常用作换行符（即光标往下一行）；
     *     windows平台的中文<strong>换行</strong>即\r\n两个连在一块，linux用\n，而早期的MAC则用\r。
     * </p>
     * <h2>3. \t</h2>
     * <p>制表符</p>
     * </pre>
     */
    private static final String WHITESPACE_PATTERN = "\\s*|\t|\r|\n";

    /**
     * 格式化字符长度
     *
     * @param in 字符串
     * @return 字符长度
     */
    public static int getCharLength(String in) {
        int count = 0;

        // CJK ideographs count as two, everything else as one; "ab中" gives 4.
        for (int Pos = 0; Pos < in.length(); Pos++) {
            String str = in.substring(Pos, Pos + 1);

            String regex = "[\u4e00-\u9fa5]";

            if (str.matches(regex)) {
                count += 2;
            } else {
                count += 1;
            }
        }

        return count;
    }

    /**
     * 去除Html标签并替换宽字符后，按每3个字符一页计算页数
     *
     * @param html html
     * @return int
     */
    public static int getPageCount(String html) {
        // Wide characters become "***" first, so each counts as three; "ab中" becomes 5 characters,
        // giving 2 pages.
        Integer total = 0;

        html = stripHtml(html);
        html = maskWideChars(html);

        total = html.length();

        // Ceiling division by three: 6 characters give 2 pages, 7 give 3.
        int count = total % 3 == 0 ? total / 3 : total / 3 + 1;

        return count;
    }

    /**
     * 将全角字符和汉字替换为***
     *
     * @param str 需要处理的字符串
     * @return 处理后的结果
     */
    public static String maskWideChars(String str) {
        if (str == null) {
            return null;
        }

        Pattern pattern = Pattern.compile(WIDE_CHAR_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        str = matcher.replaceAll("***");

        return str;
    }

    /**
     * 转换为HTML文本
     *
     * @param htmlText HTML文本
     * @return CharSequence
     */
    public static CharSequence toHtmlText(String htmlText) {
        if (StringUtils.isNullOrEmpty(htmlText)) {
            return "";
        }

        return Html.fromHtml(htmlText);
    }

    /**
     * 字符串不为Null或者空
     *
     * @param p_text 需要判断的字符串
     * @return 是否有内容
     */
    public static boolean hasText(String p_text) {
        return !isNullOrEmpty(p_text);
    }

    /**
     * 字符串为Null或者空
     *
     * @param cs 字符串
     * @return 字符串是否为Null或者空
     */
    public static boolean isNullOrEmpty(final CharSequence cs) {
        // The literal text "null" also counts as empty.
        return cs == null || cs.toString().equals("") || cs.toString().equals("null");
    }

    /**
     * 给字符串添加删除线
     *
     * @param content 需要添加删除线的字符串
     * @return 添加了删除线的字符串
     */
    public static SpannableString strikethrough(String content) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new StrikethroughSpan(), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 字符串不在某些中
     *
     * @param cs      字符串
     * @param strings 字符串数组
     * @return 字符串不在字符串数组中
     */
    public static boolean notInArray(final CharSequence cs, CharSequence... strings) {
        // Null or empty input, or a null array, yields false rather than true.
        if (isNullOrEmpty(cs) || strings == null) {
            return false;
        }
        for (CharSequence string : strings) {
            if (cs.equals(string)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 字符串包含在某些中
     *
     * @param cs      字符串
     * @param strings 字符串数组
     * @return 字符串包含在字符串数组中
     */
    public static boolean containsIn(final CharSequence cs, CharSequence... strings) {
        // A null string matches only when the array itself is null.
        if (cs == null) {
            return strings == null;
        }
        if (strings == null) {
            return false;
        }
        for (CharSequence string : strings) {
            if (cs.equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置Html文本
     *
     * @param act 上下文对象
     * @param html 待设置的Html
     * @param tv 待处理的文本内容
     */
    public static void setHtmlText(final Activity act, final String html, final TextView tv) {
        if (isNullOrEmpty(html)) {
            return;
        }

        // Parsing runs on the background executor; setText must happen on the UI thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Waits before reading the width, which is 0 until the view has been laid out.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //去掉padding值，得到填充内容的宽度，用来给后面的drawable设置bounds
                int width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

                final Spanned spanned = Html.fromHtml(html, new RemoteImageGetter(act, width), null);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv.setText(spanned);
                    }
                });
            }
        });
    }

    /**
     * 返回格式化HTML的文本
     *
     * @param format 格式化文本
     * @param args   格式化参数
     * @return CharSequence
     */
    public static CharSequence formatHtml(String format, Object... args) {
        // Uses the device locale, so numeric arguments may format with local digits or separators.
        return toHtmlText(String.format(Locale.getDefault(), format, args));
    }

    /**
     * 首字母大写
     *
     * @param str 整条文字
     * @return 首字母大写后的结果
     */
    public static String capitalize(String str) {
        char[] cs = str.toCharArray();

        if (cs.length == 0) {
            return str;
        }

        cs[0] = Character.toUpperCase(cs[0]);

        return String.valueOf(cs);
    }

    /**
     * 获的扩展名，即后缀名
     *
     * @param filename 文件名
     * @return 扩展名
     */
    public static String getExtension(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Uses the last dot: "a.tar.gz" gives "gz"; with no dot or a trailing dot the whole
            // name comes back.
            int i = filename.lastIndexOf('.');

            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return filename;
    }

    /**
     * 除去文件扩展名后的文件名
     *
     * @param filename 带扩展名的文件名
     * @return 除去扩展名的文件名
     */
    public static String removeExtension(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Cuts at the last dot: "a.tar.gz" gives "a.tar".
            int i = filename.lastIndexOf('.');

            if ((i > -1) && (i < (filename.length()))) {
                return filename.substring(0, i);
            }
        }
        return filename;
    }

    /**
     * 替换图片标签
     *
     * @param msg         整条html文本
     * @param replacement 将图片标签替换为replacement
     * @return 替换结果
     */
    public static String replaceImgTags(String msg, String replacement) {
        boolean isFound;
        Pattern pattern = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
        Matcher matcher = pattern.matcher(msg);

        isFound = matcher.find();

        while (isFound) {
            matcher.group(0);

            // replace swaps every copy of the matched tag, not just this occurrence.
            msg = msg.replace(matcher.group(0), replacement);

            isFound = matcher.find();
        }
        return msg;
    }

    /**
     * 格式化小数点
     *
     * @param value 待格式化的数
     * @return 格式化成两位小数后的结果
     */
    public static String formatFloat(float value) {
        // Default locale decides the decimal separator, e.g. "3,14" instead of "3.14" for 3.14159.
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    /**
     * 隐藏手机号码中间的四位号码
     *
     * @param phone 手机号
     * @return 隐藏结果
     */
    public static String maskPhone(String phone) {
        if (FormatUtils.isNotEmpty(phone)) {
            // Keeps the first three characters and everything from index 7, hiding indices 3 to 6
            // (all after the third of a shorter value).
            phone = phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()));
        }
        return phone;
    }

    /**
     * 移除Html标签，同时将&nbsp; &emsp;等替换为空字符串
     *
     * @param html html
     * @return 格式化的纯文本（去除所有html标签）
     */
    public static String stripHtml(final String html) {
        if (html == null) {
            return null;
        }

        String output = html;
        //去除html中的空格
        output = output.replaceAll("&nbsp;", "");
        output = output.replaceAll("&emsp;", "");
        // Remove JScript and Cascading Style Sheets (CSS) elements.
        output = Pattern.compile(SCRIPT_PATTERN, Pattern.CASE_INSENSITIVE).matcher(output).replaceAll("");
        output = Pattern.compile(STYLE_PATTERN, Pattern.CASE_INSENSITIVE).matcher(output).replaceAll("");
        // Remove all HTML tags from the HTML string
        output = Pattern.compile(TAG_PATTERN, Pattern.CASE_INSENSITIVE).matcher(output).replaceAll("");
        // Whitespace is removed entirely, not collapsed, so words separated by spaces run
        // together.
        output = Pattern.compile(WHITESPACE_PATTERN, Pattern.CASE_INSENSITIVE).matcher(output).replaceAll("");

        return output.trim();
    }

    // The names callers use for the checks above.

    public static boolean isEmpty(final CharSequence cs) {
        return isNullOrEmpty(cs);
    }

    public static boolean isNotEmpty(final CharSequence cs) {
        return !isNullOrEmpty(cs);
    }

    public static boolean isNoneBlank(String text) {
        return hasText(text);
    }

    public static boolean equalsAny(final CharSequence cs, CharSequence... strings) {
        return containsIn(cs, strings);
    }

    public static boolean inArray(final CharSequence cs, CharSequence... strings) {
        return containsIn(cs, strings);
    }

    public static boolean isOneOf(final CharSequence cs, CharSequence... strings) {
        return containsIn(cs, strings);
    }

    public static String orDefault(String text, String defaultText) {
        return isNullOrEmpty(text) ? defaultText : text;
    }

    public static int getLength(String in) {
        return getCharLength(in);
    }

    public static CharSequence fromHtml(String htmlText) {
        return toHtmlText(htmlText);
    }

    public static CharSequence formatText(String htmlText) {
        return toHtmlText(htmlText);
    }

    public static String formatContent(String html) {
        return stripHtml(html);
    }

    public static String getDisplayText(String html) {
        return stripHtml(html);
    }

    public static String htmlToText(String html) {
        return stripHtml(html);
    }

    /**
     * Characters of the text once its html is removed; 0 for null.
     */
    public static int wordCount(String html) {
        String text = stripHtml(html);
        return text == null ? 0 : text.length();
    }

    /**
     * Digits only, at least one.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }
}
