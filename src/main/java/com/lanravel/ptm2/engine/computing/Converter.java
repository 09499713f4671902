package com.lanravel.ptm2.engine.computing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Lenient conversions between the text the mod stores (screen data, saved records, templates) and
 * values. Nothing here throws on bad text: a number that cannot be read gives 0, a position gives
 * the origin, and an object that cannot be made gives null.
 */
public class Converter {
    /**
     * Static helpers only; no instances.
     */
    private Converter() {}

    /**
     * The separator of the string arrays written by toStr(String[]) and read by toStrArray(String).
     * It is neither ',' nor '=', so an array fits as one value of a "[key=value,...]" record.
     */
    private static final char ARRAY_SEPARATOR = '#';


// Splitting

    /**
     * Splits at every separator and keeps empty pieces, also at the ends: "4##9" gives
     * ["4", "", "9"], "3#" gives ["3", ""] and "" gives [""]. Null gives an empty array.
     */
    public static String[] split(String str, char separator) {
        if (str == null) return new String[0];
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == separator) {
                parts.add(str.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(str.substring(start));
        return parts.toArray(new String[0]);
    }

    /**
     * The pieces of split as a list that may be changed. Blank text gives an empty list rather
     * than one empty piece.
     */
    public static List<String> toList(String str, char separator) {
        List<String> list = new ArrayList<>();
        if (str == null || str.isEmpty()) return list;
        for (String part : split(str, separator)) list.add(part);
        return list;
    }

    /**
     * Reads "key=value" pairs split by separator. Enclosing text up to the first '[' and from the
     * last ']' is ignored, so "VD-3[t=3,idx=7]" and "t=3,idx=7" give the same map. A pair splits
     * at its first '=', pieces without '=' are skipped and a later key replaces an earlier one.
     */
    public static Map<String, String> parseKeyValuePairs(String str, char separator) {
        Map<String, String> values = new HashMap<>();
        if (str == null || str.isEmpty()) return values;
        int open = str.indexOf('[');
        int close = str.lastIndexOf(']');
        String body = open >= 0 && close > open ? str.substring(open + 1, close) : str;
        for (String part : split(body, separator)) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            values.put(part.substring(0, eq).trim(), part.substring(eq + 1));
        }
        return values;
    }


// Numbers

    /**
     * "12", " 12 " and "+12" give 12. Text that is no whole number is read as a decimal and cut
     * toward zero ("7.9" gives 7); failing that, its digits are read in order with a leading '-'
     * kept, so "06:30" gives 630 and "UTC-5" gives -5. Null, empty or digitless text gives 0.
     */
    public static int toInt(String str) {
        if (str == null) return 0;
        return toInt(str, 0, str.length());
    }

    /**
     * As toInt(String), for the characters from start up to end of str, without copying them.
     */
    public static int toInt(String str, int start, int end) {
        // Read as a long, so a whole number past the int range is held at its end.
        long value = toLong(str, start, end);
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    /**
     * As toInt(String), for a long.
     */
    public static long toLong(String str) {
        if (str == null) return 0;
        return toLong(str, 0, str.length());
    }

    /**
     * As toLong(String), for the characters from start up to end of str.
     */
    public static long toLong(String str, int start, int end) {
        if (str == null) return 0;
        start = Math.max(0, start);
        end = Math.min(str.length(), end);
        while (start < end && Character.isWhitespace(str.charAt(start))) start++;
        while (end > start && Character.isWhitespace(str.charAt(end - 1))) end--;
        if (start >= end) return 0;
        try {
            return Long.parseLong(str, start, end, 10);
        } catch (NumberFormatException ignored) {
        }
        String part = str.substring(start, end);
        try {
            double d = Double.parseDouble(part);
            if (!Double.isNaN(d)) return (long) d;
        } catch (NumberFormatException ignored) {
        }
        return digitsOf(part);
    }

    /**
     * The digits of the text read in order as one number, negative when a '-' comes before the
     * first digit. No digits give 0, and more digits than a long holds give 0 too.
     */
    private static long digitsOf(String str) {
        StringBuilder digits = new StringBuilder();
        boolean negative = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') digits.append(c);
            else if (c == '-' && digits.isEmpty()) negative = true;
        }
        if (digits.isEmpty()) return 0;
        try {
            long value = Long.parseLong(digits.toString());
            return negative ? -value : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reads a decimal, with ',' taken as the decimal point: "2,5" gives 2.5. Text that is no number
     * gives 0, NaN included.
     */
    public static double toDouble(String str) {
        if (str == null) return 0;
        return toDouble(str, 0, str.length());
    }

    /**
     * As toDouble(String), for the characters from start up to end of str.
     */
    public static double toDouble(String str, int start, int end) {
        if (str == null) return 0;
        start = Math.max(0, start);
        end = Math.min(str.length(), end);
        if (start >= end) return 0;
        String part = str.substring(start, end).trim();
        if (part.isEmpty()) return 0;
        try {
            double d = Double.parseDouble(part.replace(',', '.'));
            return Double.isNaN(d) ? 0 : d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String str) {
        return (float) toDouble(str);
    }

    /**
     * "1", "true" and "yes" in any case give true, as does any other whole number except 0.
     * Everything else, null included, gives false.
     */
    public static boolean toBool(String str) {
        if (str == null) return false;
        String s = str.trim();
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes")) return true;
        if (s.isEmpty()) return false;
        try {
            return Long.parseLong(s) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Turns a dotted version such as "0.6.6.1" into a number that orders as the versions do: each
     * of the first four parts takes two decimal places, so "0.6.6.1" gives 60601 and "1.0" gives
     * 1000000. Parts beyond 99 count as 99, missing parts as 0, and text with no digits gives 0.
     */
    public static int toVersionInt(String version) {
        if (version == null) return 0;
        String[] parts = split(version.trim(), '.');
        int value = 0;
        boolean any = false;
        for (int i = 0; i < 4; i++) {
            int part = 0;
            if (i < parts.length) {
                String p = parts[i].trim();
                any |= p.chars().anyMatch(Character::isDigit);
                part = Math.max(0, Math.min(99, toInt(p)));
            }
            value = value * 100 + part;
        }
        return any ? value : 0;
    }


// Lists and arrays

    /**
     * The whole numbers between separators. Blank pieces are skipped: "4##9" gives [4, 9] and ""
     * an empty list.
     */
    public static List<Integer> toIntList(String str, char separator) {
        List<Integer> list = new ArrayList<>();
        if (str == null || str.isEmpty()) return list;
        for (String part : split(str, separator)) {
            if (!part.trim().isEmpty()) list.add(toInt(part));
        }
        return list;
    }

    /**
     * The array's entries as whole numbers, blank and null entries skipped. Null gives an empty
     * list.
     */
    public static List<Integer> toIntList(String[] values) {
        List<Integer> list = new ArrayList<>();
        if (values == null) return list;
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) list.add(toInt(value));
        }
        return list;
    }

    /**
     * Reads the text written by toStr(String[]). Empty text gives an empty array and null gives
     * an empty array too.
     */
    public static String[] toStrArray(String str) {
        if (str == null || str.isEmpty()) return new String[0];
        return split(str, ARRAY_SEPARATOR);
    }

    /**
     * Each number as its text; null entries become empty text.
     */
    public static String[] toStrArray(List<Integer> values) {
        if (values == null) return new String[0];
        String[] result = new String[values.size()];
        for (int i = 0; i < result.length; i++) {
            Integer value = values.get(i);
            result[i] = value == null ? "" : String.valueOf(value);
        }
        return result;
    }

    /**
     * Joins the entries with '#', the form toStrArray(String) reads back: ["3", "7"] gives "3#7",
     * an empty array "". Null entries are written empty.
     */
    public static String toStr(String[] values) {
        if (values == null || values.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) builder.append(ARRAY_SEPARATOR);
            if (values[i] != null) builder.append(values[i]);
        }
        return builder.toString();
    }


// Text of numbers

    public static String toStr(int value) {
        return String.valueOf(value);
    }

    /**
     * Java's own form, always with a decimal point: 2 gives "2.0" and 0.25 gives "0.25".
     */
    public static String toStr(double value) {
        return String.valueOf(value);
    }

    public static String toStr(float value) {
        return String.valueOf(value);
    }


// Positions

    /**
     * Reads "x,y,z" or "x;y;z", brackets allowed, as a block position; decimals are floored.
     * Missing parts are 0, so "" gives the origin.
     */
    public static class_2338 toPos(String str) {
        double[] v = coordinates(str, 0, str == null ? 0 : str.length());
        return class_2338.method_49637(v[0], v[1], v[2]);
    }

    /**
     * The block that holds the point, each axis floored: (1.7, 64.0, -0.2) gives (1, 64, -1).
     */
    public static class_2338 toPos(class_243 vec) {
        return class_2338.method_49637(vec.field_1352, vec.field_1351, vec.field_1350);
    }

    /**
     * The block's lowest corner, not its centre: (1, 64, -1) gives (1.0, 64.0, -1.0).
     */
    public static class_243 toVec(class_2338 pos) {
        return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /**
     * Reads "x;y;z" or "x,y,z" as a point, brackets allowed, so a point's own text form
     * "(1.0, 2.0, 3.0)" reads too. Missing parts are 0.
     */
    public static class_243 toVec(String str) {
        double[] v = coordinates(str, 0, str == null ? 0 : str.length());
        return new class_243(v[0], v[1], v[2]);
    }

    /**
     * As toVec(String), for the characters from start up to end of str.
     */
    public static class_243 toVec(String str, int start, int end) {
        double[] v = coordinates(str, start, end);
        return new class_243(v[0], v[1], v[2]);
    }

    /**
     * Up to three numbers separated by ';' or ','. A ';' anywhere makes ';' the only separator,
     * so decimals written with ',' still read.
     */
    private static double[] coordinates(String str, int start, int end) {
        double[] v = new double[3];
        if (str == null) return v;
        start = Math.max(0, start);
        end = Math.min(str.length(), end);
        if (start >= end) return v;
        char separator = str.indexOf(';', start) >= 0 && str.indexOf(';', start) < end ? ';' : ',';
        int part = 0;
        int partStart = start;
        for (int i = start; i <= end && part < 3; i++) {
            if (i < end && str.charAt(i) != separator) continue;
            // Brackets around the numbers, as in "(1.0, 2.0, 3.0)", are passed over.
            int from = partStart, to = i;
            while (from < to && "([{ ".indexOf(str.charAt(from)) >= 0) from++;
            while (to > from && ")]} ".indexOf(str.charAt(to - 1)) >= 0) to--;
            v[part++] = toDouble(str, from, to);
            partStart = i + 1;
        }
        return v;
    }


// Blocks

    /**
     * The block's registry name, such as "minecraft:stone", which toBlock reads back. Null gives
     * "".
     */
    public static String toStr(class_2248 block) {
        if (block == null) return "";
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id == null ? "" : id.toString();
    }

    /**
     * The block registered under the name, with "minecraft:" assumed when no namespace is given.
     * Blank text, "null" and names no block is registered under give null.
     */
    public static class_2248 toBlock(String name) {
        if (name == null) return null;
        String s = name.trim();
        if (s.isEmpty() || s.equals("null")) return null;
        class_2960 id = class_2960.method_12829(s);
        if (id == null || !class_7923.field_41175.method_10250(id)) return null;
        return class_7923.field_41175.method_10223(id);
    }


// Dates and ids

    /**
     * Reads a date in the given SimpleDateFormat pattern, in UTC, the world's default time zone,
     * as epoch milliseconds. Blank or unreadable text gives Long.MIN_VALUE, which stands for "no
     * date".
     */
    public static long toLong(String date, String format) {
        if (date == null || date.trim().isEmpty() || format == null || format.isEmpty()) return Long.MIN_VALUE;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormat.setLenient(false);
            return dateFormat.parse(date.trim()).getTime();
        } catch (ParseException | IllegalArgumentException e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Reads the text in the given pattern, in the machine's time zone. Unreadable text gives null.
     */
    public static Date toDate(String text, String format) {
        if (text == null || format == null || format.isEmpty()) return null;
        try {
            return new SimpleDateFormat(format).parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The date at the epoch milliseconds given. Long.MIN_VALUE, "no date", gives null.
     */
    public static Date toDate(long millis) {
        if (millis == Long.MIN_VALUE) return null;
        return new Date(millis);
    }

    /**
     * Writes the date in the given pattern, in the machine's time zone, as toDate(String, String)
     * reads it. A null date or a bad pattern gives "".
     */
    public static String toStr(Date date, String format) {
        if (date == null || format == null || format.isEmpty()) return "";
        try {
            return new SimpleDateFormat(format).format(date);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Text that is no UUID, null included, gives null.
     */
    public static UUID toUUID(String str) {
        if (str == null) return null;
        try {
            return UUID.fromString(str.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
