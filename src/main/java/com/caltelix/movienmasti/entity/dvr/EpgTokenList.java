/*
 * Gson model for one programme entry, holding its name, start date and from/to times, all kept as
 * raw strings. No parsing or ordering check is done between timeFrom and timeTo. Each with-method
 * mutates this instance and returns it, so a chain such as withProgramName(a).withTimeFrom(b)
 * builds one object step by step.
 */
package com.caltelix.movienmasti.entity.dvr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EpgTokenList {

    @SerializedName("programName")
    @Expose
    private String programName;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("timeFrom")
    @Expose
    private String timeFrom;
    @SerializedName("timeTo")
    @Expose
    private String timeTo;

    public String getProgramName() {
        return programName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

    /**
     * Changes this same object, so a shared instance sees the change everywhere.
     */
    public EpgTokenList withProgramName(String programName) {
        this.programName = programName;
        return this;
    }

    public EpgTokenList withStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public EpgTokenList withTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
        return this;
    }

    public EpgTokenList withTimeTo(String timeTo) {
        this.timeTo = timeTo;
        return this;
    }

}
