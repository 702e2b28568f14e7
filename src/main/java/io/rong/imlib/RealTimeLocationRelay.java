/*
 * Forwards real-time location events from the native listener to an IRealTimeLocationListener.
 * Unlike the adapters that post tasks, each method here calls the listener directly on the
 * caller's thread. Status and error enums are flattened to their getValue() ints before being
 * passed on, while coordinates and user IDs pass through unchanged. Every RemoteException is
 * printed and swallowed in its own method, so a failed delivery never propagates back to the
 * native caller.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.location.RealTimeLocationConstant;

class RealTimeLocationRelay implements NativeClient.RealTimeLocationListener {
    final LibHandlerStub handlerStub;
    final IRealTimeLocationListener locationListener;

    RealTimeLocationRelay(LibHandlerStub libHandlerStub, IRealTimeLocationListener iRealTimeLocationListener) {
        this.handlerStub = libHandlerStub;
        this.locationListener = iRealTimeLocationListener;
    }

    @Override
    public void onStatusChange(RealTimeLocationConstant.RealTimeLocationStatus realTimeLocationStatus) {
        try {
            this.locationListener.onStatusChange(realTimeLocationStatus.getValue());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveLocation(double latitude, double longitude, String userId) {
        try {
            // Latitude comes first and longitude second, matching the native call's order.
            this.locationListener.onReceiveLocation(latitude, longitude, userId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onParticipantsJoin(String userId) {
        try {
            this.locationListener.onParticipantsJoin(userId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onParticipantsQuit(String userId) {
        try {
            this.locationListener.onParticipantsQuit(userId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(RealTimeLocationConstant.RealTimeLocationErrorCode errorCode) {
        try {
            this.locationListener.onError(errorCode.getValue());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
