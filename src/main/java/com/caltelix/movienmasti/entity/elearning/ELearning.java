/*
 * Plain mutable holder for an e-learning entry's name, image link and channel ID. The fields carry
 * no serialization annotations and are package-private, so other classes in this package can read
 * them directly.
 */
package com.caltelix.movienmasti.entity.elearning;

public class ELearning {

    String name;
    String imagUrl;
    String channelID;

    public String getChannelID() {
        return channelID;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public String getName() {
        return name;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
