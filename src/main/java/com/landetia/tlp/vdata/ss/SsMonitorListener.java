package com.landetia.tlp.vdata.ss;

import com.landetia.tlp.vdata.Ss;

/** Callback interface for sensor status updates. */
public interface SsMonitorListener
{
    void ssUpdate( Ss ss,
                   Ss priorReportOrNull );
}
