// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live rooms, shared by every user in this JVM. The host's createRoom opens a room and the others
 * join it; each member keeps the message listener of the config set when it entered, and a command
 * sent in the room reaches every other member's listener. The room closes when its host leaves.
 * Each user is in at most one room, and stays in it when another user logs in here, so two users
 * of one process can share a room; the calls act for the logged-in user.
 * Audio and video are the device's: entering and leaving only change who is in the room.
 */
public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();

    private static final class Room {
        final String host;
        final Map<String, ILVLiveConfig.ILVLiveMsgListener> members = new LinkedHashMap<>();

        Room(String host) {
            this.host = host;
        }
    }

    private static final Map<Integer, Room> rooms = new HashMap<>();
    /** The room each user is in. */
    private static final Map<String, Integer> roomOf = new HashMap<>();
    private ILVLiveConfig config;
    private boolean forwarding;
    private Handler main;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public void init(ILVLiveConfig config) {
        this.config = config;
        if (!forwarding) {
            forwarding = true;
            TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> msgs) {
                    ILVLiveConfig c = ILVLiveManager.this.config;
                    if (c != null && c.listener != null) {
                        for (TIMMessage m : msgs) c.listener.onNewOtherMsg(m);
                    }
                    return false;
                }
            });
        }
    }

    public void createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            fail(cb, 8006, "not logged in");
            return;
        }
        Room room = rooms.get(roomId);
        if (room != null && !room.host.equals(me)) {
            fail(cb, 10021, "room already in use");
            return;
        }
        leave(me);
        room = new Room(me);
        rooms.put(roomId, room);
        enter(roomId, room, me);
        post(() -> cb.onSuccess(null));
    }

    public void joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        Room room = rooms.get(roomId);
        if (me == null) {
            fail(cb, 8006, "not logged in");
            return;
        }
        if (room == null) {
            fail(cb, 1003, "room not open");
            return;
        }
        leave(me);
        room = rooms.get(roomId);
        if (room == null) {
            fail(cb, 1003, "room not open");
            return;
        }
        enter(roomId, room, me);
        post(() -> cb.onSuccess(null));
    }

    public void quitRoom(ILiveCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null || !roomOf.containsKey(me)) {
            fail(cb, 8011, "not in a room");
            return;
        }
        leave(me);
        post(() -> cb.onSuccess(null));
    }

    public void sendCustomCmd(final ILVCustomCmd cmd, ILiveCallBack cb) {
        final String sender = TIMManager.getInstance().getLoginUser();
        final Room room = sender == null || !roomOf.containsKey(sender) ? null : rooms.get(roomOf.get(sender));
        if (room == null) {
            fail(cb, 8011, "not in a room");
            return;
        }
        for (final Map.Entry<String, ILVLiveConfig.ILVLiveMsgListener> e : room.members.entrySet()) {
            if (!e.getKey().equals(sender) && e.getValue() != null) {
                // No sender profile is carried.
                post(() -> e.getValue().onNewCustomMsg(cmd, sender, null));
            }
        }
        post(() -> cb.onSuccess(null));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The logged-in user leaves its room, as the screen holding it is gone. */
    public void onDestory() {
        String me = TIMManager.getInstance().getLoginUser();
        if (me != null) leave(me);
    }

    /** For ILiveRoomManager: the IM group of the logged-in user's room (named by the room id), or null. */
    public String getIMGroupId() {
        String me = TIMManager.getInstance().getLoginUser();
        Integer id = me == null ? null : roomOf.get(me);
        return id == null ? null : String.valueOf(id);
    }

    private void enter(int id, Room room, String me) {
        room.members.put(me, config == null ? null : config.listener);
        roomOf.put(me, id);
    }

    private void leave(String me) {
        Integer id = roomOf.remove(me);
        Room room = id == null ? null : rooms.get(id);
        if (room != null) {
            room.members.remove(me);
            if (room.host.equals(me)) {
                rooms.remove(id);
                for (String other : room.members.keySet()) roomOf.remove(other);
            }
        }
    }

    private void fail(final ILiveCallBack cb, final int code, final String msg) {
        post(() -> cb.onError("ILVLive", code, msg));
    }

    private void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }
}
