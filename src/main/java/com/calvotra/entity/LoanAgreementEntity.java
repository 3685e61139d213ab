package com.calvotra.entity;

import java.util.List;

/**
 * 借款协议: the agreement's name and its clauses.
 */
public class LoanAgreementEntity {

    private String protocol_name;
    private List<String> content;

    public String getProtocol_name() {
        return protocol_name;
    }

    public List<String> getContent() {
        return content;
    }
}
