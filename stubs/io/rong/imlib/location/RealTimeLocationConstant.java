/*
 * Stand-in for the IM SDK's io.rong.imlib.location.RealTimeLocationConstant (SDK not served by any Maven
 * registry); not the real library. Own code written from RealTimeLocationRelay: the status and error
 * enums of location sharing, each with its numeric value. Location sharing itself is not replaced.
 */
package io.rong.imlib.location;

public class RealTimeLocationConstant {

    public enum RealTimeLocationStatus {
        RC_REAL_TIME_LOCATION_STATUS_IDLE(0),
        RC_REAL_TIME_LOCATION_STATUS_INCOMING(1),
        RC_REAL_TIME_LOCATION_STATUS_OUTGOING(2),
        RC_REAL_TIME_LOCATION_STATUS_CONNECTED(3);

        private final int value;

        RealTimeLocationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RealTimeLocationErrorCode {
        RC_REAL_TIME_LOCATION_NOT_INIT(-1),
        RC_REAL_TIME_LOCATION_SUCCESS(0),
        RC_REAL_TIME_LOCATION_GPS_DISABLED(1),
        RC_REAL_TIME_LOCATION_CONVERSATION_NOT_SUPPORT(2),
        RC_REAL_TIME_LOCATION_IS_ON_GOING(3),
        RC_REAL_TIME_LOCATION_EXCEED_MAX_PARTICIPANT(4),
        RC_REAL_TIME_LOCATION_JOIN_FAILURE(5),
        RC_REAL_TIME_LOCATION_START_FAILURE(6),
        RC_REAL_TIME_LOCATION_NETWORK_UNAVAILABLE(7);

        private final int value;

        RealTimeLocationErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
