/*
 * Closes the challenge screen when run; InvitationChallengeCallback posts it with a delay after a
 * successful challenge.
 */
package com.selvaren.yuezhan.controllers.invitation;

class FinishActivityRunnable implements Runnable {

    final InvitationChallengeCallback host;

    FinishActivityRunnable(InvitationChallengeCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.finish();
    }
}
