/*
 * Checks that the main tab screen opens five tabs and that each tab's list fills from the backend.
 * The test first creates one record of each kind through api, with the account from signIn as
 * owner. It then builds MainTabActivity and calls loads once per tab. loads switches the tab and
 * waits until the visible fragment's private list has enough rows, and find searches the fragment
 * tree for that fragment. Returning to the invitation tab at the end checks that its list reloads
 * with the newly posted row and that its toolbar menu comes back.
 */
package com.selvaren.yuezhan.controllers;

import static com.selvaren.yuezhan.AppTestSupport.api;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.signIn;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.invitation.InvitationListFragment;
import com.selvaren.yuezhan.controllers.message.MessageMainFragment;
import com.selvaren.yuezhan.controllers.status.activity.StatusListFragment;
import com.selvaren.yuezhan.controllers.team.TeamListFragment;
import com.selvaren.yuezhan.controllers.user.PlayerMainFragment;
import com.selvaren.yuezhan.utils.Pref;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen after sign-in: five tabs, each list loading from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
    /**
     * The same value is saved as the app's city and sent with the team and the court, so the
     * created records carry the city the app is set to.
     */
    private static final int CITY = 960001;

    @Test
    public void eachTabLoadsItsListFromTheBackend() throws Exception {
        // The second user only registers and is used just for the join request at the end of the
        // setup. The signed-in user owns every other record, and the app runs under that session.
        String other = registerUser("13600000002", "pw", "Other").getString("session_id");
        String me = signIn("13600000001", "pw", "Me").getString("session_id");
        // Saved before the activity is built, so the value is already stored when the tab screens
        // start.
        Pref.saveInt("city.cityId", CITY, RuntimeEnvironment.getApplication());
        int teamId = api("POST", "team", new JSONObject().put("name", "Tigers").put("intro", "hi")
                .put("province_id", 440000).put("city_id", CITY), me).getJSONObject("team").getInt("team_id");
        api("POST", "status", new JSONObject().put("team_id", teamId).put("content", "first training"), me);
        int courtId = api("POST", "court", new JSONObject().put("name", "East court").put("address", "East road 1")
                .put("province_id", 440000).put("city_id", CITY), me).getJSONObject("court").getInt("court_id");
        api("POST", "invitation", new JSONObject().put("team_id", teamId).put("court_id", courtId)
                .put("open_time", System.currentTimeMillis() / 1000 + 86400).put("duration", 90).put("remark", "friendly"), me);
        api("POST", "team/" + teamId + "/join", new JSONObject().put("reason", "let me in"), other);

        // setup() drives the activity through create, start and resume, so the tab host and its
        // first fragment exist when the next lines run.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // One count covers all five tabs that the loads calls visit.
        assertEquals(5, tabs.getTabWidget().getTabCount());

        loads(main, tabs, R.string.tab_title_invitation, InvitationListFragment.class, "mItemList");
        loads(main, tabs, R.string.tab_title_status, StatusListFragment.class, "statusItems");
        loads(main, tabs, R.string.tab_title_team, TeamListFragment.class, "teams");
        loads(main, tabs, R.string.tab_title_message, MessageMainFragment.class, "messages");
        loads(main, tabs, R.string.tab_title_me, PlayerMainFragment.class, "items");

        // back to 约战: its pages and menu come back, listing an invitation published meanwhile
        api("POST", "invitation", new JSONObject().put("team_id", teamId).put("court_id", courtId)
                .put("open_time", System.currentTimeMillis() / 1000 + 2 * 86400).put("duration", 90), me);
        // Two rows are now required, the invitation from the setup plus the one just posted, so an
        // old list left from the first visit cannot pass.
        loads(main, tabs, R.string.tab_title_invitation, InvitationListFragment.class, "mItemList", 2);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.tool_bar);
        // The create item is looked up in the toolbar's menu after switching back, which shows
        // that the invitation tab puts its menu back.
        waitUntil("invitation menu", () -> toolbar.getMenu().findItem(R.id.create_invitation) != null);
    }

    private static void loads(MainTabActivity main, FragmentTabHost tabs, int title, Class<? extends Fragment> cls,
                              String listField) throws Exception {
        loads(main, tabs, title, cls, listField, 1);
    }

    /**
     * The tab is chosen by its tag, which must equal the tab's title string. The list field is
     * read by reflection from whichever visible fragment of cls find returns. The condition holds
     * once that list has at least rows entries.
     */
    private static void loads(MainTabActivity main, FragmentTabHost tabs, int title, Class<? extends Fragment> cls,
                              String listField, int rows) throws Exception {
        tabs.setCurrentTabByTag(main.getString(title));
        // getDeclaredField sees only fields declared on cls itself, so a list field inherited from
        // a superclass would throw NoSuchFieldException here.
        Field field = cls.getDeclaredField(listField);
        field.setAccessible(true);
        waitUntil(cls.getSimpleName() + " list", () -> {
            Fragment f = find(main.getSupportFragmentManager(), cls);
            try {
                // A missing fragment just gives false, so the wait goes on until the tab has
                // attached and shown the fragment.
                return f != null && ((List<?>) field.get(f)).size() >= rows;
            } catch (IllegalAccessException e) {
                // The checked exception is wrapped in an AssertionError so that it fails the test
                // from inside the condition.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Searches depth first: each fragment is checked and then the child manager of each added
     * fragment. The first visible instance of cls wins, so hidden fragments from other tabs are
     * skipped.
     */
    private static Fragment find(FragmentManager fm, Class<? extends Fragment> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) return f;
            // Null entries in the manager's list are stepped over, and only added fragments are
            // searched, because their child managers are the ones that hold pages.
            Fragment child = f != null && f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }
}
