package com.landetia.tlp.vdata.ts;

import com.landetia.tlp.vdata.Ts;

/** Callback interface for transport status updates. */
public interface TsMonitorListener
{
    public void tsUpdate( Ts ts,
                          Ts priorReportOrNull );
}
