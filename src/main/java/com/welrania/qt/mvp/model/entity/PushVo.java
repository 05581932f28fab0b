/*
 * Push message split into a display body (title and text) and an extra block of business data.
 * Every field is read-only, and body or extra is null when absent, so callers must check before
 * reading nested values.
 */
package com.welrania.qt.mvp.model.entity;

public class PushVo {
    private Body body;
    private Extra extra;

    public Body getBody() {
        return body;
    }

    public Extra getExtra() {
        return extra;
    }

    /**
     * Static nested, so it can exist without an outer PushVo instance.
     */
    public static class Body {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    public static class Extra {
        /**
         * Held as a string, so compare it with "0" to "4" as text.
         */
        private String custom; // 消息类型 0-4
        private String plate;
        private String plateColor;
        private String startTime;
        private String endTime;
        /**
         * Both amounts are strings; no unit is stated in this class.
         */
        private String payMoney;
        private String arrearMoney;
        private String time;

        public String getCustom() {
            return custom;
        }

        public String getPlate() {
            return plate;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getArrearMoney() {
            return arrearMoney;
        }

        public String getTime() {
            return time;
        }
    }
}
