/*
 * Static string helpers that need no instance: URL, hex and HTML/WML encoding, width-aware
 * abbreviation and line wrapping, mobile-number checks, random strings and identifiers, and
 * splitting, joining and dotted-name handling. Several methods share static state built once at
 * class load. The compiled mobile patterns feed formatMobile, which checkMobile and isChinaMobile
 * call; those two turn its exceptions into false. One SecureRandom backs both randomString and
 * randomNumber. specCharMap is read by formatLine. The local address hash and a time seed form the
 * fixed head of every makeSessionId result.
 */
package com.lordarel.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String Utils.
 */
public class StringUtils
{
    /**
     * Log tag passed to Logger.d when checkMobile or isChinaMobile swallows a formatMobile
     * exception.
     */
    private static final String TAG = StringUtils.class.getSimpleName();

    public static final char DOT = '.';
    public static final char SINGLE_QUOTE = '\'';
    public static final char UNDERSCORE = '_';

    public static final String EMPTY_STRING = "";
    public static final String COMMA_SPACE = ", ";

    public static final String COMMA = ",";
    public static final String OPEN_PAREN = "(";
    public static final String CLOSE_PAREN = ")";

    public static final String OPEN_VAR = "${";
    public static final String CLOSE_VAR = "}";

    /**
     * Private so the class cannot be instantiated from outside; every member is static.
     */
    private StringUtils()
    {
        
    }

    public static String FilterString(String str) 
    {
        // The lazy ".*?" stops each match at the first '>', so every tag is replaced on its own by
        // two spaces and the text between tags is kept. The match is case-sensitive and '.' does
        // not cross line breaks, so "<IMG" or a tag split over lines stays. A null str throws
        // NullPointerException.
        return str.replaceAll("<img.*?>", "  ");
    }

    /**
     * 過濾特殊字元以及全半形轉換
     */
    public static String StringFilter(String str)
    {
        // Null input gives null rather than an empty string.
        String result = null;

        if (str != null)
        {
            // Full-width characters are narrowed first, then each "\r\n" pair becomes "<p>"; a
            // lone '\n' or '\r' is left as it is.
            result = StringUtils.toDBC(str).replaceAll("(?:\r\n)", "<p>");
        }

        return result;
    }

    public static String URLEncode(String s)
    {
        // A null encoding makes the two-argument overload fall back to UTF-8.
        return URLEncode(s, null);
    }

    public static String URLEncode(String s, String enc)
    {
        // Null and "" both return "" before any encoder is built.
        if (isEmpty(s))
            return "";
        if (isEmpty(enc))
        {
            enc = "UTF-8"; //$NON-NLS-1$
        }

        // Sized for the case where nothing needs escaping; the buffer grows when escapes are
        // added.
        StringBuffer out = new StringBuffer(s.length());

        // Holds the encoded bytes of the current character only; it is reset after each one.
        ByteArrayOutputStream buf = new ByteArrayOutputStream();

        OutputStreamWriter writer = null;
        try
        {
            writer = new OutputStreamWriter(buf, enc);

        }
        catch (UnsupportedEncodingException ignore)
        {
            // An unknown charset name falls back to the platform default charset instead of
            // failing.
            writer = new OutputStreamWriter(buf);
        }
        for (int i = 0; i < s.length(); i++)
        {
            // Example with UTF-8: "a b/é" becomes "a+b%2f%c3%a9": the space becomes '+', '/' is
            // byte 0x2f, and 'é' is the two bytes c3 a9.
            int c = s.charAt(i);
            if (c == ' ')
            {
                out.append('+');
            }
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                     || c == '-' || c == '_' || c == '.' || c == '!' || c == '~' || c == '*'
                     || c == '\'' || c == '(' || c == ')')
            {
                // Letters, digits and the marks - _ . ! ~ * ' ( ) are copied unchanged.
                out.append((char) c);
            }
            else
            {
                // Convert
                try
                {
                    writer.write(c);
                    // The flush is needed so the encoder pushes this character's bytes into buf
                    // before buf is read below.
                    writer.flush();
                }
                catch (IOException ignore)
                {
                    // On a write failure the partial bytes are dropped and the character is left
                    // out of the result.
                    buf.reset();
                    continue;
                }

                byte[] ba = buf.toByteArray();
                for (int j = 0; j < ba.length; j++)
                {
                    out.append('%');
                    // The shift sign-extends a negative byte, so the mask keeps only the high
                    // nibble: byte 0xC3 (-61) >> 4 is -4, and -4 & 0xF is 0xC. Character.forDigit
                    // gives lowercase hex digits.
                    out.append(Character.forDigit((ba[j] >> 4) & 0xF, 16));
                    out.append(Character.forDigit((ba[j] & 0xF), 16));
                }

                // Clears the bytes so the next escaped character does not repeat them.
                buf.reset();
            }
        }

        return out.toString();
    }

    /**
     * Set once at class load from the current millisecond time shifted right by 8 bits and cut to
     * an int. It stays fixed while the class is loaded and supplies the second 8 hex digits of
     * every makeSessionId result.
     */
    private static final int timeSeed = (int) (System.currentTimeMillis() >>> 8);
    private static final int localAddressHash;
    static
    {
        int addr;
        try
        {
            // Any failure, such as an unresolvable host, leaves the hash at 0 instead of stopping
            // class initialisation.
            addr = ByteUtils.toInt(InetAddress.getLocalHost().getAddress());
        }
        catch (Exception e)
        {
            // Nothing to do
            addr = 0;
        }
        // Assigned exactly once here; it supplies the first 8 hex digits of makeSessionId.
        localAddressHash = addr;
    }

    /**
     * Computes the hex value of an integer, padded with leading zeros (8
     * characters max).
     * 
     * @param value
     *        An integer to pad leading zeros.
     * @return A string of the hex value.
     */
    private static String toPaddedHex(int value)
    {
        String str = Integer.toHexString(value);
        StringBuffer buf = new StringBuffer("00000000");
        // Right-aligns the hex digits over eight zeros: 0x1a2b gives "00001a2b". A negative int
        // already has 8 digits and replaces all of them.
        buf.replace(8 - str.length(), 8, str);
        return buf.toString();
    }

    // String abbreviation----------------------------------------------------------------------

    private static String allowedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ=_*$%()!@#";

    public static String abbreviate(String text, int max)
    {
        // Abbreviates from the start; see the three-argument overload.
        return abbreviate(text, 0, max);
    }

    /**
     * Characters from allowedChars count as half width: every second one
     * extends the limit by one.
     */
    public static String abbreviate(String text, int offset, int max)
    {
        String _text = text;
        // Null or empty text returns "" even when max is below 2.
        if (isEmpty(text))
        {
            _text = "";
        }
        else if (max < 2)
        {
            throw new IllegalArgumentException("Minimum abbreviation width is 2");
        }
        else if (text.length() > max)
        {
            if (offset > text.length())
            {
                // The offset is clamped so that at least max-1 characters remain after it.
                // Example: length 10, max 5, offset 8 leaves only 2, so offset becomes 6.
                offset = text.length();
            }
            if ((text.length() - offset) < (max - 1))
            {
                offset = text.length() - (max - 1);
            }
            // A small offset (2 or less) is ignored and the text is cut from index 0, with "..."
            // appended at the end.
            if (offset <= 2)
            {
                char[] c = text.toCharArray();
                StringBuffer sb = new StringBuffer();
                boolean isEn = false;
                // The loop bound uses max, which grows inside the loop. Example: "abcdefghij" with
                // max 4 keeps "abcde" and returns "abcde...", because b and d each raise max by
                // one.
                for (int i = 0; i < max - 1; i++)
                {
                    if (allowedChars.indexOf(c[i]) >= 0)
                    {
                        // Toggles on each character found in allowedChars; other characters leave
                        // the toggle and the limit alone.
                        isEn = isEn ? false : true;
                        max = (!isEn) ? max + 1 : max;
                    }
                    sb = sb.append(c[i]);
                    // When the widened limit reaches the last character, the whole text is
                    // returned with no "...".
                    if (i == (c.length - 1))
                    {
                        _text = sb.toString();
                        return _text;
                    }

                }
                _text = sb.append("...").toString();
            }
            else
            {
                // In this branch max 2 cannot fit "..." plus a character, so it is rejected.
                if (max < 3)
                {
                    throw new IllegalArgumentException(
                                    "Minimum abbreviation width with offset is 3");
                }
                // When more than max-1 characters follow the offset, the tail is shortened again
                // from its own start, so "..." can appear at both ends.
                if ((max - 1) + offset < text.length())
                {
                    _text = "..." + abbreviate(text.substring(offset), max - 1);
                }
                else
                {
                    // Example: "abcdefghij", offset 8, max 5 gives offset 6 after clamping; 4 + 6
                    // is not below 10, so the result is "..." + "ghij".
                    _text = "..." + text.substring(text.length() - (max - 1));
                }
            }
        }
        return _text;
    }

    /**
     * Add each element of B to A.
     * 
     */
    public static String[] add(String[] a, String sep, String[] b)
    {
        // The result has a's length, so b must have at least as many elements or the loop throws
        // ArrayIndexOutOfBoundsException. Null elements come out as "null".
        String[] result = new String[a.length];
        for (int i = 0; i < a.length; i++)
        {
            result[i] = a[i] + sep + b[i];
        }
        return result;
    }

    public static boolean booleanValue(String tfString)
    {
        // Trimmed and case-folded, so " Y " and "TRUE" count as true; every other value is false,
        // and null throws NullPointerException.
        String trimmed = tfString.trim().toLowerCase();
        return trimmed.equals("true") || trimmed.equals("y") || trimmed.equals("1");
    }

    // validate--------------------------------------------------------------------------------------

    /**
     * validate email.
     * 
     * @return true when success.
     */
    public static boolean checkEmail(String email) 
    {
        // Rough shape: word characters, '@', word characters, a dot and more word characters, with
        // '-', '+' or '.' allowed between word runs.
        String regx = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(email);
        return m.find();
    }

    /**
     * Checks whether the string has the form 0000-00-00.
     */
    public static boolean checkIfDigit(String num)
    {
        Pattern p = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
        Matcher m = p.matcher(num);
        // matches() needs the whole string, but the digits are not range-checked, so "9999-99-99"
        // passes.
        return m.matches();
    }

    public static boolean checkMobile(String mobilenum)
    {
        String strpattern = "^(13[0-9]|15[0-9]|18[0-9])\\d{8}$";

        try
        {
            // formatMobile trims, strips an optional 86 or +86 prefix and throws on null, blank or
            // badly formed input; the catch below turns that into false.
            mobilenum = StringUtils.formatMobile(mobilenum);
            Pattern p = Pattern.compile(strpattern);
            Matcher m = p.matcher(mobilenum);
            // After stripping, the number must be 11 digits starting with 13, 15 or 18.
            return m.matches();
        }
        catch (Exception ex)
        {
            Logger.d(TAG, "checkMobile():" + ex.getMessage());
            return false;
        }

    }

    // String building--------------------------------------------------------------------------
    /**
     * Find special short words and return surrounding text.
     *  
     */
    public static String chopAtWordsAround(String text, String[] wordsToSearch, int howMuchControl)
    {
        // Fail quick
        if (text == null || "".equals(text.trim()) || wordsToSearch == null
            || wordsToSearch.length == 0 || howMuchControl == 0)
        {
            // Null text, blank text, a null or empty word list, or a zero window returns null.
            return null;
        }

        // Only the text is lowercased, so a search word with an uppercase letter never matches.
        String lowText = text.toLowerCase();

        int firstIdx = -1;
        // The first word in array order that occurs wins, even if a later word occurs earlier in
        // the text.
        for (int i = 0; i < wordsToSearch.length; i++)
        {
            firstIdx = lowText.indexOf(wordsToSearch[i]);
            if (firstIdx >= 0)
            {
                break;
            }
        }

        if (firstIdx >= 0)
        {
            // Getting start idx
            int startIdx = firstIdx - howMuchControl;
            // The window reaches howMuchControl characters each way from the start of the match
            // and is clamped to the text bounds.
            startIdx = (startIdx < 0) ? 0 : startIdx;

            // Getting end idx
            int endIdx = firstIdx + howMuchControl;
            endIdx = (endIdx > text.length() - 1) ? text.length() - 1 : endIdx;

            // Search the nearest whitespace
            char[] charArray = text.toCharArray();
            // Search whitespace back
            while (startIdx > 0 && charArray[startIdx] != ' ' && charArray[startIdx] != '\n'
                   && charArray[startIdx] != '\r')
            {
                startIdx--;
            }
            // Search whitespace forward
            while (endIdx < text.length() && charArray[endIdx] != ' ' && charArray[endIdx] != '\n'
                   && charArray[endIdx] != '\r')
            {
                endIdx++;
            }
            // Return
            return text.substring(startIdx, endIdx);
        }
        else
        {
            // default If can not find the short words
            return text.substring(0, text.length() < 200 ? text.length() : 200);
        }

    }

    /**
     * Count a character match totally.
     * @see countUnquoted().
     */
    public static int count(String o_text, char quote)
    {
        int count = 0;
        // Counts every occurrence, including those inside quotes; null text throws
        // NullPointerException.
        for (int i = 0; i < o_text.length(); i++)
        {
            if (o_text.charAt(i) == quote)
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Count a character match, Count which not attached by single quote position
     * 
     * @return hit count
     */
    public static int countUnquoted(String text, char quote)
    {
        String _text = text;
        if (text == null)
        {
            // Null text counts as empty and gives 0, but the quote check below still runs first.
            _text = "";
        }
        if (SINGLE_QUOTE == quote)
        {
            // A single quote cannot be the counted character, because single quotes switch the
            // quoted state.
            throw new IllegalArgumentException("Unquoted count of quotes is invalid");
        }

        // inside single quotes
        boolean inQuote = false;
        // count
        int count = 0;

        int length = _text.length();

        for (int i = 0; i < length; i++)
        {
            // Each single quote toggles the state and is never counted. Example: "a,'b,c',d" with
            // ',' gives 2, since the comma inside the quotes is skipped.
            if (inQuote)
            {
                if (SINGLE_QUOTE == _text.charAt(i))
                {
                    inQuote = false;
                }
            }
            else if (SINGLE_QUOTE == _text.charAt(i))
            {
                inQuote = true;
            }
            else if (_text.charAt(i) == quote)
            {
                count++;
            }
        }

        return count;
    }

    public static byte[] decodeHex(String hexString)
    {
        byte[] bytes = null;
        if (hexString != null)
        {
            int length = hexString.length();
            // Null or odd-length input returns null; an empty string gives an empty array.
            if (length % 2 != 1)
            {
                bytes = new byte[length / 2];
                for (int i = 0; i < length / 2; i++)
                {
                    // Each pair of characters is read as base 16 and cast to a byte: "0aFF" gives
                    // {0x0A, -1}. A character that is not hex throws NumberFormatException.
                    bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
                }
            }
        }
        return bytes;
    }

    public static String encodeHex(byte[] bytes)
    {
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xff treats the byte as unsigned 0..255; values below 0x10 get a
            // leading zero so each byte takes exactly two digits.
            if (((int) bytes[i] & 0xff) < 0x10)
            {
                buf.append("0");
            }
            buf.append(Long.toString((int) bytes[i] & 0xff, 16));
        }
        // Uppercased at the end: {10, -1} gives "0AFF", the reverse of decodeHex.
        return buf.toString().toUpperCase();
    }

    /**
     * Shared replacement arrays for both escaping methods; they are appended to buffers and never
     * changed.
     */
    private static final char[] quotEntity = "&quot;".toCharArray();
    private static final char[] ltEntity   = "&lt;".toCharArray();
    private static final char[] gtEntity   = "&gt;".toCharArray();

    public final static String escapeHTMLTags(String s)
    {
        String str = s;
        // Check if the string is null or zero length -- if so, return
        // what was sent in.
        if (str == null)
        {
            // Null is passed through as null.
            str = null;
        }
        else
        {
            // Use a StringBuffer in lieu of String concatenation -- it is
            // much more efficient this way.
            StringBuffer buf = new StringBuffer((int) (str.length() * 1.3));
            char[] chars = str.toCharArray();
            // last marks the start of the not-yet-copied run; unchanged characters are copied in
            // bulk up to each special one.
            int index = 0, last = 0;
            char ch;
            for (; index < chars.length; index++)
            {
                ch = chars[index];
                // All four escaped characters ('"', '&', '<', '>') are at or below '>', so higher
                // characters skip the comparisons.
                if (ch <= '>')
                {
                    if (ch == '<')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append(ltEntity);
                    }
                    else if (ch == '>')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append(gtEntity);
                    }
                    else if (ch == '"')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append(quotEntity);
                    }
                    else if (ch == '&')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        // '&' becomes the numeric reference "&#38;". For example, "a<b&c" gives
                        // "a&lt;b&#38;c".
                        buf.append("&#38;");
                    }
                }
            }
            // last stays 0 only if nothing was escaped, and then the original string is returned
            // without building a copy.
            if (last == 0)
            {
                str = s;
            }
            else
            {
                // Copies the unescaped run after the last special character.
                if (index > last)
                {
                    buf.append(chars, last, index - last);
                }
                str = buf.toString();
            }
        }
        return str;
    }

    public final static String escapeWMLTags(String s, Boolean escapeDollar)
    {
        // Same scan as escapeHTMLTags, with optional '$' handling added.
        String str = s;
        // Check if the string is null or zero length -- if so, return
        // what was sent in.
        if (str == null)
        {
            str = null;
        }
        else
        {
            // Use a StringBuffer in lieu of String concatenation -- it is
            // much more efficient this way.
            StringBuffer buf = new StringBuffer((int) (str.length() * 1.3));
            char[] chars = str.toCharArray();
            int index = 0, last = 0;
            char ch;
            for (; index < chars.length; index++)
            {
                ch = chars[index];
                // '$' also lies below '>', so it is tested inside the same guard.
                if (ch <= '>')
                {
                    if (ch == '<')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append(ltEntity);
                    }
                    else if (ch == '>')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append(gtEntity);
                    }
                    else if (ch == '"')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append(quotEntity);
                    }
                    else if (ch == '&')
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append("&#38;");
                    }
                    else if (ch == '$' && escapeDollar)
                    {
                        if (index > last)
                        {
                            buf.append(chars, last, index - last);
                        }
                        last = index + 1;
                        buf.append("&#36;&#36;");
                    }
                }
            }
            // last is 0 only if nothing was replaced, so the input is returned as is.
            if (last == 0)
            {
                str = s;
            }
            else
            {
                if (index > last)
                {
                    buf.append(chars, last, index - last);
                }
                str = buf.toString();
            }
        }
        return str;
    }

    public static int firstIndexOfChar(String sting, String chars, int startindex)
    {
        int matchedIndex = -1;
        for (int i = 0; i < chars.length(); i++)
        {
            // Each candidate character is searched separately, and the smallest hit at or after
            // startindex wins. Example: "a.b,c" with ",." from 0 gives 1; no hit gives -1.
            int currentIndex = sting.indexOf(chars.charAt(i), startindex);
            if (currentIndex >= 0)
            {
                if (matchedIndex == -1)
                {
                    matchedIndex = currentIndex;
                }
                else
                {
                    matchedIndex = Math.min(matchedIndex, currentIndex);
                }
            }
        }
        return matchedIndex;
    }

    public static String formatLine(final String text, final int lineWidth)
    {
        // Null text gives end 0, so the loop never runs and "" is returned.
        return formatLine(text,
                lineWidth,
                0,
                text == null ? 0 : text.length());
    }

    public static String formatLine(final String text, final int lineWidth, int index, final int end)
    {
        final StringBuffer newText = new StringBuffer();
        int widthSum = 0;

        while (index < end)
        {
            final char c = text.charAt(index);
            final int charWidth;

            // Width units: characters 0..0xff and the entries of specCharMap count 3, all others
            // count 5. The char is boxed to Character for the map lookup.
            if ((c >= 0 && c <= 0xff) || specCharMap.containsKey(c))
            {
                charWidth = 3;
            } else
            {
                charWidth = 5;
            }

            // A '\n' in the text resets the running width and never causes a break itself.
            if (c == '\n')
            {
                widthSum = 0;
            }
            else if ((widthSum + charWidth) > lineWidth)
            {
                widthSum = charWidth;
                newText.append('\n');
            } else if (c != '\r')
            {
                widthSum += charWidth;
            }

            newText.append(c);

            ++index;
        }

        return newText.toString();
    }

    public static String formatMobile(String phonenum)
    {
        // Null or blank input throws a checked Exception through sneakyThrow, although the method
        // declares none; callers must catch Exception.
        if (phonenum == null || phonenum.trim().equals(""))
        {
            throw sneakyThrow(new Exception("The format of phoneNum " + phonenum
                                       + "  is not correct!Please correct it"));
        }
        else
        {
            phonenum = phonenum.trim();
        }

        // The whole trimmed string must be an optional 86 or +86, then '1' and ten more digits.
        if (!mobilePattern.matcher(phonenum).matches())
        {
            throw sneakyThrow(new Exception("The format of phoneNum " + phonenum
                                       + "  is not correct!Please correct it"));
        }

        // The prefix pattern is anchored, so only the leading country code is removed: "+86"
        // followed by 11 digits leaves the 11 digits. With no prefix the pattern matches empty and
        // nothing is removed.
        Matcher m = countryCodePattern.matcher(phonenum);
        StringBuffer sb = new StringBuffer();
        // 将去掉国家代码的剩余字符串追加到sb中
        while (m.find())
        {
            m.appendReplacement(sb, "");
        }
        m.appendTail(sb);

        return sb.toString();

    }

    /**
     * Matches a single character in the range U+4E00 to U+9FA5.
     */
    private static Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");    //中文的正则表达式
    
    public static String getChineseWord(String string) 
    {
        Matcher m = chinesePattern.matcher(string);
        StringBuffer sb = new StringBuffer();

        while (m.find()) 
        {
            // The pattern has no groups, so groupCount() is 0 and only group 0, the one matched
            // character, is appended. Example: "a中b文" gives "中文".
            for (int i = 0; i <= m.groupCount(); i++) 
            {
                sb.append(m.group(i));
            }
        }
        return sb.toString();
    }
    
    /**
     * Counts the Chinese characters in the string.
     */
    public static int getChineseWordCount(String string)
    {
        Matcher m = chinesePattern.matcher(string);

        int iCount = 0;

        while (m.find()) 
        {
            // With groupCount() 0 this adds exactly one per matched character.
            for (int i = 0; i <= m.groupCount(); i++) 
            {
                iCount++;
            }
        }
        
        return iCount;
    }
    
    public static String getCnASCII(String cnStr)
    {
        StringBuffer strBuf = new StringBuffer();

        // getBytes() with no argument encodes in the platform default charset.
        byte[] bGBK = cnStr.getBytes();
        for (int i = 0; i < bGBK.length; i++)
        {
            // Each byte is written unpadded in lowercase hex, so byte 0x0A becomes "a" and byte
            // 0xC3 becomes "c3".
            strBuf.append(Integer.toHexString(bGBK[i] & 0xff));
        }
        return strBuf.toString();
    }

    public static String getFileName(String pathname)
    {

        // Takes the text after the last '/'; with no '/', lastIndexOf gives -1 and the whole path
        // is returned. A backslash is not treated as a separator.
        String filename = pathname.substring(pathname.lastIndexOf("/") + 1, pathname.length());
        // Also prints the file name to standard output on every call.
        System.out.println("文件名               " + filename);
        return filename;
    }

    /**
     * HTML image
     * 
     * 
     */
    public static List getHtmlImgSrc(String htmlCode) 
    {
        // The greedy [^>]* picks the last "src" inside the tag, and group 1 takes everything after
        // '=' up to the closing '>'.
        Pattern p_script = Pattern.compile("<img\\s+(?:[^>]*)src\\s*=\\s*([^>]+)",
                Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher m_script = p_script.matcher(htmlCode);

        List<String> imgUrlList = new ArrayList<String>();

        boolean result = m_script.find();
        while (result)
        {
            String imgUrl = m_script.group(1);

            if (imgUrl != null)
            {
                if (imgUrl.startsWith("\'"))
                {
                    // A quoted value is cut at the matching closing quote. If that quote is
                    // missing, indexOf returns -1 and substring throws.
                    imgUrl = imgUrl.substring(1, imgUrl.indexOf("\'", 1));
                    imgUrlList.add(imgUrl);
                }
                else if (imgUrl.startsWith("\""))
                {
                    imgUrl = imgUrl.substring(1, imgUrl.indexOf("\"", 1));
                    imgUrlList.add(imgUrl);
                }
                else
                {
                    // An unquoted value ends at the first whitespace: <img src=a.png alt=x> gives
                    // "a.png".
                    imgUrl = imgUrl.split("\\s")[0];
                    imgUrlList.add(imgUrl);
                }
            }

            result = m_script.find();
        }

        return imgUrlList;
    }

    // String generate unique name------------------------------------------------------------------

    public static String getUniqueName()
    {
        Date tempdate = new Date();
        String mdhmss = DateUtils.format(tempdate, "yyyyMMddHHmmssSSS");
        // A 17-character yyyyMMddHHmmssSSS timestamp followed by three characters from
        // randomString.
        return mdhmss + randomString(3);
    }

    public static boolean inArray(String[] list, String key, boolean isCase)
    {
        boolean flag = false;
        if (key == null)
        {
            // A null key returns true whatever the list holds; a null list with a non-null key
            // returns false.
            flag = true;
        }
        else if (list != null)
        {
            for (int i = 0; i < list.length; i++)
            {
                // isCase true compares exactly, false ignores case.
                if (isCase)
                {
                    if (key.equals(list[i]))
                    {
                        return true;
                    }
                }
                else
                {
                    if (key.equalsIgnoreCase(list[i]))
                    {
                        return true;
                    }
                }
            }
        }
        return flag;
    }

    public static String included(String query, String document)
    {
        // Returns the strings "true" or "false", not a boolean; a null document throws
        // NullPointerException.
        return (document.indexOf(query) >= 0) ? "true" : "false";
    }

    public static boolean isBlank(String s)
    {
        // trim() removes every character up to U+0020, so null or any string of only such
        // characters counts as blank.
        return (s == null) || (s.trim().length() == 0)
               || (s.replace("\r\n", "").replace("\t", "").replace("\n", "").replace("\f", "")
                       .replace("\r", "").trim().length() == 0);
    }

    /**
     * Used on formatMobile output, which is the 11 digits left after any country code; the prefix
     * must be 134-139 or 150, 151, 152, 157, 158 or 159.
     */
    private static Pattern chinaMobilePattern = Pattern
                    .compile("^(13[4|5|6|7|8|9]|15[0|1|2|7|8|9])\\d{8}$");

    public static boolean isChinaMobile(String mobileNum)
    {
        String strPhoneNumber = "";

        try
        {

            // Any formatMobile exception, including the undeclared checked one, is logged and
            // gives false.
            strPhoneNumber = StringUtils.formatMobile(mobileNum);

        }
        catch (Exception ex)
        {
            Logger.d(TAG, "isChinaMobile() catch:" + ex.getMessage());
            return false;
        }

        Matcher m = chinaMobilePattern.matcher(strPhoneNumber);
        return m.matches();
    }

    public static boolean isEmpty(String str)
    {
        // Unlike isBlank, a whitespace-only string is not empty.
        return (str == null) || (str.length() == 0);
    }

    public static boolean isNotBlank(String string)
    {
        return !isBlank(string);
    }

    public static boolean isNotEmpty(String string)
    {
        return !isEmpty(string);
    }

    public static String join(String separator, Iterator objects)
    {
        StringBuffer buf = new StringBuffer();
        while (objects.hasNext())
        {
            // A separator goes in only once something has been written, so leading empty strings
            // add no separator: "", "a" with "," gives "a". Non-String elements throw
            // ClassCastException.
            if (buf.length() > 0)
            {
                buf.append(separator);
            }
            buf.append((String) objects.next());
        }
        return buf.toString();
    }

    public static String join(String sep, Long[] array)
    {
        int len = array.length;
        if (len == 0)
        {
            return "";
        }
        // Example: {1, 2} with "," gives "1,2"; null elements appear as "null" and an empty array
        // gives "".
        StringBuffer buf = new StringBuffer("" + array[0]);
        for (int i = 1; i < len; i++)
        {
            buf.append(sep).append(array[i]);
        }
        return buf.toString();
    }

    public static String join(String separator, String[] strings)
    {
        int length = strings.length;
        if (length == 0)
        {
            return "";
        }
        // The capacity uses the first element's length, so a null first element throws
        // NullPointerException.
        StringBuffer buf = new StringBuffer(length * strings[0].length())
                        .append(strings[0]);
        for (int i = 1; i < length; i++)
        {
            buf.append(separator).append(strings[i]);
        }
        return buf.toString();
    }

    public static void main(String[] args) 
    {
    }

    public static synchronized String makeSessionId() 
    {
    	// Eight hex digits of the address hash and eight of the time seed, which stay fixed while
    	// the class is loaded, then an MMddHHmmssSSS timestamp and three random characters. The
    	// method is synchronized on the class.
    	return toPaddedHex(localAddressHash)
    			+ toPaddedHex(timeSeed)
    			+ DateUtils.format(new Date(), "MMddHHmmssSSS")
    			+ randomString(3);

    }

    /**
     * 把手機中間四碼號碼隱藏起來
     */
    public static String maskMobile(String var)
    {
        String newStr = "";

        // Null or empty input gives "". Trimmed input shorter than 11 characters is returned
        // unmasked.
        if (isNotEmpty(var))
        {
            newStr = var.trim();
            if (newStr.length() >= 11)
            {
                char[] c = newStr.toCharArray();
                // Masks the four characters before the last four: "12345678901" gives
                // "123****8901".
                for (int i = c.length - 4 - 4; i < c.length - 4; i++)
                {
                    c[i] = '*';
                }
                newStr = new String(c);
            }
        }

        return newStr;
    }

    public static String[] prefix(String[] strings, String prefix)
    {
        if (prefix == null)
        {
            // A null prefix returns the same array, not a copy.
            return strings;
        }
        String[] result = new String[strings.length];
        for (int i = 0; i < strings.length; i++)
        {
            result[i] = prefix + strings[i];
        }
        return result;
    }

    public static String qualifier(String qualifiedName)
    {
        int loc = qualifiedName.lastIndexOf(".");
        // Everything before the last '.', or "" if there is none: "a.b.C" gives "a.b".
        return (loc < 0) ? "" : qualifiedName.substring(0, loc);
    }

    public static String qualify(String prefix, String name)
    {
        // Joins as prefix + '.' + name; a null prefix throws NullPointerException at length().
        return new StringBuffer(prefix.length() + name.length() + 1).append(prefix).append('.')
                        .append(name).toString();
    }

    public static String[] qualify(String prefix, String[] names)
    {
        if (prefix == null)
        {
            // A null prefix returns the same array unchanged.
            return names;
        }
        int len = names.length;
        String[] qualified = new String[len];
        for (int i = 0; i < len; i++)
        {
            qualified[i] = qualify(prefix, names[i]);
        }
        return qualified;
    }

    /**
     * 从list中随机选择一个 如果为空或者size()==0，则返回null
     * 
     * @param list
     * @return Object
     */
    public static Object randomElement(List list)
    {
        if (list == null || list.size() <= 0)
        {
            return null;
        }
        else
        {
            // A new Random is made on each call; null or an empty list gives null.
            return list.get((new Random()).nextInt(list.size()));
        }
    }

    /**
     * 随机显示一个指定str中的字段，例如，str="aaa,bbb,ccc ,ddd;eeee;fff" str的分割符可以是 ","或 " " 或
     * ";"。 如果传入str为空，则返回""
     * 
     * @param str
     * @return String
     */
    public static String randomElement(String str)
    {
        if (str == null || "".equals(str.trim()))
        {
            // Null or blank input gives "".
            return "";

        }

        str = str.trim();

        // Spaces, tabs and semicolons are turned into commas, so runs of separators give empty
        // tokens that can be chosen: "a, b" becomes "a,,b", i.e. "a", "" and "b".
        str = str.replace(" ", ",").replace("\t", ",").replace(";", ",");

        // String.split drops trailing empty tokens but keeps leading and inner ones.
        String[] tempStrings = str.split(",");

        return randomElement(tempStrings);

    }

    /**
     * 随机返回一个数组中的元素 如果传入数组为空或者数组元素大小为0，则返回空值
     * 
     * @param Strings
     * @return String
     */
    public static String randomElement(String[] Strings)
    {
        if (Strings == null || Strings.length <= 0)
        {
            // Unlike the List overload, null or an empty array gives "" rather than null.
            return "";
        }
        else
        {
            return Strings[(new Random()).nextInt(Strings.length)];
        }
    }

    /**
     * 72 characters in which the ten digits appear twice.
     */
    private static char[] randomChars = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    .toCharArray();
    /**
     * One SecureRandom shared by randomNumber and randomString.
     */
    private static Random random = new SecureRandom();

    /**
     * Returns a number string with specified size.
     * 
     * @param size
     *        The size of an id string to return.
     * @return size number string.
     */
    public static final String randomNumber(int size)
    {
        if (size > 0)
        {
            String id_str;
            id_str = null;
            char[] id = new char[size];
            for (int i = 0; id.length > i; i++)
            {
                // nextInt(19) yields indexes 0 to 18 of the 20-character digitChars. Leading zeros
                // are possible, and a size of 0 or less gives null.
                id[i] = digitChars[random.nextInt(19)];
            }
            id_str = new String(id);
            return id_str;
        }
        else
        {
            return null;
        }
    }

    private static char[] digitChars = "01234567890123456789".toCharArray();

    /**
     * Returns a random string with specified size.
     * 
     * @param size
     *        The size of an id string to return.
     * @return size file id string.
     */
    public static final String randomString(int size)
    {
        if (size > 0)
        {
            String id_str;
            id_str = null;
            char[] id = new char[size];
            for (int i = 0; id.length > i; i++)
            {
                // nextInt(71) yields indexes 0 to 70 of the 72-character randomChars.
                id[i] = randomChars[random.nextInt(71)];
            }
            id_str = new String(id);
            return id_str;
        }
        else
        {
            return null;
        }
    }

    /**
     * Replace regex with replacement
     * 
     */
    public static String regexReplace(String regex, String string, String replacement)
    {
        // The pattern is compiled on each call. replaceAll treats '$' and '\' in the replacement
        // as group references and escapes.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);

        return m.replaceAll(replacement);

    }

    public static String repeat(String string, int times)
    {
        // times 0 gives ""; a negative times makes the capacity negative, and the StringBuffer
        // constructor throws.
        StringBuffer buf = new StringBuffer(string.length() * times);
        for (int i = 0; i < times; i++)
        {
            buf.append(string);
        }
        return buf.toString();
    }

    public static String replace(String template, String placeholder, String replacement)
    {
        return replace(template, placeholder, replacement, false);
    }

    public static String replace(String template, String placeholder, String replacement,
                                 boolean wholeWords)
    {
        // Recurses on the text after each match, so each occurrence costs one stack frame. An
        // empty placeholder matches at 0 without shortening the text, and the recursion ends in
        // StackOverflowError.
        int loc = template.indexOf(placeholder);
        if (loc < 0)
        {
            return template;
        }
        else
        {
            // With wholeWords, a match is replaced only when it ends the text or the next
            // character cannot be part of a Java identifier; the character before it is not
            // checked. Example: ("a ab a", "a", "x", true) gives "x ab x".
            boolean actuallyReplace = !wholeWords
                                      || loc + placeholder.length() == template.length()
                                      || !Character.isJavaIdentifierPart(template
                                                      .charAt(loc + placeholder.length()));
            String actualReplacement = actuallyReplace ? replacement : placeholder;
            return new StringBuffer(template.substring(0, loc)).append(actualReplacement)
                            .append(replace(template.substring(loc + placeholder.length()),
                                            placeholder, replacement, wholeWords)).toString();
        }
    }

    public static String replaceAll(String temp, String delim, String delimAll)
    {
        // Each character of delimAll is a separate delimiter, and empty tokens are dropped.
        String[] temp1 = split(delimAll, temp);
        if (temp1.length == 0)
        {
            return "";
        }
        else
        {
            String tempStr = temp1[0];
            for (int i = 0; i < temp1.length - 1; i++)
            {
                // The accumulated text is trimmed before each join, so trailing whitespace of a
                // token goes but leading whitespace stays: "a; b;;c" with "," and ";" gives "a,
                // b,c".
                tempStr = trim(tempStr) + delim + temp1[i + 1];
            }
            return trim(tempStr);
        }
    }

    /**
     * 取代掉字串中的部份字串。
     * 
     * @param oldString
     *        被取代的字串
     * @param newString
     *        取代的字串
     * @param originalString
     *        原字串
     * @return 取代後的字串
     */

    public static String replaceFirst(String oldString, String newString, String originalString)
    {
        int oldLen = oldString.length();

        int originalLen = originalString.length();

        String tempString = null;

        // An empty oldString or originalString returns null, not the original. With no match the
        // original is returned unchanged.
        if ((oldLen > 0) && (originalLen > 0))
        {
            tempString = originalString;

            int index = originalString.indexOf(oldString);

            if (index != -1)
            {
                // Only the first occurrence is replaced; a null newString is inserted as "null".
                String front = originalString.substring(0, index);

                String back = originalString.substring(index + oldLen, originalLen);

                tempString = front + newString + back;
            }
        }

        return tempString;
    }

    /**
     * 取代掉字串中的部份字串。
     * 
     * @param oldString
     *        被取代的字串
     * @param newString
     *        取代的字串
     * @param originalString
     *        原字串
     * @return 取代後的字串
     */

    public static String replaceLast(String oldString, String newString, String originalString)
    {
        int oldLen = oldString.length();

        int originalLen = originalString.length();

        String tempString = null;

        // Same rules as replaceFirst: empty oldString or originalString gives null.
        if ((oldLen > 0) && (originalLen > 0))
        {
            tempString = originalString;

            // lastIndexOf picks the final occurrence, so "a-b-c" with "-" and "+" gives "a-b+c".
            int index = originalString.lastIndexOf(oldString);

            if (index != -1)
            {
                String front = originalString.substring(0, index);

                String back = originalString.substring(index + oldLen, originalLen);

                tempString = front + newString + back;
            }
        }

        return tempString;
    }

    public static String replaceOnce(String template, String placeholder, String replacement)
    {
        // An empty placeholder matches at 0, so the replacement is put in front of the template.
        int loc = template.indexOf(placeholder);
        if (loc < 0)
        {
            return template;
        }
        else
        {
            return new StringBuffer(template.substring(0, loc)).append(replacement).append(template
                            .substring(loc + placeholder.length())).toString();
        }
    }

    public static String root(String qualifiedName)
    {
        return root(qualifiedName, ".");
    }

    public static String root(String qualifiedName, String delim)
    {
        int loc = qualifiedName.indexOf(delim);
        // Everything before the first delimiter, or the whole name if there is none: "a.b.c" gives
        // "a".
        return (loc < 0) ? qualifiedName : qualifiedName.substring(0, loc);
    }

    /**
     * 把 \r\n 替換為 br
     * 
     */
    public static String showWithBR(String var)
    {
        // Escaping must come first. Done afterwards, it would turn the inserted <br/> into
        // &lt;br/&gt;. Only "\r\n" pairs are replaced; a lone '\n' stays.
        return replace(escapeHTMLTags(var), "\r\n", "<br/>");
    }

    public static String[] split(String delim, String str)
    {
        return split(delim, str, false);
    }

    public static String[] split(String delim, String str, boolean returnDelims)
    {
        // Each character of delim is a delimiter and empty tokens are skipped: ",;" on "a,,b;c"
        // gives "a", "b" and "c". With returnDelims each delimiter character is its own token.
        StringTokenizer st = new StringTokenizer(str, delim, returnDelims);
        String[] result = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++)
        {
            result[i] = st.nextToken();
        }
        return result;
    }

    public static List splitTextForSms(String text)
    {
        // Fail quick
        List result = new ArrayList();
        if (isEmpty(text))
        {
            // Null or empty text gives an empty list, never null.
            return result;
        }

        // Up to 70 characters fit in one part; longer text is cut into 65-character parts.
        if (text.length() <= 70)
        {
            result.add(text);
        }
        else
        {
            // Split the text
            int pageNum = (text.length() + 64) / 65;
            int idx = 65;
            String _text = text;
            // Split as pages
            for (int i = 1; i <= pageNum; i++)
            {
                result.add(_text.substring(0, idx));
                _text = _text.substring(idx);
                // Shrinks the cut to what is left so the last substring stays in range. In the 140
                // example, idx drops from 65 to 10 before the third part is taken.
                if (idx >= _text.length())
                {
                    idx = _text.length();
                }
            }
        }

        // Return
        return result;
    }

    public static String streamToString(InputStream is)
    {
        StringBuffer sb = new StringBuffer();

        if (is == null)
        {
            // Null input gives "".
            return sb.toString();
        }
        // Reads in the platform default charset. readLine drops line terminators, so the lines are
        // joined with nothing between them.
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
        String line = null;
        try
        {
            while ((line = bufReader.readLine()) != null)
            {
                sb.append(line);
            }
        }
        catch (IOException e)
        {
            // On a read error the trace is printed and the text read so far is returned. The
            // stream is not closed here.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String suffix(String name, String suffix)
    {
        // A null suffix returns name unchanged; otherwise the two are concatenated.
        return (suffix == null) ? name : name + suffix;
    }

    public static String[] suffix(String[] columns, String suffix)
    {
        if (suffix == null)
        {
            // A null suffix returns the same array, not a copy.
            return columns;
        }
        String[] qualified = new String[columns.length];
        for (int i = 0; i < columns.length; i++)
        {
            qualified[i] = suffix(columns[i], suffix);
        }
        return qualified;
    }

    /**
     * 全形轉半形
     * 
     * @param input String.
     * @return half-width String
     */
    public static String toDBC(String input)
    {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            // Char 12288 becomes a plain space (32).
            if (c[i] == 12288)
            {
                c[i] = (char) 32;
                continue;
            }

            // Chars 65281 to 65374 move down by 65248 to 33 to 126, the printable ASCII range. All
            // other chars, including plain ASCII, are unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Return the words of the text for indexing, searching, caching etc,
     * with some punctuation removed.
     * 
     * @param words
     *        Word to be splited.
     * @return String array.
     */
    public static final String[] toLowerCaseWordArray(String words)
    {
        // Null or empty input gives an empty array.
        if (words == null || words.length() == 0)
        {
            return new String[0];
        }

        // Receive result
        ArrayList result = new ArrayList();

        // Tokenize
        BreakIterator boundary = BreakIterator.getWordInstance();
        boundary.setText(words);
        int start = 0;
        for (int end = boundary.next(); end != BreakIterator.DONE; start = end, end = boundary.next())
        {
            // Each span is trimmed and the listed symbols are removed. Spans left empty are
            // dropped, but other punctuation survives as its own token: "fish & chips, now" gives
            // fish, chips, "," and now.
            String token = words.substring(start, end).trim();
            token = replace(token, "+", "");
            token = replace(token, "/", "");
            token = replace(token, "\\", "");
            token = replace(token, "#", "");
            token = replace(token, "*", "");
            token = replace(token, ")", "");
            token = replace(token, "(", "");
            token = replace(token, "&", "");

            if (token.length() > 0)
            {
                result.add(token);
            }
        }

        return (String[]) result.toArray(new String[result.size()]);
    }

    /**
     * half-width to full width
     * 
     * @param input
     *        String.
     * @return full-width String
     */
    public static String toSBC(String input)
    {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            // A space (32) becomes char 12288, the value toDBC maps back.
            if (c[i] == 32)
            {
                c[i] = (char) 12288;
                continue;
            }

            // Every char below 127 is shifted up by 65248, control characters included. Only 33 to
            // 126 land in the range toDBC reverses, so control characters do not round-trip.
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    public static String toString(Object[] array)
    {
        int len = array.length;
        if (len == 0)
        {
            return "";
        }
        // The capacity assumes about 12 characters per element; null elements are written as
        // "null".
        StringBuffer buf = new StringBuffer(len * 12);
        for (int i = 0; i < len - 1; i++)
        {
            buf.append(array[i]).append(COMMA_SPACE);
        }
        // The last element is added without a trailing ", ".
        return buf.append(array[len - 1]).toString();
    }

    public static String trim(String string)
    {
        // Null gives "", never null.
        return string == null ? "" : string.trim();
    }

    public static String truncate(String string, int length)
    {
        // Keeps the first length characters: ("abcdef", 3) gives "abc". A negative length makes
        // substring throw, and null throws NullPointerException.
        return (string.length() <= length) ? string : string.substring(0, length);
    }

    public static String unqualify(String qualifiedName)
    {
        return unqualify(qualifiedName, ".");
    }

    public static String unqualify(String qualifiedName, String seperator)
    {
        // With no separator, lastIndexOf gives -1, so the whole name is returned: "a.b.C" gives
        // "C".
        return qualifiedName.substring(qualifiedName.lastIndexOf(seperator) + 1);
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is taken as RuntimeException at each call site, so the compiler needs no throws
        // clause, while the erased cast lets the original checked exception propagate unchanged.
        // It never returns, so callers write "throw sneakyThrow(...)" to satisfy flow analysis.
        throw (T) thrown;
    }

    /**
     * Used with matches(), so the whole string must be an optional 86 or +86, then '1' and ten
     * more digits.
     */
    private static Pattern mobilePattern = Pattern.compile("^((\\+{0,1}86){0,1})1[0-9]{10}");

    /**
     * Anchored at the start and able to match empty, so formatMobile removes at most one leading
     * country code.
     */
    private static Pattern countryCodePattern = Pattern.compile("^((\\+{0,1}86){0,1})");

    // Full-width punctuation that formatLine measures as narrow
    public static Map specCharMap = new HashMap(10);

    static
    {
        // Six chars stored as boxed Character keys. formatLine boxes each char before its lookup,
        // so the keys must stay Character; the public map can gain entries that change formatLine
        // widths.
        char[] specChars = {0x201c, 0x201d, 0x2018, 0x2019, 0x2026, 0x2014};
        for (char c : specChars)
        {
            specCharMap.put(Character.valueOf(c), c);
        }
    }
}
