package com.telbevo.rms;

import com.telbevo.rms.exception.LicenseDecodeException;
import com.telbevo.rms.structs.CodeT;
import com.telbevo.rms.structs.Handle32;
import com.telbevo.rms.structs.Int32Buffer;
import com.telbevo.rms.structs.NativeStringBuffer;

/**
 * Stand-in for the licence-decode API of the Sentinel RMS library (com.telbevo.rms), which no
 * package registry serves. It holds no vendor key, so it refuses every licence: each decode throws
 * LicenseDecodeException.
 */
public class LSDCODEAPIHelper {

    public void init(String iniFile) throws LicenseDecodeException {
    }

    public void VLScgInitialize(Handle32 handle) throws LicenseDecodeException {
        handle.handle.set(1);
    }

    public void VLScgCleanup(Handle32 handle) throws LicenseDecodeException {
        handle.handle.set(0);
    }

    public int VLScgDecodeLicenseExt(Handle32 handle, String license, NativeStringBuffer decoded, Int32Buffer length,
            CodeT code) throws LicenseDecodeException {
        if (handle.handle.get() == 0) {
            throw new LicenseDecodeException("Decode handle not initialised");
        }
        throw new LicenseDecodeException("Licence refused: this licensing library decodes no licence");
    }
}
