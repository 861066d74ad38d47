package com.landetia.wx.sourcegroup.shared;

import com.landetia.platform.sdk.sourcegroup.SourceGroup;

import java.util.function.Predicate;

/**
 * Defines an instance of an object that exposes the ability to filter sensors by source groups.
 * 
 */
public interface WxSourceGroupFilter extends Predicate<SourceGroup> {
    /**
     * serializes useful information contained within the {@link WxSourceGroupFilter} in to a string.
     * 
     * @return a string representation of {@link WxSourceGroupFilter}.
     */
    public String serialize();
}
