/*
 * Stand-in for the IM SDK's model io.rong.imlib.model.Discussion (SDK not served by any Maven registry);
 * not the real library. Own code written from CreateDiscussionTask: a discussion's id, name, creator,
 * whether members may invite, and member ids. Discussions themselves are not replaced.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Discussion {

    private final String id;
    private final String name;
    private final String creatorId;
    private final boolean open;
    private final List<String> memberIdList;

    public Discussion(String id, String name, String creatorId, boolean open, List<String> memberIdList) {
        this.id = id;
        this.name = name;
        this.creatorId = creatorId;
        this.open = open;
        this.memberIdList = memberIdList == null ? new ArrayList<String>() : new ArrayList<>(memberIdList);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public boolean isOpen() {
        return open;
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
