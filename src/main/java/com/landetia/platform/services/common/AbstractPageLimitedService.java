/*
 * Stores a page limit that subclasses set through a validated setter and callers read; it reads 0
 * until first set.
 */
package com.landetia.platform.services.common;

/**
 * Abstract superclass for service implementation classes.
 */
public abstract class AbstractPageLimitedService
{
    private int pageLimit;

    protected final void setPageLimit(final int pageLimit)
    {
        // Zero and negative limits are rejected, so 1 is the smallest accepted limit.
        if (pageLimit < 1)
        {
            throw new IllegalArgumentException("Page limit must be > 0");
        }

        this.pageLimit = pageLimit;
    }

    public int getPageLimit()
    {
        return this.pageLimit;
    }
}
