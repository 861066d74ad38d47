package com.landetia.wx.table.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One table row: the subject it shows and the objects of its columns, in column order.
 */
public abstract class RowData<T> {

    protected T subject;
    protected final List<Object> columnObjectList = new ArrayList<>();

    /** For rows that set subject and their own fields before calling setColumnObjectList. */
    protected RowData() {
    }

    public RowData(T subject) {
        this.subject = subject;
        setColumnObjectList(subject);
    }

    /** Adds the column objects of the subject to columnObjectList, in column order. */
    protected abstract void setColumnObjectList(T subject);

    public T getSubject() {
        return subject;
    }

    public Object getColumnObject(int index) {
        return columnObjectList.get(index);
    }
}
