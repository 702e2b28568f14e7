/*
 * String helpers for emptiness checks, MD5 hex digests in three variants, character XOR, picture
 * URL building, time and duration formatting, discount math, quantity steppers bound to a
 * TextView, URL query parsing, and lenient reading of number and boolean text. The number readers
 * chain together: intValue and longValue go through formatNumberString, floatValue and doubleValue
 * go through formatFloatString, and boolValue goes through intValue. Each number reader returns 0
 * when the text has the wrong shape. Every method is static and keeps no state between calls.
 */
package com.selvaren.yuezhan.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.selvaren.yuezhan.Constants;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * False for null and for text equal to "", "null", "[null]" or "{null}". For example, a list
     * holding only null prints "[null]" and counts as empty.
     */
    public static boolean responseHasText(Object object) {
        if (object != null && !"".equals(object.toString()) && !"[null]".equals(object.toString()) && !"null".equals(object.toString()) && !"{null}".equals(object.toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Object[]数组转字符串 用指定间隔符号
     *
     * @param array
     * @param separate
     * @return
     */
    public static String toStringFromArray(String[] array, String separate) {
        // The separator goes only between items, so {"a","b","c"} with "," gives "a,b,c", and an
        // empty array gives "".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            result.append(array[i]);
            if (i < array.length - 1) {
                result.append(separate);
            }
        }
        return result.toString();
    }

    /**
     * 编码
     *
     * @param src
     * @param charset
     * @return
     */
    public static String MD5Encoder(String src, String charset) {
        // Any failure, such as an unknown charset name, is swallowed and leaves null.
        String str = null;
        try {
            byte[] bytes = src.getBytes(charset); // 指定字符串转换为byte数组时使用的字符集
            // 获得 MessageDigest 对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // MessageDigest 对象通过使用 update 方法来处理数据, 使用指定的 byte 数组来更新摘要
            md.update(bytes);
            // 通过执行诸如填充之类的最终操作完成哈希计算
            // 调用 digest 方法之一后,MessageDigest 对象被重置为其初始状态
            byte[] md5 = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // 得到低字节
                int num = b & 0xff;
                //小于16的字节补0
                if (num < 16) {
                    sb.append("0");
                }
                // Integer.toHexString gives lowercase, so the result is 32 lowercase hex digits.
                sb.append(Integer.toHexString(num));
            }
            str = sb.toString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Same hex form as getMD5, but plainText.getBytes() uses the platform default charset instead
     * of a fixed UTF-8.
     */
    public static String Md5(String plainText) {
        String hex = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(plainText.getBytes());

            byte[] bytes = messageDigest.digest();
            StringBuffer buf = new StringBuffer("");

            for (int offset = 0; offset < bytes.length; offset++) {
                int b = bytes[offset];
                // Adding 256 maps a negative byte into 0–255, e.g. -1 becomes 255, which prints
                // "ff".
                if (b < 0)
                    b += 256;
                if (b < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(b));
            }
            hex = buf.toString();

            // 打印从下标[8]到[24]的16位串和完整串
            System.out.println("" + buf.toString().substring(8, 24));
            System.out.println(""
                    + buf.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // 返回加密串
        return hex;
    }

    /**
     * 计算摘要并转为十六进制字符串
     */
    public static String getMD5(String content) {
        // Returns null only when one of the two caught exceptions occurs.
        try {
            byte[] bytes = content.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            bytes = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (byte aByte : bytes) {
                i = aByte;
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对字符串内在按位进行异或操作
     *
     * @return
     */
    public static String convertMD5(String inStr) {
        // XOR with 't' is its own inverse, so calling this twice restores the input. For example,
        // 'a' (0x61) ^ 0x74 = 0x15, and 0x15 ^ 0x74 = 0x61.
        char[] chars = inStr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ 't');
        }
        String s = new String(chars);
        return s;

    }

    public static String getPicUrlType(String string, int Type) {
        // replace removes every ".jpg", not only a trailing one. A Type other than 0 or 1 returns
        // the stripped name with no host or size suffix.
        string = string.replace(".jpg", "");
        switch (Type) {
            case 0:
                string = "https://api.sample-host.example/" + string + Constants.App.small_picture_url_end;
                break;
            case 1:
                string = "https://api.sample-host.example/" + string + Constants.App.middle_picture_url_end;
                break;
        }
        return string;
    }

    public static String getStrTime(long cc_time) {
        // cc_time is in seconds. The default time zone is used, so 0 formats as 1970-01-01 08:00
        // on a UTC+8 device.
        Date date = new Date(cc_time * 1000);//秒变毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        return sdf.format(date);
    }

    /**
     * 四舍五入取两位小数
     *
     * @param num 输入的浮点类型
     * @return 返回四舍五入小数保留两位的数值
     */
    public static double getDoubleNum(double num) {
        // A point as decimal separator whatever the locale, so that Double.valueOf reads it back.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 becomes 0.12, not 0.13.
        String format = df.format(num);
        double result = Double.valueOf(format);
        return result;
    }

    public static String formatDuring(long mss) {
        // The input is seconds, scaled to milliseconds before splitting. For example, 90061
        // seconds gives 1 day, 1 hour, 1 minute and 1 second.
        mss *= 1000;
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        String string = "";
        if (days > 0) {
            string = days + "" + hours + "" + minutes + "" + seconds;
        } else if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
            string = "";
        } else if (mss < 0) {
            string = "";
        } else {
            string = hours + "" + minutes + "" + seconds;
        }
        return string;
    }

    public static String formatDiscount(String discountPrice, String actPrice) {
        Double a = Double.valueOf(discountPrice);
        Double b = Double.valueOf(actPrice);
        // Gives the discount price as tenths of the full price, rounded to two places: 80 over 100
        // gives 0.8 × 10 = 8.0. Non-numeric text throws NumberFormatException.
        Double c = a / b;
        Double d = c * 10;
        double price = getDoubleNum(d);
        return String.valueOf(price);
    }

    /**
     * 用于数量的 添加和减少
     *
     * @param add
     * @param numView
     */
    public static void numSizeChange(boolean add, TextView numView) {
        String numS = numView.getText().toString();
        // The text must be an integer, or Integer.valueOf throws. Decreasing stops at 1, and
        // increasing has no upper bound.
        int num = Integer.valueOf(numS);

        if (!add) {
            if (num == 1) {
                return;
            }
            num--;
        } else {
            num++;
        }
        numView.setText(String.valueOf(num));
    }

    /**
     * * 商品数量加减控制 0-40
     *
     * @param add
     * @param numView
     */
    public static int marketNumSizeChange(boolean add, TextView numView) {
        int num = 0;
        int result = 0;
        String numS = numView.getText().toString();
        // Empty or "null" text counts as 0.
        if (hasText(numS)) {
            num = Integer.valueOf(numS);
        }

        if (!add) {
            // The floor is 0 and the ceiling is 40. At a limit the view is left as it is and the
            // limit is returned, while 5 with add false shows and returns 4.
            if (num == 0) {
                return result;
            }
            num--;
            result = num;
        } else {
            if (num == 40) {
                return 40;
            }
            num++;
            result = num;
        }
        numView.setText(String.valueOf(result));
        return result;
    }

    public static String getDevice_id(Context context) {
        String device_id;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and may return null on a device with no
        // telephony id.
        device_id = telephonyManager.getDeviceId();
        return device_id;
    }

    public static boolean hasText(String fieldString) {
        boolean result = false;
        // Unlike responseHasText, "[null]" and "{null}" count as text here.
        if (fieldString != null && !fieldString.equals("") && !fieldString.equals("null")) {
            result = true;
        }
        return result;
    }

    /**
     * 手机号码脱敏
     * 将第4到第7位替换为*
     *
     * @param mobile
     * @return
     */
    public static String hidMobile(String mobile) {
        // Masks indexes 3 to 6, so "12345678901" becomes "123****8901". Text shorter than 7
        // characters makes setCharAt throw StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder(mobile);
        sb.setCharAt(3, '*');
        sb.setCharAt(4, '*');
        sb.setCharAt(5, '*');
        sb.setCharAt(6, '*');
        return sb.toString();
    }

    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = extractQuery(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!arrSplitEqual[0].equals("")) {
                    //只有参数没有值，值设为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    private static String extractQuery(String URL) {
        String[] arrSplit = null;
        // Only the text between the first and second "?" is returned, so "/p?a=1?b=2" yields
        // "a=1". A URL with no query after "?", or of one character, gives null.
        arrSplit = URL.split("[?]");
        if (URL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    return arrSplit[1];
                }
            }
        }
        return null;
    }

    public static String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {};
        String resultString = null;
        // Any exception is swallowed and leaves resultString null.
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(buffer);
            byte[] bytes = md.digest();
            int j = bytes.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = bytes[i];
                // Each byte gives two characters, high nibble first. The & 0xf after the shift
                // keeps the index in 0–15 even for negative bytes.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            resultString = new String(str);

        } catch (Exception e) {
        }
        return resultString;
    }

    /**
     * 将对象转成number类型的String
     *
     * @param obj
     * @return
     */
    public static String formatNumberString(String obj) {

        // Returns the integer part of plain number text: "123" stays as is, "12.5" gives "12", and
        // "1,234.5" gives "1234". Any other text, including "" or a leading minus sign, gives
        // null.
        String str = obj;
        String result = null;
        boolean re = false;
        Pattern pp = Pattern
                .compile("^[0-9]+$");
        Matcher mm = pp.matcher(str);
        re = mm.find();
        if (re) {
            result = str;
            return result;
        }

        pp = Pattern.compile("^[0-9.]+$");
        mm = pp.matcher(str);
        re = mm.find();
        if (re) {
            // Reached only when a dot is present, since dotless digits matched above. For example,
            // "1.2.3" gives "1".
            result = str.substring(0, str.indexOf("."));
            return result;
        }

        pp = Pattern.compile("^[0-9.,]+$");
        mm = pp.matcher(str);
        re = mm.find();
        if (re) {
            str = str.replace(",", "");
            // 去掉千分位后可能没有小数点
            int dot = str.indexOf(".");
            result = dot >= 0 ? str.substring(0, dot) : str;
            return result;
        }

        return result;
    }

    public static String formatFloatString(String obj) {

        String str = obj;
        String result;
        boolean re;

        Pattern pp = Pattern.compile("^[0-9.,]+$");
        Matcher mm = pp.matcher(str);
        re = mm.find();
        if (re) {
            // Commas are dropped and everything from a second dot on is cut, so "1,234.5.6" gives
            // "1234.5". Text with any other character gives null.
            result = str.replace(",", "");
            int pos = result.indexOf(".");
            if (pos >= 0) {
                pos = result.indexOf(".", pos + 1);
                if (pos > 0) {
                    result = result.substring(0, pos);
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Returns 0 for text that formatNumberString rejects; digit strings beyond int range still
     * throw NumberFormatException.
     */
    public static int intValue(String obj) {
        String str = formatNumberString(obj);
        if (str == null) {
            return 0;
        }
        return Integer.valueOf(str);
    }

    public static long longValue(String obj) {
        String str = formatNumberString(obj);
        if (str == null) {
            return 0;
        }
        return Long.valueOf(str);
    }

    /**
     * Keeps the fraction, unlike intValue, so "1,234.5" gives 1234.5.
     */
    public static float floatValue(String obj) {
        String str = formatFloatString(obj);
        if (str == null) {
            return 0;
        }
        return Float.valueOf(str);
    }

    public static double doubleValue(String obj) {
        String str = formatFloatString(obj);
        if (str == null) {
            return 0;
        }
        return Double.valueOf(str);
    }

    public static boolean boolValue(String obj) {

        String str = obj;
        boolean result = false;
        boolean re;

        if (str == null) {
            return result;
        }

        Pattern pp = Pattern
                .compile("^[0-9,.]+$");
        Matcher mm = pp.matcher(str);
        re = mm.find();
        // Number text is true only when its integer part is positive, so "0.9" is false and "2" is
        // true.
        if (re) {
            int t = intValue(str);
            result = (t > 0);
            return result;
        }

        pp = Pattern
                .compile("");
        mm = pp.matcher(str);
        re = mm.find();
        if (re) {
            str = str.toUpperCase();
            // Case is folded first, so "True" and "TRUE" are handled alike; any other word ends as
            // false.
            if (str.equals("TRUE") || str.equals("FALSE")) {
                result = Boolean.valueOf(str);
                return result;
            }
        }

        return result;
    }
}
