package com.syvevia.superlaunchpad.api;

import io.realm.RealmList;

public class SequenceUploadBody {
    /**
     * Request body passed to UploadSequenceEndpoint.uploadSequence for the sequence PATCH.
     */
    public SequenceUploadBody(RealmList<byte[]> data) {
    }
}
