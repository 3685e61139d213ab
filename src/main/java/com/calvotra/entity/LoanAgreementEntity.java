package com.calvotra.entity;

import java.util.List;

/**
 * 小微贷款申请声明 (apiCode 80150 data): its name and its clauses, one paragraph each.
 */
public class LoanAgreementEntity {

    private String protocol_name;
    private List<String> protocol_content;

    public String getProtocol_name() {
        return protocol_name;
    }

    public List<String> getProtocol_content() {
        return protocol_content;
    }
}
