/*
 * Carries a tax number together with a company identity and company name as three independent
 * string fields, each set and read through its own accessor pair with no checks, so any of them
 * may be null.
 */
package com.welrania.qt.mvp.model.entity;

public class InvoiceTaxnumDto {

    private String taxNum;
    private String companyIdentity;
    private String companyName;

    public String getCompanyIdentity() {
        return companyIdentity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setCompanyIdentity(String companyIdentity) {
        this.companyIdentity = companyIdentity;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }
}
