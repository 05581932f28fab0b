/*
 * Mutable group of invoice history entries for one month; the list setter stores the given list
 * reference, not a copy.
 */
package com.welrania.qt.mvp.model.entity;

import java.util.ArrayList;

public class InvoiceHisDto {
    private String opMonth;
    private ArrayList<InvoiceHisListDto> listDtos;

    public String getOpMonth() {
        return opMonth;
    }

    public void setOpMonth(String opMonth) {
        this.opMonth = opMonth;
    }

    public ArrayList<InvoiceHisListDto> getListDtos() {
        return listDtos;
    }

    public void setListDtos(ArrayList<InvoiceHisListDto> listDtos) {
        this.listDtos = listDtos;
    }
}
