/*
 * Static helpers that parse and format java.util.Date values with SimpleDateFormat, do Calendar
 * arithmetic in the default time zone, and build display text such as weekday names, greetings,
 * ages and relative times. parseDate returns null instead of throwing, and toYearMonth and getAge
 * both build on it, so that null-on-failure rule carries into them. Every call creates its own
 * SimpleDateFormat, so no formatter state is shared between calls or threads. The methods at the
 * end forward to the main ones under other names.
 */
package com.dorvabex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtils {
    /**
     * Pattern that parseDate and formatDate fall back to when the caller passes a null or empty
     * pattern.
     */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Second counts that formatRelativeTime uses to sort an elapsed time into buckets; for
     * example, SECONDS_PER_DAY is 60 * 60 * 24 = 86400.
     */
    private static final long SECONDS_PER_MINUTE = 60 ;
    private static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE *60;
    private static final long SECONDS_PER_DAY = SECONDS_PER_HOUR *24;
    private static final long SECONDS_PER_MONTH = SECONDS_PER_DAY *30;
    private static final long SECONDS_PER_YEAR = SECONDS_PER_DAY *360;

    /**
     * Returns null for a null or empty source, and also when parsing fails, because the exception
     * is printed and not rethrown. Callers must therefore check for null rather than catch.
     */
    public static Date parseDate(String source,String pattern){
        Date date = null;
        if(!(source==null || source.length()==0)){
            if (pattern==null || pattern.length()==0)
                pattern = DEFAULT_PATTERN;
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range field such as month
                // 13 rolls into the next year instead of failing.
                date = new SimpleDateFormat(pattern).parse(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static Date parseDateDefault(String source){
        return parseDate(source, null);
    }

    public static long currentTimeMillis(){
        return new Date().getTime();
    }

    /** 获取指定日期所在星期的名字 */
    public static String getWeekdayName(Date date){
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes this array
        // with Sunday at 0 and Saturday at 6.
        String[] weekNames = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

        String today = "";
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int week = c.get(Calendar.DAY_OF_WEEK)-1;
        if(week<0) week=0;
        today = weekNames[week];

        return today;
    }

    /** 指定日期加N个月后的日期 */
    public static Date addMonths(Date date,int months){
        // Calendar.add clamps the day of month when the target month is shorter, so the 31st plus
        // one month lands on the 30th of a 30-day month. A negative value moves back.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }
    /** 将日期(yyyy-MM-dd)转成日期字符串(yyyy-MM)*/
    public static String toYearMonth(String date){
        // If the input does not match yyyy-MM-dd, parseDate returns null and format(null) throws.
        // The catch turns that into "", so empty or unparsable input always yields an empty
        // string.
        try{
            Date d = parseDate(date,"yyyy-MM-dd");
            return new SimpleDateFormat("yyyy-MM").format(d);
        }catch(Exception e){
            return "";
        }
    }

    /** 返回日期的年份 xxxx*/
    @SuppressWarnings("deprecation")
    public static int getYear(Date date){
        // Date.getYear counts years from 1900, hence the +1900. A null date gives 0.
        if(date!=null)
            return date.getYear()+1900;
        return 0;
    }

    /** 返回日期的月份 (1-12)*/
    @SuppressWarnings("deprecation")
    public static int getMonth(Date date){
        // Date.getMonth is zero-based (0 to 11), hence the +1. A null date gives 0.
        if(date!=null)
            return date.getMonth()+1;
        return 0;
    }

    /**
     * 获取问候词
     */
    public static String getGreeting(){
        // Buckets the current hour of day (0 to 23): 0-10 gets the first greeting, 11-12 the
        // second, 13-17 the third, and 18-23 the last.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if(hour<11)
            return "上午好";
        if(hour<13)
            return"中午好";
        if(hour<18)
            return "下午好";
        return "晚上好";
    }

    public static String formatDate(Date source){
        return formatDate(source,null);
    }

    /**
     * A null source returns null rather than an empty string.
     */
    public static String formatDate(Date source,String pattern){
        if(source==null)
            return null;
        if(pattern==null || pattern.length()==0)
            pattern = DEFAULT_PATTERN;
        return new SimpleDateFormat(pattern).format(source);
    }

    /**
     * 根据yyyy-MM-dd的出生日期字符串计算当前年龄
     */
    public static int getAge(String birthday){
        // Takes the difference of the years, then subtracts one if today's month and day still
        // fall before the birthday's. Because "MM" and "dd" are always two zero-padded digits,
        // string comparison matches numeric order. Example: birth month 08, day 20; today is month
        // 08, day 19, thirty years later; the year difference of 30 drops to 29. Unparsable input
        // throws a RuntimeException, and a birthday in the future is clamped to 0.
        int age = 0;
        Date birth = parseDate(birthday,"yyyy-MM-dd");
        if(birth==null)
            throw new RuntimeException("出生日期不能为null");

        Date date = new Date();
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

        String birth_year = yearFormat.format(birth);
        String today_year = yearFormat.format(date);

        String birth_month = monthFormat.format(birth);
        String today_month = monthFormat.format(date);

        String birth_day = dayFormat.format(birth);
        String today_day = dayFormat.format(date);

        age = Integer.parseInt(today_year) - Integer.parseInt(birth_year);

        if (today_month.compareTo(birth_month) < 0 || (today_month.compareTo(birth_month)==0 && today_day.compareTo(birth_day)<0)){
            age--;
        }
        if(age<0)
            age = 0;
        return age;
    }

    /** 指定日期加上后面的天数 */
    public static Date addDays(Date date, int days){
        // Calendar.add carries across month and year ends, and a negative count moves backwards.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * 获取今天所在星期的索引
     * <p>星期日-》7
     * <br/>星期一-》1
     * <br/>星期二-》2
     * <br/>星期三-》3
     * <br/>星期四-》4
     * <br/>星期五-》5
     * <br/>星期六-》6
     *
     */
    public static int getWeekdayIndex(){
        // Maps Calendar's Sunday=1 … Saturday=7 onto Monday=1 … Sunday=7. Subtracting one gives
        // Sunday as 0, which is then replaced by 7; Monday (2) becomes 1.
        Calendar c = Calendar.getInstance();
        int w = c.get(Calendar.DAY_OF_WEEK)-1;
        if(w<0){
            w = 0;
        }
        if(w == 0){
            w = 7;
        }
        return w;
    }

    /**
     * Compares against the first vararg when one is given, otherwise against the current time. The
     * elapsed seconds pick the output: 1 to 3600 gives whole minutes ago, up to 86400 gives HH:mm,
     * up to 172800 gives the yesterday prefix plus HH:mm, and anything longer gives yyyy.MM.dd. A
     * zero or negative elapsed value falls into the HH:mm branch.
     */
    public static String formatRelativeTime(Date date,long ...compareTimeMillis){
        if(date==null)
            return "";
        SimpleDateFormat yearToSeconds = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        SimpleDateFormat date_sdf = new SimpleDateFormat("yyyy.MM.dd");
        String result = null;
        Long now = compareTimeMillis==null || compareTimeMillis.length==0 ? System.currentTimeMillis() : compareTimeMillis[0];
        StringBuilder buffer = new StringBuilder();
        try {
            // Formatting and then re-parsing with yyyy.MM.dd drops the time of day, so times is
            // the midnight that starts date's day, and elapsed time is counted from there.
            Date today = date_sdf.parse(date_sdf.format(date));
            Long times = today.getTime();

            Long temp = (now - times)/1000;
            // Integer division by 60: for example, temp 125 gives minuts 2.
            Long minuts = temp/SECONDS_PER_MINUTE;

            if(temp>=1 && temp<=SECONDS_PER_HOUR){
                result = ""+Math.ceil(minuts)+"分钟前" ;
            }else if(temp<=SECONDS_PER_DAY){
                result = new SimpleDateFormat("HH:mm:ss").format(date).substring(0, 5);
            }else if(temp<=2*SECONDS_PER_DAY){
                buffer.append("昨天").append(new SimpleDateFormat("HH:mm:ss").format(date).substring(0, 5));
                result = buffer.toString();
            }else{
                result = yearToSeconds.format(date).substring(0, 10);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * 判断时间1-时间2是否不超过30秒
     */
    public static boolean isWithinThirtySeconds(long time1,long time2){
        // True when time1 is at most 30000 ms after time2. Because the difference is signed, any
        // time1 earlier than time2 also gives true.
        return (time1 - time2) <= 30 * 1000;
    }

    // The names some callers use for the methods above.

    public static String format(Date source, String pattern) {
        return formatDate(source, pattern);
    }

    public static Date parse(String source, String pattern) {
        return parseDate(source, pattern);
    }

    /**
     * Same value as currentTimeMillis, boxed into a Long.
     */
    public static Long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long now() {
        return currentTimeMillis();
    }
}
