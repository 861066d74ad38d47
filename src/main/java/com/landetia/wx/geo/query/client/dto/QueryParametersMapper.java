/*
 * gwt-jackson mapper that reads a layer's JSON parameter string into QueryParameters.
 */
package com.landetia.wx.geo.query.client.dto;

import com.github.nmorel.gwtjackson.client.ObjectMapper;

public interface QueryParametersMapper extends ObjectMapper<QueryParameters> {}
