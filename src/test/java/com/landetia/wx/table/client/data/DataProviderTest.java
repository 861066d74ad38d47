/*
 * Before any test, replaces GWT's bridge through reflection so that GWT.create returns a
 * SchedulerImpl whose scheduleFinally drops its commands; this lets DataProvider run in a plain
 * JVM. After all tests, GWTMockUtilities restores GWT's state. The test counts calls to a
 * display-data-change handler that itself calls refresh. The count stays at one per change, so a
 * refresh from inside the handler adds no further call and does not recurse.
 */
package com.landetia.wx.table.client.data;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.GWTBridge;
import com.google.gwt.core.client.impl.SchedulerImpl;
import com.google.gwt.junit.GWTMockUtilities;
import com.landetia.platform.webui.admin.ui.map.client.extents.ExtentRowData;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataProviderTest {

    /** ListDataProvider hands its display updates to GWT's scheduler; in the JVM there is no display. */
    @BeforeAll
    static void schedulerOutsideTheBrowser() throws Exception {
        // setBridge is not public, hence the lookup by name and setAccessible.
        Method setBridge = GWT.class.getDeclaredMethod("setBridge", GWTBridge.class);
        setBridge.setAccessible(true);
        setBridge.invoke(null, new GWTBridge() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T create(Class<?> classLiteral) {
                // Whatever class is asked for, the answer is this scheduler. This setup therefore
                // works only while the code under test asks GWT.create for the scheduler.
                return (T) new SchedulerImpl() {
                    // Commands handed to scheduleFinally are discarded and never run. The counts
                    // below therefore come only from calls made synchronously.
                    @Override
                    public void scheduleFinally(ScheduledCommand cmd) {
                    }
                };
            }

            @Override
            public String getVersion() {
                return null;
            }

            @Override
            public boolean isClient() {
                return false;
            }

            @Override
            public void log(String message, Throwable e) {
            }
        });
    }

    @AfterAll
    static void restore() {
        // Undoes the bridge set in schedulerOutsideTheBrowser, so classes that run later do not
        // get this scheduler.
        GWTMockUtilities.restore();
    }

    @Test
    void aHandlerThatRefreshesIsToldOncePerChangeOfTheDataOrTheFilter() {
        DataProvider<MapExtent, ExtentRowData> provider = new DataProvider<>();
        StringDataFilter<MapExtent, ExtentRowData> filter = new StringDataFilter<>();
        provider.setFilter(filter);
        AtomicInteger told = new AtomicInteger();
        // as the alert table's header does after each change: the rows' times, then a refresh
        provider.addDisplayDataChangeHandler((dataSize, displayDataSize) -> {
            told.incrementAndGet();
            provider.refresh();
        });
        MapExtent extent = new MapExtent();
        extent.setName("Helsinki");
        provider.addData(new ExtentRowData(extent));
        // One addData leads to exactly one handler call, even though the handler refreshes.
        assertEquals(1, told.get());

        // "oslo" does not occur in the Helsinki row. The filter change brings one more call, and
        // the displayed list becomes empty.
        filter.setString("oslo");
        assertEquals(2, told.get());
        assertEquals(0, provider.getList().size());
    }
}
