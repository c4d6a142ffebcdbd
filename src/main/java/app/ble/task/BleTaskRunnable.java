/*
 * Runs one of three jobs chosen by kind, and target and data are cast to different types for each
 * job. Kind 0 takes a BleConnection and a contact list, packs the contacts into 31-byte slots and
 * writes them to the time-sync characteristic as numbered packets, waiting for sendingFlag to
 * match each packet index. Kind 1 keeps enabling sleep-info notifications until sleepInfoFlag is
 * set, which DescriptorWriteHandler does after a successful descriptor write on that
 * characteristic. Any other kind treats target as a StatusBarNotification and data as the
 * NotificationService, and forwards a matching notification through a BleCommandTask.
 */
package app.ble.task;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;


import callback.BleCallback;
import util.ByteUtils;
import com.velraro.watch.service.NotificationService;
import com.velraro.watch.ui.UiFlags;
import device.command.ContactEntry;
import device.command.NotificationData;
import app.device2.WatchUtils;
import util.DensityUtil;
import gatt.GattInfo;
import app.helpers.ArrayUtils;
import app.runnable.BleCommandTask;
import app.coroutines.core.FileUtil;

import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class BleTaskRunnable implements Runnable {

    /**
     * Selects the job in run. Only 0 and 1 have their own cases and every other value takes the
     * notification path, so the runtime types of target and data must fit the kind or the casts in
     * run fail with a ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public BleTaskRunnable(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    BleConnection bleConnection = (BleConnection) this.target;
                    List<ContactEntry> contacts = (List<ContactEntry>) this.data;
                    Intrinsics.checkNotNullParameter(bleConnection, "");
                    Intrinsics.checkNotNullParameter(contacts, "$datas");
                    // Reset to 0 so that neither the empty-list wait, which looks for 1, nor the
                    // first packet's wait, which looks for index 1, can be ended by a value left
                    // from an earlier push.
                    bleConnection.sendingFlag = 0;
                    // More than 10 contacts sends nothing at all: the list is not cut down, the
                    // size is only logged and run returns.
                    if (contacts.size() > 10) {
                        String msg = FileUtil.newBuilder("data.size=").append(contacts.size()).append(">10,超过最大推送条数").toString();
                        Intrinsics.checkNotNullParameter(msg, "msg");
                        if (ArrayUtils.enabled) {
                            Log.i("yy", msg);
                            return;
                        }
                        return;
                    } else {
                        String sizeMsg = "pushContactsIndex 000 datas.size=" + contacts.size();
                        Intrinsics.checkNotNullParameter(sizeMsg, "msg");
                        if (ArrayUtils.enabled) {
                            Log.i("yy", sizeMsg);
                        }
                        // An empty list is signalled by an empty write, which is resent every
                        // commandInterval until sendingFlag becomes 1 or the link drops.
                        if (contacts.size() == 0) {
                            UUID uuid = GattInfo.SYNC_SERVICE;
                            UUID uuid2 = GattInfo.TIME_SYNC_CHARACTERISTIC;
                            Intrinsics.checkNotNullExpressionValue(uuid2, "GattInfo.TIME_SYNC_CHARACTERISTIC");
                            bleConnection.writeCharacteristic(uuid, uuid2, new byte[]{});
                            Thread.sleep(bleConnection.commandInterval);
                            String msg2 = "pushContactsIndex=" + bleConnection.sendingFlag;
                            Intrinsics.checkNotNullParameter(msg2, "msg");
                            if (ArrayUtils.enabled) {
                                Log.i("yy", msg2);
                            }
                            while (bleConnection.sendingFlag != 1 && bleConnection.connected && bleConnection.gatt != null) {
                                if (ArrayUtils.enabled) {
                                    Log.i("yy", "pushContacts size = 0");
                                }
                                UUID uuid3 = GattInfo.SYNC_SERVICE;
                                UUID uuid4 = GattInfo.TIME_SYNC_CHARACTERISTIC;
                                Intrinsics.checkNotNullExpressionValue(uuid4, "GattInfo.TIME_SYNC_CHARACTERISTIC");
                                bleConnection.writeCharacteristic(uuid3, uuid4, new byte[]{});
                                Thread.sleep(bleConnection.commandInterval);
                            }
                            return;
                        }
                        // Payload bytes per packet: the MTU minus the 3 bytes of ATT overhead,
                        // minus 5 bytes for this command's header byte and its total and index
                        // fields. With an MTU of 23 this gives 15.
                        int maxPktLen = (bleConnection.mtu - 3) - 5;
                        // Each contact takes 31 bytes: 13 for the name, 17 for the phone number, 1 spare
                        int length = (contacts.size() * 13) + (contacts.size() * 17) + (contacts.size() * 1);
                        // New Java arrays are zero-filled, so the spare byte, and any slot bytes
                        // that the encoded name or phone does not reach, stay 0.
                        byte[] buffer = new byte[length];
                        int count = 0;
                        for (ContactEntry contact : contacts) {
                            int nextCount = count + 1;
                            String name = DensityUtil.fixLength(contact.name, 12);
                            Intrinsics.checkNotNullExpressionValue(name, "name");
                            Charset charset = kotlin.text.Charsets.UTF_8;
                            byte[] bytes = name.getBytes(charset);
                            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                            String phone = DensityUtil.fixLength(contact.phone, 17);
                            Intrinsics.checkNotNullExpressionValue(phone, "phone");
                            byte[] bytes2 = phone.getBytes(charset);
                            Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
                            // Slot n starts at n*31, with the name at offset 0 and the phone at
                            // offset 13 inside it; for the second contact that is bytes 31 and 44.
                            int offset = count * 31;
                            System.arraycopy(bytes, 0, buffer, offset + 0, bytes.length);
                            System.arraycopy(bytes2, 0, buffer, offset + 13, bytes2.length);
                            count = nextCount;
                        }
                        // Ceiling division. With maxPktLen 15 and 2 contacts, length is 62, and
                        // 62/15 is 4 with remainder 2, so packetCount is 5.
                        int packetCount = length % maxPktLen == 0 ? length / maxPktLen : (length / maxPktLen) + 1;
                        if (1 <= packetCount) {
                            int index = 1;
                            while (true) {
                                int next = index + 1;
                                // Each packet is the header byte 16, then the total packet count
                                // and the 1-based index (both from intToBytes with width 2), then
                                // this packet's chunk of the contact buffer.
                                byte[] header = {16};
                                byte[] totalBytes = ByteUtils.intToBytes(2, packetCount);
                                byte[] indexBytes = ByteUtils.intToBytes(2, index);
                                // Every packet but the last carries a full maxPktLen chunk, and
                                // the last carries what remains. In the example above, packet 5
                                // carries 62 - 4*15 = 2 bytes.
                                int chunkLength = index == packetCount ? length - ((index - 1) * maxPktLen) : maxPktLen;
                                byte[] packet = new byte[totalBytes.length + 1 + indexBytes.length + chunkLength];
                                System.arraycopy(header, 0, packet, 0, 1);
                                System.arraycopy(totalBytes, 0, packet, 1, totalBytes.length);
                                System.arraycopy(indexBytes, 0, packet, totalBytes.length + 1, indexBytes.length);
                                // Chunk k starts at (k-1)*maxPktLen in the contact buffer; in the
                                // example, packet 3 starts at byte 30.
                                System.arraycopy(buffer, (index - 1) * maxPktLen, packet, totalBytes.length + 1 + indexBytes.length, chunkLength);
                                String msg3 = "index=" + index;
                                Intrinsics.checkNotNullParameter(msg3, "msg");
                                if (ArrayUtils.enabled) {
                                    Log.i("yy", msg3);
                                }
                                UUID uuid5 = GattInfo.SYNC_SERVICE;
                                UUID uuid6 = GattInfo.TIME_SYNC_CHARACTERISTIC;
                                Intrinsics.checkNotNullExpressionValue(uuid6, "GattInfo.TIME_SYNC_CHARACTERISTIC");
                                bleConnection.writeCharacteristic(uuid5, uuid6, packet);
                                Thread.sleep(10);
                                // Resend the packet until the device acknowledges this index
                                while (index != bleConnection.sendingFlag && bleConnection.connected && bleConnection.gatt != null) {
                                    String msg4 = "index=" + index + ",pushContactsIndex=" + bleConnection.sendingFlag;
                                    Intrinsics.checkNotNullParameter(msg4, "msg");
                                    if (ArrayUtils.enabled) {
                                        Log.i("yy", msg4);
                                    }
                                    // Waits packetInterval before each resend. If the link drops,
                                    // this inner loop exits and the outer loop still writes the
                                    // remaining packets, without waiting on any of them.
                                    Thread.sleep(bleConnection.packetInterval);
                                    UUID uuid7 = GattInfo.SYNC_SERVICE;
                                    UUID uuid8 = GattInfo.TIME_SYNC_CHARACTERISTIC;
                                    Intrinsics.checkNotNullExpressionValue(uuid8, "GattInfo.TIME_SYNC_CHARACTERISTIC");
                                    bleConnection.writeCharacteristic(uuid7, uuid8, packet);
                                    Thread.sleep(10);
                                }
                                // One more packetInterval pause follows each packet, whether it
                                // was acknowledged or abandoned. The only exit from the outer loop
                                // is the return after the last index.
                                Thread.sleep(bleConnection.packetInterval);
                                if (index == packetCount) {
                                    return;
                                }
                                index = next;
                            }
                        } else {
                            return;
                        }
                    }
                }
                case 1: {
                    BleConnection bleConnection2 = (BleConnection) this.target;
                    BleCallback bleCallback = (BleCallback) this.data;
                    Intrinsics.checkNotNullParameter(bleConnection2, "");
                    Intrinsics.checkNotNullParameter(bleCallback, "$bleCallBack");
                    // Cleared first so that the do-while keeps running until a fresh successful
                    // descriptor write on SLEEP_INFO_CHAR, which is what makes
                    // DescriptorWriteHandler set it true.
                    bleConnection2.sleepInfoFlag = false;
                    // The callback is only stored on the connection here; this method never calls
                    // it.
                    bleConnection2.heartListCallback = bleCallback;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "syncSleepData start");
                    }
                    // Because this is a do-while, the notification is enabled at least once even
                    // if the link is already down, and then again every notifyInterval until the
                    // flag is set or the link drops.
                    do {
                        UUID uuid9 = GattInfo.NOTIFY_UPLOAD_SERVICE;
                        Intrinsics.checkNotNullExpressionValue(uuid9, "GattInfo.NOTIFY_UPLOAD_SERVICE");
                        UUID uuid10 = GattInfo.SLEEP_INFO_CHAR;
                        Intrinsics.checkNotNullExpressionValue(uuid10, "GattInfo.SLEEP_INFO_CHAR");
                        UUID uuid11 = GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR;
                        Intrinsics.checkNotNullExpressionValue(uuid11, "GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR");
                        bleConnection2.setNotification(true, uuid9, uuid10, uuid11);
                        Thread.sleep(bleConnection2.notifyInterval);
                    } while (!bleConnection2.sleepInfoFlag && bleConnection2.connected && bleConnection2.gatt != null);
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "syncSleepData end");
                        return;
                    }
                    return;
                }
                default: {
                    StatusBarNotification statusBarNotification = (StatusBarNotification) this.target;
                    NotificationService notificationService = (NotificationService) this.data;
                    int state = NotificationService.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(notificationService, "");
                    String appList = WatchUtils.getAppList();
                    String sbnPackage = statusBarNotification.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(sbnPackage, "sbn.packageName");
                    // A notification is handled only when its package name appears as a substring
                    // of the string from WatchUtils.getAppList; for any other package, run returns
                    // without logging.
                    if (kotlin.text.StringsKt.contains(appList, sbnPackage, false)) {
                        Bundle bundle = statusBarNotification.getNotification().extras;
                        Intrinsics.checkNotNullExpressionValue(bundle, "sbn.notification.extras");
                        // The title falls back to an empty string when it is absent, but the text
                        // may be null; a null text is still logged but never pushed.
                        String vSap = bundle.getCharSequence("android.title", "").toString();
                        CharSequence content = bundle.getCharSequence("android.text");
                        String packageName = statusBarNotification.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName, "sbn.packageName");
                        PackageManager packageManager = notificationService.getPackageManager();
                        // Flag 128 is PackageManager.GET_META_DATA. An unknown package raises the
                        // checked NameNotFoundException, which leaves run through sneakyThrow.
                        String appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 128)).toString();
                        // The post time is converted from milliseconds to whole seconds before it
                        // goes into the log and into the NotificationData.
                        long postTime = statusBarNotification.getPostTime() / 1000;
                        String myPkgName = statusBarNotification.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(myPkgName, "sbn.packageName");
                        // App index understood by the watch
                        int appIndex = 0;
                        // The checks run in order and the first substring match wins, so a package
                        // name that contains several of these strings gets the earliest index;
                        // with no match the index stays 0.
                        if (kotlin.text.StringsKt.contains(myPkgName, "facebook", false)) {
                            appIndex = 1;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "gmail", false)) {
                            appIndex = 2;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "instagram", false)) {
                            appIndex = 3;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "line", false)) {
                            appIndex = 4;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "linkedin", false)) {
                            appIndex = 5;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "tencent.mo", false)) {
                            appIndex = 6;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "skype", false)) {
                            appIndex = 7;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "snapchat", false)) {
                            appIndex = 8;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "talk", false)) {
                            appIndex = 9;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "telegram", false)) {
                            appIndex = 10;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "twitter", false)) {
                            appIndex = 11;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "tencent.mm", false)) {
                            appIndex = 12;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "sina.weibo", false)) {
                            appIndex = 13;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "whatsapp", false)) {
                            appIndex = 14;
                        } else if (kotlin.text.StringsKt.contains(myPkgName, "viber", false)) {
                            appIndex = 16;
                        }
                        StringBuilder builder = new StringBuilder("appIndex=").append(appIndex).append(",appName=").append(appName).append(",timestamp=");
                        builder.append(postTime);
                        builder.append(",title=");
                        builder.append(vSap);
                        builder.append(",content=");
                        builder.append((Object) content);
                        app.helpers.DebugLog.f(builder.toString());
                        // The push needs a connected appContainer, the notify-push setting
                        // switched on and non-null text; if any of these fails, nothing is sent.
                        if (notificationService.appContainer.connected && UiFlags.getNotifyPushEnabled() && content != null) {
                            NotificationData data = new NotificationData(String.valueOf(vSap), content.toString(), appIndex, postTime);
                            BleConnection bleConnection3 = notificationService.appContainer;
                            bleConnection3.getClass();
                            // Posting to pushHandler hands the actual send to BleCommandTask kind
                            // 1 on that handler's looper, rather than doing BLE writes in this
                            // method.
                            bleConnection3.pushHandler.post(new BleCommandTask(bleConnection3, 1, data));
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as InterruptedException from Thread.sleep leave run as they
            // are, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
