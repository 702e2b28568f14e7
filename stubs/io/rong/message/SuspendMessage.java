/*
 * Stand-in for the IM SDK's message content io.rong.message.SuspendMessage (SDK not served by any Maven
 * registry); not the real library. Own code written from its first-commit creator
 * (SuspendMessageCreator): a parcelable "suspend push" command holding the device id it is for.
 */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SuspendMessage implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SuspendMessageCreator();

    private String deviceId;

    public SuspendMessage(String deviceId) {
        this.deviceId = deviceId;
    }

    public SuspendMessage(Parcel in) {
        this.deviceId = in.readString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
    }
}
