/*
 * Rebuilds SuspendMessage objects from a Parcel and allocates typed arrays of them; the generic
 * createFromParcel and newArray overrides simply delegate to the typed methods below.
 */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

final class SuspendMessageCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return createSuspendMessage(in);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newSuspendMessageArray(size);
	}

	public SuspendMessage createSuspendMessage(Parcel in)
	{
		return new SuspendMessage(in);
	}

	public SuspendMessage[] newSuspendMessageArray(int size)
	{
		return new SuspendMessage[size];
	}
}
