/*
 * Finds hidden audio and video rows whose stored path is null or no longer exists on disk. The
 * rows are returned in input order, and the input list is left unchanged.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.util;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudio;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the hidden-media rows whose hidden file is gone, for removal.
 */
public class MediaFilter {

    public static List<HideAudio> findInvalidAudios(List<HideAudio> audios) {
        List<HideAudio> invalid = new ArrayList<HideAudio>();
        for (HideAudio audio : audios) {
            // The check uses the hidden copy's path, not the original location.
            if (isMissing(audio.getNewPathUrl())) {
                invalid.add(audio);
            }
        }
        return invalid;
    }

    public static List<HideVideo> findInvalidVideos(List<HideVideo> videos) {
        List<HideVideo> invalid = new ArrayList<HideVideo>();
        for (HideVideo video : videos) {
            if (isMissing(video.getNewPathUrl())) {
                invalid.add(video);
            }
        }
        return invalid;
    }

    private static boolean isMissing(String path) {
        // A null path counts as missing, so such rows are reported too.
        return path == null || !new File(path).exists();
    }
}
