/*
 * Immutable, Jackson-mapped response value that pairs a request time and page-related counts and
 * flags with the list of LtzStormRisk entries it carries. jdkOnly keeps the generated list a JDK
 * collection.
 */
package com.landetia.fire.server.dto.ltz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzReport.class)
@JsonDeserialize(as = ImmutableLtzReport.class)
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface LtzReport {
	Date reqTime();

	int totalPages();

	int totalElements();

	int numberOfElements();

	boolean first();

	boolean last();

	boolean empty();

	int page();

	int size();

	List<LtzStormRisk> content();
}
