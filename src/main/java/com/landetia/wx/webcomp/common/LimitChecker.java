/*
 * Keeps a named counter that callers increment and decrement. It logs a warning when the count
 * goes above the limit or below zero, and can log the count on every change.
 */
package com.landetia.wx.webcomp.common;

public final class LimitChecker {
    
    private final String type;
    private boolean alwaysPrint;
    private int limit;
    private int count = 0;
    
    public LimitChecker(String type, int limit) {
        this.type = type;    
        this.limit = limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
    
    public void setAlwaysPrint(boolean alwaysPrint) {
        this.alwaysPrint = alwaysPrint;
    }

    public int getCount() {
        return count;        
    }
    
    public void showCount() {
        ClientLog.info("LimitChecker " + type + " count=" + count + ", limit=" + limit);    
    }

    public void inc() {
        ++count;
        
        if (alwaysPrint) {
            showCount();    
        }
        
        // Reaching the limit itself is allowed: with limit 3, only the fourth inc warns, showing
        // count=4.
        if (count > limit) {
            ClientLog.warn("LimitChecker " + type + " count=" + count 
                    + " which exceeds limit=" + limit);    
        } 
    }
    
    public void dec() {
        --count;
        
        if (alwaysPrint) {
            showCount();    
        }
        
        // The count still goes negative, and each further dec warns again.
        if (count < 0) {
            ClientLog.warn("LimitChecker " + type + " count < 0!");    
        }         
    }
}
