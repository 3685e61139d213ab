/*
 * Holds a tax statement: a status code, a message and one DataBean of eight float amounts, seven
 * tax items plus a total. The total is just another stored field, and nothing here adds up the
 * items or checks them against it. A field that is never set stays 0, so a missing amount looks
 * the same as a real zero.
 */
package com.calvotra.entity;

public class TaxStatementEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A float keeps about seven significant digits; for example 1234567.89f is stored as
         * 1234567.875, which two-decimal formatting shows as 1234567.88.
         */
        private float incomeTax;
        private float eduSurtax;
        private float locEduTax;
        private float psIncTax;
        private float conTax;
        private float stampTax;
        private float vaddedTax;
        /**
         * Stored as given, not worked out from the seven fields above.
         */
        private float totalTax;

        public float getVaddedTax() {
            return vaddedTax;
        }

        public void setVaddedTax(float vaddedTax) {
            this.vaddedTax = vaddedTax;
        }

        public float getStampTax() {
            return stampTax;
        }

        public void setStampTax(float stampTax) {
            this.stampTax = stampTax;
        }

        public float getConTax() {
            return conTax;
        }

        public void setConTax(float conTax) {
            this.conTax = conTax;
        }

        public float getEduSurtax() {
            return eduSurtax;
        }

        public void setEduSurtax(float eduSurtax) {
            this.eduSurtax = eduSurtax;
        }

        public float getLocEduTax() {
            return locEduTax;
        }

        public void setLocEduTax(float locEduTax) {
            this.locEduTax = locEduTax;
        }

        public float getPsIncTax() {
            return psIncTax;
        }

        public void setPsIncTax(float psIncTax) {
            this.psIncTax = psIncTax;
        }

        public float getIncomeTax() {
            return incomeTax;
        }

        public void setIncomeTax(float incomeTax) {
            this.incomeTax = incomeTax;
        }

        public float getTotalTax() {
            return totalTax;
        }

        public void setTotalTax(float totalTax) {
            this.totalTax = totalTax;
        }
    }
}
