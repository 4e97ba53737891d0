/*
 * A thread that passes each hidden video in the list, in order, to VideoService.deleteVideo,
 * ignoring each result; it is started by getVideosByGroup for the entries MediaFilter picks out.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;

import java.util.List;

class VideoDeleteTask extends Thread {
    final VideoService videoService;
    final List videos;

    VideoDeleteTask(VideoService videoService, List list) {
        super();
        this.videoService = videoService;
        this.videos = list;
    }

    @Override
    public void run() {
        for (HideVideo deleteVideo : (List<HideVideo>) this.videos) {
            this.videoService.deleteVideo(deleteVideo);
        }
    }
}
