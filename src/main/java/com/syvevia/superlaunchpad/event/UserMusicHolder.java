/*
 * Carries one UserAudioTrack in a public field that is set at construction and can be reassigned
 * later.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.kitcreation.fragments.loadusermusic.UserAudioTrack;

public class UserMusicHolder {
    public UserAudioTrack userMusicItem;

    public UserMusicHolder(UserAudioTrack userMusicItem) {
        this.userMusicItem = userMusicItem;
    }
}
