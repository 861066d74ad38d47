/*
 * Declares the value shape that Jackson reads and writes through ImmutableLtzReportGrouped;
 * reportTime is the key LtzReportGroupedCache uses to order and search its entries.
 */
package com.landetia.fire.ltz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.server.dto.ltz.LtzReport;

import java.util.Date;
import java.util.List;

import org.immutables.value.Value;

/**
 * Wraps a group of LtzReports that share a report timestamp.
 */
@JsonSerialize(as = ImmutableLtzReportGrouped.class)
@JsonDeserialize(as = ImmutableLtzReportGrouped.class)
@Value.Immutable
public interface LtzReportGrouped {
    Date reportTime();
    
    int totalElements();
    
    List<LtzReport> reportPages();    
}
