/*
 * Declares a reply that carries grouped reports along with an id, source, count and done flag,
 * plus the time span and limit from TimeSpanQueryLimits. In the generated builder the span and
 * limit are optional and fall back to the interface defaults.
 */
package com.landetia.fire.ltz;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.lightning.TimeSpanQueryLimits;

import java.util.List;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzReportGroupedHistoricalMessage.class)
@JsonDeserialize(as = ImmutableLtzReportGroupedHistoricalMessage.class)
@Value.Immutable
public interface LtzReportGroupedHistoricalMessage
				extends TimeSpanQueryLimits {
	
	public int getId();
	
	@Override
	public String getSource();
	
	public long getCount();
	
	@JsonProperty("done")
	public boolean isDone();
	
	public List<LtzReportGrouped> getReports();
}
