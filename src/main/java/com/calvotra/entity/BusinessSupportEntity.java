/*
 * Response of the business-support rule: a status code and message, and under data a rule with a
 * title and seven text sections. Only data has a getter, so callers reach the text through
 * getData().getRule().
 */
package com.calvotra.entity;

/**
 * 营业扶持规则: the rule's title and its sections.
 */
public class BusinessSupportEntity {

    private int code;
    private String msg;
    /**
     * Gson leaves this null when the response has no data object, and getData().getRule() would
     * then throw.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private RuleBean rule;

        public RuleBean getRule() {
            return rule;
        }

        public static class RuleBean {

            private String title;
            /**
             * Each section is its own field matched by its exact key, section_1 to section_7; any
             * other key is not kept.
             */
            private String section_1;
            private String section_2;
            private String section_3;
            private String section_4;
            private String section_5;
            private String section_6;
            private String section_7;

            public String getTitle() {
                return title;
            }

            public String getSection_1() {
                return section_1;
            }

            public String getSection_2() {
                return section_2;
            }

            public String getSection_3() {
                return section_3;
            }

            public String getSection_4() {
                return section_4;
            }

            public String getSection_5() {
                return section_5;
            }

            public String getSection_6() {
                return section_6;
            }

            public String getSection_7() {
                return section_7;
            }
        }
    }
}
