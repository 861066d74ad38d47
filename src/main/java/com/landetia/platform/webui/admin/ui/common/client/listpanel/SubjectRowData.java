package com.landetia.platform.webui.admin.ui.common.client.listpanel;

import com.landetia.wx.table.client.data.RowData;

import java.util.Arrays;

/**
 * A row showing the given column objects of its subject.
 */
public class SubjectRowData<T> extends RowData<T> {

    public SubjectRowData(T subject, Object... columnObjects) {
        this.subject = subject;
        columnObjectList.addAll(Arrays.asList(columnObjects));
    }

    @Override
    protected void setColumnObjectList(T subject) {
    }
}
