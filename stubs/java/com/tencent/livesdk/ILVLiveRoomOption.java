// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.livesdk;

/** How to enter a room. Camera, microphone and speaker are the device's, so the settings are only kept. */
public class ILVLiveRoomOption {
    private final String hostId;
    private String controlRole;
    private boolean autoCamera, autoMic, autoSpeaker;
    private long authBits;
    private int cameraId, videoRecvMode;

    public ILVLiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVLiveRoomOption controlRole(String controlRole) {
        this.controlRole = controlRole;
        return this;
    }

    public ILVLiveRoomOption autoCamera(boolean autoCamera) {
        this.autoCamera = autoCamera;
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean autoMic) {
        this.autoMic = autoMic;
        return this;
    }

    public ILVLiveRoomOption autoSpeaker(boolean autoSpeaker) {
        this.autoSpeaker = autoSpeaker;
        return this;
    }

    public ILVLiveRoomOption authBits(long authBits) {
        this.authBits = authBits;
        return this;
    }

    public ILVLiveRoomOption cameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public ILVLiveRoomOption videoRecvMode(int videoRecvMode) {
        this.videoRecvMode = videoRecvMode;
        return this;
    }
}
