/*
 * Names the bit flags of a data word, each a single power of two from 1 to 1024, with helpers that
 * render them as letters and test one flag; SIZE_BIT_FLAGS holds the count 11 rather than a bit.
 */
package com.landetia.tlp.vdata.sd.tls;

public enum TlsDataFlags
{
	CLG(1L),
	CLD(2L),
	NEGATIVE(4L),
	OVER_RANGE(8L),
	TEST(16L),
	REVERTED(32L),
	ONSET_OK(64L),
	ONSET_APPLIED(128L),
	CTG_PTP(256L),
	CLD_PTP(512L),
	RESERVED_FLAG1(1024L),
	
	SIZE_BIT_FLAGS(11L);
	
    private final long flags;	
    
    private TlsDataFlags(long flags) {
        this.flags = flags;
    }    

    public Long getFlags(){
    	return flags;
    }
    
    public static final String[] _FlagStrings = { "G", "C", "+", "O", "T", "R", "K", "A", "B", "P" };
    
    /**
     * Walks bits 512 down to 1, writing one character per bit, the flag letter or an underscore: 5
     * gives "_______+_G", and bit 1024 is never shown.
     */
    public static
    String flagsToString(Long flags)
    {
        long check = CLD_PTP.getFlags();
        String ret = "";
        int index = 9;

        
        while( check != 0 ){
            if( (flags & check) != 0)
            {
                ret += _FlagStrings[index];
            } else {
                ret += "_";
            }
            
            index--;
            check >>= 1;
        }
        
        return ret;
    }
    
    public static boolean isFlagSet(TlsDataFlags flag, long flags) {
    	if((flag.getFlags() & flags) == flag.getFlags()) {
    		return true;
    	}
    	return false;
    }
}
