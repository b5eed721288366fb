/*
 * Maps the OCR reply onto private fields that Gson fills by reflection, which is why the classes
 * expose only getters. The top level holds the log id, the count of recognised fields and a
 * WordsResult. Each field of WordsResult wraps one recognised text in a Words object.
 */
package com.lordeza.wdparkingBJ.dto.Response;

/**
 * Baidu OCR vehicle-licence answer, read with Gson:
 * {"log_id":..,"words_result_num":10,"words_result":{"号牌号码":{"words":".."},"车辆类型":{"words":".."},..}}.
 */
public class Vehicle {
    /**
     * Kept as a long, so values beyond the int range still fit.
     */
    private long log_id;
    private int words_result_num;
    /**
     * Null when the reply has no words_result object, so check it before reading any field.
     */
    private WordsResult words_result;

    public long getLog_id() {
        return log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public WordsResult getWords_result() {
        return words_result;
    }

    /** The licence fields, keyed by their Chinese names as the OCR service sends them. */
    public static class WordsResult {
        /**
         * Field names must match the JSON keys character for character; renaming one makes Gson
         * leave it null.
         */
        private Words 号牌号码;
        private Words 车辆类型;
        private Words 所有人;
        private Words 住址;
        private Words 使用性质;
        private Words 品牌型号;
        private Words 车辆识别代号;
        private Words 发动机号码;
        private Words 注册日期;
        private Words 发证日期;

        /**
         * Each of these getters returns null when its key was absent, so check for null before
         * calling getWords().
         */
        public Words get号牌号码() {
            return 号牌号码;
        }

        public Words get车辆类型() {
            return 车辆类型;
        }

        public Words get所有人() {
            return 所有人;
        }

        public Words get住址() {
            return 住址;
        }

        public Words get使用性质() {
            return 使用性质;
        }

        public Words get品牌型号() {
            return 品牌型号;
        }

        public Words get车辆识别代号() {
            return 车辆识别代号;
        }

        public Words get发动机号码() {
            return 发动机号码;
        }

        public Words get注册日期() {
            return 注册日期;
        }

        public Words get发证日期() {
            return 发证日期;
        }
    }

    public static class Words {
        /**
         * The recognised text; null if the key was missing.
         */
        private String words;

        public String getWords() {
            return words;
        }
    }
}
