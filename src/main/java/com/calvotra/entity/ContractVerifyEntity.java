package com.calvotra.entity;

import java.util.List;

/**
 * 签约认证 (/ucenter/get_company_staff): the company's accountants (kuaijiData) and counselors (guwenData).
 */
public class ContractVerifyEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<KuaijiDataBean> kuaijiData;
        private List<GuwenDataBean> guwenData;

        public List<KuaijiDataBean> getKuaijiData() {
            return kuaijiData;
        }

        public List<GuwenDataBean> getGuwenData() {
            return guwenData;
        }

        public static class KuaijiDataBean {

            private String nickname;
            private String staffID;

            public String getNickname() {
                return nickname;
            }

            public String getStaffID() {
                return staffID;
            }

            /** The option picker shows each entry by its text. */
            @Override
            public String toString() {
                return nickname;
            }
        }

        /** A counselor: the same fields as an accountant. */
        public static class GuwenDataBean extends KuaijiDataBean {
        }
    }
}
