/*
 * Stand-in for the IM SDK's model io.rong.imlib.model.PublicServiceProfileList (SDK not served by any
 * Maven registry); not the real library. Own code written from ProfileListCallbackAdapter: a list of
 * public service profiles. Public services themselves are not replaced.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class PublicServiceProfileList {

    private final List<PublicServiceProfile> list;

    public PublicServiceProfileList(List<PublicServiceProfile> list) {
        this.list = list == null ? new ArrayList<PublicServiceProfile>() : new ArrayList<>(list);
    }

    public List<PublicServiceProfile> getPublicServiceData() {
        return list;
    }
}
