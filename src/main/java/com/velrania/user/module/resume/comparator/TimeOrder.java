/*
 * Ordering shared by all five resume comparators: it turns year and month strings into a single
 * month count and compares those counts in reverse.
 */
package com.velrania.user.module.resume.comparator;

/**
 * The order of the resume's time-bound entries: the latest end first, then the latest start. A
 * year or month that is missing or not a number counts as 0, so such entries go last.
 */
final class TimeOrder {

    private TimeOrder() {
    }

    static int compare(String startYear1, String startMonth1, String endYear1, String endMonth1,
                       String startYear2, String startMonth2, String endYear2, String endMonth2) {
        // The arguments are swapped so larger counts sort first. An end of 2020/1 gives 24241 and
        // 2019/6 gives 24234, so the 2020 entry comes first.
        int byEnd = Integer.compare(months(endYear2, endMonth2), months(endYear1, endMonth1));
        if (byEnd != 0) {
            return byEnd;
        }
        return Integer.compare(months(startYear2, startMonth2), months(startYear1, startMonth1));
    }

    private static int months(String year, String month) {
        return number(year) * 12 + number(month);
    }

    private static int number(String s) {
        try {
            // trim lets a padded value such as " 2019" still parse.
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
