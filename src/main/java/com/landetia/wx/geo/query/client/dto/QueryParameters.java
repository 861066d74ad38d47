/*
 * Holds the list of query parameters that a layer's configuration string is read into. The list
 * starts empty, and the setter replaces the reference rather than copying the list.
 */
package com.landetia.wx.geo.query.client.dto;

import java.util.ArrayList;
import java.util.List;

public class QueryParameters {

  List<QueryParameter> parameterList = new ArrayList<QueryParameter>();

  public List<QueryParameter> getParameterList() {
    return parameterList;
  }

  public void setParameterList(List<QueryParameter> parameterList) {
    this.parameterList = parameterList;
  }

}
