package com.syvevia.superlaunchpad.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class SequenceUploadBody {
    @SerializedName("sequence")
    private final RealmList<byte[]> sequence;

    /**
     * Request body passed to UploadSequenceEndpoint.uploadSequence for the sequence PATCH: the
     * kit's frames, sent as {"sequence":[[...],...]}.
     */
    public SequenceUploadBody(RealmList<byte[]> data) {
        this.sequence = data;
    }
}
