/*
 * Models a financial statement response: a code, a message and one DataBean holding a creation
 * date, an int demo flag, chart figures and three lists of statement rows. SimpleStatementAdapter
 * reads the asset, equity and profit row types. It shows each row's name and two amount strings
 * without change. Chart figures are floats, while row amounts are strings. Each class holds only
 * fields with getters and setters, with no checks or derived values, so unset fields stay 0 or
 * null.
 */
package com.calvotra.entity;

import java.util.List;

public class FinancialStatementEntity {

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
         * Stored as an int, not a boolean; this class does not interpret its values.
         */
        private int isDemo;
        private String createDate;
        /**
         * Stays null if the data has no chart section, so readers must check it before calling its
         * getters.
         */
        private ChartDataBean chartData;
        /**
         * Any of the three lists stays null when absent, and SimpleStatementAdapter's
         * getChildrenCount would then throw on that group.
         */
        private List<AssetsDataBean> assetsData;
        private List<EquityDataBean> equityData;
        private List<ProfitDataBean> profitData;

        public int getIsDemo() {
            return isDemo;
        }

        public void setIsDemo(int isDemo) {
            this.isDemo = isDemo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public ChartDataBean getChartData() {
            return chartData;
        }

        public void setChartData(ChartDataBean chartData) {
            this.chartData = chartData;
        }

        public List<AssetsDataBean> getAssetsData() {
            return assetsData;
        }

        public void setAssetsData(List<AssetsDataBean> assetsData) {
            this.assetsData = assetsData;
        }

        public List<EquityDataBean> getEquityData() {
            return equityData;
        }

        public void setEquityData(List<EquityDataBean> equityData) {
            this.equityData = equityData;
        }

        public List<ProfitDataBean> getProfitData() {
            return profitData;
        }

        public void setProfitData(List<ProfitDataBean> profitData) {
            this.profitData = profitData;
        }

        /**
         * Holds five float figures and a prompt string; a float keeps about seven significant
         * digits, so for example 123456.78f is stored as 123456.78125.
         */
        public static class ChartDataBean {

            private float mainIncome;
            private float otherIncome;
            private float mainCost;
            private float businessFee;
            private float administrationCost;
            private String prompt;

            public float getMainIncome() {
                return mainIncome;
            }

            public void setMainIncome(float mainIncome) {
                this.mainIncome = mainIncome;
            }

            public float getOtherIncome() {
                return otherIncome;
            }

            public void setOtherIncome(float otherIncome) {
                this.otherIncome = otherIncome;
            }

            public float getMainCost() {
                return mainCost;
            }

            public void setMainCost(float mainCost) {
                this.mainCost = mainCost;
            }

            public float getBusinessFee() {
                return businessFee;
            }

            public void setBusinessFee(float businessFee) {
                this.businessFee = businessFee;
            }

            public float getAdministrationCost() {
                return administrationCost;
            }

            public void setAdministrationCost(float administrationCost) {
                this.administrationCost = administrationCost;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }
        }

        /**
         * One asset row: a name plus two balance strings; this class does no parsing or rounding
         * on them.
         */
        public static class AssetsDataBean {

            private String asset;
            private String assetYearInitBalanceBD;
            private String assetEndBalanceBD;

            public String getAsset() {
                return asset;
            }

            public void setAsset(String asset) {
                this.asset = asset;
            }

            public String getAssetYearInitBalanceBD() {
                return assetYearInitBalanceBD;
            }

            public void setAssetYearInitBalanceBD(String assetYearInitBalanceBD) {
                this.assetYearInitBalanceBD = assetYearInitBalanceBD;
            }

            public String getAssetEndBalanceBD() {
                return assetEndBalanceBD;
            }

            public void setAssetEndBalanceBD(String assetEndBalanceBD) {
                this.assetEndBalanceBD = assetEndBalanceBD;
            }
        }

        /**
         * Same shape as AssetsDataBean, for equity rows, which SimpleStatementAdapter shows in
         * group 1 under the same two labels as assets.
         */
        public static class EquityDataBean {

            private String equity;
            private String equityYearInitBalanceBD;
            private String equityEndBalanceBD;

            public String getEquity() {
                return equity;
            }

            public void setEquity(String equity) {
                this.equity = equity;
            }

            public String getEquityYearInitBalanceBD() {
                return equityYearInitBalanceBD;
            }

            public void setEquityYearInitBalanceBD(String equityYearInitBalanceBD) {
                this.equityYearInitBalanceBD = equityYearInitBalanceBD;
            }

            public String getEquityEndBalanceBD() {
                return equityEndBalanceBD;
            }

            public void setEquityEndBalanceBD(String equityEndBalanceBD) {
                this.equityEndBalanceBD = equityEndBalanceBD;
            }
        }

        /**
         * A profit row: an item name plus two amount strings, shown in every group from index 2
         * on.
         */
        public static class ProfitDataBean {

            private String item;
            private String monthCashBD;
            private String yearCashBD;

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getMonthCashBD() {
                return monthCashBD;
            }

            public void setMonthCashBD(String monthCashBD) {
                this.monthCashBD = monthCashBD;
            }

            public String getYearCashBD() {
                return yearCashBD;
            }

            public void setYearCashBD(String yearCashBD) {
                this.yearCashBD = yearCashBD;
            }
        }
    }
}
