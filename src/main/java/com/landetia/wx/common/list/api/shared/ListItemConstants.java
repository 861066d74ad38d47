package com.landetia.wx.common.list.api.shared;

public final class ListItemConstants {

    /**
     * With the default page size of 100, the 1000-item cap spans 10 pages.
     */
    public static final int DEFAULT_MAX_NUMBER_OF_LIST_ITEMS = 1000;

    public static final int DEFAULT_CLIENT_PAGE_SIZE = 100;

    /** Utility classes should not have a public or default constructor. */
    private ListItemConstants() {
        super();
    }

}
