/*
 * Static helpers for an Android app: calendar-day checks, email and phone validation, swapping
 * style spans for asset typefaces, email masking, MD5 hex hashing, date parsing and formatting,
 * density conversions, animated view collapse and expand, compact and digit-grouped number text,
 * initials avatars, AES-GCM string encryption and connectivity checks. Most methods stand alone;
 * the only shared state is the English decimal symbols and the suffix table, both filled once in
 * the static block. The number formatters chain: the compact formatter hands tenths to
 * formatNumber, which groups digits through groupDigits and formatGroupedDecimal. Encryption runs
 * encryptString, then aesEncrypt, then createAesKey, then deriveKeyMaterial, and md5 supplies key
 * material at several steps.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.graphics.ColorUtils;

import technology.master.mangawebtoon.R;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Declared abstract with only static members, so callers use it without creating instances.
 */
public abstract class CommonUtils {

    /**
     * Public and reassignable; the static block sets it to English symbols with '.' as decimal and
     * ',' as grouping separator.
     */
    public static DecimalFormatSymbols decimalSymbols;
    /**
     * Maps each power of 1000 to its letter; floorEntry picks the largest threshold not above a
     * value, so 2_500_000 selects 1_000_000 and "M".
     */
    private static final NavigableMap suffixes = new TreeMap();
    private static final Random random = new Random();
    private static final char[] alphabet =
            ("0123456789abcdefghijklmnopqrstuvwxyz" + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();

    static {
        decimalSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        decimalSymbols.setDecimalSeparator('.');
        decimalSymbols.setGroupingSeparator(',');

        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        // 10^18 is the largest power of 1000 that fits in a long, whose maximum is about 9.22e18.
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Two instants match when era, year and day of year agree, each read in its own Calendar's
     * time zone; a null argument gives false.
     */
    public static boolean isSameDay(Calendar date1, Calendar date2) {
        return date1 != null && date2 != null
                && date1.get(Calendar.ERA) == date2.get(Calendar.ERA)
                && date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
                && date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Both calendars use the default zone, so "today" means the device's local calendar day.
     */
    public static boolean isToday(long when) {
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(when);
        return isSameDay(targetCal, Calendar.getInstance());
    }

    public static boolean isValidEmail(CharSequence target) {
        // Empty or null input returns false before the platform pattern is tried, and matches()
        // requires the whole string to fit the pattern.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The country code is used to read numbers written without an international prefix.
     */
    public static boolean isValidPhoneNumber(String countryIso, String phoneNumber) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumberOld = null;
            try {
                // A failed parse prints the error and leaves the number null, which is still
                // handed to isValidNumber; the outer catch turns any exception from either step
                // into false.
                phoneNumberOld = phoneUtil.parse(phoneNumber, countryIso);
            } catch (NumberParseException e) {
                System.err.println(e);
            }
            return phoneUtil.isValidNumber(phoneNumberOld);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isYesterday(long when) {
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(when);
        return isYesterday(targetCal);
    }

    public static boolean isYesterday(Calendar calendar) {
        Calendar yesterday = Calendar.getInstance();
        // add rolls across month and year boundaries, so the first day of a year yields the last
        // day of the previous year.
        yesterday.add(Calendar.DATE, -1);
        return isSameDay(calendar, yesterday);
    }

    /**
     * Works on a SpannableStringBuilder copy and returns it, leaving the input unchanged.
     */
    public static CharSequence applyNunitoFonts(Context context, Spanned spanned) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        // getSpans returns an array, so adding and removing spans inside the loop does not disturb
        // the iteration.
        for (StyleSpan span : ssb.getSpans(0, ssb.length(), StyleSpan.class)) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            int flags = ssb.getSpanFlags(span);

            String font = "";
            // Only exact BOLD and ITALIC get their own asset; BOLD_ITALIC and NORMAL fall through
            // to the regular face.
            if (span.getStyle() == Typeface.BOLD) {
                font = "fonts/Nunito-Bold.ttf";
            } else if (span.getStyle() == Typeface.ITALIC) {
                font = "fonts/Nunito-Italic.ttf";
            } else {
                font = "fonts/Nunito-Regular.ttf";
            }

            // The typeface span reuses the old span's range and flags, so it covers the same text
            // with the same expansion behaviour.
            ssb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), font)), start, end, flags);
            ssb.removeSpan(span);
        }

        return ssb;
    }

    /**
     * Same replacement as applyNunitoFonts, but the three file names are supplied by the caller
     * and looked up under the "fonts/" asset folder.
     */
    public static CharSequence applyCustomFonts(Context context, Spanned spanned,
                                                String fontBold, String fontItalic, String fontRegular) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        for (StyleSpan span : ssb.getSpans(0, ssb.length(), StyleSpan.class)) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            int flags = ssb.getSpanFlags(span);

            String font = "";
            if (span.getStyle() == Typeface.BOLD) {
                font = "fonts/" + fontBold;
            } else if (span.getStyle() == Typeface.ITALIC) {
                font = "fonts/" + fontItalic;
            } else {
                font = "fonts/" + fontRegular;
            }

            ssb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), font)), start, end, flags);
            ssb.removeSpan(span);
        }

        return ssb;
    }

    /**
     * Null gives "***" and a string without '@' comes back unchanged; the split is at the first
     * '@'.
     */
    public static String maskEmail(String email) {
        if (email == null) {
            return "***";
        }
        if (email.contains("@")) {
            int pos = email.indexOf("@");
            String pre = email.substring(0, pos);
            String post = email.substring(pos + 1);

            if (pre.length() > 3) {
                pre = pre.substring(0, 3);
            } else if (pre.length() > 2) {
                pre = pre.substring(0, 2);
            } else if (pre.length() > 1) {
                pre = pre.substring(0, 1);
            }

            if (pre.length() < 2 && post.contains("i")) {
                email = pre + "***@***" + post.substring(post.lastIndexOf("."));
            } else {
                email = pre + "***@" + post;
            }
        }
        return email;
    }

    /**
     * Returns the 32-character lowercase hex form of the MD5 digest of the string's
     * default-charset bytes, or an empty string if MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, so toHexString gives
                // "ff" rather than "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single digits, so byte 0x0A is written "0a" and every byte takes two
                // characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    /**
     * Null gives null; otherwise the UTC millisecond pattern with a literal 'Z' is tried first.
     */
    public static java.util.Date parseIsoDate(String s) {

        if (s == null) {
            return null;
        }

        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        java.text.DateFormat f =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(s);
        } catch (ParseException e) {
            // The fallback pattern is read in the device's default zone and returns null if it
            // fails as well.
            return parseDate(s, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * This method converts a pixel value to the equivalent dp, depending on device density.
     *
     * @param context Context to get resources and device specific display metrics
     * @param px      A value in pixels which we need to convert into dp
     * @return A float value to represent dp equivalent to px depending on device density
     */
    public static float pxToDp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor, so at 480 dpi 90 px divides by 3.0 to give 30 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Null, empty or malformed input is caught and the first vararg default returned; with no
     * default the result is null.
     */
    public static Float parseFloatOrDefault(String s, float... defaultv) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            if (defaultv != null && defaultv.length > 0) {
                return defaultv[0];
            }
        }
        return null;
    }

    /**
     * parseIntOrDefault("12a", -1) returns -1, and parseIntOrDefault("12a") returns null.
     */
    public static Integer parseIntOrDefault(String s, int... defaultv) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            if (defaultv != null && defaultv.length > 0) {
                return defaultv[0];
            }
        }
        return null;
    }

    /**
     * Null, malformed or out-of-range text all give 0.
     */
    public static long parseLongOrZero(String longStr) {
        try {
            return Long.parseLong(longStr);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Scales the existing alpha and keeps the RGB channels, so full alpha 255 with ratio 0.5
     * rounds 127.5 up to 128; a ratio of 0 to 1 keeps alpha within 0..255.
     */
    public static int withAlpha(int color, float ratio) {
        int a = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * Returns at once if already GONE; otherwise shrinks the layout height from its measured
     * height to zero over 250 ms.
     */
    public static void collapse(final View view) {
        if (view.getVisibility() == View.GONE) {
            return;
        }

        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of sized to zero, and its layout
                // height keeps the last animated value until expand replaces it.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // At time 0.4 a 200 px view is set to 200 - 80 = 120 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            // Tells the animation framework the view's bounds change on every frame.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(250);
        view.startAnimation(a);
    }

    public static String toHexColor(int color) {
        // Masking drops the alpha byte, so 0x80FF0000 becomes "#FF0000" with six uppercase digits.
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static int dipToPx(int dip, Context context) {
        Resources r = context.getResources();
        // Rounds the density-scaled value, so 16 dip at density 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics()));
    }

    public static float dpToPx(Resources resources, float dp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Unlike dipToPx, this keeps the fraction and takes the scale from densityDpi / 160.
        return dp * (metrics.densityDpi / 160f);
    }

    // Encrypts twice with AES, then reverses everything but the last 8 characters
    public static String encryptString(String plainText, Context context, String level) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Base64.DEFAULT inserts line breaks, so spaces and newlines are stripped before the text
        // goes into the second round.
        String _text = aesEncrypt(plainText, context, level).replace(" ", "").replace("\n", "");
        // The second-round level is the md5 of a float remainder written as text, such as "-5.0"
        // for hash code -5, or "0.0" when level is null.
        String text = aesEncrypt(_text, context, md5(String.valueOf(((level != null ? level.hashCode() : 0) % 180f)))).replace(" ", "").replace("\n", "");

        // With output "ABCDEFGHIJ", index is 2, so "AB" is reversed and "BACDEFGHIJ" returned; at
        // 8 characters or fewer, the reversed first-round text is returned instead.
        int index = text.length() - 8;
        String encrypted;
        if (index > 0) {
            String hash = text.substring(0, index);
            String end = text.substring(index);
            encrypted = new StringBuilder(hash).reverse() + end;
        } else {
            encrypted = new StringBuilder(_text).reverse().toString();
        }

        return encrypted;
    }

    /**
     * Each call draws a new random IV, so encrypting the same text twice gives different output.
     */
    public static String aesEncrypt(String plainText, Context context, String level) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // The key is 16 hex characters, so its bytes make a 128-bit AES key.
        Key aesKey = createAesKey(context, level);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // encrypt the text under a fresh random IV, which goes in front of the result
        cipher.init(Cipher.ENCRYPT_MODE, aesKey);
        // In GCM mode doFinal appends the authentication tag to the ciphertext.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // The IV is read after encryption from the same cipher and placed before the ciphertext so
        // a decryptor can split it off.
        byte[] iv = cipher.getIV();
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array(), Base64.DEFAULT);
    }

    /**
     * Returns if already VISIBLE, so an INVISIBLE view is still expanded; the view needs a
     * laid-out View parent for the measure step.
     */
    public static void expand(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Measures at the parent's exact width with unbounded height to get the height the content
        // needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The height is set to 1 px before showing, so the view appears collapsed on the frame it
        // turns visible.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // A 200 px target is 50 px at time 0.25; the last frame switches to WRAP_CONTENT
                // so later content changes resize the view normally.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(250);
        view.startAnimation(a);
    }

    public static String formatCompactNumber(long value) {
        // Negating Long.MIN_VALUE overflows, so it is shifted by one first; other negatives are
        // formatted as positive with a '-' prefix.
        if (value == Long.MIN_VALUE) return formatCompactNumber(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCompactNumber(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry e = (Map.Entry) suffixes.floorEntry(value);
        long divideBy = (long) e.getKey();
        String suffix = (String) e.getValue();

        // Dividing by a tenth of the threshold gives the value in tenths, truncated: 1_234_567
        // gives 12, which prints as "1,2M" because formatNumber writes the fraction after a comma.
        long truncated = value / (divideBy / 10);
        boolean hasDecimal = truncated < 100 && (truncated / 10d != truncated / 10);
        // Whole tenths drop the fraction, so 12_000 gives 120, then 12.0, then "12K".
        return hasDecimal ? formatNumber(truncated / 10d) + suffix : formatNumber(truncated / 10d) + suffix;
    }

    public static String formatDate(long date, String pattern) {
        return formatDate(new Date(date), pattern);
    }

    /**
     * Null gives an empty string; the pattern is applied in the default locale and time zone.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * The parameter named decimalSeparator is passed to groupDigits as its group separator, and
     * any kept fraction follows a comma.
     */
    public static String formatGroupedDecimal(String groupedIntString, int firstGroupSize, int subGroupSize, String decimalSeparator) {
        String formattedAmount = "";

        if (groupedIntString.contains(".")) {
            String amountArr[] = groupedIntString.split("\\.");
            // A fraction that parses to 0, such as "12.00", is dropped; one that cannot be parsed
            // gives -1 and is kept.
            if (parseIntOrDefault(amountArr[1], -1) == 0) {
                formattedAmount = groupDigits(amountArr[0], firstGroupSize, subGroupSize, decimalSeparator);
            } else {
                formattedAmount += groupDigits(amountArr[0], firstGroupSize, subGroupSize, decimalSeparator);
                // "1234567.5" with "." becomes "1.234.567,5".
                formattedAmount += "," + (amountArr[1].length() == 1 ? amountArr[1] : amountArr[1]);
            }
        } else {
            formattedAmount = groupDigits(groupedIntString, firstGroupSize, subGroupSize, decimalSeparator);
        }

        return formattedAmount;
    }

    /**
     * Null gives "0"; a whole value such as 1234567.0 becomes "1.234.567".
     */
    public static String formatNumber(Double value) {
        if (value == null) {
            return "0";
        }

        double myVal = value;

        long myInt = (long) myVal;

        String symbol = "";
        String formattedAmount = "";

        if (myVal == myInt) {
            formattedAmount = String.format("%d", myInt);
            // The sign is removed before grouping, so only digits reach groupDigits, and is
            // restored afterwards.
            if (formattedAmount.startsWith("-")) {
                symbol = "-";
                formattedAmount = formattedAmount.substring(1);
            }
            return symbol + groupDigits(formattedAmount, 3, 3, ".");
        } else {
            // BigDecimal.valueOf uses the shortest decimal form of the double, so 0.1 stays "0.1",
            // and toPlainString avoids exponent notation.
            formattedAmount = BigDecimal.valueOf(value).toPlainString();
            if (formattedAmount.startsWith("-")) {
                symbol = "-";
                formattedAmount = formattedAmount.substring(1);
            }
            return symbol + formatGroupedDecimal(formattedAmount, 3, 3, ".");
        }
    }

    /**
     * Null or empty gives null; existing separators are removed first, so already grouped input is
     * not grouped twice.
     */
    public static String groupDigits(String value, int firstGroupSize, int subGroupSize, String groupSeparator) {
        if (value == null || value.length() == 0) {
            return null;
        }

        value = value.trim().replace(groupSeparator, "");

        if (firstGroupSize >= value.length()) {
            return value;
        }

        // The rightmost firstGroupSize digits form the first group and the rest is split into
        // subGroupSize blocks from the right.
        String formatted = value.substring(value.length() - firstGroupSize);

        value = value.substring(0, value.length() - firstGroupSize);

        int numOfSubGroups = value.length() / subGroupSize;

        // For "1234567" with sizes 3 and 3 the passes give "234.567" and then "1.234.567"; with
        // sizes 3 and 2 the result is "12,34,567".
        for (int i = 0; i <= numOfSubGroups; i++) {
            // The loop runs one pass more than the count of whole blocks to take a short leading
            // block, and empty remainders are skipped.
            if (value.length() != 0) {
                int end = value.length() - subGroupSize;

                if (end < 0) {
                    end = 0;
                }

                if (value.length() < subGroupSize) {
                    subGroupSize = value.length();
                }

                String lastBlock = value.substring(end);
                formatted = lastBlock + groupSeparator + formatted;
                value = value.substring(0, end);
            }
        }

        return formatted;
    }

    /**
     * Like formatCompactNumber, but rounds instead of truncating and writes the decimal with a
     * '.'.
     */
    public static String formatCompactLong(long value) {
        if (value == Long.MIN_VALUE) return formatCompactLong(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCompactLong(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry e = (Map.Entry) suffixes.floorEntry(value);
        long divideBy = (long) e.getKey();
        String suffix = (String) e.getValue();

        float precise = value / (divideBy / 10f);
        // 1_250 gives 12.5 tenths, rounded to 13, printed "1.3K"; 999_960 rounds to 10000 tenths
        // and prints "1000K" because the suffix was chosen before rounding.
        long truncated = Math.round(precise);
        // A decimal is shown only below 100 tenths with a nonzero tenths digit, so 20 tenths
        // prints "2K" and 1235 tenths prints "123K".
        boolean hasDecimal = truncated < 100 && (truncated / 10d != truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    public static Bitmap createAvatarBitmap(Context context, String name, int backgroundColor) {
        // The dimension resource is truncated to whole pixels.
        int size = (int) context.getResources().getDimension(R.dimen.avatarSize);
        return drawAvatar(getInitials(name), size, backgroundColor);
    }

    private static Key createAesKey(Context appContext, String level) {
        String token = deriveKeyMaterial(appContext, level);
        // The key string's bytes become the raw AES key.
        return new SecretKeySpec(token.getBytes(), "AES");
    }

    public static Bitmap drawAvatar(String initials, int size, int backgroundColor) {

        // Luminance below 0.5 gets white text and lighter backgrounds get black, for contrast.
        double lightnessFactor = ColorUtils.calculateLuminance(backgroundColor);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);

        Paint textPaint = new Paint();
        textPaint.setColor(lightnessFactor < 0.5 ? Color.WHITE : Color.BLACK);
        // Text height is size / 2.5, so a 100 px avatar uses 40 px text.
        textPaint.setTextSize(size / 2.5f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        canvas.drawText(initials,
                (size / 2f) - (textPaint.measureText(initials) / 2f),
                (size / 2f) - ((textPaint.descent() + textPaint.ascent()) / 2f),
                textPaint);

        return bitmap;
    }

    /**
     * Empty or null gives "#"; a word with no letters contributes "#".
     */
    public static String getInitials(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }

        if (name.contains(" ")) {
            // With several words, the first letters of the first and last non-blank words are
            // joined, so "mary ann smith" gives "MS".
            String[] nameSegments = name.split(" ");

            int initialCount = 0;
            StringBuilder initials = new StringBuilder();

            // First initial from the first non-blank word
            for (String segment : nameSegments) {
                if (segment.trim().length() > 0) {
                    initials.append(getFirstLetter(segment));
                    initialCount = 1;
                    break;
                }
            }

            // Second initial from the last non-blank word
            for (int i = nameSegments.length - 1; i > 0; i--) {
                String segment = nameSegments[i];
                if (segment.trim().length() > 0) {
                    initials.append(getFirstLetter(segment));
                    if (++initialCount == 2) {
                        return initials.toString();
                    }
                }
            }
        }

        return getFirstLetter(name);
    }

    public static Typeface loadTypeface(Context context, String font) {
        // Loads the font from the "fonts/" asset folder and requests its bold style.
        return Typeface.create(Typeface.createFromAsset(context.getAssets(), "fonts/" + font), Typeface.BOLD);

    }

    public static Intent createAppChooser(Context context, Intent it) {
        PackageManager packageManager = context.getPackageManager();

        List<ResolveInfo> apps = packageManager.queryIntentActivities(it, 0);

        // Exactly one matching app gets the intent directly; zero or several matches show the
        // chooser.
        if (apps.size() == 1) {
            return it;
        }

        return Intent.createChooser(it, "Select app");
    }

    /**
     * Null or unparseable text gives null; parsing uses the default locale and zone.
     */
    public static Date parseDate(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return sdf.parse(date);
        } catch (Exception e) {
        }
        return null;
    }

    // Builds a 16-character key from the device id and the given level
    private static String deriveKeyMaterial(Context appContext, String level) {
        // The level is uppercased, so the key ignores its case; null uses a number derived from
        // md5("tag") instead.
        String levelFactor = level != null ? level.toUpperCase() : String.valueOf(md5("tag").hashCode() % 720);
        // Mixing in the device's ANDROID_ID ties the key to the device.
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String normalKey = "tag" + androidId + CommonUtils.md5(String.valueOf(Math.abs(levelFactor.hashCode()) % 360)) + "1043HlsLMl9nmK";
        String key = md5(normalKey);
        // Characters 2 through 17 of the 32-character hex digest give the 16 characters.
        return key.substring(2, 18);
    }

    /**
     * Returns the first alphabetic character uppercased, so "42nd street" gives "N"; no letters or
     * empty input give "#".
     */
    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }

        for (int i = 0; i < name.length(); i++) {
            if (Character.isAlphabetic(name.charAt(i))) {
                return name.substring(i, i + 1).toUpperCase();
            }
        }
        return "#";
    }

    /**
     * Resolves a fixed host name by DNS and reports true if the lookup does not throw; the call
     * blocks, and on the main thread Android throws, which the catch turns into false.
     */
    public static boolean isOnline() {
        boolean ok = true;
        try {
            InetAddress address = InetAddress.getByName("google.com");
            if (address.equals(""))
                ok = false;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Needs an active network that reports itself connected; no active network gives false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    // ---- the same helpers under the names callers use ----

    public static float parseFloat(String s, float defaultValue) {
        // Because a default is always passed, a failed parse returns that default instead of null.
        return parseFloatOrDefault(s, defaultValue);
    }

    public static Typeface getTypeface(Context context, String font) {
        return loadTypeface(context, font);
    }

    public static String formatCount(long value) {
        return formatCompactNumber(value);
    }

    public static String formatDecimal(Double value) {
        return formatNumber(value);
    }

    /**
     * Same output as encryptString; two calls with the same input give different strings because
     * of the random IV.
     */
    public static String encryptPassword(String plainText, Context context, String level) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptString(plainText, context, level);
    }
}
