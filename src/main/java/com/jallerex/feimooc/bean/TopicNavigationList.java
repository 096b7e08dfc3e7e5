/*
 * Describes one topic navigation entry as an id, a description and an age range, all kept as
 * strings.
 */
package com.jallerex.feimooc.bean;

/**
 *description：专题导航，/Course/getTopic
 */

public class TopicNavigationList {
    private String description;
    /**
     * Both age bounds are text, and comparing them as strings orders "10" before "9", so parse
     * them before any range check.
     */
    private String endAge;
    private String startAge;
    private String topicId;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public String getStartAge() {
        return startAge;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
