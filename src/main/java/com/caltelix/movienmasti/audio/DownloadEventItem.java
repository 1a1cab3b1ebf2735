/*
 * Event payload carrying a list of downloaded songs together with the index of the selected one.
 */
package com.caltelix.movienmasti.audio;

import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;

import java.util.List;

public class DownloadEventItem {
    private List<DownloadRealmData> downloadData;
    /**
     * Index into downloadData; nothing here checks that it is within range.
     */
    private int position;

    public DownloadEventItem(List<DownloadRealmData> downloadData, int position) {
        this.downloadData = downloadData;
        this.position = position;
    }

    public List<DownloadRealmData> getDownloadData() {
        return downloadData;
    }

    public int getPosition() {
        return position;
    }

    public void setDownloadData(List<DownloadRealmData> downloadData) {
        this.downloadData = downloadData;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
