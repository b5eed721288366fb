/*
 * Converts Chinese text to lowercase, toneless pinyin with no separators, using one shared
 * pinyin4j format that the private constructor sets up and the eager singleton exposes. At each
 * position it first tries the fixed place-name table, then a per-character lookup, and falls back
 * to the character itself.
 */
package com.lordeza.wdparkingBJ.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(pinyin4j), 如 getSelling("北京") -> "beijing"
 * 多音字取 pinyin4j 的第一个读音; 地名里读音不同的词(重庆、长沙等)先查 PLACE_NAMES
 */
public class CharacterParser {
    /**
     * Every key is exactly two characters long, which getSelling relies on when it skips ahead by
     * 2.
     */
    private static final String[][] PLACE_NAMES = {
            {"重庆", "chongqing"}, {"长沙", "changsha"}, {"长春", "changchun"}, {"厦门", "xiamen"}};
    private static CharacterParser characterParser = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 词组转拼音(不带声调, 小写, 无分隔); 非汉字原样保留
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        int i = 0;
        // chs must not be null. Example: "重庆路" gives "chongqing" from the table, then "lu", for
        // "chongqinglu".
        while (i < chs.length()) {
            String placeName = placeName(chs, i);
            if (placeName != null) {
                buffer.append(placeName);
                i += 2;
                continue;
            }
            char c = chs.charAt(i);
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters pinyin4j has no reading for, such as letters and digits, yield null and
            // are copied unchanged.
            if (pinyin != null && pinyin.length > 0) {
                buffer.append(pinyin[0]);
            } else {
                buffer.append(c);
            }
            i++;
        }
        return buffer.toString();
    }

    private String placeName(String chs, int index) {
        for (String[] name : PLACE_NAMES) {
            if (chs.startsWith(name[0], index)) {
                return name[1];
            }
        }
        return null;
    }
}
