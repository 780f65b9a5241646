/*
 * Keeps per-slot game saves in sync with a server: save and load run on a fixed thread pool, call
 * SDKServerHelper, and report back through listeners posted with Utils.post. Each slot's last
 * accepted data is kept as a Base64 string in a private file named by a prefix plus the slot id,
 * and its version is kept in MarioUserPreferences. Save sends only a binary diff against that
 * stored copy. When the server reports a conflict, its signed data is parked in a separate
 * conflict file, and resolve later promotes it to the current copy. gameDataLock guards reads and
 * writes of the current copy together with its version.
 */
package com.brarofen.mariosdk.plugin.apk.cloud;

import android.text.TextUtils;

import com.brarofen.contacts.utils.FileUtils;
import com.brarofen.mariosdk.plugin.api.model.callback.OnCloudDataLoadedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.CloudDataResult;
import com.brarofen.mariosdk.plugin.api.model.model.result.ConflictResult;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.model.CloudData;
import com.brarofen.mariosdk.plugin.apk.model.ConflictModel;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.sign.RsaUtils;
import com.brarofen.mariosdk.plugin.apk.utils.ApiUtils;
import com.brarofen.mariosdk.plugin.apk.utils.Base64Utils;
import com.brarofen.mariosdk.plugin.apk.utils.BinaryPatchUtil;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CloudSaveHelper is a util class that encapsulate configs and interfaces for cloud save
 */
public class CloudSaveHelper {

    /**
     * The current copy of a slot lives in this prefix plus the slot id, so slot "3" maps to
     * wandougames_cloud_save_3.
     */
    private static final String CLOUD_SAVE_PREFIX = "wandougames_cloud_save_";
    /**
     * Holds server data from an unresolved conflict until resolve copies it over the current file.
     * Slot ids are digits only, so these names never clash with current-copy names.
     */
    private static final String CLOUD_SAVE_CONFLICT_PREFIX = "wandougames_cloud_save_conflict_";
    /**
     * At most five save or load tasks run at once; any further calls queue in the pool.
     */
    private static final int MAX_THREAD_NUM = 5;

    /**
     * Created lazily by getInstance and shared by all callers, together with its pool.
     */
    private static CloudSaveHelper instance;
    /**
     * An empty array used only as a monitor. One lock covers all slots, so each read or write of a
     * stored copy and its version happens as a single step across pool threads and resolve.
     */
    private byte[] gameDataLock = new byte[0];
    private ExecutorService executorService;

    /**
     * Private so that getInstance is the only way to obtain the helper and its pool.
     */
    private CloudSaveHelper() {
        executorService = Executors.newFixedThreadPool(MAX_THREAD_NUM);
    }

    /**
     * Synchronized so that two first callers on different threads cannot build two instances and
     * two pools.
     */
    public synchronized static CloudSaveHelper getInstance() {
        if (instance == null) {
            instance = new CloudSaveHelper();
        }
        return instance;
    }

    /**
     * Returns at once while the work runs on the pool. With a non-null listener, each path ends in
     * exactly one callback: onSavedFailed with an error, onSavedFailed with a null error and a
     * ConflictResult, or onSavedSuccess.
     */
    public void save(final String slotId, final byte[] gameData, final OnCloudDataSavedListener listener) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The check runs on the worker thread, so even parameter errors arrive
                // asynchronously.
                if (gameData == null) {
                    if (listener != null) {
                        Utils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSavedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.PARAMS_ERROR,
                                        "save data src can't be null"), null);
                            }
                        });
                    }
                    return;
                }
                // Slot ids must be non-empty and all digits: "12" passes, while "a1" and "" fail.
                if (!isSlotIdValid(slotId)) {
                    if (listener != null) {
                        Utils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSavedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.PARAMS_ERROR,
                                        "slotId is invalid"), null);
                            }
                        });
                    }
                    return;
                }

                String slotVersion;
                byte[] diffByte;
                // The version and the diff base are read under one lock so they describe the same
                // stored copy. Without the lock, a concurrent load or successful save could pair a
                // new version with an old base.
                synchronized (gameDataLock) {
                    slotVersion = MarioUserPreferences.getCurrentSlotVersion(slotId);
                    diffByte = getDiffByte(slotId, gameData);
                }
                // The network call runs outside the lock, so other tasks needing the lock are not
                // held up by it. A null result is reported as a network error.
                final ConflictModel conflictInfo = SDKServerHelper.saveCloudInfo(slotId, Base64Utils.encode(diffByte), slotVersion);
                if (conflictInfo == null) {
                    if (listener != null) {
                        Utils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSavedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR,
                                        "net work unavailable"), null);
                            }
                        });
                    }
                } else {
                    // A nonzero server error code is passed through as SDK_ERROR with the server's
                    // message.
                    if (conflictInfo.getError() != 0) {
                        if (listener != null) {
                            Utils.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSavedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR,
                                            conflictInfo.getMsg()), null);
                                }
                            });
                        }
                    } else if (conflictInfo.isConflict()) {
                        // In the conflict case, the server's data is accepted only if its
                        // signature over the Base64 string verifies against this embedded public
                        // key, which load also uses.
                        String signPubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBiyFmdSQZYMfEjaUiDKehKKqmLdfG7REM1Z/mq6jpW1LbpjB+PZ097M4cjed6AdebdrF8GfuvdAeiM+MobWwtLJ+sk4n7tyDmOTnZ8E4jQ3x0Jiec2LyBgeDmbFu182QxZVG8MSBT601v7UUQMSlaVP4i0diPQv9MvncoDsj9kwIDAQAB";
                        if (!RsaUtils.doCheck(conflictInfo.getNewGameData(), conflictInfo.getNewGameDataSign(), signPubKey)) {
                            if (listener != null) {
                                Utils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSavedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR,
                                                "data sign invalid"), null);
                                    }
                                });
                            }
                            // When the signature fails, nothing on disk or in preferences has been
                            // changed.
                            return;
                        }

                        // The conflict data is stored still Base64-encoded, the same form as the
                        // current file, so resolve can copy it unchanged. The current copy and its
                        // version stay as they were.
                        FileUtils.writePrivateFile(WandouGamesPlugin.getAppContext(), CLOUD_SAVE_CONFLICT_PREFIX + slotId, conflictInfo.getNewGameData());
                        // This version is kept apart from the current one so that resolve can
                        // adopt it along with the data.
                        MarioUserPreferences.setConflictSlotVersion(slotId, conflictInfo.getNewGameDataVersion());

                        if (listener != null) {
                            Utils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null error combined with a ConflictResult marks a
                                    // conflict. The caller chooses between the server and local
                                    // data, and can keep the server copy by calling resolve.
                                    listener.onSavedFailed(slotId, null, new ConflictResult() {
                                        @Override
                                        public byte[] getServerData() {
                                            // The data is decoded again from the Base64 string on
                                            // every call.
                                            return Base64Utils.decode(conflictInfo.getNewGameData());
                                        }

                                        @Override
                                        public byte[] getLocalData() {
                                            // This is the same array the caller passed to save,
                                            // held by reference.
                                            return gameData;
                                        }

                                        @Override
                                        public String getSlotId() {
                                            return slotId;
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        // On success, the full new data, not the diff, becomes the base for the
                        // next diff, together with the version the server assigned.
                        synchronized (gameDataLock) {
                            FileUtils.writePrivateFile(WandouGamesPlugin.getAppContext(), CLOUD_SAVE_PREFIX + slotId, Base64Utils.encode(gameData));
                            MarioUserPreferences.setCurrentSlotVersion(slotId, conflictInfo.getNewGameDataVersion());
                        }

                        if (listener != null) {
                            Utils.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSavedSuccess(slotId);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Adopts the server copy parked by a conflicting save. It runs synchronously on the calling
     * thread with no callback, and does nothing for an invalid slot id or when no conflict data is
     * stored.
     */
    public void resolve(String slotId) {
        if (!isSlotIdValid(slotId)) {
            return;
        }

        String serverData = null;
        String fileName = CLOUD_SAVE_CONFLICT_PREFIX + slotId;
        if (FileUtils.checkPrivateExist(WandouGamesPlugin.getAppContext(), fileName)) {
            try {
                // The stored content must be a String; any other type leaves serverData null.
                serverData = (String) FileUtils.readPrivateFile(WandouGamesPlugin.getAppContext(), fileName);
            } catch (ClassCastException e) {
                // stored content is not a string; treat as missing
            }
        }
        // The empty check covers a missing file, non-string content, and a conflict that was
        // already resolved.
        if (TextUtils.isEmpty(serverData)) {
            return;
        }

        // The copy, the clearing and the version update happen under the lock, so a concurrent
        // save cannot diff against the server copy while still sending the old version.
        synchronized (gameDataLock) {
            FileUtils.writePrivateFile(WandouGamesPlugin.getAppContext(),
                    CLOUD_SAVE_PREFIX + slotId, serverData);
            // Blanking the conflict file makes a second resolve for the same slot a no-op.
            FileUtils.writePrivateFile(WandouGamesPlugin.getAppContext(), fileName, "");
            // The version recorded when the conflict was reported becomes current along with its
            // data.
            MarioUserPreferences.setCurrentSlotVersion(slotId, MarioUserPreferences.getConflictSlotVersion(slotId));
        }
    }

    /**
     * Fetches the slot from the server, replaces the local copy and its version, and ends each
     * path in one listener callback, all on the pool like save. A successful load also sets the
     * base that the next save diffs against.
     */
    public void load(final String slotId, final OnCloudDataLoadedListener listener) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                if (!isSlotIdValid(slotId)) {
                    if (listener != null) {
                        Utils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.PARAMS_ERROR,
                                        "slotId is invalid"));
                            }
                        });
                    }
                    return;
                }

                // A null result means the server could not be reached and is reported as a network
                // error.
                final CloudData info = SDKServerHelper.loadCloudInfo(slotId);
                if (info == null) {
                    if (listener != null) {
                        Utils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR,
                                        "net work unavailable"));
                            }
                        });
                    }
                } else {
                    if (info.getError() != 0) {
                        if (listener != null) {
                            Utils.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoadedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR,
                                            info.getMsg()));
                                }
                            });
                        }
                    } else {
                        String signPubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBiyFmdSQZYMfEjaUiDKehKKqmLdfG7REM1Z/mq6jpW1LbpjB+PZ097M4cjed6AdebdrF8GfuvdAeiM+MobWwtLJ+sk4n7tyDmOTnZ8E4jQ3x0Jiec2LyBgeDmbFu182QxZVG8MSBT601v7UUQMSlaVP4i0diPQv9MvncoDsj9kwIDAQAB";
                        // The signature over the Base64 data must verify before anything is
                        // written locally.
                        if (!RsaUtils.doCheck(info.getGameData(), info.getGameDataSign(), signPubKey)) {
                            if (listener != null) {
                                Utils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLoadedFailed(slotId, ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR,
                                                "data sign invalid"));
                                    }
                                });
                            }
                            return;
                        }
                        // The Base64 string is stored as received, so later diffs decode it the
                        // same way as a copy written by save.
                        synchronized (gameDataLock) {
                            FileUtils.writePrivateFile(WandouGamesPlugin.getAppContext(),
                                    CLOUD_SAVE_PREFIX + slotId, info.getGameData());
                            MarioUserPreferences.setCurrentSlotVersion(slotId, info.getGameDataVersion());
                        }

                        if (listener != null) {
                            Utils.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoadedSuccess(slotId, new CloudDataResult() {
                                        @Override
                                        public byte[] getGameData() {
                                            // The data is decoded on every call rather than once.
                                            return Base64Utils.decode(info.getGameData());
                                        }

                                        @Override
                                        public String getSlotId() {
                                            return slotId;
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the patch sent by save: a diff from the slot's stored copy to newData. It returns
     * null for null data or an invalid slot, cases save has already ruled out. With no stored
     * copy, or one that is non-string or empty, the diff starts from an empty array, so the first
     * save of slot "5" sends a patch from zero bytes to the whole data.
     */
    private byte[] getDiffByte(String slotId, byte[] newData) {
        String oldData = null;
        if (newData == null || !isSlotIdValid(slotId)) {
            return null;
        }

        String fileName = CLOUD_SAVE_PREFIX + slotId;
        if (FileUtils.checkPrivateExist(WandouGamesPlugin.getAppContext(), fileName)) {
            try {
                oldData = (String) FileUtils.readPrivateFile(WandouGamesPlugin.getAppContext(), fileName);
            } catch (ClassCastException e) {
                // stored content is not a string; treat as missing
            }
        }

        if (TextUtils.isEmpty(oldData)) {
            return BinaryPatchUtil.getDiffByte(new byte[0], newData);
        } else {
            return BinaryPatchUtil.getDiffByte(Base64Utils.decode(oldData), newData);
        }
    }

    /**
     * True when every char passes Character.isDigit, which also accepts non-ASCII digits. It scans
     * from the end and stops at the first non-digit. An empty string returns true, so callers must
     * rule out emptiness first. No number is parsed, so long ids cannot overflow.
     */
    private boolean isNumber(String text) {
        int i = text.length();
        while (--i >= 0) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or empty ids fail here, before isNumber, which would accept the empty string.
     */
    private boolean isSlotIdValid(String slotId) {
        if (TextUtils.isEmpty(slotId)) {
            return false;
        }

        if (isNumber(slotId)) {
            return true;
        } else {
            return false;
        }
    }
}
