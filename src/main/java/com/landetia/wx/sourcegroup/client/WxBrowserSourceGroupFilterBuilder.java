/*
 * Builds source group filters for the browser that treat the matching rule as a GWT regular
 * expression tested against each group's absolute path.
 */
package com.landetia.wx.sourcegroup.client;

import com.google.gwt.regexp.shared.RegExp;
import com.landetia.platform.sdk.sourcegroup.SourceGroup;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupFilter;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupFilterBuilder;

public class WxBrowserSourceGroupFilterBuilder extends WxSourceGroupFilterBuilder {

    public WxBrowserSourceGroupFilterBuilder() {
    }

    public WxBrowserSourceGroupFilterBuilder(String matchingRule) {
        super(matchingRule);
    }

    @Override
    public WxSourceGroupFilter build() {
        return new WxSourceGroupFilterImpl(matchingRule);
    }

    protected static class WxSourceGroupFilterImpl implements WxSourceGroupFilter {

        final RegExp matcher;
        final String matchingRule;

        WxSourceGroupFilterImpl(String matchingRule) {
            this.matchingRule = matchingRule;
            // The pattern is compiled once here, so every test reuses it.
            this.matcher = RegExp.compile(matchingRule);
        }

        @Override
        public boolean test(SourceGroup sourceGroup) {
            // An unanchored pattern matches anywhere in the path, so the rule weather accepts
            // /root/weather/radar.
            return matcher.test(sourceGroup.getAbsolutePath().getPath());
        }

        @Override
        public String serialize() {
            // Returns the rule text rather than the compiled form, so the filter can be rebuilt
            // from it.
            return matchingRule;
        }
    }
}
