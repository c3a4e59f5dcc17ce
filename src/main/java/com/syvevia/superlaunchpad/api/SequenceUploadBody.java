package com.syvevia.superlaunchpad.api;

import io.realm.h0;

public class SequenceUploadBody {
    /**
     * Request body passed to UploadSequenceEndpoint.uploadSequence for the sequence PATCH.
     */
    public SequenceUploadBody(h0<byte[]> data) {
    }
}
