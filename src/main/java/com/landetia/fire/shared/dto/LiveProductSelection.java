/*
 * Represents a user's choice of a live product for a source and task, built on the id/type/name
 * selection base. It defines the live ProductType constants and maps the display group name to the
 * type's value and the display name to the task name. isTurbulence and isHeightProduct classify
 * selections by comparing against those constants.
 */
package com.landetia.fire.shared.dto;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LiveProductSelection extends ProductSelectionWithIdTypeName implements IsSerializable {
	/**
	 * Compared with ProductType.equals in isHeightProduct and by value string in isTurbulence.
	 */
	public static final ProductType LIVE_CAPPI = new ProductType("Live CAPPI");
	public static final ProductType LIVE_PPI = new ProductType("Live PPI");
	public static final ProductType LIVE_TOPS = new ProductType("Live TOPS");
	public static final ProductType LIVE_BASE = new ProductType("Live BASE");
	public static final ProductType LIVE_THICK = new ProductType("Live THICK");
	public static final ProductType LIVE_MAX = new ProductType("Live MAX");
	public static final ProductType LIVE_RTI = new ProductType("Live RTI");
	
	public static final ProductType TURBULENCE_FIXED = new ProductType("Live Turbulence");
	
    /**
     * Lets GWT RPC create an instance before it fills the fields; other code must supply source,
     * type and task.
     */
    private LiveProductSelection() {
    }

    public LiveProductSelection(SourceId sourceId, ProductType productType, String taskName) {
        super(sourceId, productType, taskName);
    }

    /**
     * Determine if the given {@link ProductSelection} is a turbulence
     * product based off the display group name.
     * 
     * @param productSelection
     *            {@link ProductSelection}
     * @return boolean whether product type is turbulence or not
     */
    public static boolean isTurbulence(ProductSelection productSelection) {
        // Null yields false. Because getDisplayGroupName() here returns the type's value, a
        // LiveProductSelection of type TURBULENCE_FIXED gives "Live Turbulence" and so returns
        // true.
        return productSelection != null && TURBULENCE_FIXED.getValue().equals(productSelection.getDisplayGroupName());
    }

    /**
     * The task name is stored as the base class's name, so it is the same value that
     * getDisplayName() returns.
     */
    public String getTaskName() {
        return super.getName();
    }
    
    public boolean isHeightProduct() {
    	// True only for LIVE_TOPS, LIVE_BASE and LIVE_THICK; the match depends on
    	// ProductType.equals.
    	return getType().equals(LIVE_TOPS) || getType().equals(LIVE_BASE) || getType().equals(LIVE_THICK);
	}

    @Override
    public String getDisplayGroupName() {
        return super.getType().getValue();
    }
    
    @Override
    public String getDisplayName() {
        return super.getName();
    }
}
